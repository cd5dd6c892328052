/*
 * Lets a client call the user server across processes and lets the server side answer. On the
 * client, asInterface wraps the service binder in a Proxy. Each Proxy method writes the interface
 * token and its arguments into a Parcel, makes one blocking transact with that method's code, then
 * reads the exception header and the result. On the server, a Stub subclass receives the same code
 * in onTransact, reads the arguments in the same order, calls its own implementation, and writes
 * the header and the result. Each Proxy method and its Stub case must agree on the code, the
 * argument order and how booleans, nullable objects and lists are encoded.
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
 * Binder interface of the "userserver" user service that DVRUserManager wraps: users with
 * password, authorities and fingerprints, and the login state.
 */
public interface IDHUserManager extends IInterface {
    abstract class Stub extends Binder implements IDHUserManager {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IDHUserManager";

        /**
         * The codes run from FIRST_CALL_TRANSACTION + 0 to + 15 in declaration order. Client and
         * server must use the same numbering, because a shifted code would run a different method
         * and read its arguments wrongly.
         */
        static final int TRANSACTION_initAccount = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addUser = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_listUsers = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getUser = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_delUser = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_modifyPassword = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_modifyAdminPassword = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_modifyUser = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_fingerprintLogin = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getCurrentUser = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_hasAuthority = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getUsernameByFingerprint = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_isUserLogin = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_isPasswordCorrect = IBinder.FIRST_CALL_TRANSACTION + 15;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDHUserManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // When the user service runs in the caller's own process, this returns the Stub
            // itself, so calls skip the Parcel encoding entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDHUserManager) {
                return (IDHUserManager) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case below follows the same steps: check the token, read the arguments in the
         * Proxy's order, call the implementation, write the no-exception header, then write the
         * result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_initAccount: {
                data.enforceInterface(DESCRIPTOR);
                // Reads the user name, then the password. The boolean result goes out as int 1 or
                // 0.
                boolean _result = initAccount(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_addUser: {
                data.enforceInterface(DESCRIPTOR);
                // A leading int says whether a DVRUserInfo follows. With 0, null is passed and
                // nothing more is read. With any nonzero value, CREATOR builds the object from the
                // rest of the Parcel.
                boolean _result = addUser(data.readInt() != 0 ? DVRUserInfo.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_listUsers: {
                data.enforceInterface(DESCRIPTOR);
                List<DVRUserInfo> _result = listUsers();
                reply.writeNoException();
                // writeTypedList writes the element count and then each entry. A null list is
                // written as count -1, and the Proxy turns that back into null rather than an
                // empty list.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getUser: {
                data.enforceInterface(DESCRIPTOR);
                DVRUserInfo _result = getUser(data.readString());
                reply.writeNoException();
                // The reply uses the same null flag as the arguments: 1 followed by the user, or 0
                // alone, which the Proxy turns back into null.
                if (_result != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells the object that it is being written as a
                    // return value rather than as an argument.
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_delUser: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = delUser(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_modifyPassword: {
                data.enforceInterface(DESCRIPTOR);
                // Reads three strings in order: user name, old password, new password. Swapping
                // the Proxy's write order would swap the old and new passwords.
                boolean _result = modifyPassword(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_modifyAdminPassword: {
                data.enforceInterface(DESCRIPTOR);
                // Only the old and new passwords cross; no user name is sent for this change.
                boolean _result = modifyAdminPassword(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_modifyUser: {
                data.enforceInterface(DESCRIPTOR);
                // The user name comes before the null flag and fields of the DVRUserInfo, in the
                // order modifyUser's Proxy writes them.
                boolean _result = modifyUser(data.readString(), data.readInt() != 0 ? DVRUserInfo.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_login: {
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a binder. asInterface gives back the caller's own Stub
                // when the login comes from this process and a Proxy otherwise. A null binder
                // yields a null listener.
                boolean _result = login(data.readString(), data.readString(), ILoginResultListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_fingerprintLogin: {
                data.enforceInterface(DESCRIPTOR);
                // The fingerprint id crosses as a plain int with no null flag.
                boolean _result = fingerprintLogin(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_logout: {
                data.enforceInterface(DESCRIPTOR);
                // logout, getCurrentUser and isUserLogin take no arguments, so the incoming Parcel
                // holds only the token.
                boolean _result = logout();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getCurrentUser: {
                data.enforceInterface(DESCRIPTOR);
                DVRUserInfo _result = getCurrentUser();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_hasAuthority: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = hasAuthority(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getUsernameByFingerprint: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getUsernameByFingerprint(data.readInt());
                reply.writeNoException();
                // writeString also carries null, so a user name that is not found can reach the
                // client as null.
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_isUserLogin: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = isUserLogin();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_isPasswordCorrect: {
                data.enforceInterface(DESCRIPTOR);
                // Reads the user name, then the password, and returns whether they match as 1 or
                // 0.
                boolean _result = isPasswordCorrect(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            default:
                // Unknown codes go to Binder.onTransact, which handles the framework's own codes
                // and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDHUserManager {
            /**
             * Set once in the constructor; every call in this Proxy goes through its transact.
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
            public boolean initAccount(String userName, String password) throws RemoteException {
                // Every Proxy method takes two Parcels from the pool and recycles both in finally,
                // so they are returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come before the arguments, because the Stub checks it first.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    _data.writeString(password);
                    // Flag 0 makes the call wait for the server's reply, so the result can be read
                    // right after.
                    mRemote.transact(Stub.TRANSACTION_initAccount, _data, _reply, 0);
                    // readException must run before readInt. The reply starts with the exception
                    // header, and any exception sent back by the server is rethrown here.
                    _reply.readException();
                    // Any nonzero int counts as true. The Stub writes 1 for true and 0 for false,
                    // so 1 gives true and 0 gives false.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addUser(DVRUserInfo userInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null is sent as a single 0, so the Stub passes null. Otherwise a 1 is
                    // followed by the object's fields, written with flag 0.
                    if (userInfo != null) {
                        _data.writeInt(1);
                        userInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_addUser, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DVRUserInfo> listUsers() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_listUsers, _data, _reply, 0);
                    _reply.readException();
                    // Reads the count written by writeTypedList and builds each entry through
                    // CREATOR. A count of -1 gives null, so callers must handle a null list.
                    return _reply.createTypedArrayList(DVRUserInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DVRUserInfo getUser(String userName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    mRemote.transact(Stub.TRANSACTION_getUser, _data, _reply, 0);
                    _reply.readException();
                    // A leading 0 in the reply means the server returned no user, and this yields
                    // null without reading further.
                    return _reply.readInt() != 0 ? DVRUserInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean delUser(String userName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    mRemote.transact(Stub.TRANSACTION_delUser, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean modifyPassword(String userName, String oldPW, String newPW) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    _data.writeString(oldPW);
                    // The order user name, old password, new password must match the Stub's three
                    // reads.
                    _data.writeString(newPW);
                    mRemote.transact(Stub.TRANSACTION_modifyPassword, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean modifyAdminPassword(String oldPW, String newPW) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(oldPW);
                    _data.writeString(newPW);
                    mRemote.transact(Stub.TRANSACTION_modifyAdminPassword, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean modifyUser(String userName, DVRUserInfo userInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The user name is written before the user object, because the Stub reads it
                    // first.
                    _data.writeString(userName);
                    if (userInfo != null) {
                        _data.writeInt(1);
                        userInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_modifyUser, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean login(String userName, String password, ILoginResultListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    _data.writeString(password);
                    // Only the listener's binder crosses to the server, which reaches it through a
                    // Proxy of its own. A null listener is sent as a null binder.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean fingerprintLogin(int fingerprintId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id goes as a raw int; any value, negative ones included, is passed
                    // through unchanged.
                    _data.writeInt(fingerprintId);
                    mRemote.transact(Stub.TRANSACTION_fingerprintLogin, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean logout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DVRUserInfo getCurrentUser() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentUser, _data, _reply, 0);
                    _reply.readException();
                    // A 0 flag means no current user and gives null; a 1 means the DVRUserInfo
                    // fields follow.
                    return _reply.readInt() != 0 ? DVRUserInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasAuthority(String userName, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    // The user name is written before the authority, so the Stub's two readString
                    // calls receive them in that order.
                    _data.writeString(authority);
                    mRemote.transact(Stub.TRANSACTION_hasAuthority, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getUsernameByFingerprint(int fingerprintId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(fingerprintId);
                    mRemote.transact(Stub.TRANSACTION_getUsernameByFingerprint, _data, _reply, 0);
                    _reply.readException();
                    // Returns whatever string the server wrote, which may be null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isUserLogin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isUserLogin, _data, _reply, 0);
                    _reply.readException();
                    // Uses the same 1 or 0 boolean encoding as the other calls.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPasswordCorrect(String userName, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    // Sent in the order user name then password, matching the Stub's reads.
                    _data.writeString(password);
                    mRemote.transact(Stub.TRANSACTION_isPasswordCorrect, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public boolean initAccount(String userName, String password) throws RemoteException;

    public boolean addUser(DVRUserInfo userInfo) throws RemoteException;

    public List<DVRUserInfo> listUsers() throws RemoteException;

    public DVRUserInfo getUser(String userName) throws RemoteException;

    public boolean delUser(String userName) throws RemoteException;

    public boolean modifyPassword(String userName, String oldPW, String newPW) throws RemoteException;

    public boolean modifyAdminPassword(String oldPW, String newPW) throws RemoteException;

    public boolean modifyUser(String userName, DVRUserInfo userInfo) throws RemoteException;

    public boolean login(String userName, String password, ILoginResultListener listener) throws RemoteException;

    public boolean fingerprintLogin(int fingerprintId) throws RemoteException;

    public boolean logout() throws RemoteException;

    public DVRUserInfo getCurrentUser() throws RemoteException;

    public boolean hasAuthority(String userName, String authority) throws RemoteException;

    public String getUsernameByFingerprint(int fingerprintId) throws RemoteException;

    public boolean isUserLogin() throws RemoteException;

    public boolean isPasswordCorrect(String userName, String password) throws RemoteException;
}
