/*
 * Defines the Binder contract for an Ethernet service. Stub.asInterface yields either the local
 * implementation or a Proxy; each Proxy method writes the interface token and its arguments, sends
 * them under one of thirteen consecutive codes and reads typed values back. Stub.onTransact checks
 * the token, reads the arguments in the same order and calls the implementation. It then writes an
 * exception header, followed by the result for methods that return one, while void methods reply
 * with the header alone. Argument order and encoding must match in Proxy and onTransact, so the
 * two change together.
 */
package android.lamy.net.eth;

import android.net.DhcpInfo;
import android.net.IpConfiguration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the Ethernet service ("ILamyEthernetManager") behind LamyEthernetManager:
 * availability, device state, interface name, IP configuration, connect mode with its saved IP
 * info, DHCP info and link status. Booleans travel as ints 1/0, a parcelable as 0 (null) or 1 and
 * its fields.
 */
public interface ILamyEthernetManager extends IInterface {
    /**
     * A service extends Stub and implements the thirteen methods declared after it; Stub provides
     * dispatch and the client-side Proxy.
     */
    abstract class Stub extends Binder implements ILamyEthernetManager {
        /**
         * Used as the request token checked by enforceInterface and as the key for the local
         * lookup in asInterface.
         */
        private static final String DESCRIPTOR = "android.lamy.net.eth.ILamyEthernetManager";

