/*
 * Carries six keyguard queries across binder. Stub.onTransact maps each transaction code to an
 * implementation method and writes its answer as one int after the no-exception header. Proxy
 * routes all six calls through a single helper that sends a token-only request and reads that int
 * back. Because every call has the same shape, a new method needs a code, a case that sets
 * _result, and a one-line proxy method. A call that takes arguments would need a different helper.
 */
package android.lamy.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the keyguard service ("ILamyKeyguardManager"): which keyguard views are
 * visible, and showing the screen saver. Every call takes no argument and answers one int
 * (booleans as 1/0).
 */
public interface ILamyKeyguard extends IInterface {
    /**
     * Service-side base class: an implementation supplies the six methods and inherits the
     * dispatch.
     */
    abstract class Stub extends Binder implements ILamyKeyguard {
        /**
         * enforceInterface compares this against the token the proxy writes, and attachInterface
         * uses it so that asInterface can return a local object, so both sides must match.
         */
        private static final String DESCRIPTOR = "android.lamy.os.ILamyKeyguard";

        /**
         * The offsets 0 to 5 from FIRST_CALL_TRANSACTION are what actually crosses the process
         * boundary.
         */
        static final int TRANSACTION_getKeyguardWindowVisable = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getKeyguardScreenSaverVisable = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getKeyguardFaceRecognitionVisable = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getKeyguardPassCodeVisable = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getKeyguardLockminutesVisable = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_showScreenSaver = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder is in this process, and
         * otherwise a Proxy.
         */
        public static ILamyKeyguard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyKeyguard) {
                return (ILamyKeyguard) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every case that breaks out of the switch assigns it, and the shared tail writes it.
            // Cases that return directly never reach that tail.
            int _result;
            switch (code) {
            // Returns before the shared tail, so no exception header or int is written for the
            // descriptor query.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_getKeyguardWindowVisable:
                data.enforceInterface(DESCRIPTOR);
                _result = getKeyguardWindowVisable() ? 1 : 0;
                break;
            case TRANSACTION_getKeyguardScreenSaverVisable:
                data.enforceInterface(DESCRIPTOR);
                _result = getKeyguardScreenSaverVisable() ? 1 : 0;
                break;
            case TRANSACTION_getKeyguardFaceRecognitionVisable:
                data.enforceInterface(DESCRIPTOR);
                _result = getKeyguardFaceRecognitionVisable() ? 1 : 0;
                break;
            case TRANSACTION_getKeyguardPassCodeVisable:
                data.enforceInterface(DESCRIPTOR);
                _result = getKeyguardPassCodeVisable() ? 1 : 0;
                break;
            case TRANSACTION_getKeyguardLockminutesVisable:
                data.enforceInterface(DESCRIPTOR);
                _result = getKeyguardLockminutesVisable() ? 1 : 0;
                break;
            case TRANSACTION_showScreenSaver:
                data.enforceInterface(DESCRIPTOR);
                // The int from showScreenSaver is passed through unchanged, unlike the booleans
                // above, which are folded to 1 or 0.
                _result = showScreenSaver();
                break;
            // Unknown codes go to Binder.onTransact, and enforceInterface is not applied to them.
            default:
                return super.onTransact(code, data, reply, flags);
            }
            // The header comes before the int, because the proxy's readException consumes it
            // before readInt.
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }

        private static class Proxy implements ILamyKeyguard {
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

            /**
             * Writes only the token, sends synchronously, rethrows any exception recorded by the
             * service, and returns the single int. The int is read before the finally block
             * recycles both parcels, which it does even when transact or readException throws.
             */
            private int call(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getKeyguardWindowVisable() throws RemoteException {
                // Nonzero maps to true, and the stub sends 1 or 0.
                return call(Stub.TRANSACTION_getKeyguardWindowVisable) != 0;
            }

            @Override
            public boolean getKeyguardScreenSaverVisable() throws RemoteException {
                return call(Stub.TRANSACTION_getKeyguardScreenSaverVisable) != 0;
            }

            @Override
            public boolean getKeyguardFaceRecognitionVisable() throws RemoteException {
                return call(Stub.TRANSACTION_getKeyguardFaceRecognitionVisable) != 0;
            }

            @Override
            public boolean getKeyguardPassCodeVisable() throws RemoteException {
                return call(Stub.TRANSACTION_getKeyguardPassCodeVisable) != 0;
            }

            @Override
            public boolean getKeyguardLockminutesVisable() throws RemoteException {
                return call(Stub.TRANSACTION_getKeyguardLockminutesVisable) != 0;
            }

            @Override
            public int showScreenSaver() throws RemoteException {
                // Returns the raw int without converting it.
                return call(Stub.TRANSACTION_showScreenSaver);
            }
        }
    }

    public boolean getKeyguardWindowVisable() throws RemoteException;

    public boolean getKeyguardScreenSaverVisable() throws RemoteException;

    public boolean getKeyguardFaceRecognitionVisable() throws RemoteException;

    public boolean getKeyguardPassCodeVisable() throws RemoteException;

    public boolean getKeyguardLockminutesVisable() throws RemoteException;

    public int showScreenSaver() throws RemoteException;
}
