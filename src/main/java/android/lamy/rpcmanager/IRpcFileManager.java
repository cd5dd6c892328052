/*
 * Runs a file search on the server as a sequence of synchronous calls: open sends a search
 * condition, getCount, findFiles and findNextFiles read results, and close ends the search. No
 * token or session id travels with these calls, so which search the paging calls refer to rests on
 * state kept by the server, not on anything sent by the caller. Result lists cross as typed lists
 * of DVRMediaFileInfo and are rebuilt through its CREATOR. The condition crosses as a nullable
 * parcelable behind a 1 or 0 marker.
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
 * Binder interface of the DVR server's file search (RpcManager.getFileManager), behind
 * DVRFileManager: one search session opened with a condition, paged by position.
 */
public interface IRpcFileManager extends IInterface {
    abstract class Stub extends Binder implements IRpcFileManager {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IRpcFileManager";

        /**
         * The codes are 1 to 5 in declaration order, so open is 1 and getCount is 5; they must
         * match the numbers the server uses.
         */
        static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_findFiles = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_findNextFiles = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getCount = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRpcFileManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRpcFileManager) {
                return (IRpcFileManager) iin;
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
            case TRANSACTION_open: {
                data.enforceInterface(DESCRIPTOR);
                // A leading int of 0 stands for a null condition. Any other value means a
                // DVRFileSearchCondition follows, and its CREATOR builds it from the rest of the
                // parcel.
                boolean _result = open(data.readInt() != 0 ? DVRFileSearchCondition.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_close: {
                data.enforceInterface(DESCRIPTOR);
                close();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_findFiles: {
                data.enforceInterface(DESCRIPTOR);
                List<DVRMediaFileInfo> _result = findFiles(data.readInt(), data.readInt());
                reply.writeNoException();
                // writeTypedList writes -1 for a null list and otherwise writes the count followed
                // by each item, so a null result from findFiles reaches the caller as null rather
                // than as an empty list.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_findNextFiles: {
                data.enforceInterface(DESCRIPTOR);
                // Only a count is read; unlike findFiles, findNextFiles carries no start position.
                List<DVRMediaFileInfo> _result = findNextFiles(data.readInt());
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getCount: {
                data.enforceInterface(DESCRIPTOR);
                int _result = getCount();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRpcFileManager {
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
            public boolean open(DVRFileSearchCondition condition) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the marker 1 and then the condition's own fields with flag 0, or the
                    // marker 0 alone; the Stub reads the marker before it decides whether to build
                    // a condition.
                    if (condition != null) {
                        _data.writeInt(1);
                        condition.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Blocks until the server answers; the reply to open is the exception header
                    // followed by an int in which any nonzero value means true.
                    mRemote.transact(Stub.TRANSACTION_open, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    // close has no result, so only the exception header is read, and a remote
                    // exception is still rethrown here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DVRMediaFileInfo> findFiles(int start, int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // start is written before count, the order in which the Stub reads its two
                    // ints; for findFiles(20, 10) the parcel holds the token, 20 and then 10, and
                    // swapping the writes would send the page size as the offset.
                    _data.writeInt(start);
                    _data.writeInt(count);
                    mRemote.transact(Stub.TRANSACTION_findFiles, _data, _reply, 0);
                    _reply.readException();
                    // createTypedArrayList reads the count and builds each DVRMediaFileInfo
                    // through its CREATOR; a count of -1 gives null.
                    return _reply.createTypedArrayList(DVRMediaFileInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DVRMediaFileInfo> findNextFiles(int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(count);
                    mRemote.transact(Stub.TRANSACTION_findNextFiles, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(DVRMediaFileInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCount, _data, _reply, 0);
                    _reply.readException();
                    // The count is returned exactly as the server wrote it, with no check for
                    // negative values.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public boolean open(DVRFileSearchCondition condition) throws RemoteException;

    public void close() throws RemoteException;

    /**
     * The result can be null as well as empty, so callers that iterate over it need a null check.
     */
    public List<DVRMediaFileInfo> findFiles(int start, int count) throws RemoteException;

    public List<DVRMediaFileInfo> findNextFiles(int count) throws RemoteException;

    public int getCount() throws RemoteException;
}
