/*
 * Carries config change notifications between processes. The server holds a Proxy that packs the
 * config name and the JSON into a Parcel and sends TRANSACTION_onConfigChanged. The app's Stub
 * unpacks them in onTransact and calls its own onConfigChanged. Both ends must write and read the
 * two strings in the same order, name first. When the binder lives in the caller's process,
 * asInterface hands back the Stub itself and no Parcel is used.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of RpcManager.attachConfig: the server calls it with a config's name and its new JSON
 * when that config changes. An app passes a Stub.
 */
public interface IConfigListener extends IInterface {
    abstract class Stub extends Binder implements IConfigListener {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IConfigListener";

        /**
         * The Proxy and the Stub both use this code, so changing it on one side only would make
         * the listener ignore or misroute the call.
         */
        static final int TRANSACTION_onConfigChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IConfigListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IConfigListener) {
                return (IConfigListener) iin;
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
            case TRANSACTION_onConfigChanged: {
                // enforceInterface checks the token written by writeInterfaceToken and throws
                // SecurityException on a mismatch, before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first readString is the name and
                // the second is the JSON, matching the Proxy's write order.
                onConfigChanged(data.readString(), data.readString());
                // This writes the success header that the Proxy's readException reads before it
                // returns.
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IConfigListener {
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
            public void onConfigChanged(String name, String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first so the receiving Stub can verify it before it reads the
                    // name and JSON.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(json);
                    // Flag 0 makes the call synchronous: transact waits until the app's
                    // onConfigChanged has returned and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_onConfigChanged, _data, _reply, 0);
                    // Rethrows on the calling side any exception the app's side wrote into the
                    // reply in place of the success header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void onConfigChanged(String name, String json) throws RemoteException;
}
