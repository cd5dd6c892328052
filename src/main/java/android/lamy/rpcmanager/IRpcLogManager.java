/*
 * Appends to and queries the server's log store through synchronous Binder calls. A query runs as
 * open, then any number of query calls, then close, and every step after open passes the int that
 * open returned. Parcelable arguments and the summary result travel behind a leading 1 or 0 marker
 * so that null can cross. Query results come back as typed lists of DVRLogItem. The Proxy writes
 * the fields of each call in the same order in which the Stub reads them.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the DVR server's log store (RpcManager.getLogManager), behind DVRLogManager:
 * append, summary, and query sessions opened with a condition and paged by token.
 */
public interface IRpcLogManager extends IInterface {
    abstract class Stub extends Binder implements IRpcLogManager {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IRpcLogManager";

        static final int TRANSACTION_append = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getSummary = IBinder.FIRST_CALL_TRANSACTION + 1;
        /**
         * open is code 3 (FIRST_CALL_TRANSACTION, which is 1, plus 2), query is 4 and close is 5;
         * these values must match the server's.
         */
        static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_query = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRpcLogManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRpcLogManager) {
                return (IRpcLogManager) iin;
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
            case TRANSACTION_append: {
                data.enforceInterface(DESCRIPTOR);
                // The marker int decides whether a DVRLogAppend is rebuilt from the parcel or null
                // is passed to append.
                boolean _result = append(data.readInt() != 0 ? DVRLogAppend.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getSummary: {
                data.enforceInterface(DESCRIPTOR);
                DVRLogSummary _result = getSummary();
                reply.writeNoException();
                // A null summary is sent as the marker 0 alone. Otherwise the reply holds 1 and
                // then the summary's fields, written with PARCELABLE_WRITE_RETURN_VALUE because
                // the summary is a return value.
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_open: {
                data.enforceInterface(DESCRIPTOR);
                // The int returned by open is written back unchanged; the Stub does not check
                // whether it is a usable token.
                int _result = open(data.readInt() != 0 ? DVRLogFindCondition.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_query: {
                data.enforceInterface(DESCRIPTOR);
                // The first int read is the token and the second is the count, which matches the
                // Proxy's write order.
                List<DVRLogItem> _result = query(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_close: {
                data.enforceInterface(DESCRIPTOR);
                // close gets the token and writes only the no-exception header, since it returns
                // nothing.
                close(data.readInt());
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRpcLogManager {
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
            public boolean append(DVRLogAppend log) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null log is sent as 0 with nothing after it, so the server's append
                    // receives null rather than an empty entry.
                    if (log != null) {
                        _data.writeInt(1);
                        log.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_append, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DVRLogSummary getSummary() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSummary, _data, _reply, 0);
                    _reply.readException();
                    // Reads the marker written by the Stub: 0 gives null, and anything else builds
                    // a DVRLogSummary from the rest of the reply through its CREATOR.
                    return _reply.readInt() != 0 ? DVRLogSummary.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int open(DVRLogFindCondition condition) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (condition != null) {
                        _data.writeInt(1);
                        condition.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_open, _data, _reply, 0);
                    _reply.readException();
                    // Returns the token exactly as the server wrote it; the caller keeps it for
                    // the later query and close calls.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DVRLogItem> query(int token, int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For query(7, 50) the parcel holds the interface token, then 7 as the token
                    // and 50 as the count.
                    _data.writeInt(token);
                    _data.writeInt(count);
                    mRemote.transact(Stub.TRANSACTION_query, _data, _reply, 0);
                    _reply.readException();
                    // A count of -1 in the reply, which writeTypedList writes for a null list,
                    // gives null here instead of an empty list.
                    return _reply.createTypedArrayList(DVRLogItem.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close(int token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Passing the token from open here is the last step of a query sequence; the
                    // reply carries only the exception header and no result.
                    _data.writeInt(token);
                    mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public boolean append(DVRLogAppend log) throws RemoteException;

    public DVRLogSummary getSummary() throws RemoteException;

    /**
     * The int result is the token that query and close take.
     */
    public int open(DVRLogFindCondition condition) throws RemoteException;

    public List<DVRLogItem> query(int token, int count) throws RemoteException;

    public void close(int token) throws RemoteException;
}
