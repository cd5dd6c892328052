package android.lamy.cloudupdateserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("", manager.checkUpdate());
        assertFalse(manager.startUpdate());

        Device.cloudUpdate.update = new JSONObject("{'version':'V2.1','size':2000}");
        assertEquals("V2.1", new JSONObject(manager.checkUpdate()).getString("version"));
        assertTrue(manager.startUpdate());
        assertFalse(manager.startUpdate());
        Device.cloudUpdate.fetched = 500;
        assertEquals(25, manager.getProgress());
        assertTrue(manager.cancelUpdate());
        assertEquals(0, manager.getProgress());
        assertFalse(manager.cancelUpdate());
    }
}
