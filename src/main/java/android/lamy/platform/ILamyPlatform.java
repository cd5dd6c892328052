/*
 * Defines a three-call binder interface in the usual AIDL layout, with a Stub for the serving side
 * and a Proxy for the calling side. asInterface hands an in-process caller the Stub object itself
 * and a remote caller a Proxy. The Proxy writes the interface token and the arguments into a
 * Parcel, transacts with a call code, then reads back the exception status and the result. On the
 * serving side, onTransact checks the token, reads the arguments in the same order, runs the
 * abstract method, and writes a no-exception marker followed by the result. For each code, the
 * order the Proxy writes in must match the order the Stub reads in.
 */
package android.lamy.platform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILamyPlatform extends android.os.IInterface {

    abstract class Stub extends Binder implements ILamyPlatform {

        /**
         * Both ends must use identical text. The Proxy writes it as the interface token and the
         * Stub checks it with enforceInterface.
         */
        private static final String DESCRIPTOR = "android.lamy.platform.ILamyPlatform";
        /**
         * Both ends must agree on these codes. Changing an offset makes onTransact run a different
         * method, or fall through to the default branch.
         */
        static final int TRANSACTION_getFileServer = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_sendRecord = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * attachInterface lets queryLocalInterface return this object, so a caller in the same
         * process skips parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local Stub is returned as is. Any other binder is wrapped in
         * a new Proxy.
         */
        public static ILamyPlatform asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyPlatform) {
                return (ILamyPlatform) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return (IBinder) this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query that Binder uses to report which interface
                // this object implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getFileServer: {
                    // Rejects a parcel whose interface token differs from DESCRIPTOR before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getFileServer();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sendRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // Reads the type first and the data second, matching the order in which
                    // Proxy.sendRecord writes them.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    int _result = this.sendRecord(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.getVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Any code not listed here goes to Binder's own handling.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side of the interface. It turns each method call into a transact on the remote
         * binder.
         */
        private static class Proxy implements ILamyPlatform {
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
            public String getFileServer() throws RemoteException {
                // Parcels come from a shared pool. The finally block returns both to the pool even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call that waits for the reply parcel.
                    mRemote.transact(Stub.TRANSACTION_getFileServer, _data, _reply, 0);
                    // Rethrows here any exception that the serving side wrote into the reply,
                    // before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sendRecord(String recordDataType, String recordData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(recordDataType);
                    _data.writeString(recordData);

                    mRemote.transact(Stub.TRANSACTION_sendRecord, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVersion(String productName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(productName);

                    mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }

    public String getFileServer() throws RemoteException;

    public int sendRecord(String recordDataType, String recordData) throws RemoteException;

    public String getVersion(String productName) throws RemoteException;
}
