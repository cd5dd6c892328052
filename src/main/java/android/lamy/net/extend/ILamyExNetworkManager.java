/*
 * Defines the binder contract for the extended network service and the two classes that carry it
 * between processes. Stub is the service side: its onTransact unpacks each request into a call on
 * the implementation. Proxy is the client side, returned by asInterface, and packs each call into
 * a parcel. Parcels carry no field names, so both sides must agree on the transaction codes and on
 * the exact order in which arguments and results are written. A proxy call builds a request, sends
 * it through call, reads the reply and recycles it. The stub reads the arguments, invokes the
 * method, writes the no-exception header and then the result.
 */
package android.lamy.net.extend;

import android.net.IpConfiguration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the extended network service ("ILamyExNetworkManager") behind
 * LamyExNetworkManager: Ethernet/mobile coexistence, the LAN port (state, configuration,
 * interface), routing between interfaces, the DHCP server, the firewall and its rules, and telling
 * an IP address from a MAC address. Booleans travel as ints 1/0, a configuration as 0 (null) or 1
 * and its fields.
 */
public interface ILamyExNetworkManager extends IInterface {
    /**
     * Service-side base class: an implementation supplies the interface methods, and this class
     * routes each incoming transaction code to one of them.
     */
    abstract class Stub extends Binder implements ILamyExNetworkManager {
        /**
         * This token is written at the head of every request and checked by enforceInterface.
         * attachInterface also uses it as the key for a local instance, so client and server must
         * use the identical string.
         */
        private static final String DESCRIPTOR = "android.lamy.net.extend.ILamyExNetworkManager";

        /**
         * The codes are consecutive offsets 0 through 21 from FIRST_CALL_TRANSACTION, and the
         * range check in onTransact depends on that. A new code must be appended after
         * judgeIpOrMac, and the upper bound of that check moved with it. Only the numbers cross
         * the process boundary, not the names.
         */
        static final int TRANSACTION_setCoExist = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setEthLanEnable = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isEthLanEnabled = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setEthLanConfiguration = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getEthLanConfiguration = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getEthLanInterfaceName = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setRouteEnable = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isRouteEnabled = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setDhcpEnable = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isDhcpEnabled = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setDhcpRange = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setFwEnabled = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setFwInterfaceRule = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setFwInSourceRule = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setFwInDestPortRule = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setFwInSourceMacRule = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setFwUidRule = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_setFwInSourceDestPortRule = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setIpOutInterface = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_isFwEnabled = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_readRuleList = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_judgeIpOrMac = IBinder.FIRST_CALL_TRANSACTION + 21;

        /**
         * Registering this object under DESCRIPTOR lets asInterface, called in the same process,
         * return it directly instead of wrapping it in a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder living in this process that implements the interface
         * is returned itself. Any other binder is wrapped in a Proxy that marshals every call
         * through transact.
         */
        public static ILamyExNetworkManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test already rejects null. A local interface of another type falls
            // through to a Proxy.
            if (iin != null && iin instanceof ILamyExNetworkManager) {
                return (ILamyExNetworkManager) iin;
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
                // Flags 0 are used here, whether this writes a proxy request or a stub reply.
                // Every reader must check the leading int before calling CREATOR, as both the
                // setEthLanConfiguration case and Proxy.getEthLanConfiguration do.
                value.writeToParcel(parcel, 0);
            }
        }

