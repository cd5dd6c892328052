/*
 * Carries a state notice from the server into the app. The server holds a Proxy around the app's
 * binder, and its onStateChanged writes the interface token and the state string, then blocks in
 * transact. The app's Stub checks the token, reads the string back in the same order, runs the
 * app's onStateChanged and writes an empty success reply.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of DVRRepeaterManager.attachStateInfo: the server calls it with a repeater's state
 * (JSON) when it changes. An app passes a Stub.
 */
public interface IRepeaterStateInfoListener extends IInterface {
    abstract class Stub extends Binder implements IRepeaterStateInfoListener {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IRepeaterStateInfoListener";

        /**
         * Equals 1, because FIRST_CALL_TRANSACTION is 1; the sender and the receiver must use the
         * same value, so this code cannot change unless the peer changes with it.
         */
        static final int TRANSACTION_onStateChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRepeaterStateInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRepeaterStateInfoListener) {
                return (IRepeaterStateInfoListener) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onStateChanged: {
                // Throws SecurityException, before any argument is read, when the caller did not
                // write this descriptor as its interface token.
                data.enforceInterface(DESCRIPTOR);
                // The state may be null: writeString(null) on the Proxy side comes back here as
                // null.
                onStateChanged(data.readString());
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRepeaterStateInfoListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStateChanged(String state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(state);
                    // Flag 0 makes the call synchronous, so the calling thread waits here until
                    // the Stub's onStateChanged has returned and its reply has arrived.
                    mRemote.transact(Stub.TRANSACTION_onStateChanged, _data, _reply, 0);
                    // Rethrows on this side an exception that the Stub side wrote into the reply
                    // in place of the no-exception header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void onStateChanged(String state) throws RemoteException;
}
