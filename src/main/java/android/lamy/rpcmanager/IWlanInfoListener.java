/*
 * Carries one string of WLAN information to a listener over Binder, possibly across processes. The
 * nested Stub is the receiving side: asInterface returns the local object when the binder lives in
 * the caller's process, and otherwise wraps it in a Proxy. The Proxy writes the interface token
 * and the string under a single transaction code. Stub.onTransact checks that token, reads the
 * string back and calls onNewWlanInfo. Both sides must agree on the descriptor and the code.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWlanInfoListener extends IInterface {
    void onNewWlanInfo(String wlanInfo) throws RemoteException;

    abstract class Stub extends Binder implements IWlanInfoListener {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IWlanInfoListener";
        /**
         * The proxy sends this code and onTransact matches it, so the two must stay equal.
         */
        static final int TRANSACTION_onNewWlanInfo = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWlanInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the binder is the Stub itself, so calls go straight to it
            // without marshalling.
            if (iin != null && iin instanceof IWlanInfoListener) {
                return (IWlanInfoListener) iin;
            }

            return new IWlanInfoListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onNewWlanInfo:
                    // Rejects the parcel unless it starts with the token that the proxy writes
                    // before the string.
                    data.enforceInterface(DESCRIPTOR);
                    String wlanInfoArg = data.readString();
                    onNewWlanInfo(wlanInfoArg);
                    // This header lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IWlanInfoListener {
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
            public void onNewWlanInfo(String wlanInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(wlanInfo);
                    // Flags 0 make this a two-way call that blocks until the remote onTransact
                    // returns. readException then rethrows any exception the remote side wrote.
                    mRemote.transact(TRANSACTION_onNewWlanInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
