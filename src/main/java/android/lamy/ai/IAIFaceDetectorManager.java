/*
 * Binder interface for two remote calls, in the standard AIDL shape. Stub is the service-side
 * base: asInterface returns the object itself when the binder is local, or a Proxy otherwise, and
 * onTransact unpacks each call and passes it to the implementation. Proxy packs the arguments into
 * a Parcel, sends them with transact, and rethrows any exception the service wrote. The order in
 * which Proxy writes must match the order in which onTransact reads.
 */
package android.lamy.ai;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIFaceDetectorManager extends IInterface {
    /**
     * 获取本地人脸抓拍库
     *
     * @return String[]
     */
    public String[] getAIFaceDetector(byte[] yuvData, int width, int height, int[] options)
            throws RemoteException;

    public void startFaceAlgorithm() throws RemoteException;

    public static abstract class Stub extends Binder implements IAIFaceDetectorManager {

        private static final String DESCRIPTOR = "android.lamy.ai.IAIFaceDetectorManager";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION that Proxy and onTransact must share;
         * processes built with different values would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_getAIFaceDetector = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startFaceAlgorithm = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAIFaceDetectorManager asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process caller gets the implementation directly and skips Parcel marshalling
            // entirely.
            if (iin != null && iin instanceof IAIFaceDetectorManager) {
                return (IAIFaceDetectorManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getAIFaceDetector: {
                    // Throws SecurityException if the Parcel's interface token does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the exact order Proxy writes: byte array, width, height, int array.
                    // A null array written by the sender reads back as null.
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int[] _arg3 = data.createIntArray();
                    String[] _result = this.getAIFaceDetector(_arg0, _arg1, _arg2, _arg3);
                    // The status goes first so that Proxy's readException finds it before the
                    // result array.
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }

                case TRANSACTION_startFaceAlgorithm: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startFaceAlgorithm();
                    reply.writeNoException();
                    return true;
                }

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAIFaceDetectorManager {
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

            @Override
            public String[] getAIFaceDetector(byte[] yuvData, int width, int height, int[] options)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken(IAIFaceDetectorManager.Stub.DESCRIPTOR);
                    _data.writeByteArray(yuvData);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeIntArray(options);
                    // Flags 0 makes a blocking two-way call: the calling thread waits for the
                    // service's reply.
                    mRemote.transact(TRANSACTION_getAIFaceDetector, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startFaceAlgorithm() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAIFaceDetectorManager.Stub.DESCRIPTOR);
                    mRemote.transact(TRANSACTION_startFaceAlgorithm, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
