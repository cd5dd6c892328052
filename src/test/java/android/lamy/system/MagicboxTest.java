/*
 * Checks the static Magicbox calls: fixed version strings, and serial number and trace code
 * storage. It also checks watchdog values written to the native service shadow, storage type
 * lookup by mount path, and time, time zone and reboot requests handed to the host proxy.
 */
package android.lamy.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import host.Device;
import host.ShadowNativeService;

@RunWith(RobolectricTestRunner.class)
public class MagicboxTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void systemChannelAndProxyCalls() throws Exception {
        assertEquals("V1.001", Magicbox.getApiVersion());
        assertEquals("V1.000", Magicbox.getSdkVersion());
        assertEquals("V16", Magicbox.getAndroidVersion());
        assertTrue(Magicbox.setSerialNo("SN42"));
        assertEquals("SN42", Magicbox.getSerialNo());

        assertTrue(Magicbox.enableWatchdog());
        // enableWatchdog stores enable true under the WatchdogEnable/ key of the native service.
        assertTrue(ShadowNativeService.value("WatchdogEnable/").getBoolean("enable"));
        assertTrue(Magicbox.feedWatchdog());
        // x1 is refused and 1234 accepted, and only the accepted code is read back.
        assertFalse(Magicbox.setTraceCode("x1"));
        assertTrue(Magicbox.setTraceCode("1234"));
        assertEquals("1234", Magicbox.getTraceCode());

        ShadowNativeService.mount("/storage/1234-5678", "Udisk");
        // A path mounted as Udisk reports USB; a path never mounted gives null.
        assertEquals("USB", Magicbox.getStorageType("/storage/1234-5678"));
        assertNull(Magicbox.getStorageType("/storage/none"));

        assertTrue(Magicbox.setTime(1_700_000_000_000L));
        assertEquals(1_700_000_000_000L, Device.proxy.time);
        assertTrue(Magicbox.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")));
        assertEquals("Asia/Shanghai", Device.proxy.timeZone);
        assertTrue(Magicbox.reboot(true));
        assertEquals("reboot", Device.proxy.power);
    }
}
