/*
 * Defines a Binder IPC contract for device control: setting time, time zone and calibration mode,
 * choosing a default launcher, scheduled power-on and power-off, shutdown, reboot, sleep and
 * wakeup, package install, navigation bar visibility, and registering or looking up service
 * binders by name. On the client side, Proxy writes the interface token and the arguments into a
 * Parcel, sends them under a numbered transaction code, and reads a reply. On the server side,
 * Stub.onTransact reads the same fields in the same order and calls the subclass's implementation.
 * It then writes an exception marker and the result back. Both sides share DESCRIPTOR and the
 * TRANSACTION_ constants, so the argument order and the code numbers must stay in step.
 */
package android.lamy.baseservice;

import android.os.IBinder;

public interface ILamyProxyService extends android.os.IInterface {
    /**
     * On the wire the long is written and read as-is; any meaning of its units rests with the
     * implementation behind Stub.
     */
    boolean setTime(long time) throws android.os.RemoteException;
    boolean setTimeZone(String timezone) throws android.os.RemoteException;
    boolean setTimeCalibrationMode(int mode) throws android.os.RemoteException;
    boolean setDefaultLaucher(String pkg, String cls) throws android.os.RemoteException;
    boolean enableTimmingPoweroff(long time) throws android.os.RemoteException;
    boolean enableTimmingPowerOn(long time) throws android.os.RemoteException;
    boolean disableTimmingPowerOn() throws android.os.RemoteException;
    /**
     * The flag crosses the binder as an int, 1 for true and 0 for false, and the boolean result
     * comes back the same way.
     */
    boolean shutdown(boolean no_power_on) throws android.os.RemoteException;
    boolean reboot(boolean no_power_on) throws android.os.RemoteException;
    boolean sleep() throws android.os.RemoteException;
    boolean wakeup() throws android.os.RemoteException;
    /**
     * A null Uri is allowed: a leading int of 0 marks it absent, and Stub then passes null to the
     * implementation.
     */
    boolean installPackage(android.net.Uri app_data) throws android.os.RemoteException;
    boolean installPackageSliently(android.net.Uri app_data) throws android.os.RemoteException;
    boolean showNavigationBar() throws android.os.RemoteException;
    boolean hideNavigationBar() throws android.os.RemoteException;
    /**
     * The returned binder is read with readStrongBinder, so a null written by the remote side
     * arrives as null.
     */
    android.os.IBinder getService(java.lang.String name) throws android.os.RemoteException;
    boolean addService(java.lang.String name, android.os.IBinder serviceBinder) throws android.os.RemoteException;

