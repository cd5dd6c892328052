package android.lamy.lightserver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyStatusLightManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void wakeUpFlashReachesTheService() {
        LamyStatusLightManager.getInstance().setWakeUpFlash(true);
        assertTrue(Device.light.wakeUpFlash);
        LamyStatusLightManager.getInstance().setWakeUpFlash(false);
        assertFalse(Device.light.wakeUpFlash);
    }
}
