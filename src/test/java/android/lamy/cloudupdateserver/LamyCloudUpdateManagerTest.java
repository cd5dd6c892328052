/*
 * Checks the cloud update manager's check, start, progress and cancel sequence against the update
 * service faked by Device. It also checks that the manager finds the service again when it was
 * missing or dead at the first lookup. The manager is a singleton, so the second test calls
 * release before getInstance to get an instance that looks the service up afresh.
 */
package android.lamy.cloudupdateserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.lamy.DeadBinder;
import android.lamy.os.LamyServiceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyCloudUpdateManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void checkStartProgressCancel() throws Exception {
        LamyCloudUpdateManager manager = LamyCloudUpdateManager.getInstance();
        // With no update offered, checkUpdate returns an empty string and startUpdate fails.
        assertEquals("", manager.checkUpdate());
        assertFalse(manager.startUpdate());

        Device.cloudUpdate.update = new JSONObject("{'version':'V2.1','size':2000}");
        assertEquals("V2.1", new JSONObject(manager.checkUpdate()).getString("version"));
        assertTrue(manager.startUpdate());
        // A second start while an update is running fails.
        assertFalse(manager.startUpdate());
        Device.cloudUpdate.fetched = 500;
        // Progress is a percentage of the update size: 500 of 2000 gives 25.
        assertEquals(25, manager.getProgress());
        assertTrue(manager.cancelUpdate());
        assertEquals(0, manager.getProgress());
        // After a cancel, progress is back at 0 and a second cancel fails.
        assertFalse(manager.cancelUpdate());
    }

    @Test
    public void aServiceMissingOrDeadAtTheLookupIsLookedUpAgain() throws Exception {
        Device.cloudUpdate.update = new JSONObject("{'version':'V2.1','size':2000}");
        Device.reset();
        LamyCloudUpdateManager.getInstance().release();
        LamyCloudUpdateManager manager = LamyCloudUpdateManager.getInstance();
        // The service is made available only after the manager was created, so checkUpdate has to
        // find it at call time.
        ShadowServiceManager.setServiceAvailability("lamycoreservice", true);
        assertEquals("V2.1", new JSONObject(manager.checkUpdate()).getString("version"));

        manager.release();
        Device.registry.addService(LamyServiceManager.LAMYCLOUDUPDATEMANAGER, new DeadBinder());
        manager = LamyCloudUpdateManager.getInstance();
        // While the dead binder is registered the check returns an empty string. Once the live
        // service is registered, the same instance succeeds without being released.
        assertEquals("", manager.checkUpdate());
        Device.registry.addService(LamyServiceManager.LAMYCLOUDUPDATEMANAGER, Device.cloudUpdate);
        assertEquals("V2.1", new JSONObject(manager.checkUpdate()).getString("version"));
    }
}
