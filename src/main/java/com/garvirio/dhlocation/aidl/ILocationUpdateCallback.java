/*
 * Defines a one-method binder callback that hands a LocationUpdateResult, or null, to another
 * process. Stub is the receiving side: onTransact checks the interface token, rebuilds the result
 * and calls the subclass's onLocationUpdate. Proxy is the sending side that asInterface returns
 * for a remote binder. It writes the token, a presence flag and the result, waits on a synchronous
 * transact and rethrows any exception sent back. Both sides must keep the same descriptor,
 * transaction code and flag-then-result layout.
 */
package com.garvirio.dhlocation.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationUpdateCallback extends IInterface {
    void onLocationUpdate(LocationUpdateResult result) throws RemoteException;

    abstract class Stub extends Binder implements ILocationUpdateCallback {

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object, so
            // in-process callers get it back from asInterface without a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        private static final String DESCRIPTOR = "com.garvirio.dhlocation.aidl.ILocationUpdateCallback";

        static final int TRANSACTION_onLocationUpdate = IBinder.FIRST_CALL_TRANSACTION + 0;

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and a
         * Proxy otherwise.
         */
        public static ILocationUpdateCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILocationUpdateCallback) {
                return (ILocationUpdateCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onLocationUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    LocationUpdateResult _arg0;
                    // A leading 1 means a result follows and 0 means null, matching how
                    // Proxy.onLocationUpdate writes the parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = LocationUpdateResult.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onLocationUpdate(_arg0);
                    // Signals success, so the sender's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Unknown codes fall back to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ILocationUpdateCallback {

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
            public void onLocationUpdate(LocationUpdateResult result) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token written first is what enforceInterface checks on the receiving
                    // side.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onLocationUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
