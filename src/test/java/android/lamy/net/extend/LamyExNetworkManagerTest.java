/*
 * Tests the extended network manager against the core service that Device installs. It checks LAN
 * enable and configuration, routing, DHCP and firewall rules, and how strings are classified as IP
 * or MAC addresses. A second test builds a manager while the service is absent, checks its
 * fallbacks, and checks that it works once the service appears.
 */
package android.lamy.net.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.IpConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyExNetworkManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void lanRouteDhcpAndFirewallReadBack() {
        LamyExNetworkManager manager = LamyExNetworkManager.instance();
        manager.setEthLanEnable(true);
        assertTrue(manager.isEthLanEnabled());
        IpConfiguration lan = new IpConfiguration();
        lan.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
        manager.setEthLanConfiguration(lan);
        assertEquals(IpConfiguration.IpAssignment.STATIC, manager.getEthLanConfiguration().getIpAssignment());
        // The route joins the LAN interface reported by the manager to "wwan0".
        manager.setRouteEnable(true, manager.getEthLanInterfaceName(), "wwan0");
        assertTrue(manager.isRouteEnabled());
        manager.setDhcpEnable(true);
        assertTrue(manager.isDhcpEnabled());

        manager.setFwEnabled(true);
        assertTrue(manager.isFwEnabled());
        manager.setFwInDestPortRule(8080, true);
        manager.setFwInSourceMacRule("aa:bb:cc:dd:ee:ff", true);
        // Removing the port rule leaves only the MAC rule, listed as "in-mac" followed by the
        // address.
        manager.setFwInDestPortRule(8080, false);
        assertEquals(List.of("in-mac aa:bb:cc:dd:ee:ff"), manager.readRuleList());

        // A dotted four-part IPv4 gives IP_FLAG, a dash-separated MAC gives MAC_FLAG, and a
        // three-part address gives ERROR_FLAG.
        assertEquals(LamyExNetworkManager.IP_FLAG, manager.judgeIpOrMac("192.168.1.10"));
        assertEquals(LamyExNetworkManager.MAC_FLAG, manager.judgeIpOrMac("AA-BB-CC-DD-EE-FF"));
        assertEquals(LamyExNetworkManager.ERROR_FLAG, manager.judgeIpOrMac("192.168.1"));
    }

    @Test
    public void withoutTheServiceCallsGiveTheirFallbackUntilItIsRegistered() {
        Device.reset();
        // A new instance from the constructor, called by reflection, rather than the shared one,
        // so it is created while the service is absent.
        LamyExNetworkManager manager = ReflectionHelpers.callConstructor(LamyExNetworkManager.class);
        manager.setEthLanEnable(true);
        assertFalse(manager.isEthLanEnabled());
        // The interface name fallback "eth0:lan" is given without the service.
        assertEquals("eth0:lan", manager.getEthLanInterfaceName());
        // A valid address still gets ERROR_FLAG while the service is absent, so the classification
        // depends on the service.
        assertEquals(LamyExNetworkManager.ERROR_FLAG, manager.judgeIpOrMac("192.168.1.10"));
        // Once the core service is available, the same manager's enable call takes effect.
        ShadowServiceManager.setServiceAvailability("lamycoreservice", true);
        manager.setEthLanEnable(true);
        assertTrue(manager.isEthLanEnabled());
    }
}
