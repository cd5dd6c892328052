/*
 * Defines a Binder interface with a single string-in, string-out call, lamyUserOperate, built on
 * the same Stub and Proxy pattern. The Proxy writes the interface token and the params string,
 * blocks on transact, rethrows any remote exception and reads back the result string. The Stub
 * checks the token, calls the implementation, and writes the success marker followed by the
 * result. asInterface returns the local object when the binder is in this process and wraps it in
 * a Proxy otherwise.
 */
package android.lamy.usermanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILamyUserManager extends IInterface {
    /**
     * As a member of an interface this class is implicitly public and static.
     */
    abstract class Stub extends Binder implements ILamyUserManager {
        private static final String DESCRIPTOR = "android.lamy.usermanager.ILamyUserManager";

        /**
         * The only transaction code; the Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_lamyUserOperate = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILamyUserManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyUserManager) {
                return (ILamyUserManager) iin;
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
            case TRANSACTION_lamyUserOperate:
                data.enforceInterface(DESCRIPTOR);
                // A null result is written as a null string, which readString on the Proxy side
                // returns as null.
                String _result = lamyUserOperate(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILamyUserManager {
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
            public String lamyUserOperate(String params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Stays null if transact or readException throws, but that exception then
                // propagates, so null is returned only when the remote side returned null.
                String _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(params);
                    mRemote.transact(Stub.TRANSACTION_lamyUserOperate, _data, _reply, 0);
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

    public String lamyUserOperate(String params) throws RemoteException;
}
