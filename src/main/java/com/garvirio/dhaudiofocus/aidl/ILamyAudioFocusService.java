/*
 * Defines a Binder interface for requesting and abandoning audio focus for a listener callback,
 * with both the serving and the calling side. Callers turn an IBinder into this interface with
 * Stub.asInterface, which returns the local object when it lives in the same process and otherwise
 * wraps the binder in a Proxy. The Proxy writes the interface token, the listener's binder and any
 * arguments into a Parcel and calls transact with a numeric code. On the serving side
 * Stub.onTransact checks the token, rebuilds the listener through its own asInterface, calls the
 * abstract method and writes back an int. Both sides must agree on the descriptor and the codes.
 */
package com.garvirio.dhaudiofocus.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILamyAudioFocusService extends android.os.IInterface {
    /**
     * Serving-side base class: a service subclasses it and implements the two methods, and the
     * Binder it extends receives the incoming transactions.
     */
    public abstract class Stub extends android.os.Binder implements com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService {

        /**
         * onTransact and Proxy both use these codes.
         */
        static final int TRANSACTION_requestAudioFocus = 1;
        static final int TRANSACTION_abandonAudioFocus = 2;

        /**
         * Interface token that the Proxy writes first and onTransact checks; if they differ,
         * enforceInterface rejects the call with an exception.
         */
        private static final java.lang.String DESCRIPTOR = "com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService";

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process returns it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // This is non-null only for a local object attached with this descriptor; for a
                // remote binder it is null and a Proxy is built instead.
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                return localInterface != null && localInterface instanceof com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService ? (com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService) localInterface : new ILamyAudioFocusService.Stub.Proxy(binder);
            }
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int result;
            switch (code) {
                case TRANSACTION_requestAudioFocus:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the Proxy writes: the listener binder first, then the
                    // duration hint. A null binder becomes a null listener.
                    result = this.requestAudioFocus(com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;

                case TRANSACTION_abandonAudioFocus:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.abandonAudioFocus(com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;

                // Platform code for descriptor queries, answered without checking the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                default:
                    // Unknown codes get Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side used when the service is in another process; each call is a transact with
         * flags 0, so the caller waits for the reply.
         */
        private static class Proxy implements com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                this.mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public int requestAudioFocus(com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener listener, int durationHint) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder instead of failing here.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    data.writeInt(durationHint);
                    this.mRemote.transact(Stub.TRANSACTION_requestAudioFocus, data, reply, 0);
                    // Rethrows any exception the service put in the reply, before the int result
                    // is read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public int abandonAudioFocus(com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_abandonAudioFocus, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }

    int requestAudioFocus(com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener listener, int durationHint) throws RemoteException;

    int abandonAudioFocus(com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener listener) throws RemoteException;
}
