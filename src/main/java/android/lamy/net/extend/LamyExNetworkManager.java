/*
 * Exposes a remote network service's controls as plain method calls on one shared object: coexist
 * switching, Ethernet LAN settings, routing between interfaces, the DHCP switch and range, and
 * firewall rules. Callers get the object from instance(). Each method fetches the binder proxy
 * through getExNetworkService(), makes one remote call with its arguments unchanged, and turns a
 * RemoteException into a log line plus a fallback value. The cached proxy in mService is the only
 * state, and every caller shares it. No call order is required, because the first successful
 * lookup, in the constructor or in any later method, fills the cache.
 */
package android.lamy.net.extend;

import android.lamy.os.LamyServiceManager;
import android.lamy.utils.LamyLog;
import android.net.IpConfiguration;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

/**
 * Client-side wrapper around the ILamyExNetworkManager binder service. Every method forwards to
 * mService, and on RemoteException, or while the service cannot be found, it logs and returns a
 * fallback value instead of throwing.
 */
public class LamyExNetworkManager {

    /**
     * Created eagerly when the class loads, so the constructor's service lookup runs at that
     * point. If that lookup fails, getExNetworkService() retries on each later call.
     */
    private static LamyExNetworkManager mLamyExNetworkManager = new LamyExNetworkManager();
    /**
     * Always hands back the single object built during class loading, so every caller shares one
     * cached proxy.
     */
    public static LamyExNetworkManager instance() {
        return mLamyExNetworkManager;
    }

    private static final  String TAG = "LamyExNetworkManager";
    /**
     * Holds null until a lookup succeeds. Once it is set, this class keeps it for every later call
     * and never sets it back to null.
     */
    private ILamyExNetworkManager mService;

    public static final int NETWORK_COEXIST_DISABLED = 0;
    public static final int NETWORK_COEXIST_ENABLED = 1;

    /**
     * Three LAN states, while isEthLanEnabled reports only a boolean; a caller mapping to these
     * values must pick UNKOWN or DISABLED itself.
     */
    public static final int ETHERNET_LAN_STATE_UNKOWN = 0;
    public static final int ETHERNET_LAN_STATE_DISABLED = 1;
    public static final int ETHERNET_LAN_STATE_ENABLED = 2;

    public static final int NETWORK_ROUTE_DISABLED = 0;
    public static final int NETWORK_ROUTE_ENABLED = 1;

    public static final int NETWORK_DHCP_SERVER_DISABLED = 0;
    public static final int NETWORK_DHCP_SERVER_ENABLED = 1;

    public static final int FIREWALL_DISABLED = 0;
    public static final int FIREWALL_ENABLED = 1;

    /**
     * judgeIpOrMac falls back to ERROR_FLAG (-1), which differs from both IP_FLAG (0) and MAC_FLAG
     * (1), so callers can tell a failed call from either answer.
     */
    public static final int ERROR_FLAG = -1;
    public static int IP_FLAG = 0;
    public static int MAC_FLAG = 1;

    /**
     * Looks up the binder by the name "ILamyExNetworkManager". A null binder leaves mService null
     * and only logs an error; getExNetworkService() looks it up again.
     */
    private LamyExNetworkManager() {
        IBinder binder = LamyServiceManager.getInstance().getService("ILamyExNetworkManager");
        if (binder != null) {
            mService = ILamyExNetworkManager.Stub.asInterface(binder);
        } else {
            mService = null;
            LamyLog.e(TAG, "Can't get LAMY_EXNETWORK_SERVICE");
        }
    }

    /**
     * Returns the cached binder proxy, looking it up again while it is still null. When the lookup
     * fails it throws RemoteException, so each method logs and returns its fallback value.
     */
    private ILamyExNetworkManager getExNetworkService() throws RemoteException {
        if (mService == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyExNetworkManager");
            if (binder == null) {
                LamyLog.e(TAG, "Can't get LAMY_EXNETWORK_SERVICE");
                throw new RemoteException("Can't get LAMY_EXNETWORK_SERVICE");
            }
            mService = ILamyExNetworkManager.Stub.asInterface(binder);
        }
        return mService;
    }

