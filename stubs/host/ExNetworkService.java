package host;

import android.lamy.net.extend.ILamyExNetworkManager;
import android.lamy.net.extend.LamyExNetworkManager;
import android.net.IpConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the device's extended network service "ILamyExNetworkManager" behind
 * LamyExNetworkManager. Coexistence, the LAN port (enabled, a copy of its configuration, interface
 * "eth0:lan"), routing (enabled, between the interfaces given), the DHCP server (enabled, range)
 * and the firewall (enabled) are kept as set. A firewall rule set on is kept as one line (e.g.
 * "in-dport 8080") and dropped when set off; readRuleList answers them in the order set.
 * judgeIpOrMac answers IP_FLAG for an IPv4 address, MAC_FLAG for a MAC address and ERROR_FLAG for
 * anything else.
 */
public class ExNetworkService extends ILamyExNetworkManager.Stub {
    public boolean coExist, lanEnabled, routeEnabled, dhcpEnabled, fwEnabled;
    public String routeIn, routeOut, dhcpStart, dhcpEnd;
    private IpConfiguration lanConfig;
    private final Set<String> rules = new LinkedHashSet<>();

    private void rule(String rule, boolean enable) {
        if (enable) {
            rules.add(rule);
        } else {
            rules.remove(rule);
        }
    }

    @Override
    public void setCoExist(boolean enable) {
        coExist = enable;
    }

    @Override
    public void setEthLanEnable(boolean enable) {
        lanEnabled = enable;
    }

    @Override
    public boolean isEthLanEnabled() {
        return lanEnabled;
    }

    @Override
    public void setEthLanConfiguration(IpConfiguration config) {
        lanConfig = config == null ? null : new IpConfiguration(config);
    }

    @Override
    public IpConfiguration getEthLanConfiguration() {
        return lanConfig == null ? null : new IpConfiguration(lanConfig);
    }

    @Override
    public String getEthLanInterfaceName() {
        return "eth0:lan";
    }

    @Override
    public void setRouteEnable(boolean enable, String inInterface, String outInterface) {
        routeEnabled = enable;
        routeIn = inInterface;
        routeOut = outInterface;
    }

    @Override
    public boolean isRouteEnabled() {
        return routeEnabled;
    }

    @Override
    public void setDhcpEnable(boolean enable) {
        dhcpEnabled = enable;
    }

    @Override
    public boolean isDhcpEnabled() {
        return dhcpEnabled;
    }

    @Override
    public void setDhcpRange(String start, String end) {
        dhcpStart = start;
        dhcpEnd = end;
    }

    @Override
    public void setFwEnabled(boolean enable) {
        fwEnabled = enable;
    }

    @Override
    public void setFwInterfaceRule(String interfaceRule, boolean enable) {
        rule("interface " + interfaceRule, enable);
    }

    @Override
    public void setFwInSourceRule(String sourceRule, boolean enable) {
        rule("in-source " + sourceRule, enable);
    }

    @Override
    public void setFwInDestPortRule(int port, boolean enable) {
        rule("in-dport " + port, enable);
    }

    @Override
    public void setFwInSourceMacRule(String macRule, boolean enable) {
        rule("in-mac " + macRule, enable);
    }

    @Override
    public void setFwUidRule(int destUid, boolean enable) {
        rule("uid " + destUid, enable);
    }

    @Override
    public void setFwInSourceDestPortRule(String ip, int destPort, boolean enable) {
        rule("in-source " + ip + " dport " + destPort, enable);
    }

    @Override
    public void setIpOutInterface(String ip, String outInterface, boolean enable) {
        rule("out " + ip + " via " + outInterface, enable);
    }

    @Override
    public boolean isFwEnabled() {
        return fwEnabled;
    }

    @Override
    public List<String> readRuleList() {
        return new ArrayList<>(rules);
    }

    @Override
    public int judgeIpOrMac(String data) {
        if (data != null && data.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.|$)){4}") && !data.endsWith(".")) {
            return LamyExNetworkManager.IP_FLAG;
        }
        if (data != null && data.matches("[0-9A-Fa-f]{2}([:-][0-9A-Fa-f]{2}){5}")) {
            return LamyExNetworkManager.MAC_FLAG;
        }
        return LamyExNetworkManager.ERROR_FLAG;
    }
}
