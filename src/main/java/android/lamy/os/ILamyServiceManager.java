/*
 * Marshals a registry that maps names to binders. The Proxy writes the token, then the name, then
 * either a binder or an optional Intent followed by a binder. Stub.onTransact reads these back in
 * the same order before calling getService, addService or addServiceExt on the implementation.
 * Binders travel as strong references, so the registry receives a handle it can call, and
 * getService hands one back the same way.
 */
package android.lamy.os;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the "lamycoreservice" registry: services by name.
 */
public interface ILamyServiceManager extends IInterface {
    /**
     * Service-side base class: an implementation supplies the three registry methods and inherits
     * the dispatch.
     */
    abstract class Stub extends Binder implements ILamyServiceManager {
        /**
         * enforceInterface checks requests against this, and attachInterface uses it so that a
         * same-process caller gets the object itself from asInterface.
         */
        private static final String DESCRIPTOR = "android.lamy.os.ILamyServiceManager";

        /**
         * Consecutive offsets from FIRST_CALL_TRANSACTION. Clients and service must agree on these
         * numbers.
         */
        static final int TRANSACTION_getService = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addService = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_addServiceExt = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILamyServiceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyServiceManager) {
                return (ILamyServiceManager) iin;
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
            case TRANSACTION_getService: {
                data.enforceInterface(DESCRIPTOR);
                // The result may be null. writeStrongBinder sends null as null, and
                // readStrongBinder on the proxy returns it as null.
                IBinder _result = getService(data.readString());
                reply.writeNoException();
                reply.writeStrongBinder(_result);
                return true;
            }
            case TRANSACTION_addService: {
                data.enforceInterface(DESCRIPTOR);
                // The name is taken off the parcel before the binder, in the order the proxy wrote
                // them.
                String name = data.readString();
                boolean _result = addService(name, data.readStrongBinder());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_addServiceExt: {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                // A leading 0 means no Intent follows, and null is passed. Otherwise the Intent is
                // rebuilt first, because the binder comes after it in the parcel.
                Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                boolean _result = addServiceExt(name, intent, data.readStrongBinder());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            default:
                // Any other code, including system codes, goes to Binder.onTransact without a
                // token check.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILamyServiceManager {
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
            public IBinder getService(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(Stub.TRANSACTION_getService, _data, _reply, 0);
                    _reply.readException();
                    // The binder is read before finally recycles the reply, so the returned handle
                    // is not affected by the recycling.
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addService(String name, IBinder service) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // Written after the name, matching the stub's read order.
                    _data.writeStrongBinder(service);
                    mRemote.transact(Stub.TRANSACTION_addService, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true; the stub sends 1 or 0.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addServiceExt(String name, Intent intent, IBinder service) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // The same 0/1 flag convention the stub checks before calling Intent.CREATOR.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The binder goes after the optional Intent, so its position depends on
                    // whether the Intent was written.
                    _data.writeStrongBinder(service);
                    mRemote.transact(Stub.TRANSACTION_addServiceExt, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public IBinder getService(String name) throws RemoteException;

    public boolean addService(String name, IBinder service) throws RemoteException;

    /** As addService, with an Intent handed to the registry alongside. */
    public boolean addServiceExt(String name, Intent intent, IBinder service) throws RemoteException;
}