    /**
     * Void setters give the caller no sign of failure: an unreachable service only produces an
     * error log and the setting is silently not applied.
     */
    public void setCoExist(boolean enable) {
        try {
            LamyLog.d(TAG, "setCoExist("+enable+")");
            getExNetworkService().setCoExist(enable);
        } catch (RemoteException e) {
            LamyLog.e(TAG, "setCoExist("+enable+") ERROR!");
        }
    }

    public void setEthLanEnable(boolean enable) {
        try {
            LamyLog.d(TAG, "setEthLanEnable("+enable+")");
            getExNetworkService().setEthLanEnable(enable);
        } catch (RemoteException e) {
            LamyLog.e(TAG, "setEthLanEnable("+enable+") ERROR!");
        }
    }

    /**
     * The fallback false cannot be told apart from a real "disabled" answer from the service.
     */
    public boolean isEthLanEnabled() {
        try {
            return getExNetworkService().isEthLanEnabled();
        } catch (RemoteException e) {
            LamyLog.e(TAG, "isEthLanEnabled() ERROR!");
        }
        return false;
    }

    public void setEthLanConfiguration(IpConfiguration config) {
        try {
            LamyLog.d(TAG, "setEthLanConfiguration("+config+")");
            getExNetworkService().setEthLanConfiguration(config);
        } catch (RemoteException e) {
            LamyLog.e(TAG, "setEthLanConfiguration("+config+") ERROR!");
        }
    }

    /**
     * Returns null when the service cannot be reached, so callers must check for null before using
     * the configuration.
     */
    public IpConfiguration getEthLanConfiguration() {
        try {
            return getExNetworkService().getEthLanConfiguration();
        } catch (RemoteException e) {
            LamyLog.e(TAG, "getEthLanConfiguration ERROR!");
        }
        return null;
    }

    public String getEthLanInterfaceName() {
        try {
            return getExNetworkService().getEthLanInterfaceName();
        } catch (RemoteException e) {
            LamyLog.e(TAG, "getEthLanInterfaceName ERROR!");
        }
        // When the service is unreachable a fixed name is returned, so callers always get a
        // non-null string that may not match the real interface.
        return "eth0:lan";
    }

    public void setRouteEnable(boolean enable, String inInterface, String outInterface) {
        try {
            // Only the two interface names are logged; the enable flag is passed to the service
            // but left out of both log lines.
            LamyLog.d(TAG, "setRouteEnable(" + inInterface + ", " + outInterface + ")");
            getExNetworkService().setRouteEnable(enable, inInterface, outInterface);
        } catch (RemoteException e) {
            LamyLog.e(TAG, "setRouteEnable(" + inInterface + ", " + outInterface + ") ERROR!");
        }
    }

    public boolean isRouteEnabled() {
        try {
            LamyLog.d(TAG, "isRouteEnabled()");
            return getExNetworkService().isRouteEnabled();
        } catch (RemoteException e) {
            LamyLog.e(TAG, "isRouteEnabled ERROR!");
        }
        return false;
    }

    public void setDhcpEnable(boolean enable) {
        try {
            LamyLog.d(TAG, "setDhcpEnable(" + enable + ")");
            getExNetworkService().setDhcpEnable(enable);
        } catch (RemoteException e) {
            LamyLog.e(TAG, "setDhcpEnable("+enable+") ERROR!");
        }
    }

    public boolean isDhcpEnabled() {
        try {
            LamyLog.d(TAG, "isDhcpEnabled()");
            return getExNetworkService().isDhcpEnabled();
        } catch (RemoteException e) {
            LamyLog.e(TAG, "isDhcpEnabled ERROR!");
        }
        return false;
    }

    /**
     * start and end go to the service as given, with no format or ordering check here; an invalid
     * range is up to the service to reject.
     */
    public void setDhcpRange(String start, String end) {
        try {
            LamyLog.d(TAG, "setDhcpRange");
            getExNetworkService().setDhcpRange(start, end);
        } catch (RemoteException e) {
            LamyLog.e(TAG, "setDhcpRange ERROR!");
        }
    }

