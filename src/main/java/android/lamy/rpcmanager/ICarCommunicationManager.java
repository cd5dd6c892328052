/*
 * Gives the car communication service a Binder identity on the server side and a wrapper for its
 * binder on the client side. The interface declares no calls, so the only transaction handled here
 * is the descriptor query. asInterface chooses the form: an object in the same process is returned
 * as is, and any other binder is wrapped in a Proxy.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the DVR server's car communication service, handed out by
 * RpcManager.getCarCommunicationManager(); no call is made on it here.
 */
public interface ICarCommunicationManager extends IInterface {
    abstract class Stub extends Binder implements ICarCommunicationManager {
        /**
         * Both the local lookup in asInterface and the reply to INTERFACE_TRANSACTION use this
         * string, so server and client must carry the same value.
         */
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.ICarCommunicationManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarCommunicationManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object registered by attachInterface only when obj
            // lives in this process; otherwise it gives null and a Proxy is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICarCommunicationManager) {
                return (ICarCommunicationManager) iin;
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
            default:
                // Every other code goes to Binder's default handling, since this interface defines
                // no call codes of its own.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICarCommunicationManager {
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
