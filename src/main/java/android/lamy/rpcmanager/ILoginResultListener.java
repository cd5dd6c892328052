/*
 * Returns the outcome of a login from the user server to the app that asked for it. The server's
 * Proxy writes the token, the user name and the success flag as an int, then sends
 * TRANSACTION_onLoginResult. The app's Stub checks the token, reads the two values in the same
 * order and calls its own onLoginResult. With flag 0, the server's call waits until the app's
 * handler has returned. When the app and the server share a process, asInterface gives back the
 * app's own Stub, so the callback runs directly.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of DVRUserManager.login(userName, password, listener): the user server calls it with
 * the user name and whether the login succeeded. An app passes a Stub.
 */
public interface ILoginResultListener extends IInterface {
    abstract class Stub extends Binder implements ILoginResultListener {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.ILoginResultListener";

        /**
         * This is the only call code. It must match on both ends, since any other code falls to
         * Binder's default handling.
         */
        static final int TRANSACTION_onLoginResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoginResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Only a binder registered in this process through attachInterface is found here; a
            // remote one gives null and is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILoginResultListener) {
                return (ILoginResultListener) iin;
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
            case TRANSACTION_onLoginResult: {
                // Throws SecurityException if the token in the Parcel does not match DESCRIPTOR,
                // so no argument is read from a foreign Parcel.
                data.enforceInterface(DESCRIPTOR);
                // The flag crosses as an int and any nonzero value is read as true. For example,
                // the Proxy writes 1 for a successful login and 0 for a failed one. The user name
                // is read first, matching the write order.
                onLoginResult(data.readString(), data.readInt() != 0);
                // Writes the success header that the Proxy's readException consumes.
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILoginResultListener {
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
            public void onLoginResult(String userName, boolean success) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    // A boolean has no direct write call here, so it goes as 1 or 0, which the
                    // Stub tests with != 0.
                    _data.writeInt(success ? 1 : 0);
                    // Flag 0 blocks the calling thread until the app's handler returns.
                    mRemote.transact(Stub.TRANSACTION_onLoginResult, _data, _reply, 0);
                    // Rethrows an exception that the app's side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void onLoginResult(String userName, boolean success) throws RemoteException;
}
