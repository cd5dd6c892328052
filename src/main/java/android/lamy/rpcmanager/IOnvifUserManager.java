/*
 * Declares a Binder interface with no calls of its own: the Stub answers only the descriptor query
 * and the Proxy only wraps a remote binder, so an IOnvifUserManager taken from the server can be
 * held or passed on as a binder, but no transaction of its own can be made through it.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the DVR server's ONVIF user service, handed out by
 * RpcManager.getOnvifUserManager(); no call is made on it here.
 */
public interface IOnvifUserManager extends IInterface {
    /**
     * Registering through attachInterface in the constructor lets queryLocalInterface find this
     * object in its own process, so asInterface hands back the object itself there instead of a
     * Proxy.
     */
    abstract class Stub extends Binder implements IOnvifUserManager {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IOnvifUserManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnvifUserManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IOnvifUserManager) {
                return (IOnvifUserManager) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Only the descriptor query is answered; every other code goes to Binder's own onTransact,
         * which returns false for codes it does not know, so transact on the caller's side reports
         * false.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IOnvifUserManager {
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
        }
    }
}
