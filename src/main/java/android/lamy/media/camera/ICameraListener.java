/*
 * Carries camera events over binder from the camera service to the app's listener. The service
 * wraps the listener's binder with asInterface and calls onEvent. When the listener is in another
 * process, the Proxy writes a presence flag and then the event, and Stub.onTransact reads them
 * back and calls the app's onEvent. The call waits for a reply, so the sender blocks until the
 * listener's onEvent returns.
 */
package android.lamy.media.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a camera listener: the app implements the Stub and registers it through
 * LamyCameraManager.open; the camera service sends it each camera event.
 */
public interface ICameraListener extends IInterface {
    void onEvent(IEventParcelable event) throws RemoteException;

    abstract class Stub extends Binder implements ICameraListener {
        private static final String DESCRIPTOR = "android.lamy.media.camera.ICameraListener";

        /**
         * The only transaction in this interface.
         */
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICameraListener) {
                return (ICameraListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onEvent:
                data.enforceInterface(DESCRIPTOR);
                // The leading int marks presence: 0 gives the listener null, any other value has
                // the event rebuilt by IEventParcelable.CREATOR from the bytes that follow.
                onEvent(data.readInt() != 0 ? IEventParcelable.CREATOR.createFromParcel(data) : null);
                // Tells the sender's readException that the listener returned normally.
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICameraListener {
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
            public void onEvent(IEventParcelable event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and the event, or only 0 for null, the layout onTransact reads.
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call, so this thread waits until the listener's
                    // onTransact has finished.
                    mRemote.transact(TRANSACTION_onEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled whether the transaction succeeds or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
