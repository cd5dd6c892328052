/*
 * Carries the time service's calls across Binder in both directions. A client gets an
 * IDHTimeUpdateManager from Stub.asInterface, which hands back the local object in-process or a
 * Proxy otherwise. Each Proxy method writes the interface token and its arguments, sends one
 * blocking transaction, rethrows any exception the service reported and then reads the result. On
 * the service side, a subclass of Stub implements the twelve methods, and onTransact decodes the
 * same codes in the same argument order and writes a no-exception header before any result. The
 * transaction constants are the shared contract, so both halves must change together.
 */
package android.lamy.timemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the time service ("ILamyTimeManager") behind DHTimeUpdateManager: system
 * time, sync mode, time zone and its automatic setting, and the time sources (PC tools, USB, a
 * pushed time, a custom NTP server). Booleans travel as ints 1/0.
 */
public interface IDHTimeUpdateManager extends IInterface {
    abstract class Stub extends Binder implements IDHTimeUpdateManager {
        private static final String DESCRIPTOR = "android.lamy.timemanager.IDHTimeUpdateManager";

        /**
         * Codes run without gaps from FIRST_CALL_TRANSACTION + 0 to + 11. The range test in
         * onTransact depends on that, so a new method needs the next free offset and the upper
         * bound moved to it.
         */
        static final int TRANSACTION_setSystemTime = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCurrentTime = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getElapsedRealtime = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setTimeSyncMode = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getTimeSyncMode = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setTimeZoneAutoEnable = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getTimeZoneAutoEnable = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setTimeZone = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setPcToolsSupported = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setUsbConnected = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setPushTime = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setCustomNtpServer = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDHTimeUpdateManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null binder gives null. When the binder lives in this process, queryLocalInterface
            // yields the Stub itself and calls become direct method calls with no Parcel;
            // otherwise they go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDHTimeUpdateManager) {
                return (IDHTimeUpdateManager) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the range test, because
            // INTERFACE_TRANSACTION lies outside the call codes.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the twelve call codes, such as ping or dump, go to Binder's own
            // handling. A code added without widening this bound would never reach the switch.
            if (code < TRANSACTION_setSystemTime || code > TRANSACTION_setCustomNtpServer) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checks the token the Proxy wrote first. A mismatch makes enforceInterface throw
            // SecurityException before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
            case TRANSACTION_setSystemTime:
                setSystemTime(data.readLong());
                // The header comes before any result, because the Proxy calls readException before
                // reading values.
                reply.writeNoException();
                break;
            case TRANSACTION_getCurrentTime: {
                long _result = getCurrentTime();
                reply.writeNoException();
                reply.writeLong(_result);
                break;
            }
            case TRANSACTION_getElapsedRealtime: {
                long _result = getElapsedRealtime();
                reply.writeNoException();
                reply.writeLong(_result);
                break;
            }
            case TRANSACTION_setTimeSyncMode:
                setTimeSyncMode(data.readInt());
                reply.writeNoException();
                break;
            case TRANSACTION_getTimeSyncMode: {
                int _result = getTimeSyncMode();
                reply.writeNoException();
                reply.writeInt(_result);
                break;
            }
            case TRANSACTION_setTimeZoneAutoEnable:
                // Booleans arrive as ints, and any nonzero value counts as true, so 2 would enable
                // just as 1 does.
                setTimeZoneAutoEnable(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_getTimeZoneAutoEnable: {
                boolean _result = getTimeZoneAutoEnable();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case TRANSACTION_setTimeZone:
                setTimeZone(data.readString());
                reply.writeNoException();
                break;
            case TRANSACTION_setPcToolsSupported:
                setPcToolsSupported(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setUsbConnected:
                setUsbConnected(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setPushTime:
                // Java evaluates arguments left to right, so the three longs are read in the order
                // the Proxy wrote them.
                setPushTime(data.readLong(), data.readLong(), data.readLong());
                reply.writeNoException();
                break;
            case TRANSACTION_setCustomNtpServer:
                setCustomNtpServer(data.readString());
                reply.writeNoException();
                break;
            }
            // Reaching here means the code was one of the twelve, so the transaction is reported
            // as handled.
            return true;
        }

        /**
         * Client side for a binder in another process; it keeps no state beyond the remote
         * reference.
         */
        private static class Proxy implements IDHTimeUpdateManager {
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

            /** A request holding the interface token; the arguments are written after it. */
            private Parcel request() {
                // The token must be the first thing in the Parcel, because enforceInterface on the
                // receiving side reads it before the arguments.
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /** Sends the request and returns the reply past its exception header, for the caller to read and recycle. */
            private Parcel call(int code, Parcel _data) throws RemoteException {
                // The request is always recycled in finally. The reply is recycled here only if
                // the transaction or readException throws; on success, ownership passes to the
                // caller, which reads its result and recycles it.
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows on this thread any exception the service wrote into the reply in
                    // place of the no-exception header.
                    _reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
                return _reply;
            }

            @Override
            public void setSystemTime(long millis) throws RemoteException {
                Parcel _data = request();
                _data.writeLong(millis);
                // No value comes back, so the reply from call is recycled right away.
                call(Stub.TRANSACTION_setSystemTime, _data).recycle();
            }

            @Override
            public long getCurrentTime() throws RemoteException {
                // With no arguments, the bare token Parcel from request goes straight into call,
                // which recycles it.
                Parcel _reply = call(Stub.TRANSACTION_getCurrentTime, request());
                long _result = _reply.readLong();
                _reply.recycle();
                return _result;
            }

            @Override
            public long getElapsedRealtime() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getElapsedRealtime, request());
                long _result = _reply.readLong();
                _reply.recycle();
                return _result;
            }

            @Override
            public void setTimeSyncMode(int mode) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(mode);
                call(Stub.TRANSACTION_setTimeSyncMode, _data).recycle();
            }

            @Override
            public int getTimeSyncMode() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getTimeSyncMode, request());
                int _result = _reply.readInt();
                _reply.recycle();
                return _result;
            }

