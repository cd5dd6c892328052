/*
 * Checks that the status-light manager singleton forwards the wake-up flash flag to the light
 * service that Device registers, read back through Device.light. It also checks that the manager
 * looks the service up again when the service was missing or dead at an earlier lookup, so that
 * calls work again once the service is back.
 */
package android.lamy.lightserver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.lamy.DeadBinder;
import android.lamy.os.LamyServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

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

    @Test
    public void aServiceMissingOrDeadAtTheLookupIsLookedUpAgain() {
        // With every service removed and the singleton released, getInstance() builds a manager
        // with no service to reach; the flash only turns on once the core service is marked
        // available, so the lookup happens at call time.
        Device.reset();
        LamyStatusLightManager.getInstance().release();
        LamyStatusLightManager manager = LamyStatusLightManager.getInstance();
        ShadowServiceManager.setServiceAvailability("lamycoreservice", true);
        manager.setWakeUpFlash(true);
        assertTrue(Device.light.wakeUpFlash);

        Device.reset(); // the service is gone and its death dropped the singleton
        manager.setWakeUpFlash(false);
        // The call made while the service is gone is lost, so the flag keeps the true it got
        // before.
        assertTrue(Device.light.wakeUpFlash);

        ShadowServiceManager.setServiceAvailability("lamycoreservice", true);
        // A dead binder under the name makes the next lookup fail and drops that call; registering
        // the real light again lets the following call look it up once more and set the flag to
        // false.
        Device.registry.addService(LamyServiceManager.LAMYSTATUSLIGHTMANAGER, new DeadBinder());
        manager = LamyStatusLightManager.getInstance();
        manager.setWakeUpFlash(false);
        Device.registry.addService(LamyServiceManager.LAMYSTATUSLIGHTMANAGER, Device.light);
        manager.setWakeUpFlash(false);
        assertFalse(Device.light.wakeUpFlash);
    }
}