        /**
         * Reads arguments in the order the Proxy wrote them. writeNoException must come before any
         * result, because the proxy's readException consumes that header before it reads the
         * value.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // This works only because the codes are contiguous. For example,
            // FIRST_CALL_TRANSACTION + 22 lies outside the range and goes to Binder.onTransact, as
            // does any system code.
            if (code < TRANSACTION_setCoExist || code > TRANSACTION_judgeIpOrMac) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checked once for all 22 codes, after the range check, so codes handed to super are
            // never subjected to it. A token that differs from DESCRIPTOR makes this throw
            // SecurityException before any method runs.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
            case TRANSACTION_setCoExist:
                setCoExist(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setEthLanEnable:
                setEthLanEnable(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_isEthLanEnabled: {
                boolean _result = isEthLanEnabled();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case TRANSACTION_setEthLanConfiguration:
                // The leading int tells whether a configuration follows. A 0 hands null to the
                // implementation and leaves CREATOR untouched.
                setEthLanConfiguration(data.readInt() != 0 ? IpConfiguration.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                break;
            case TRANSACTION_getEthLanConfiguration: {
                IpConfiguration _result = getEthLanConfiguration();
                reply.writeNoException();
                // writeTyped sends a null configuration as a single 0, which the proxy turns back
                // into null.
                writeTyped(reply, _result);
                break;
            }
            case TRANSACTION_getEthLanInterfaceName: {
                String _result = getEthLanInterfaceName();
                reply.writeNoException();
                reply.writeString(_result);
                break;
            }
            case TRANSACTION_setRouteEnable:
                // Java evaluates arguments left to right, so the flag, then inInterface, then
                // outInterface come off the parcel in the order the proxy wrote them.
                setRouteEnable(data.readInt() != 0, data.readString(), data.readString());
                reply.writeNoException();
                break;
            case TRANSACTION_isRouteEnabled: {
                boolean _result = isRouteEnabled();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case TRANSACTION_setDhcpEnable:
                setDhcpEnable(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_isDhcpEnabled: {
                boolean _result = isDhcpEnabled();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case TRANSACTION_setDhcpRange:
                setDhcpRange(data.readString(), data.readString());
                reply.writeNoException();
                break;
            case TRANSACTION_setFwEnabled:
                setFwEnabled(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setFwInterfaceRule:
                setFwInterfaceRule(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setFwInSourceRule:
                setFwInSourceRule(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setFwInDestPortRule:
                // The port is read before the flag, matching the proxy's write order. Swapping
                // them would silently mix up the two ints.
                setFwInDestPortRule(data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setFwInSourceMacRule:
                setFwInSourceMacRule(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setFwUidRule:
                setFwUidRule(data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setFwInSourceDestPortRule:
                // The order is ip string, then port int, then flag int, the same order
                // setFwInSourceDestPortRule writes on the proxy side.
                setFwInSourceDestPortRule(data.readString(), data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_setIpOutInterface:
                // Both strings are read before the trailing flag: ip first, then outInterface.
                setIpOutInterface(data.readString(), data.readString(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_isFwEnabled: {
                boolean _result = isFwEnabled();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case TRANSACTION_readRuleList: {
                List<String> _result = readRuleList();
                reply.writeNoException();
                // writeStringList writes a length of -1 for a null list, and the proxy's
                // createStringArrayList turns that back into null.
                reply.writeStringList(_result);
                break;
            }
            case TRANSACTION_judgeIpOrMac: {
                // The int result is passed through unchanged, and the implementation decides its
                // values.
                int _result = judgeIpOrMac(data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                break;
            }
            }
            // Every code that reaches the switch is one of the 22 handled cases, so true is
            // returned after any of them.
            return true;
        }

        /**
         * Client-side implementation. Every method sends its request synchronously with flags 0,
         * so even void calls wait for the service to finish.
         */
        private static class Proxy implements ILamyExNetworkManager {
            /**
             * Set only in the constructor. asBinder returns this remote binder, not the proxy
             * object.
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

            /** A request holding the interface token; the arguments are written after it. */
            private Parcel request() {
                // The parcel comes from Parcel's pool. Ownership passes to call, which recycles it
                // on every path, so a request must not be used after it is sent.
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /** Sends the request and returns the reply past its exception header, for the caller to read and recycle. */
            private Parcel call(int code, Parcel _data) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows any exception the service recorded in the reply, before a result is
                    // read.
                    _reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    // The request is recycled whether transact succeeded or threw.
                    _data.recycle();
                }
                return _reply;
            }

            @Override
            public void setCoExist(boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(enable ? 1 : 0);
                // Even with no result, the call waits so that a service-side exception surfaces
                // here. The empty reply is recycled at once.
                call(Stub.TRANSACTION_setCoExist, _data).recycle();
            }

