/*
 * Lets the client drive the server's upgrade steps through five synchronous Binder calls. The
 * Proxy writes the interface token and then the arguments. The Stub checks the token, reads the
 * same fields in the same order, calls the implementation, and writes an exception header followed
 * by the result. Booleans travel as an int that is 1 or 0, and strings may be null in either
 * direction. Each transaction code is FIRST_CALL_TRANSACTION plus the method's index, so the order
 * of the methods fixes the numbers the server must also use.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the DVR server's cloud upgrade of this device (RpcManager.getCloudUpgrader),
 * behind DVRCloundUpgrader. check and getState answer JSON text.
 */
public interface IRpcCloudUpgrader extends IInterface {
    abstract class Stub extends Binder implements IRpcCloudUpgrader {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IRpcCloudUpgrader";

        /**
         * The codes run from 1 (configServer) to 5 (cancel), since FIRST_CALL_TRANSACTION is 1; a
         * method inserted anywhere but the end shifts every later code and breaks calls to a
         * server that uses the old numbering.
         */
        static final int TRANSACTION_configServer = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_check = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder was created in this process and
         * registered under this descriptor, it returns that object itself; otherwise it returns a
         * new Proxy that forwards each call across processes.
         */
        public static IRpcCloudUpgrader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRpcCloudUpgrader) {
                return (IRpcCloudUpgrader) iin;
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
            case TRANSACTION_configServer: {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments from left to right, so the reads happen as int, string,
                // int, which matches the order in which the Proxy writes type, addr and port.
                boolean _result = configServer(data.readInt(), data.readString(), data.readInt());
                reply.writeNoException();
                // A true result goes out as 1 and false as 0; the Proxy reads any nonzero int as
                // true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_check: {
                data.enforceInterface(DESCRIPTOR);
                String _result = check();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_execute: {
                data.enforceInterface(DESCRIPTOR);
                // The first string read is version and the second is extras, the same order in
                // which the Proxy's execute writes them.
                boolean _result = execute(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getState: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getState();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_cancel: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = cancel();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRpcCloudUpgrader {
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
            public boolean configServer(int type, String addr, int port) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The try/finally recycles both pooled parcels even when transact, readException
                // or the result read throws.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(addr);
                    _data.writeInt(port);
                    // Flag 0 makes the call block, so the calling thread waits for the server's
                    // configServer to return.
                    mRemote.transact(Stub.TRANSACTION_configServer, _data, _reply, 0);
                    // The exception header is read first; a nonzero header is turned into the
                    // matching exception and thrown, so the boolean is read only after a normal
                    // reply.
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String check() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_check, _data, _reply, 0);
                    _reply.readException();
                    // Returns the server's text exactly as written, and returns null when the
                    // server's check returned null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean execute(String version, String extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(version);
                    _data.writeString(extras);
                    mRemote.transact(Stub.TRANSACTION_execute, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getState, _data, _reply, 0);
                    _reply.readException();
                    // As with check, a null from the server's getState arrives here as null and is
                    // not replaced by an empty string.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                    // cancel sends only the token; any nonzero int in the reply counts as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * type and port are sent as raw ints, and no range is checked on either side of the call here.
     */
    public boolean configServer(int type, String addr, int port) throws RemoteException;

    public String check() throws RemoteException;

    public boolean execute(String version, String extras) throws RemoteException;

    public String getState() throws RemoteException;

    public boolean cancel() throws RemoteException;
}
