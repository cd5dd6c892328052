/*
 * Defines the client/service contract for a camera service over Android Binder. A caller gets an
 * ILamyCamera from Stub.asInterface; for a binder in another process the calls go through Proxy,
 * which writes the interface token, the camera id and the remaining arguments into a Parcel and
 * sends them under a fixed transaction code. On the service side, Stub.onTransact checks the
 * token, reads the same fields in the same order, invokes the implementation, and writes an
 * exception header and then the result. Both sides share the transaction numbering and
 * Stub.write's null flag, so any change to an argument's order or encoding must be made in Proxy
 * and onTransact together.
 */
package android.lamy.media.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the camera service ("ILamyCamera") behind LamyCameraManager. Each call
 * names its camera first; int results are the service's codes (media.utils.ResultCode).
 * Parcelable arguments and results travel behind a leading int, 0 for null; getParameters'
 * outParams is an out argument, filled from the reply after the result.
 */
public interface ILamyCamera extends IInterface {
    int open(int cameraID, int mode) throws RemoteException;

    int close(int cameraID) throws RemoteException;

    int setPreviewDisplay(int cameraID, ISurface surface, int x, int y, int z) throws RemoteException;

    ICameraParameters setParameters(int cameraID, ICameraParameters parameters) throws RemoteException;

    ICameraParameters getParameters(int cameraID, ICameraParameters outParams) throws RemoteException;

    int autofocus(int cameraID) throws RemoteException;

    int cancelAutoFocus(int cameraID) throws RemoteException;

    int onPreviewSizeChange(int cameraID, int width, int height) throws RemoteException;

    int startFaceDetection(int cameraID) throws RemoteException;

    int stopFaceDetection(int cameraID) throws RemoteException;

    int regCameraListener(int cameraID, ICameraListener listener) throws RemoteException;

    int unregCameraListener(int cameraID, ICameraListener listener) throws RemoteException;

    int startArithmetic(int cameraID, int type, ICameraParameters parameters) throws RemoteException;

    int stopArithmetic(int cameraID, int type) throws RemoteException;

    int getCameraMode(int cameraID) throws RemoteException;

    /**
     * A service extends Stub and implements the fifteen calls; Stub supplies the Binder dispatch
     * in onTransact and the client-side Proxy.
     */
    abstract class Stub extends Binder implements ILamyCamera {
        /**
         * The descriptor is both the interface token each request starts with and the key under
         * which the local object is registered, so Proxy and onTransact must use the same string.
         */
        private static final String DESCRIPTOR = "android.lamy.media.camera.ILamyCamera";

        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION, so open is FIRST+0 and
         * getCameraMode is FIRST+14. onTransact's range check relies on this unbroken block, and a
         * client and a service must agree on every number.
         */
        static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setPreviewDisplay = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setParameters = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getParameters = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_autofocus = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_cancelAutoFocus = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onPreviewSizeChange = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_startFaceDetection = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_stopFaceDetection = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_regCameraListener = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_unregCameraListener = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_startArithmetic = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_stopArithmetic = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getCameraMode = IBinder.FIRST_CALL_TRANSACTION + 14;

