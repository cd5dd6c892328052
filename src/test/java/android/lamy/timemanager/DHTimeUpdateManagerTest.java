/*
 * Tests DHTimeUpdateManager's setters against the host time service, and its recovery when the
 * registered binder is dead.
 */
package android.lamy.timemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.lamy.DeadBinder;
import android.lamy.os.LamyServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class DHTimeUpdateManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void timeZoneSyncModeAndTimeRoundTrip() {
        DHTimeUpdateManager manager = new DHTimeUpdateManager();
        manager.setTimeZone("Asia/Shanghai");
        assertEquals("Asia/Shanghai", Device.time.timeZone);
        manager.setTimeZoneAutoEnable(true);
        assertTrue(manager.getTimeZoneAutoEnable());
        manager.setTimeSyncMode(2);
        assertEquals(2, manager.getTimeSyncMode());

        manager.setSystemTime(1_700_000_000_000L);
        long now = manager.getCurrentTime();
        // The time read back must fall within one minute after the value that was set.
        assertTrue(now >= 1_700_000_000_000L && now < 1_700_000_060_000L);
    }

    @Test
    public void aServiceDeadWhenLinkedIsLookedUpAgain() {
        // The registry first holds a dead binder, so the call fails with -1. Once a live service
        // is registered, the same manager looks it up again and later calls succeed.
        Device.registry.addService(LamyServiceManager.LAMYTIMEMANAGER, new DeadBinder());
        DHTimeUpdateManager manager = new DHTimeUpdateManager();
        assertEquals(-1, manager.getTimeSyncMode());
        Device.registry.addService(LamyServiceManager.LAMYTIMEMANAGER, Device.time);
        manager.setTimeSyncMode(2);
        assertEquals(2, manager.getTimeSyncMode());
    }
}
