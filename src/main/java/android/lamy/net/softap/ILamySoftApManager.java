/*
 * Defines a binder interface for controlling a software access point (enable state,
 * WifiConfiguration, channel, connected and blacklisted station MACs, station limit) and the code
 * that carries each call between processes. A client calls a method on Proxy, which writes the
 * interface token and arguments into a Parcel and sends it under a fixed transaction code. In the
 * service process, Stub.onTransact switches on that code, checks the token, reads the arguments in
 * the same order, calls the matching abstract method, and writes an exception header plus the
 * result. Both sides must agree on each code and on the field order within each Parcel;
 * asInterface decides whether a caller gets a Proxy or the in-process Stub directly.
 */
package android.lamy.net.softap;

import android.net.wifi.WifiConfiguration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface ILamySoftApManager extends IInterface {
    /**
     * Service implementations extend this class and fill in the interface methods; the binder
     * runtime then delivers incoming calls to onTransact.
     */
    abstract class Stub  extends Binder implements ILamySoftApManager {
        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface on
         * the receiving side, so both sides must use exactly this string.
         */
        private static final String DESCRIPTOR = "android.lamy.net.softap.ILamySoftApManager";
        /**
         * The codes start at FIRST_CALL_TRANSACTION so they stay clear of binder system codes.
         * Proxy and Stub both use these constants, so renumbering one changes both, but it breaks
         * any peer built against the old numbers.
         */
        static final int TRANSACTION_setSoftApEnabled = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getSoftApState = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setSoftApCongiguration = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setSoftApChannel = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getSoftApChannel = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getSoftApConfiguration = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getConnectedStaMac = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_addBlackStaMac = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_deleteBlackStaMac = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getBlackList = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setMaxStaNum = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getMaxStaNum = (IBinder.FIRST_CALL_TRANSACTION + 11);

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the same
            // binder in this process returns the Stub itself.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. In the service's own process the attached local
         * interface is returned and calls run directly without parceling. Otherwise the binder is
         * wrapped in a new Proxy that marshals every call.
         */
        public static ILamySoftApManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local interface that is not an ILamySoftApManager is treated like a remote binder
            // and wrapped in a Proxy rather than cast.
            if (iInterface == null || !(iInterface instanceof ILamySoftApManager)) {
                return new Proxy(iBinder);
            }
            return (ILamySoftApManager)iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case mirrors one Proxy method: it reads arguments in the order the Proxy wrote
         * them, then writes the no-exception header before any result, because Proxy calls
         * readException before reading the value.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {

            switch (code) {
                // Answers the binder system's descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setSoftApEnabled:
                    // Fails the call when the leading token is not DESCRIPTOR, before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: Proxy sends 1 or 0, and any non-zero value reads as
                    // true here.
                    boolean enable = (0 != data.readInt());
                    boolean setSoftApEnabledResponse = setSoftApEnabled(enable);

                    reply.writeNoException();
                    reply.writeInt(setSoftApEnabledResponse ? 1 : 0);
                    return true;
                case TRANSACTION_getSoftApState:
                    data.enforceInterface(DESCRIPTOR);
                    boolean getSoftApStateResponse = getSoftApState();

                    reply.writeNoException();
                    reply.writeInt(getSoftApStateResponse ? 1 : 0);
                    return true;
                case TRANSACTION_setSoftApCongiguration:
                    data.enforceInterface(DESCRIPTOR);
                    WifiConfiguration wifiCfg = null;
                    // A leading int flags presence: 0 means the caller passed null, and the
                    // implementation receives null; otherwise a WifiConfiguration is built from
                    // the bytes that follow.
                    if (0 != data.readInt()) {
                        wifiCfg = WifiConfiguration.CREATOR.createFromParcel(data);
                    }

                    boolean setSoftApConConfigurationResponse = setSoftApCongiguration(wifiCfg);
                    reply.writeNoException();
                    reply.writeInt(setSoftApConConfigurationResponse ? 1 : 0);
                    return true;

                case TRANSACTION_setSoftApChannel:
                    data.enforceInterface(DESCRIPTOR);
                    int channelNum = data.readInt();
                    // Void methods still get a reply holding only the no-exception header, so the
                    // caller's readException has something to read.
                    setSoftApChannel(channelNum);

                    reply.writeNoException();
                    return true;

                case TRANSACTION_getSoftApChannel:
                    data.enforceInterface(DESCRIPTOR);
                    int getSoftApChannelResponse = getSoftApChannel();

                    reply.writeNoException();
                    reply.writeInt(getSoftApChannelResponse);
                    return true;
                case TRANSACTION_getSoftApConfiguration:
                    data.enforceInterface(DESCRIPTOR);
                    WifiConfiguration getSoftApConfigurationResponse = getSoftApConfiguration();

                    reply.writeNoException();
                    // Same presence-flag layout as the argument of setSoftApCongiguration: 1
                    // followed by the configuration, or just 0 for null.
                    if (getSoftApConfigurationResponse != null) {
                        reply.writeInt(1);
                        getSoftApConfigurationResponse.writeToParcel(reply,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getConnectedStaMac:
                    data.enforceInterface(DESCRIPTOR);
                    List<String> getConnectedStaMacResponse = getConnectedStaMac();

                    reply.writeNoException();
                    // writeStringList stores the element count first, using -1 for a null list,
                    // which is how a null result survives the trip as null rather than an empty
                    // list.
                    reply.writeStringList(getConnectedStaMacResponse);
                    return true;
                case TRANSACTION_addBlackStaMac:
                    data.enforceInterface(DESCRIPTOR);
                    String addMacString = data.readString();
                    boolean addBlackStaMacResponse = addBlackStaMac(addMacString);

                    reply.writeNoException();
                    reply.writeInt(addBlackStaMacResponse ? 1 : 0);
                    return true;
                case TRANSACTION_deleteBlackStaMac:
                    data.enforceInterface(DESCRIPTOR);
                    String deleteMacString = data.readString();
                    boolean deleteBlackMacResponse = deleteBlackStaMac(deleteMacString);

                    reply.writeNoException();
                    reply.writeInt(deleteBlackMacResponse ? 1 : 0);
                    return true;
                case TRANSACTION_getBlackList:
                    data.enforceInterface(DESCRIPTOR);
                    List<String> getBlackListResponse = getBlackList();

                    reply.writeNoException();
                    reply.writeStringList(getBlackListResponse);
                    return true;
                case TRANSACTION_setMaxStaNum:
                    data.enforceInterface(DESCRIPTOR);
                    int maxSta = data.readInt();
                    setMaxStaNum(maxSta);

                    reply.writeNoException();
                    return true;
                case TRANSACTION_getMaxStaNum:
                    data.enforceInterface(DESCRIPTOR);
                    int maxStaNumResponse = getMaxStaNum();

                    reply.writeNoException();
                    reply.writeInt(maxStaNumResponse);
                    return true;
            }
            // Codes not matched above go to Binder's default handling instead of being answered
            // here.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side marshaller for a binder in another process; every method follows the same
         * obtain, write token and arguments, transact, readException, read result, recycle
         * sequence.
         */
        private static class Proxy implements ILamySoftApManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this object.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean setSoftApEnabled(boolean enable) throws RemoteException {
                // Both parcels come from a shared pool and are always returned in the finally
                // block, even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    // Flags 0 makes this a blocking call that waits for the service to fill reply
                    // before returning.
                    mRemote.transact(TRANSACTION_setSoftApEnabled, data, reply, 0);
                    // Rethrows any exception the service recorded in the reply header; only after
                    // that is the boolean result read.
                    reply.readException();
                    return (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getSoftApState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSoftApState, data, reply, 0);
                    reply.readException();
                    return (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setSoftApCongiguration(WifiConfiguration wifiCfg)
                throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 or 0 written here must stay in front of the configuration bytes,
                    // because onTransact reads this flag before deciding whether to parse a
                    // WifiConfiguration.
                    if (wifiCfg != null) {
                        data.writeInt(1);
                        wifiCfg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setSoftApCongiguration, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSoftApChannel(int channel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(channel);
                    mRemote.transact(TRANSACTION_setSoftApChannel, data, reply, 0);
                    // Even with no return value, reading the header brings service-side exceptions
                    // back to the caller instead of losing them.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getSoftApChannel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSoftApChannel, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public WifiConfiguration getSoftApConfiguration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSoftApConfiguration, data, reply, 0);
                    reply.readException();
                    WifiConfiguration wifiCfgResult = null;

                    // Mirrors the service's presence flag: 0 yields null, so callers of
                    // getSoftApConfiguration must handle a null configuration.
                    if (0 != reply.readInt()) {
                        wifiCfgResult = WifiConfiguration.CREATOR.createFromParcel(reply);
                    }
                    return wifiCfgResult;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getConnectedStaMac() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getConnectedStaMac, data, reply, 0);
                    reply.readException();
                    // Builds a new ArrayList from the count-prefixed strings; a count of -1 from a
                    // null service result comes back as null.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean addBlackStaMac(String addMacString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(addMacString);
                    mRemote.transact(TRANSACTION_addBlackStaMac, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean deleteBlackStaMac(String deleteMacString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(deleteMacString);
                    mRemote.transact(TRANSACTION_deleteBlackStaMac, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getBlackList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getBlackList, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMaxStaNum(int setNum) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(setNum);
                    mRemote.transact(TRANSACTION_setMaxStaNum, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMaxStaNum() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMaxStaNum, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * The methods a service implements and a client calls; each one is paired with the
     * TRANSACTION_ constant of the same name, and every one can throw RemoteException when the
     * call cannot reach the service.
     */
    public boolean setSoftApEnabled(boolean enable) throws RemoteException;
    public boolean getSoftApState() throws RemoteException;
    public boolean setSoftApCongiguration(WifiConfiguration wifiCfg) throws RemoteException;
    public void setSoftApChannel(int channel) throws RemoteException;
    public int getSoftApChannel() throws RemoteException;
    public WifiConfiguration getSoftApConfiguration() throws RemoteException;
    public List<String> getConnectedStaMac() throws RemoteException;

    public boolean addBlackStaMac(String addMacString) throws RemoteException;
    public boolean deleteBlackStaMac(String deleteMacString) throws RemoteException;
    public List<String> getBlackList() throws RemoteException;

    public void setMaxStaNum(int setNum) throws RemoteException;
    public int getMaxStaNum() throws RemoteException;
}
