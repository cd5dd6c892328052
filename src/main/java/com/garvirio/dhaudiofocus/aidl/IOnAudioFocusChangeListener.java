/*
 * Defines the callback Binder interface that delivers an audio focus change as a single int, split
 * into a Stub and a Proxy in the same way as the service interface. The service receives the
 * listener as a binder and gets a Proxy through Stub.asInterface. That Proxy's onAudioFocusChange
 * sends the int in a synchronous transaction. In the listener's process, Stub.onTransact checks
 * the token, reads the int and calls the implementation. A listener in the same process is called
 * directly, with no Parcel.
 */
package com.garvirio.dhaudiofocus.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnAudioFocusChangeListener extends android.os.IInterface {
    public void onAudioFocusChange(int focusChange) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener {

        /**
         * Must match what the Proxy writes; it differs from the service descriptor, so a call to
         * one interface fails the token check on the other.
         */
        private static final java.lang.String DESCRIPTOR = "com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener";
        /**
         * The only transaction. Stub and Proxy both use it.
         */
        static final int TRANSACTION_onAudioFocusChange = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                // A local listener is returned as it is, so a call within the same process skips
                // marshalling.
                return localInterface != null && localInterface instanceof com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener ? (com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener) localInterface : new IOnAudioFocusChangeListener.Stub.Proxy(binder);
            }
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onAudioFocusChange:
                    data.enforceInterface(DESCRIPTOR);
                    // Only the int is read; nothing is written back except the no-exception
                    // header.
                    this.onAudioFocusChange(data.readInt());
                    reply.writeNoException();
                    return true;

                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener {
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

            public void onAudioFocusChange(int focusChange) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(focusChange);
                    // Flags 0 makes this a two-way call, so the sender waits until the listener's
                    // onAudioFocusChange returns.
                    this.mRemote.transact(Stub.TRANSACTION_onAudioFocusChange, data, reply, 0);
                    // Raises any exception the listener side reported; both parcels are then
                    // recycled in finally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
