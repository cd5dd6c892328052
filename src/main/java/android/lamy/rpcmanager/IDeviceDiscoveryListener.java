/*
 * Delivers devices found by a discovery from the server to an app, one JSON string per call. The
 * server's Proxy writes the token and the device string and sends TRANSACTION_onDeviceFound. The
 * app's Stub checks the token, reads the string and calls its own onDeviceFound. Because the Proxy
 * sends with flag 0, each notification waits until the app's handler has returned, so a slow
 * handler holds up the next one.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of RpcManager.deviceDiscoveryAttach: the server calls it with each device (JSON) that a
 * discovery finds. An app passes a Stub.
 */
public interface IDeviceDiscoveryListener extends IInterface {
    abstract class Stub extends Binder implements IDeviceDiscoveryListener {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IDeviceDiscoveryListener";

        /**
         * This is the only call code. The Proxy and the Stub must use the same value, or the Stub
         * hands the call to Binder's default handling.
         */
        static final int TRANSACTION_onDeviceFound = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceDiscoveryListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from the same process yields the app's own Stub, so onDeviceFound is then
            // called directly with no Parcel.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDeviceDiscoveryListener) {
                return (IDeviceDiscoveryListener) iin;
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
            case TRANSACTION_onDeviceFound: {
                // Rejects a Parcel whose token does not match DESCRIPTOR with SecurityException,
                // before the device string is read.
                data.enforceInterface(DESCRIPTOR);
                // The device arrives as one string; it may be null if the sender wrote null.
                onDeviceFound(data.readString());
                // The success header written here lets the Proxy's readException return normally.
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDeviceDiscoveryListener {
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
            public void onDeviceFound(String device) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A single string is the whole payload, so the Stub reads exactly one string
                    // after the token.
                    _data.writeString(device);
                    // Flag 0 makes this call wait for the app's reply before it returns.
                    mRemote.transact(Stub.TRANSACTION_onDeviceFound, _data, _reply, 0);
                    // Rethrows on the server side an exception reported back in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void onDeviceFound(String device) throws RemoteException;
}
