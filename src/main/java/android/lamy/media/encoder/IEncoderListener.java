/*
 * Gives an encoder listener its Binder identity. Stub attaches the descriptor so a listener in the
 * same process can be found again, and asInterface returns that local object or else a Proxy
 * wrapping a remote binder. The interface declares no methods, so onTransact answers only the
 * descriptor query.
 */
package android.lamy.media.encoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a listener registered with ILamyEncoder (registerListener and
 * unregisterListener send it as a binder). No caller implements or invokes a callback, so it has
 * no transaction of its own.
 */
public interface IEncoderListener extends IInterface {
    abstract class Stub extends Binder implements IEncoderListener {
        private static final String DESCRIPTOR = "android.lamy.media.encoder.IEncoderListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local stub when queryLocalInterface finds one
         * under the descriptor. Otherwise it returns a Proxy that can only report its binder and
         * descriptor.
         */
        public static IEncoderListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IEncoderListener) {
                return (IEncoderListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Every other code goes to Binder's default handling, since this interface defines no
            // transaction of its own.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEncoderListener {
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
        }
    }
}