        /**
         * The codes run from FIRST+0 to FIRST+12 without gaps; onTransact's range check and the
         * switch's lack of a default both depend on that.
         */
        static final int TRANSACTION_isAvailable = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setEthernetState = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getEthernetState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getDatabaseInterfaceName = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getConfiguration = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setConfiguration = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isEthernetConfigured = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getDhcpInfo = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setEthernetMode = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getEthernetMode = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getSavedEthernetIpInfo = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_enableEthernet = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getNetLinkStatus = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the implementation itself when it lives in this
         * process, so no parceling happens. Otherwise it returns a Proxy.
         */
        public static ILamyEthernetManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyEthernetManager) {
                return (ILamyEthernetManager) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /** A nullable parcelable: 0, or 1 and the value. */
        static void writeTyped(Parcel parcel, Parcelable value) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            }
        }

        /**
         * Answers the descriptor query directly and hands codes outside the block to Binder. Every
         * code in the block has a case in the switch, so no default is needed, and each handled
         * code returns true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_isAvailable || code > TRANSACTION_getNetLinkStatus) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
            case TRANSACTION_isAvailable: {
                // Each returning case calls the implementation before writing anything, so if the
                // implementation throws, onTransact exits with nothing written to the reply.
                boolean _result = isAvailable();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case TRANSACTION_setEthernetState:
                // The void setters write only the header, and Proxy recycles that reply without
                // reading it.
                setEthernetState(data.readInt());
                reply.writeNoException();
                break;
            case TRANSACTION_getEthernetState: {
                int _result = getEthernetState();
                reply.writeNoException();
                reply.writeInt(_result);
                break;
            }
            case TRANSACTION_getDatabaseInterfaceName: {
                String _result = getDatabaseInterfaceName();
                reply.writeNoException();
                // writeString accepts null, so a null name reaches the client as null.
                reply.writeString(_result);
                break;
            }
            case TRANSACTION_getConfiguration: {
                IpConfiguration _result = getConfiguration();
                reply.writeNoException();
                writeTyped(reply, _result);
                break;
            }
            case TRANSACTION_setConfiguration:
                // This flag is the one writeTyped wrote on the client; a 0 passes null to
                // setConfiguration.
                setConfiguration(data.readInt() != 0 ? IpConfiguration.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                break;
            case TRANSACTION_isEthernetConfigured: {
                boolean _result = isEthernetConfigured();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case TRANSACTION_getDhcpInfo: {
                DhcpInfo _result = getDhcpInfo();
                reply.writeNoException();
                writeTyped(reply, _result);
                break;
            }
            case TRANSACTION_setEthernetMode:
                // Left-to-right evaluation reads the mode string before the flagged DhcpInfo, the
                // order Proxy.setEthernetMode writes them.
                setEthernetMode(data.readString(), data.readInt() != 0 ? DhcpInfo.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                break;
            case TRANSACTION_getEthernetMode: {
                String _result = getEthernetMode();
                reply.writeNoException();
                reply.writeString(_result);
                break;
            }
            case TRANSACTION_getSavedEthernetIpInfo: {
                DhcpInfo _result = getSavedEthernetIpInfo();
                reply.writeNoException();
                writeTyped(reply, _result);
                break;
            }
            case TRANSACTION_enableEthernet:
                // Any nonzero int counts as true; the Proxy sends 1 or 0.
                enableEthernet(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_getNetLinkStatus: {
                // The interface name is the only argument, and a null string written by the client
                // arrives as null.
                int _result = getNetLinkStatus(data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                break;
            }
            }
            return true;
        }

        /**
         * Client side for a remote binder. Each method builds a request with request(), sends it
         * through call(), reads the typed reply fields, and recycles the reply.
         */
        private static class Proxy implements ILamyEthernetManager {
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
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /** Sends the request and returns the reply past its exception header, for the caller to read and recycle. */
            private Parcel call(int code, Parcel _data) throws RemoteException {
                // The request is recycled in every case. The reply is recycled here only on
                // failure, when transact throws or readException rethrows what the service
                // reported.
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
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
            public boolean isAvailable() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_isAvailable, request());
                // A nonzero int is read as true, mirroring the 1 or 0 that onTransact writes.
                boolean _result = _reply.readInt() != 0;
                _reply.recycle();
                return _result;
            }

            @Override
            public void setEthernetState(int state) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(state);
                // Only the exception header is in this reply, so it is recycled unread once call
                // has checked it.
                call(Stub.TRANSACTION_setEthernetState, _data).recycle();
            }

            @Override
            public int getEthernetState() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getEthernetState, request());
                int _result = _reply.readInt();
                _reply.recycle();
                return _result;
            }

            @Override
            public String getDatabaseInterfaceName() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getDatabaseInterfaceName, request());
                String _result = _reply.readString();
                _reply.recycle();
                return _result;
            }

            @Override
            public IpConfiguration getConfiguration() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getConfiguration, request());
                // A 0 flag yields null, which is what a null IpConfiguration from the service
                // arrives as.
                IpConfiguration _result = _reply.readInt() != 0 ? IpConfiguration.CREATOR.createFromParcel(_reply) : null;
                _reply.recycle();
                return _result;
            }

            @Override
            public void setConfiguration(IpConfiguration config) throws RemoteException {
                Parcel _data = request();
                // A null config goes as a single 0.
                writeTyped(_data, config);
                call(Stub.TRANSACTION_setConfiguration, _data).recycle();
            }

            @Override
            public boolean isEthernetConfigured() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_isEthernetConfigured, request());
                boolean _result = _reply.readInt() != 0;
                _reply.recycle();
                return _result;
            }

            @Override
            public DhcpInfo getDhcpInfo() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getDhcpInfo, request());
                DhcpInfo _result = _reply.readInt() != 0 ? DhcpInfo.CREATOR.createFromParcel(_reply) : null;
                _reply.recycle();
                return _result;
            }

            @Override
            public void setEthernetMode(String mode, DhcpInfo info) throws RemoteException {
                Parcel _data = request();
                _data.writeString(mode);
                // The mode string is written first and the flagged DhcpInfo second, as onTransact
                // reads them.
                writeTyped(_data, info);
                call(Stub.TRANSACTION_setEthernetMode, _data).recycle();
            }

            @Override
            public String getEthernetMode() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getEthernetMode, request());
                String _result = _reply.readString();
                _reply.recycle();
                return _result;
            }

            @Override
            public DhcpInfo getSavedEthernetIpInfo() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getSavedEthernetIpInfo, request());
                // Uses the same flag convention as getDhcpInfo, so a null from the service comes
                // back as null.
                DhcpInfo _result = _reply.readInt() != 0 ? DhcpInfo.CREATOR.createFromParcel(_reply) : null;
                _reply.recycle();
                return _result;
            }

            @Override
            public void enableEthernet(boolean enable) throws RemoteException {
                Parcel _data = request();
                // The boolean goes as 1 or 0, since the request carries no boolean type of its
                // own.
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_enableEthernet, _data).recycle();
            }

            @Override
            public int getNetLinkStatus(String ifaceName) throws RemoteException {
                Parcel _data = request();
                _data.writeString(ifaceName);
                Parcel _reply = call(Stub.TRANSACTION_getNetLinkStatus, _data);
                int _result = _reply.readInt();
                _reply.recycle();
                return _result;
            }
        }
    }

    /**
     * Each method below has a matching code in Stub. Through Proxy, each one throws
     * RemoteException when the transaction fails, and rethrows any exception the service reported.
     */
    public boolean isAvailable() throws RemoteException;

    public void setEthernetState(int state) throws RemoteException;

    public int getEthernetState() throws RemoteException;

    public String getDatabaseInterfaceName() throws RemoteException;

    public IpConfiguration getConfiguration() throws RemoteException;

    public void setConfiguration(IpConfiguration config) throws RemoteException;

    public boolean isEthernetConfigured() throws RemoteException;

    public DhcpInfo getDhcpInfo() throws RemoteException;

    public void setEthernetMode(String mode, DhcpInfo info) throws RemoteException;

    public String getEthernetMode() throws RemoteException;

    public DhcpInfo getSavedEthernetIpInfo() throws RemoteException;

    public void enableEthernet(boolean enable) throws RemoteException;

    public int getNetLinkStatus(String ifaceName) throws RemoteException;
}