    public void setFwEnabled(boolean enable) {
        try {
            LamyLog.d(TAG, "setFireWallEnable("+enable+")");
            getExNetworkService().setFwEnabled(enable);
        } catch (RemoteException e) {
            // From here on, failures of the firewall and rule methods are logged at debug level
            // rather than error, so they do not show in error-only log output.
            LamyLog.d(TAG, "setFireWallEnable("+enable+") ERROR!");
        }
    }

    public void setFwInterfaceRule(String interfaceRule, boolean enable) {
        try {
            LamyLog.d(TAG, "setFirewallInterfaceRule(" + interfaceRule +
                ", " + enable + ")");
            getExNetworkService().setFwInterfaceRule(interfaceRule, enable);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "setFirewallInterfaceRule(" + interfaceRule +
                ", "+enable+") ERROR!");
        }
    }

    public void setFwInSourceRule(String sourceRule, boolean enable) {
        try {
            LamyLog.d(TAG, "setFirewallIngressSourceRule("+ sourceRule +
                ", " + enable + ")");
            getExNetworkService().setFwInSourceRule(sourceRule, enable);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "setFirewallIngressSourceRule(" + sourceRule +
                ", " + enable + ") ERROR!");
        }
    }

    public void setFwInDestPortRule(int port, boolean enable) {
        try {
            LamyLog.d(TAG, "setFirewallIngressDestPortRule(" + port +
                ", " + enable + ")");
            getExNetworkService().setFwInDestPortRule(port, enable);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "setFirewallIngressDestPortRule(" + port +
                ", " + enable + ") ERROR!");
        }
    }

    public void setFwInSourceMacRule(String macRule, boolean enable) {
        try {
            LamyLog.d(TAG, "setFirewallIngressSourceMacRule(" + macRule +
                ", " + enable + ")");
            getExNetworkService().setFwInSourceMacRule(macRule, enable);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "setFirewallIngressSourceMacRule(" + macRule +
                ", " + enable + ") ERROR!");
        }
    }

    public void setFwUidRule(int destUid, boolean enable) {
        try {
            LamyLog.d(TAG, "setFirewallUidRule(" + destUid +
                ", " + enable + ")");
            getExNetworkService().setFwUidRule(destUid, enable);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "setFirewallUidRule(" + destUid +
                ", " + enable + ") ERROR!");
        }
    }

    public void setFwInSourceDestPortRule(String ip, int destPort, boolean enable) {
        try {
            LamyLog.d(TAG, "setFwInSourceDestPortRule("+ip+", "+destPort+", "+enable+")");
            getExNetworkService().setFwInSourceDestPortRule(ip, destPort, enable);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "setFwInSourceDestPortRule("+ip+", "+destPort+
                ", "+enable+") ERROR!");
        }
    }

    public void setIpOutInterface(String ip, String outInterface, boolean enable) {
        try {
            LamyLog.d(TAG, "setIpOutInterface("+ip+", "+outInterface+", "+enable+")");
            getExNetworkService().setIpOutInterface(ip, outInterface, enable);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "setIpOutInterface("+ip+", "+outInterface+", "+enable+") ERROR!");
        }
    }

    public boolean isFwEnabled() {
        try {
            LamyLog.d(TAG, "isFirewallEnabled()");
            return getExNetworkService().isFwEnabled();
        } catch (RemoteException e) {
            LamyLog.d(TAG, "isFirewallEnabled() ERROR!");
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when the service is unreachable.
     */
    public List<String> readRuleList() {
        try {
            return getExNetworkService().readRuleList();
        } catch (RemoteException e) {
            LamyLog.d(TAG, "readRuleList() ERROR!");
        }
        return null;
    }

    public int judgeIpOrMac(String data) {
        try {
            // The service's answer is returned as is; only an unreachable service maps to
            // ERROR_FLAG.
            return getExNetworkService().judgeIpOrMac(data);
        } catch (RemoteException e) {
            LamyLog.d(TAG, "judgeIpOrMac() ERROR!");
        }
        return ERROR_FLAG;
    }
}