            @Override
            public void setEthLanEnable(boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setEthLanEnable, _data).recycle();
            }

            @Override
            public boolean isEthLanEnabled() throws RemoteException {
                // A getter's request carries only the interface token.
                Parcel _reply = call(Stub.TRANSACTION_isEthLanEnabled, request());
                // Any nonzero int reads as true, although the stub only ever sends 1 or 0.
                boolean _result = _reply.readInt() != 0;
                _reply.recycle();
                return _result;
            }

            @Override
            public void setEthLanConfiguration(IpConfiguration config) throws RemoteException {
                Parcel _data = request();
                // A null config travels as a single 0, and the stub turns it back into null.
                writeTyped(_data, config);
                call(Stub.TRANSACTION_setEthLanConfiguration, _data).recycle();
            }

            @Override
            public IpConfiguration getEthLanConfiguration() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getEthLanConfiguration, request());
                // Mirrors writeTyped: a leading 0 yields null without CREATOR reading further.
                IpConfiguration _result = _reply.readInt() != 0 ? IpConfiguration.CREATOR.createFromParcel(_reply) : null;
                _reply.recycle();
                return _result;
            }

            @Override
            public String getEthLanInterfaceName() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getEthLanInterfaceName, request());
                String _result = _reply.readString();
                _reply.recycle();
                return _result;
            }

            @Override
            public void setRouteEnable(boolean enable, String inInterface, String outInterface) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(enable ? 1 : 0);
                // The strings must go in the order the stub reads them: inInterface, then
                // outInterface.
                _data.writeString(inInterface);
                _data.writeString(outInterface);
                call(Stub.TRANSACTION_setRouteEnable, _data).recycle();
            }

            @Override
            public boolean isRouteEnabled() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_isRouteEnabled, request());
                boolean _result = _reply.readInt() != 0;
                _reply.recycle();
                return _result;
            }

            @Override
            public void setDhcpEnable(boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setDhcpEnable, _data).recycle();
            }

            @Override
            public boolean isDhcpEnabled() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_isDhcpEnabled, request());
                boolean _result = _reply.readInt() != 0;
                _reply.recycle();
                return _result;
            }

            @Override
            public void setDhcpRange(String start, String end) throws RemoteException {
                Parcel _data = request();
                // start goes before end, and the stub passes them to setDhcpRange in that same
                // order.
                _data.writeString(start);
                _data.writeString(end);
                call(Stub.TRANSACTION_setDhcpRange, _data).recycle();
            }

            @Override
            public void setFwEnabled(boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setFwEnabled, _data).recycle();
            }

            @Override
            public void setFwInterfaceRule(String interfaceRule, boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeString(interfaceRule);
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setFwInterfaceRule, _data).recycle();
            }

            @Override
            public void setFwInSourceRule(String sourceRule, boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeString(sourceRule);
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setFwInSourceRule, _data).recycle();
            }

            @Override
            public void setFwInDestPortRule(int port, boolean enable) throws RemoteException {
                Parcel _data = request();
                // The port is written before the flag, as the stub reads it.
                _data.writeInt(port);
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setFwInDestPortRule, _data).recycle();
            }

            @Override
            public void setFwInSourceMacRule(String macRule, boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeString(macRule);
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setFwInSourceMacRule, _data).recycle();
            }

            @Override
            public void setFwUidRule(int destUid, boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeInt(destUid);
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setFwUidRule, _data).recycle();
            }

            @Override
            public void setFwInSourceDestPortRule(String ip, int destPort, boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeString(ip);
                _data.writeInt(destPort);
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setFwInSourceDestPortRule, _data).recycle();
            }

            @Override
            public void setIpOutInterface(String ip, String outInterface, boolean enable) throws RemoteException {
                Parcel _data = request();
                _data.writeString(ip);
                _data.writeString(outInterface);
                _data.writeInt(enable ? 1 : 0);
                call(Stub.TRANSACTION_setIpOutInterface, _data).recycle();
            }

            @Override
            public boolean isFwEnabled() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_isFwEnabled, request());
                boolean _result = _reply.readInt() != 0;
                _reply.recycle();
                return _result;
            }

            @Override
            public List<String> readRuleList() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_readRuleList, request());
                // A length of -1 in the reply gives null rather than an empty list.
                List<String> _result = _reply.createStringArrayList();
                _reply.recycle();
                return _result;
            }

            @Override
            public int judgeIpOrMac(String data) throws RemoteException {
                Parcel _data = request();
                _data.writeString(data);
                // This call takes an argument, so the request is filled before it is passed to
                // call.
                Parcel _reply = call(Stub.TRANSACTION_judgeIpOrMac, _data);
                int _result = _reply.readInt();
                _reply.recycle();
                return _result;
            }
        }
    }

    public void setCoExist(boolean enable) throws RemoteException;

    public void setEthLanEnable(boolean enable) throws RemoteException;

    public boolean isEthLanEnabled() throws RemoteException;

    /**
     * null is allowed here; it crosses the binder as a lone 0.
     */
    public void setEthLanConfiguration(IpConfiguration config) throws RemoteException;

    /**
     * May return null when the service sends a 0 flag.
     */
    public IpConfiguration getEthLanConfiguration() throws RemoteException;

    public String getEthLanInterfaceName() throws RemoteException;

    public void setRouteEnable(boolean enable, String inInterface, String outInterface) throws RemoteException;

    public boolean isRouteEnabled() throws RemoteException;

    public void setDhcpEnable(boolean enable) throws RemoteException;

    public boolean isDhcpEnabled() throws RemoteException;

    public void setDhcpRange(String start, String end) throws RemoteException;

    public void setFwEnabled(boolean enable) throws RemoteException;

    public void setFwInterfaceRule(String interfaceRule, boolean enable) throws RemoteException;

    public void setFwInSourceRule(String sourceRule, boolean enable) throws RemoteException;

    public void setFwInDestPortRule(int port, boolean enable) throws RemoteException;

    public void setFwInSourceMacRule(String macRule, boolean enable) throws RemoteException;

    public void setFwUidRule(int destUid, boolean enable) throws RemoteException;

    public void setFwInSourceDestPortRule(String ip, int destPort, boolean enable) throws RemoteException;

    public void setIpOutInterface(String ip, String outInterface, boolean enable) throws RemoteException;

    public boolean isFwEnabled() throws RemoteException;

    /**
     * May return null if the service's implementation returns null.
     */
    public List<String> readRuleList() throws RemoteException;

    public int judgeIpOrMac(String data) throws RemoteException;
}
