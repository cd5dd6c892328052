/*
 * Defines the Binder contract for checking, running, polling, cancelling and resetting upgrades of
 * remote devices. A Stub on the server side turns incoming transactions into calls on its
 * implementation, and a Proxy on the client side turns method calls into transactions. A client
 * gets an instance from Stub.asInterface and calls a method on it. The Proxy writes the descriptor
 * and the arguments into a Parcel, sends it under that method's code and reads the reply. The
 * Stub's onTransact decodes the same code and the same arguments in the same order, then writes
 * the result back. getCheckState and getUpgradeState take a token, the kind of value that check
 * and execute return.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the DVR server's cloud upgrade of remote devices
 * (RpcManager.getRemoteCloudUpgrader), behind DVRRemoteCloundUpgrader. type names which of
 * channels and deviceIDs applies ("channel" or "deviceID"); check and execute answer a token.
 */
public interface IRpcRemoteCloudUpgrader extends IInterface {
    abstract class Stub extends Binder implements IRpcRemoteCloudUpgrader {
        /**
         * Every Proxy call writes this string and every Stub case checks it with enforceInterface.
         * Both sides must carry the identical string, or enforceInterface rejects the call with an
         * exception.
         */
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IRpcRemoteCloudUpgrader";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order; for example,
         * getUpgradeState is FIRST_CALL_TRANSACTION + 3. Client and server must agree on every
         * number, so inserting or reordering a method shifts the meaning of calls from a peer
         * built with the old numbering.
         */
        static final int TRANSACTION_check = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCheckState = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getUpgradeState = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_resetState = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // finds it when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in this process gives the local object itself, so
         * calls run directly without parceling. Any other binder gives a new Proxy that forwards
         * each call across processes.
         */
        public static IRpcRemoteCloudUpgrader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRpcRemoteCloudUpgrader) {
                return (IRpcRemoteCloudUpgrader) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case must read arguments in exactly the order the matching Proxy method writes
         * them, because a Parcel carries no field names. writeNoException must come before the
         * result, because the Proxy calls readException before reading anything else.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers a descriptor query without enforceInterface, because this code carries no
            // interface token.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_check: {
                data.enforceInterface(DESCRIPTOR);
                // Reads the int array, then the string array, then type, mirroring check in the
                // Proxy. A null array written by the client arrives here as null.
                int _result = check(data.createIntArray(), data.createStringArray(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getCheckState: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getCheckState(data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_execute: {
                data.enforceInterface(DESCRIPTOR);
                int _result = execute(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getUpgradeState: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getUpgradeState(data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_cancel: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = cancel(data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                // Booleans travel as an int, 1 for true and 0 for false.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_resetState: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = resetState(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            default:
                // Unknown codes go to Binder.onTransact, which handles the system's own codes and
                // returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRpcRemoteCloudUpgrader {
            /**
             * The remote binder that every call goes through. asBinder hands it out, so the proxy
             * can be passed on or compared by its binder.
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
            public int check(int[] channels, String[] deviceIDs, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(channels);
                    _data.writeStringArray(deviceIDs);
                    _data.writeString(type);
                    // Flag 0 makes the call synchronous: this thread blocks until the server has
                    // run check and written its reply.
                    mRemote.transact(Stub.TRANSACTION_check, _data, _reply, 0);
                    // Rethrows an exception the server recorded in the reply, before any result is
                    // read. A transport failure surfaces earlier, as a RemoteException from
                    // transact.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCheckState(int token, String resultArgs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(token);
                    _data.writeString(resultArgs);
                    mRemote.transact(Stub.TRANSACTION_getCheckState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int execute(String json, String resultArgs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    _data.writeString(resultArgs);
                    mRemote.transact(Stub.TRANSACTION_execute, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getUpgradeState(int token, String resultArgs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(token);
                    _data.writeString(resultArgs);
                    mRemote.transact(Stub.TRANSACTION_getUpgradeState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean cancel(int token, String deviceID, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(token);
                    _data.writeString(deviceID);
                    _data.writeString(type);
                    mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, matching the 1 or 0 the Stub writes.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean resetState(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the channel number is sent; unlike cancel, no token or type goes with
                    // it.
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_resetState, _data, _reply, 0);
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
     * Through the Proxy, each method throws RemoteException when the remote process dies or the
     * transaction fails.
     */
    public int check(int[] channels, String[] deviceIDs, String type) throws RemoteException;

    public String getCheckState(int token, String resultArgs) throws RemoteException;

    public int execute(String json, String resultArgs) throws RemoteException;

    public String getUpgradeState(int token, String resultArgs) throws RemoteException;

    public boolean cancel(int token, String deviceID, String type) throws RemoteException;

    public boolean resetState(int channel) throws RemoteException;
}
