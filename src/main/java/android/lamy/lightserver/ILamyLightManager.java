/*
 * Declares a Binder interface with a single call that switches a wake-up flash on or off, together
 * with the Stub and Proxy classes that carry that call between processes. A client hands the
 * service's IBinder to Stub.asInterface. It gets the service object itself when that object lives
 * in the same process, and a Proxy otherwise. The Proxy writes the interface token and the flag as
 * an int into a Parcel and transacts. The service-side Stub.onTransact checks the token, turns the
 * int back into a boolean and calls its own setWakeUpFlash, so both sides must share DESCRIPTOR
 * and the transaction code.
 */
package android.lamy.lightserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILamyLightManager extends IInterface {

    void setWakeUpFlash(boolean isWakeUp) throws RemoteException;

    public static abstract class Stub extends Binder implements ILamyLightManager {

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILamyLightManager asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local interface is found only for an object attached under this same descriptor in
            // this process, so same-process callers skip parceling entirely.
            android.os.IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (((iface != null) && (iface instanceof ILamyLightManager))) {
                return ((ILamyLightManager) iface);
            }
            return new ILamyLightManager.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {

                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_setWakeUpFlash: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int is taken as true; the Proxy always sends 1 or 0.
                    boolean isOpen = (0 != data.readInt());
                    this.setWakeUpFlash(isOpen);
                    reply.writeNoException();
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ILamyLightManager {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setWakeUpFlash(boolean isOpen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((isOpen == true ? 1 : 0));
                    // Flags of 0 make this a blocking call, so readException on the next line sees
                    // any exception the service reported.
                    mRemote.transact(Stub.TRANSACTION_setWakeUpFlash, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

        }

        private static final String DESCRIPTOR = "android.lamy.lightserver.ILamyLightManager";

        static final int TRANSACTION_setWakeUpFlash = (IBinder.FIRST_CALL_TRANSACTION + 0);

    }

}