        public Stub() {
            // attachInterface makes queryLocalInterface on this binder return the stub itself,
            // which is what lets asInterface skip the Proxy within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder lives in this process it returns the
         * implementation itself, so calls are plain Java calls with no parceling; otherwise it
         * returns a Proxy that marshals each call.
         */
        public static ILamyCamera asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyCamera) {
                return (ILamyCamera) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Writes 1 and the value's fields, or 0 alone, always passing flags 0 to writeToParcel;
         * Proxy uses it for requests and onTransact for replies.
         */
        static void write(Parcel parcel, Parcelable value) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Mirrors write: it builds an ICameraParameters from the following bytes only when the
         * flag is nonzero, and a 0 yields null without consuming anything more.
         */
        static ICameraParameters readParameters(Parcel parcel) {
            return parcel.readInt() != 0 ? ICameraParameters.CREATOR.createFromParcel(parcel) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface query is answered with the descriptor without reading anything from
            // the request.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the fifteen-code block go to Binder's own handling, so only
            // TRANSACTION_getCameraMode can reach the default case below.
            if (code < TRANSACTION_open || code > TRANSACTION_getCameraMode) {
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface checks the token Proxy.data wrote first and rejects a request for
            // another interface. The next int is always the camera id, because every Proxy method
            // writes it right after the token.
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            // Holds the result of the int-returning calls; the two parameter calls write their own
            // reply and return early instead.
            int _result;
            switch (code) {
            case TRANSACTION_open:
                _result = open(_arg0, data.readInt());
                break;
            case TRANSACTION_close:
                _result = close(_arg0);
                break;
            case TRANSACTION_setPreviewDisplay:
                // A surface argument carries two flags: this one for the ISurface, and inside
                // ISurface.CREATOR a second one for its wrapped Surface. A non-null ISurface
                // around a null Surface therefore arrives as 1 then 0.
                ISurface _arg1 = data.readInt() != 0 ? ISurface.CREATOR.createFromParcel(data) : null;
                // Java evaluates arguments left to right, so the three readInt calls take x, y and
                // z in the order Proxy wrote them.
                _result = setPreviewDisplay(_arg0, _arg1, data.readInt(), data.readInt(), data.readInt());
                break;
            case TRANSACTION_setParameters:
                ICameraParameters _arg = readParameters(data);
                // The reply is the exception header followed by a flagged ICameraParameters rather
                // than an int, so this case returns directly instead of reaching the common int
                // write at the end.
                reply.writeNoException();
                write(reply, setParameters(_arg0, _arg));
                return true;
            case TRANSACTION_getParameters:
                // The implementation always receives a fresh, non-null out object to fill. The
                // returned value and then this out object are written in that order, which is the
                // order Proxy.getParameters reads them; the out flag is therefore always 1.
                ICameraParameters _out = new ICameraParameters();
                ICameraParameters _got = getParameters(_arg0, _out);
                reply.writeNoException();
                write(reply, _got);
                write(reply, _out);
                return true;
            case TRANSACTION_autofocus:
                _result = autofocus(_arg0);
                break;
            case TRANSACTION_cancelAutoFocus:
                _result = cancelAutoFocus(_arg0);
                break;
            case TRANSACTION_onPreviewSizeChange:
                _result = onPreviewSizeChange(_arg0, data.readInt(), data.readInt());
                break;
            case TRANSACTION_startFaceDetection:
                _result = startFaceDetection(_arg0);
                break;
            case TRANSACTION_stopFaceDetection:
                _result = stopFaceDetection(_arg0);
                break;
            case TRANSACTION_regCameraListener:
                _result = regCameraListener(_arg0, ICameraListener.Stub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_unregCameraListener:
                _result = unregCameraListener(_arg0, ICameraListener.Stub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_startArithmetic:
                // The type int comes before the flagged parameters on the wire, matching
                // Proxy.startArithmetic's write order.
                int _type = data.readInt();
                _result = startArithmetic(_arg0, _type, readParameters(data));
                break;
            case TRANSACTION_stopArithmetic:
                _result = stopArithmetic(_arg0, data.readInt());
                break;
            default:
                // A new code added to the block needs its own case above, or it would be
                // dispatched here as getCameraMode.
                _result = getCameraMode(_arg0);
                break;
            }
            // Every int-returning call ends here: a header saying no exception occurred, then the
            // result code that Proxy.call reads.
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }

        /**
         * Client side for a binder in another process. Each method builds a request with data(),
         * sends it with transact() or call(), and reads the reply fields in the order onTransact
         * wrote them.
         */
        private static class Proxy implements ILamyCamera {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /** A parcel holding the interface token and the camera id, for the call's further arguments. */
            private static Parcel data(int cameraID) {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(cameraID);
                return _data;
            }

            /**
             * Sends synchronously (flags 0) and returns the reply positioned after its exception
             * header; the caller then owns the reply. The request is recycled in every case, but
             * the reply is recycled here only when transact or readException throws. readException
             * rethrows an exception the service reported.
             */
            private Parcel transact(int code, Parcel _data) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    return _reply;
                } catch (RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Reads the single int that onTransact writes after the header, and recycles the reply
             * even if the read throws.
             */
            private int call(int code, Parcel _data) throws RemoteException {
                Parcel _reply = transact(code, _data);
                try {
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public int open(int cameraID, int mode) throws RemoteException {
                Parcel _data = data(cameraID);
                // The mode is written after the camera id, the order in which onTransact reads
                // them.
                _data.writeInt(mode);
                return call(TRANSACTION_open, _data);
            }

            @Override
            public int close(int cameraID) throws RemoteException {
                return call(TRANSACTION_close, data(cameraID));
            }

            @Override
            public int setPreviewDisplay(int cameraID, ISurface surface, int x, int y, int z) throws RemoteException {
                Parcel _data = data(cameraID);
                // write adds the outer 1/0 flag, and ISurface.writeToParcel adds the inner one for
                // its Surface, matching the two reads in onTransact.
                write(_data, surface);
                _data.writeInt(x);
                _data.writeInt(y);
                _data.writeInt(z);
                return call(TRANSACTION_setPreviewDisplay, _data);
            }

            @Override
            public ICameraParameters setParameters(int cameraID, ICameraParameters parameters) throws RemoteException {
                Parcel _data = data(cameraID);
                write(_data, parameters);
                // Uses transact rather than call because the reply holds a flagged parameters
                // object, not an int.
                Parcel _reply = transact(TRANSACTION_setParameters, _data);
                try {
                    return readParameters(_reply);
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public ICameraParameters getParameters(int cameraID, ICameraParameters outParams) throws RemoteException {
                // Sends only the camera id, so outParams travels one way, from the reply. The
                // first flagged value becomes the return value. When the second value's flag is
                // nonzero it is read into outParams in place, so outParams must be non-null
                // whenever the service sends one, which a Stub-based service always does.
                Parcel _reply = transact(TRANSACTION_getParameters, data(cameraID));
                try {
                    ICameraParameters _result = readParameters(_reply);
                    if (_reply.readInt() != 0) {
                        outParams.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public int autofocus(int cameraID) throws RemoteException {
                return call(TRANSACTION_autofocus, data(cameraID));
            }

            @Override
            public int cancelAutoFocus(int cameraID) throws RemoteException {
                return call(TRANSACTION_cancelAutoFocus, data(cameraID));
            }

            @Override
            public int onPreviewSizeChange(int cameraID, int width, int height) throws RemoteException {
                Parcel _data = data(cameraID);
                _data.writeInt(width);
                _data.writeInt(height);
                return call(TRANSACTION_onPreviewSizeChange, _data);
            }

            @Override
            public int startFaceDetection(int cameraID) throws RemoteException {
                return call(TRANSACTION_startFaceDetection, data(cameraID));
            }

            @Override
            public int stopFaceDetection(int cameraID) throws RemoteException {
                return call(TRANSACTION_stopFaceDetection, data(cameraID));
            }

            @Override
            public int regCameraListener(int cameraID, ICameraListener listener) throws RemoteException {
                Parcel _data = data(cameraID);
                // A null listener is sent as a null binder instead of failing on asBinder.
                _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return call(TRANSACTION_regCameraListener, _data);
            }

            @Override
            public int unregCameraListener(int cameraID, ICameraListener listener) throws RemoteException {
                Parcel _data = data(cameraID);
                _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return call(TRANSACTION_unregCameraListener, _data);
            }

            @Override
            public int startArithmetic(int cameraID, int type, ICameraParameters parameters) throws RemoteException {
                Parcel _data = data(cameraID);
                // The type comes before the flagged parameters, the order onTransact reads them.
                _data.writeInt(type);
                write(_data, parameters);
                return call(TRANSACTION_startArithmetic, _data);
            }

            @Override
            public int stopArithmetic(int cameraID, int type) throws RemoteException {
                Parcel _data = data(cameraID);
                _data.writeInt(type);
                return call(TRANSACTION_stopArithmetic, _data);
            }

            @Override
            public int getCameraMode(int cameraID) throws RemoteException {
                return call(TRANSACTION_getCameraMode, data(cameraID));
            }
        }
    }
}
