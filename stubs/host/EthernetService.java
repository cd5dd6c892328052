package host;

import static android.lamy.net.eth.LamyEthernetManager.ETHERNET_CONNECT_MODE_NONE;
import static android.lamy.net.eth.LamyEthernetManager.ETHERNET_STATE_DISABLED;
import static android.lamy.net.eth.LamyEthernetManager.ETHERNET_STATE_ENABLED;
import static android.lamy.net.eth.LamyEthernetManager.ETHERNET_STATE_UNKNOWN;

import android.lamy.net.eth.ILamyEthernetManager;
import android.net.DhcpInfo;
import android.net.IpConfiguration;

/**
 * Stands in for the device's Ethernet service "ILamyEthernetManager" behind LamyEthernetManager,
 * with one port, "eth0". Its state is what was last set (setEthernetState or enableEthernet),
 * unknown until then. Its IP configuration and its connect mode with the IP info saved for it are
 * kept as set (copies); the port counts as configured once either is. It is available, and its
 * link up (getNetLinkStatus 1 for "eth0", else 0), while enabled and configured; getDhcpInfo then
 * answers the saved IP info, and null otherwise.
 */
public class EthernetService extends ILamyEthernetManager.Stub {
    private int state = ETHERNET_STATE_UNKNOWN;
    private String mode = ETHERNET_CONNECT_MODE_NONE;
    private IpConfiguration configuration;
    private DhcpInfo saved;

    @Override
    public boolean isAvailable() {
        return state == ETHERNET_STATE_ENABLED && isEthernetConfigured();
    }

    @Override
    public void setEthernetState(int state) {
        this.state = state;
    }

    @Override
    public int getEthernetState() {
        return state;
    }

    @Override
    public String getDatabaseInterfaceName() {
        return "eth0";
    }

    @Override
    public IpConfiguration getConfiguration() {
        return configuration == null ? new IpConfiguration() : new IpConfiguration(configuration);
    }

    @Override
    public void setConfiguration(IpConfiguration config) {
        configuration = config == null ? null : new IpConfiguration(config);
    }

    @Override
    public boolean isEthernetConfigured() {
        return configuration != null || (mode != null && !ETHERNET_CONNECT_MODE_NONE.equals(mode));
    }

    @Override
    public DhcpInfo getDhcpInfo() {
        return isAvailable() && saved != null ? new DhcpInfo(saved) : null;
    }

    @Override
    public void setEthernetMode(String mode, DhcpInfo info) {
        this.mode = mode;
        saved = info == null ? null : new DhcpInfo(info);
    }

    @Override
    public String getEthernetMode() {
        return mode;
    }

    @Override
    public DhcpInfo getSavedEthernetIpInfo() {
        return saved == null ? null : new DhcpInfo(saved);
    }

    @Override
    public void enableEthernet(boolean enable) {
        state = enable ? ETHERNET_STATE_ENABLED : ETHERNET_STATE_DISABLED;
    }

    @Override
    public int getNetLinkStatus(String ifaceName) {
        return getDatabaseInterfaceName().equals(ifaceName) && isAvailable() ? 1 : 0;
    }
}