            @Override
            public void setTimeZoneAutoEnable(boolean autoEnable) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(autoEnable ? 1 : 0);
                call(Stub.TRANSACTION_setTimeZoneAutoEnable, _data).recycle();
            }

            @Override
            public boolean getTimeZoneAutoEnable() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getTimeZoneAutoEnable, request());
                // Any nonzero int from the service reads as true.
                boolean _result = _reply.readInt() != 0;
                _reply.recycle();
                return _result;
            }

            @Override
            public void setTimeZone(String zoneId) throws RemoteException {
                Parcel _data = request();
                _data.writeString(zoneId);
                call(Stub.TRANSACTION_setTimeZone, _data).recycle();
            }

            @Override
            public void setPcToolsSupported(boolean supported) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(supported ? 1 : 0);
                call(Stub.TRANSACTION_setPcToolsSupported, _data).recycle();
            }

            @Override
            public void setUsbConnected(boolean isConnected) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(isConnected ? 1 : 0);
                call(Stub.TRANSACTION_setUsbConnected, _data).recycle();
            }

            @Override
            public void setPushTime(long timeNanos, long timestamp, long err) throws RemoteException {
                // The three longs must be written in the same order onTransact reads them. Parcel
                // carries no names, so swapping any two would hand the service wrong values
                // without an error.
                Parcel _data = request();
                _data.writeLong(timeNanos);
                _data.writeLong(timestamp);
                _data.writeLong(err);
                call(Stub.TRANSACTION_setPushTime, _data).recycle();
            }

            @Override
            public void setCustomNtpServer(String hostUrl) throws RemoteException {
                Parcel _data = request();
                _data.writeString(hostUrl);
                call(Stub.TRANSACTION_setCustomNtpServer, _data).recycle();
            }
        }
    }

    /**
     * Through a Proxy, each method below blocks the caller until the service replies, and throws
     * RemoteException if the transaction itself fails.
     */
    public void setSystemTime(long millis) throws RemoteException;

    public long getCurrentTime() throws RemoteException;

    public long getElapsedRealtime() throws RemoteException;

    public void setTimeSyncMode(int mode) throws RemoteException;

    public int getTimeSyncMode() throws RemoteException;

    public void setTimeZoneAutoEnable(boolean autoEnable) throws RemoteException;

    public boolean getTimeZoneAutoEnable() throws RemoteException;

    public void setTimeZone(String zoneId) throws RemoteException;

    public void setPcToolsSupported(boolean supported) throws RemoteException;

    public void setUsbConnected(boolean isConnected) throws RemoteException;

    public void setPushTime(long timeNanos, long timestamp, long err) throws RemoteException;

    public void setCustomNtpServer(String hostUrl) throws RemoteException;
}
