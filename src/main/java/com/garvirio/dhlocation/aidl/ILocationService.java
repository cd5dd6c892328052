/*
 * Binder contract for a location service with two calls, each taking and returning an optional
 * Bundle. The second call also passes a callback binder that the service can call back on. Bundles
 * travel behind an int flag, 1 when present and 0 for null, in both request and reply. The Proxy
 * funnels both calls into one transact helper, and the Stub's onTransact decodes them into a
 * shared reply path.
 */
package com.garvirio.dhlocation.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationService extends IInterface {
    Bundle call(Bundle params) throws RemoteException;

    Bundle requestLocationUpdates(Bundle params, ILocationUpdateCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ILocationService {
        private static final String DESCRIPTOR = "com.garvirio.dhlocation.aidl.ILocationService";
        /**
         * Numbered 1 and 2, which equal FIRST_CALL_TRANSACTION + 0 and + 1, since that constant is
         * 1.
         */
        static final int TRANSACTION_call = 1;
        static final int TRANSACTION_requestLocationUpdates = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILocationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A null binder gives null. A binder from this process returns its own Stub, and
            // anything else is wrapped in a Proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ILocationService) {
                return (ILocationService) iInterface;
            }
            return new ILocationService.Stub.Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle arg0;
            Bundle result;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_call:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int says whether a Bundle follows; 0 means the caller passed
                    // null.
                    if (data.readInt() != 0) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        arg0 = null;
                    }
                    result = call(arg0);
                    break;
                case TRANSACTION_requestLocationUpdates:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        arg0 = null;
                    }
                    // The callback arrives as a raw binder after the Bundle, matching the order
                    // the Proxy writes them, and is rebuilt through ILocationUpdateCallback's own
                    // asInterface.
                    result = requestLocationUpdates(arg0, ILocationUpdateCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Both calls share this reply: the no-exception header, then the same presence flag
            // and Bundle. The flag 1 passed to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
            reply.writeNoException();
            if (result != null) {
                reply.writeInt(1);
                result.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ILocationService {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                mRemote = binder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public Bundle call(Bundle params) throws RemoteException {
                return transact(Stub.TRANSACTION_call, params, null);
            }

            public Bundle requestLocationUpdates(Bundle params, ILocationUpdateCallback callback) throws RemoteException {
                return transact(Stub.TRANSACTION_requestLocationUpdates, params, callback);
            }

            /**
             * The reads and writes here mirror onTransact. Both Parcels are recycled in finally,
             * including when transact or readException throws, after the Bundle has been fully
             * read.
             */
            private Bundle transact(int code, Bundle params, ILocationUpdateCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Only requestLocationUpdates sends a callback binder, and a null callback is
                    // written as a null binder.
                    if (code == Stub.TRANSACTION_requestLocationUpdates) {
                        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    Bundle result;
                    // Reading the flag first lets the service answer null, which reaches the
                    // caller as null.
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
