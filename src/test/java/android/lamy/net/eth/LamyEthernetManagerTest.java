/*
 * Tests the Ethernet manager against the core service that Device installs. It walks the state
 * from unknown to enabled and disabled, sets manual mode with a saved address, and round-trips an
 * IP configuration. A second test builds a manager while the service is absent and checks each
 * call's fallback until the service becomes available.
 */
package android.lamy.net.eth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.DhcpInfo;
import android.net.IpConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyEthernetManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void stateModeAndConfigurationRoundTrip() {
        LamyEthernetManager manager = LamyEthernetManager.instance();
        assertEquals(LamyEthernetManager.ETHERNET_STATE_UNKNOWN, manager.getEthernetState());
        manager.setEthernetEnabled(true);
        assertEquals(LamyEthernetManager.ETHERNET_STATE_ENABLED, manager.getEthernetState());
        // Enabling alone leaves the link unavailable; it becomes available after manual mode is
        // set with an address.
        assertFalse(manager.isAvailable());

        DhcpInfo info = new DhcpInfo();
        info.ipAddress = 0x0A01A8C0; // 192.168.1.10
        manager.setEthernetMode(LamyEthernetManager.ETHERNET_CONNECT_MODE_MANUAL, info);
        assertEquals(LamyEthernetManager.ETHERNET_CONNECT_MODE_MANUAL, manager.getEthernetMode());
        assertEquals(info.ipAddress, manager.getSavedEthernetIpInfo().ipAddress);
        assertTrue(manager.isAvailable());
        // Link status 1 is reported for the manager's own interface once it is available.
        assertEquals(1, manager.getNetLinkStatus(manager.getInterfaceName()));

        IpConfiguration config = new IpConfiguration();
        config.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
        manager.setConfiguration(config);
        assertEquals(IpConfiguration.IpAssignment.STATIC, manager.getConfiguration().getIpAssignment());
        // enableEthernet(false) moves the state to disabled and the link becomes unavailable
        // again.
        manager.enableEthernet(false);
        assertEquals(LamyEthernetManager.ETHERNET_STATE_DISABLED, manager.getEthernetState());
        assertFalse(manager.isAvailable());
    }

    @Test
    public void withoutTheServiceCallsGiveTheirFallbackUntilItIsRegistered() {
        Device.reset();
        // A new instance from the constructor, called by reflection, rather than the shared one,
        // so the checks see a manager created while the service is absent.
        LamyEthernetManager manager = ReflectionHelpers.callConstructor(LamyEthernetManager.class);
        manager.setEthernetEnabled(true);
        // The enable call with no service is dropped, so the state stays unknown and the mode
        // getter returns null.
        assertEquals(LamyEthernetManager.ETHERNET_STATE_UNKNOWN, manager.getEthernetState());
        assertNull(manager.getEthernetMode());
        // Once the core service is available, the same manager reaches it on its next call.
        ShadowServiceManager.setServiceAvailability("lamycoreservice", true);
        manager.setEthernetEnabled(true);
        assertEquals(LamyEthernetManager.ETHERNET_STATE_ENABLED, manager.getEthernetState());
    }
}
