/*
 * Carries requests to add, modify, delete and query repeaters, plus registration of a state
 * listener, between a client and the process that holds the repeater table. For the six text
 * methods, the Proxy sends the JSON string as the only argument of a synchronous transaction and
 * returns the string the server answers. On the server side, onTransact reads that string, calls
 * the matching method on the implementation and writes its result back. attachStateInfo and
 * detachStateInfo pass a listener as a binder instead, which lets the server call back into the
 * client, and they answer with a boolean. Stub.asInterface chooses between the local object and a
 * Proxy, so callers use the same interface either way.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the DVR server's repeater table (RpcManager.getRemoteRepeaterMgr), behind
 * DVRRepeaterManager: JSON array text in and out.
 */
public interface IRpcRepeaterManager extends IInterface {
    abstract class Stub extends Binder implements IRpcRepeaterManager {
        /**
         * Written by each Proxy method and checked by enforceInterface in each Stub case, so both
         * processes must use this exact string.
         */
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IRpcRepeaterManager";

        /**
         * Numbered in declaration order from FIRST_CALL_TRANSACTION; for example, detachStateInfo
         * is FIRST_CALL_TRANSACTION + 7. Changing any offset breaks calls from a peer that still
         * uses the old numbers.
         */
        static final int TRANSACTION_addRepeater = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_modifyRepeater = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_deleteRepeater = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getRepeater = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getStateInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getClientList = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_attachStateInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_detachStateInfo = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process, so they
            // skip parceling entirely.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local implementation when the binder
         * lives in this process, and a new Proxy otherwise.
         */
        public static IRpcRepeaterManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRpcRepeaterManager) {
                return (IRpcRepeaterManager) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every case checks the token first, then reads its arguments in the order the Proxy wrote
         * them, and writes writeNoException before the result so the Proxy's readException sees a
         * clean header.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                // A descriptor query has no interface token, so it is answered directly without
                // enforceInterface.
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_addRepeater: {
                data.enforceInterface(DESCRIPTOR);
                // Each of the six string cases has the same shape: one string in, one string out.
                // A null result is still written, and the Proxy's readString gives it back as
                // null.
                String _result = addRepeater(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_modifyRepeater: {
                data.enforceInterface(DESCRIPTOR);
                String _result = modifyRepeater(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_deleteRepeater: {
                data.enforceInterface(DESCRIPTOR);
                String _result = deleteRepeater(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getRepeater: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getRepeater(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getStateInfo: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getStateInfo(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getClientList: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getClientList(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_attachStateInfo: {
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a binder and is wrapped by
                // IRepeaterStateInfoListener.Stub.asInterface. The implementation therefore
                // receives an object through which it can call back into the client, rather than
                // the client's own instance.
                boolean _result = attachStateInfo(IRepeaterStateInfoListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_detachStateInfo: {
                data.enforceInterface(DESCRIPTOR);
                // This wraps the incoming binder again, separately from attach. An implementation
                // pairing attach with detach should match on the listener's asBinder() rather than
                // on the wrapper object.
                boolean _result = detachStateInfo(IRepeaterStateInfoListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            default:
                // Codes outside this interface fall through to Binder.onTransact, which returns
                // false for codes it does not know.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRpcRepeaterManager {
            /**
             * The binder of the remote Stub; every transaction in this proxy is sent through it.
             */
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
            public String addRepeater(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Flag 0 makes the call synchronous, so the caller waits until the server has
                    // processed the JSON and replied.
                    mRemote.transact(Stub.TRANSACTION_addRepeater, _data, _reply, 0);
                    // Rethrows an exception that the server's implementation recorded, before the
                    // reply string is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String modifyRepeater(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_modifyRepeater, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String deleteRepeater(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_deleteRepeater, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRepeater(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_getRepeater, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getStateInfo(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_getStateInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getClientList(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_getClientList, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean attachStateInfo(IRepeaterStateInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder instead of failing here, which
                    // leaves the server to decide what a null registration means.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_attachStateInfo, _data, _reply, 0);
                    _reply.readException();
                    // The Stub writes 1 or 0, and any nonzero value reads as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean detachStateInfo(IRepeaterStateInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Detaching sends the binder of the same listener object that was attached,
                    // which is what lets the server pair the two calls.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_detachStateInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Each string method returns the server's text unchanged; the Proxy neither parses nor checks
     * the JSON in either direction.
     */
    public String addRepeater(String json) throws RemoteException;

    public String modifyRepeater(String json) throws RemoteException;

    public String deleteRepeater(String json) throws RemoteException;

    public String getRepeater(String json) throws RemoteException;

    public String getStateInfo(String json) throws RemoteException;

    public String getClientList(String json) throws RemoteException;

    /**
     * The server receives only the listener's binder. Later callbacks reach the client through
     * that binder, not through this object reference.
     */
    public boolean attachStateInfo(IRepeaterStateInfoListener listener) throws RemoteException;

    public boolean detachStateInfo(IRepeaterStateInfoListener listener) throws RemoteException;
}