    /**
     * Server-side base class: a concrete subclass supplies the interface methods, and onTransact
     * turns each incoming transaction into a call on them.
     */
    abstract class Stub extends android.os.Binder implements ILamyProxyService {
        /**
         * Token that Proxy writes first in every request and that Stub checks with
         * enforceInterface; both sides must use the identical string, or every call fails the
         * check.
         */
        private static final String DESCRIPTOR = "android.lamy.baseservice.ILamyProxyService";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an android.lamy.baseservice.ILamyProxyService interface,
         * generating a proxy if needed.
         */
        public static ILamyProxyService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy wrapping nothing.
            if ((obj == null)) {
                return null;
            }
            // Returns the Stub itself when the binder lives in this process, so calls go straight
            // to the implementation without parcels.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILamyProxyService))) {
                return ((ILamyProxyService) iin);
            }
            // A binder from another process has no local interface, so it is wrapped in a Proxy
            // that marshals each call.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each case reads the arguments in exactly the order the matching Proxy method wrote
            // them; a mismatch would misread every later field.
            switch (code) {
                // The descriptor query is answered without enforceInterface, because the caller
                // sends no token for it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setTime: {
                    // Reads the token Proxy wrote first and throws SecurityException if it differs
                    // from DESCRIPTOR, so the call is refused before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    long time;
                    time = data.readLong();
                    boolean result = this.setTime(time);
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before reading the int.
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0; Proxy treats any nonzero int as true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setTimeZone: {
                    data.enforceInterface(DESCRIPTOR);
                    String timezone;
                    timezone = data.readString();
                    boolean result = this.setTimeZone(timezone);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setTimeCalibrationMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode;
                    mode = data.readInt();
                    boolean result = this.setTimeCalibrationMode(mode);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setDefaultLaucher: {
                    data.enforceInterface(DESCRIPTOR);
                    String pkg;
                    String cls;
                    // pkg is read before cls, which matches the write order in
                    // Proxy.setDefaultLaucher.
                    pkg = data.readString();
                    cls = data.readString();
                    boolean result = this.setDefaultLaucher(pkg, cls);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_enableTimmingPoweroff: {
                    data.enforceInterface(DESCRIPTOR);
                    long time;
                    time = data.readLong();
                    boolean result = this.enableTimmingPoweroff(time);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_enableTimmingPowerOn: {
                    data.enforceInterface(DESCRIPTOR);
                    long time;
                    time = data.readLong();
                    boolean result = this.enableTimmingPowerOn(time);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_disableTimmingPowerOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.disableTimmingPowerOn();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_shutdown: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean no_power_on;
                    // Any nonzero int becomes true, so a sender writing 2 would also get true.
                    no_power_on = (0 != data.readInt());
                    boolean result = this.shutdown(no_power_on);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_reboot: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean no_power_on;
                    no_power_on = (0 != data.readInt());
                    boolean result = this.reboot(no_power_on);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_sleep: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.sleep();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_wakeup: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.wakeup();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_installPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    android.net.Uri app_data;
                    // Presence flag: 1 means a Uri follows and is rebuilt through Uri.CREATOR; 0
                    // means no Uri data follows, and null is passed on.
                    if ((0 != data.readInt())) {
                        app_data = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        app_data = null;
                    }
                    boolean result = this.installPackage(app_data);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_installPackageSliently: {
                    data.enforceInterface(DESCRIPTOR);
                    android.net.Uri app_data;
                    // Same presence-flag decoding as the installPackage case.
                    if ((0 != data.readInt())) {
                        app_data = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        app_data = null;
                    }
                    boolean result = this.installPackageSliently(app_data);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_showNavigationBar: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.showNavigationBar();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_hideNavigationBar: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.hideNavigationBar();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getService: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String name;
                    name = data.readString();
                    // No int status is written here; the reply carries only the exception marker
                    // and the binder reference, which may be null.
                    android.os.IBinder _result = this.getService(name);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_addService: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String name;
                    name = data.readString();
                    android.os.IBinder serviceBinder;
                    // The binder is read as a live reference to the caller's object, not a copy of
                    // its data.
                    serviceBinder = data.readStrongBinder();

                    boolean result = this.addService(name, serviceBinder);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }

                default: {
                    // Codes not listed above, including any unknown one, are handed to
                    // Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
                }
            }

        }

        /**
         * Client-side implementation used when the service is in another process; it holds only
         * the remote binder and keeps no per-call state.
         */
        private static class Proxy implements ILamyProxyService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Unlike Stub, it returns the remote binder it wraps rather than itself.
                return mRemote;
            }

            /**
             * Not declared by the interface; it only reports the token each call writes first.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean setTime(long time) throws android.os.RemoteException {
                // Both parcels come from the shared pool and are handed back in the finally block,
                // even when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    // The token must be the first thing in the request, because Stub's
                    // enforceInterface reads it before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(time);
                    // Flag 0 makes a blocking two-way call that waits for the reply; a dead remote
                    // process surfaces as RemoteException.
                    mRemote.transact(Stub.TRANSACTION_setTime, data, reply, 0);
                    // Rethrows an exception recorded by the remote side; it must run before
                    // readInt, because the marker precedes the result in the reply.
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // The result is returned only after both parcels are recycled, so no parcel is
                // touched after being returned to the pool.
                return _result;
            }

            @Override
            public boolean setTimeZone(String timezone) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and Stub's readString then yields null.
                    data.writeString(timezone);
                    mRemote.transact(Stub.TRANSACTION_setTimeZone, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setTimeCalibrationMode(int mode) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    // The transaction code selects the Stub case that reads the single int back
                    // out.
                    mRemote.transact(Stub.TRANSACTION_setTimeCalibrationMode, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setDefaultLaucher(String pkg, String cls) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // pkg goes before cls; Stub reads them in this same order.
                    data.writeString(pkg);
                    data.writeString(cls);
                    mRemote.transact(Stub.TRANSACTION_setDefaultLaucher, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean enableTimmingPoweroff(long time) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(time);
                    // Each time-taking method differs only in its transaction code, so using the
                    // wrong code would run a different operation with the same long.
                    mRemote.transact(Stub.TRANSACTION_enableTimmingPoweroff, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean enableTimmingPowerOn(long time) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(time);
                    mRemote.transact(Stub.TRANSACTION_enableTimmingPowerOn, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean disableTimmingPowerOn() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the reply still carries the marker and a 1/0
                    // int.
                    mRemote.transact(Stub.TRANSACTION_disableTimmingPowerOn, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean shutdown(boolean no_power_on) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0 to match Stub's nonzero test.
                    data.writeInt(((no_power_on) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_shutdown, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean reboot(boolean no_power_on) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The same encoding as shutdown, sent under the reboot code.
                    data.writeInt(((no_power_on) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_reboot, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sleep() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The call blocks until the remote sleep implementation returns its result.
                    mRemote.transact(Stub.TRANSACTION_sleep, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean wakeup() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The call blocks until the remote wakeup implementation returns its result.
                    mRemote.transact(Stub.TRANSACTION_wakeup, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean installPackage(android.net.Uri app_data) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets a null Uri cross the binder: only 0 is written, and
                    // no Uri bytes follow.
                    if ((app_data != null)) {
                        data.writeInt(1);
                        // Flag 0 writes the Uri with no special parcelable options, in the form
                        // Uri.CREATOR reads back in Stub.
                        app_data.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_installPackage, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean installPackageSliently(android.net.Uri app_data) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((app_data != null)) {
                        data.writeInt(1);
                        // The same flag-then-Uri layout that Stub's installPackageSliently case
                        // expects.
                        app_data.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_installPackageSliently, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean showNavigationBar() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The call blocks until the remote side shows the bar and answers.
                    mRemote.transact(Stub.TRANSACTION_showNavigationBar, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hideNavigationBar() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The call blocks until the remote side hides the bar and answers.
                    mRemote.transact(Stub.TRANSACTION_hideNavigationBar, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.IBinder getService(String name) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    mRemote.transact(Stub.TRANSACTION_getService, data, reply, 0);
                    reply.readException();
                    // The reply holds a binder reference, not an int status, matching Stub's
                    // writeStrongBinder.
                    _result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean addService(String name, IBinder serviceBinder) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // Passes a reference to the caller's binder object so the remote side can call
                    // back into it.
                    data.writeStrongBinder(serviceBinder);
                    mRemote.transact(Stub.TRANSACTION_addService, data, reply, 0);
                    reply.readException();
                    // The success flag is decoded as nonzero means true.
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION (1), so setTime is 1 and addService is 1 + 16
         * = 17; reordering or inserting entries would break clients and services built against the
         * old numbers.
         */
        static final int TRANSACTION_setTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setTimeZone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setTimeCalibrationMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setDefaultLaucher = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_enableTimmingPoweroff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_enableTimmingPowerOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_disableTimmingPowerOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_shutdown = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_reboot = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_sleep = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_wakeup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_installPackage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_installPackageSliently = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_showNavigationBar = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_hideNavigationBar = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_addService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);

    }
}
