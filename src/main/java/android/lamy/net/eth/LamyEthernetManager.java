/*
 * A process-wide singleton client that forwards Ethernet control and query calls to a remote
 * ILamyEthernetManager service, which it finds by name through LamyServiceManager. The constructor
 * tries the lookup once. Every public method then goes through getLamyEthernetService, which
 * repeats the lookup while the cached proxy is still null and throws RemoteException if the lookup
 * fails again. Public methods catch that exception, and any RemoteException from the remote call
 * itself, and return a fixed fallback instead: false, null, -1, ETHERNET_STATE_UNKNOWN or a new
 * IpConfiguration. Setters just return after logging, or after doing nothing.
 */
package android.lamy.net.eth;

import android.lamy.os.LamyServiceManager;
import android.net.DhcpInfo;
import android.net.IpConfiguration;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class LamyEthernetManager{
    private static final String TAG = "LamyEthernetManager";
    /**
     * Gates the Log.d traces at the start of each public method; error logs are written whatever
     * its value.
     */
    private static boolean DEBUG = false;

    private static final int MSG_AVAILABILITY_CHANGED = 1000;

    /**
     * Expressed in milliseconds: 20 * 1000 = 20000, matching the 20 seconds noted beside it.
     */
    public static final int ETHERNET_RECONNECT_TIME = 20 * 1000; /* 20 seconds*/

    public static final String NETWORK_STATE_CHANGED_ACTION = "android.net.ethernet.STATE_CHANGE";

    public static final String ETHERNET_CONNECT_MODE_DHCP    = "dhcp";
    public static final String ETHERNET_CONNECT_MODE_PPPOE   = "pppoe";
    public static final String ETHERNET_CONNECT_MODE_MANUAL  = "manual";
    public static final String ETHERNET_CONNECT_MODE_NONE    = "none";

    /**
     * UNKNOWN is 2, not the next number after DISABLED and ENABLED. getEthernetState returns it
     * when the service cannot be reached. setEthernetEnabled only ever sends 0 or 1.
     */
    public static final int ETHERNET_STATE_UNKNOWN   = 2;
    public static final int ETHERNET_STATE_DISABLED  = 0;
    public static final int ETHERNET_STATE_ENABLED   = 1;

    /**
     * Connection-state codes run from 4 to 8, so they never collide with the device-state codes 0
     * to 2.
     */
    public static final int ETHERNET_CONNECT_STATE_UNKNOWN        = 4;
    public static final int ETHERNET_CONNECT_STATE_CONNECT        = 5;
    public static final int ETHERNET_CONNECT_STATE_DISCONNECT     = 6;
    public static final int ETHERNET_CONNECT_STATE_CONNECTING     = 7;
    public static final int ETHERNET_CONNECT_STATE_DISCONNECTING  = 8;

    public static final int EVENT_DHCP_CONNECT_SUCCESSED    = 10;
    public static final int EVENT_DHCP_CONNECT_FAILED       = 11;
    public static final int EVENT_DHCP_DISCONNECT_SUCCESSED = 12;
    public static final int EVENT_DHCP_DISCONNECT_FAILED    = 13;

    public static final int EVENT_STATIC_CONNECT_SUCCESSED    = 14;
    public static final int EVENT_STATIC_CONNECT_FAILED       = 15;
    public static final int EVENT_STATIC_DISCONNECT_SUCCESSED = 16;
    public static final int EVENT_STATIC_DISCONNECT_FAILED    = 17;

    public static final int EVENT_PHY_LINK_UP = 18;
    public static final int EVENT_PHY_LINK_DOWN = 19;

    public static final int EVENT_DHCP_AUTORECONNECTING = 30;

    public static final int ETHERNET_AUTORECONNECT_ENABLED = 1;
    public static final int ETHERNET_AUTORECONNECT_DISABLED = 0;
    public static final int ETHERNET_AUTORECONNECT_STATE_UNKNOWN = 2;
    public static final int ETHERNET_AUTORECONNECT = 40; // setting to enable reconnecting ethernet.
    public static final int ETHERNET_RECONNECT_ONCE = 41; // only reconnect ethernet once.

    public static final String ETHERNET_STATE_CHANGED_ACTION = "android.net.ethernet.ETHERNET_STATE_CHANGE";
    public static final String EXTRA_ETHERNET_STATE = "ethernet_state";

    public static final int NETWORK_COEXIST_DISABLED = 0;
    public static final int NETWORK_COEXIST_ENABLED = 1;

    /**
     * Built eagerly during class initialization, so the constructor's service lookup runs the
     * first time the class is used. If the service is not registered yet, mService stays null and
     * the lookup is retried on each later call.
     */
    private static LamyEthernetManager mLamyEthernetManager=new LamyEthernetManager();
    /**
     * Null until a lookup succeeds. Once it holds a proxy, nothing here resets it.
     */
    private ILamyEthernetManager mService;

    /**
     * Always returns the same object. It is created during class initialization, so no locking is
     * needed to publish it.
     */
    public static LamyEthernetManager instance() {
        return mLamyEthernetManager;
    }

    /**
     * A failed lookup only logs and leaves mService null. It does not throw, so creating the
     * singleton never fails because of the service.
     */
    private LamyEthernetManager()
    {
        IBinder b = LamyServiceManager.getInstance().getService("ILamyEthernetManager");

        if (b != null) {
            mService = ILamyEthernetManager.Stub.asInterface(b);
        } else {
            Log.e(TAG, "Can't get lamyethernet");
            mService = null;
        }
    }

    /**
     * Returns the cached binder proxy, looking it up again while it is still null. When the lookup
     * fails it throws RemoteException, so each caller logs and returns its failure value.
     */
    private ILamyEthernetManager getLamyEthernetService() throws RemoteException {
        if (mService == null) {
            IBinder b = LamyServiceManager.getInstance().getService("ILamyEthernetManager");

            if (b != null) {
                mService = ILamyEthernetManager.Stub.asInterface(b);
            } else {
                Log.e(TAG, "Can't get lamyethernet");
                mService = null;
                throw new RemoteException("Can't get lamyethernet");
            }
        }
        return mService;
    }

    /**
     * @return true if Ethernet connectivity is established
     */
    public boolean isAvailable() {
        // This is the only method that also catches NullPointerException. Either exception yields
        // false, so "service unreachable" looks the same as "not available".
        try {
            return getLamyEthernetService().isAvailable();
        } catch (RemoteException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * set ethernet device enabled.
     * enabled true for enable, false for disable.
     */
    public void setEthernetEnabled(boolean enabled) {
        try {
            if (DEBUG) {
                Log.d(TAG, "setEthernetEnabled(" + enabled + ")");
            }

            // Maps the boolean onto the device-state codes: true sends 1 (ENABLED), false sends 0
            // (DISABLED).
            getLamyEthernetService().setEthernetState(enabled ? ETHERNET_STATE_ENABLED : ETHERNET_STATE_DISABLED);
        } catch (RemoteException e) {

            Log.e(TAG, "setEthernetEnabled(" + enabled + ") ERROR!");
        }
    }

    /**
     * get ethernet device state.
     * return value can be one of ETHERNET_STATE_XXX.
     */
    public int getEthernetState() {
        try {
            if (DEBUG) {
                Log.d(TAG, "getEthernetState(): ");
            }
            return getLamyEthernetService().getEthernetState();
        } catch (RemoteException e) {
            Log.e(TAG, "getEthernetState() ETHERNET_STATE_UNKNOWN!");
        }
        // Reached only after a RemoteException, for example when the service lookup fails.
        return ETHERNET_STATE_UNKNOWN;
    }

    /**
     *  get the name of ethernet interfaces we support.
     */
    public String getInterfaceName() {
        try {
            if (DEBUG) {
                Log.d(TAG, "getDatabaseInterfaceName(): ");
            }
            // The value comes from the remote getDatabaseInterfaceName call. On failure the method
            // returns null, so callers must check for null before using the name.
            return getLamyEthernetService().getDatabaseInterfaceName();
        } catch (RemoteException e) {
            Log.e(TAG, "getInterfaceName() read Database ERROR!");
        }
        return null;
    }

    /**
     * return the IpConfiguration from the service;
     * return a new default IpConfiguration if the service call fails.
     */
    public android.net.IpConfiguration getConfiguration() {
        try {
            return getLamyEthernetService().getConfiguration();
        } catch (RemoteException e) {}
            // A failure yields a freshly constructed default IpConfiguration rather than null.
            // Callers therefore cannot tell a failed call from a default configuration, and
            // nothing is logged.
            return new android.net.IpConfiguration();
    }

    /*
     * to save the IpConfiguration into system Database.
     */
    public void setConfiguration(android.net.IpConfiguration config) {
        try {
            // A RemoteException is swallowed without logging, so the caller gets no sign of
            // whether the configuration was stored.
            getLamyEthernetService().setConfiguration(config);
        } catch (RemoteException e) {
        }
    }

    /**
     * return <b>true</b> if ethernet has been configured for connect.
     * return <b>false</b> if ethernet has not been configured.
     */
    public boolean isEthernetConfigured() {
        try{
            if (DEBUG) {
                Log.d(TAG, "isEthernetConfigured():");
            }
            return getLamyEthernetService().isEthernetConfigured();
        } catch (RemoteException e) {
            Log.e(TAG, "isEthernetConfigured()! ERROR!");
        }
        // Returning false on failure makes an unreachable service look the same as "not
        // configured".
        return false;
    }

    public DhcpInfo getDhcpInfo() {
        try {
            if (DEBUG) {
                Log.d(TAG, "getDhcpInfo(): ");
            }
            // Null here means the remote call failed or the service returned null. Callers must
            // check for it before reading any address fields.
            return getLamyEthernetService().getDhcpInfo();
        } catch (RemoteException e) {
            Log.e(TAG, "getDhcpInfo()Exception!");
        }
        return null;
    }

    /**
     * Set the connect mode for Ethernet Device.
     * Modes defined:ETHERNET_CONNECT_MODE_DHCP/ETHERNET_CONNECT_MODE_MANUAL
     */
    public void setEthernetMode(String mode, DhcpInfo info) {
        try {
            if (DEBUG) {
                Log.d(TAG, "setEthernetMode(" + mode + ", " + info + ")");
            }
            // The mode and info are passed through unchecked. Mode values are expected to be the
            // ETHERNET_CONNECT_MODE_* strings, and any checking is left to the service.
            getLamyEthernetService().setEthernetMode(mode, info);
        } catch (RemoteException e) {
            Log.e(TAG, "setEthernetMode(" + mode + ", " + info + ") ERROR!");
        }
    }

    /**
     * Get connection mode for Ethernet device.
     * return null if the service call fails.
     */
    public String getEthernetMode() {
        try {
            if (DEBUG) {
                Log.d(TAG, "getEthernetMode(): ");
            }
            return getLamyEthernetService().getEthernetMode();
        } catch (RemoteException e) {
            Log.e(TAG, "getEthernetMode() ERROR!");
        }
        return null;
    }

    /**
     * To obtain the saved ipinfo of ethernet.
     * return null if the service call fails.
     */
    public DhcpInfo getSavedEthernetIpInfo() {
        try {
            if (DEBUG) {
                Log.d(TAG, "getSavedEthernetIpInfo(): ");
            }
            return getLamyEthernetService().getSavedEthernetIpInfo();
        } catch (RemoteException e) {
            Log.e(TAG, "getSavedEthernetIpInfo()! ERROR!");
        }
        return null;
    }

    /**
     * Turn Ethernet On/Off.
     *
     * @param enable {@code true} to enable, {@code false} to disable.
     */
    public void enableEthernet(boolean enable) {
        try {
            if (DEBUG) {
                Log.d(TAG, "enableEthernet(" + enable + ")");
            }
            // Calls the remote enableEthernet, a separate method from the setEthernetState call
            // that setEthernetEnabled makes. Neither of the two local methods calls the other.
            getLamyEthernetService().enableEthernet(enable);
        } catch (RemoteException e) {
            Log.e(TAG, "enableEthernet(" + enable + ") ERROR!");
        }
    }

    public int getNetLinkStatus(String ifaceName) {
        try {
            if (DEBUG) {
                Log.d(TAG, "getNetLinkStatus(): ifaceName = " + ifaceName);
            }
            return getLamyEthernetService().getNetLinkStatus(ifaceName);
        } catch (RemoteException e) {
            Log.e(TAG, "getNetLinkStatus()! ERROR!");
        }
        // -1 marks failure. It lies outside every state and event code defined above, so callers
        // can test for it directly.
        return -1;
    }
}
