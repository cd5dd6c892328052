/*
 * Binder IPC contract with one call that sends a Bundle and gets a Bundle back. A service
 * subclasses Stub and implements call. Clients pass the service IBinder to asInterface, which
 * returns the local object when it lives in the same process and a Proxy otherwise. Proxy.call
 * writes the interface token, a presence flag and the Bundle, then transacts with code 1.
 * onTransact reads these back in the same order and writes the no-exception marker, a result flag
 * and the result Bundle into the reply.
 */
package com.garvirio.dhtransfer.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITransferService extends IInterface {
    Bundle call(Bundle params) throws RemoteException;

    abstract class Stub extends Binder implements ITransferService {
        private static final String DESCRIPTOR = "com.garvirio.dhtransfer.aidl.ITransferService";
        static final int TRANSACTION_call = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in this process that registered DESCRIPTOR is
         * returned as is, so no Parcel marshalling happens.
         */
        public static ITransferService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITransferService) {
                return (ITransferService) iInterface;
            }
            return new ITransferService.Stub.Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_call:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle arg0;
                    // A leading int of 0 marks a null Bundle and any other value means a Bundle
                    // follows, which matches what Proxy.call writes.
                    if (data.readInt() != 0) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        arg0 = null;
                    }
                    Bundle result = call(arg0);
                    // The no-exception marker must come before the result flag, because Proxy.call
                    // runs readException before it reads the flag.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, the usual flag when
                        // writing a return value into a reply.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITransferService {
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
                    // Flags 0 makes this a two-way call, so it blocks until the remote onTransact
                    // has filled the reply.
                    mRemote.transact(Stub.TRANSACTION_call, data, reply, 0);
                    // Rethrows any exception the remote side wrote in place of the no-exception
                    // marker.
                    reply.readException();
                    Bundle result;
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
