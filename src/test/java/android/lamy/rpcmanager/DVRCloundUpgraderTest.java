/*
 * Tests the cloud upgrader against the RPC service that Device installs. The offered version shows
 * in check() only after configServer(), and execute() only starts an upgrade for that version with
 * non-null arguments. It then checks that cancel() moves the state from progress to failed and
 * refuses a second cancel.
 */
package android.lamy.rpcmanager;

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
public class DVRCloundUpgraderTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void checkExecuteStateCancel() throws Exception {
        Device.rpc.cloudUpgrader.offered = new JSONObject("{'Version':'V2.0'}");
        DVRCloundUpgrader upgrader = new DVRCloundUpgrader();
        // Before a server is configured, check() returns an object without a version.
        assertFalse(upgrader.check().has("Version"));
        assertTrue(upgrader.configServer(0, "localhost", 8080));
        assertEquals("V2.0", upgrader.check().getString("Version"));

        // A null argument object, or a version other than the offered "V2.0", makes execute()
        // return false.
        assertFalse(upgrader.execute("V2.0", null));
        assertFalse(upgrader.execute("V1.0", new JSONObject()));
        assertTrue(upgrader.execute("V2.0", new JSONObject()));
        assertEquals(RpcManager.STATE_PROGRESS, upgrader.getState().getString("State"));
        // Cancelling a running upgrade marks the state as failed.
        assertTrue(upgrader.cancel());
        assertEquals(RpcManager.STATE_FAILED, upgrader.getState().getString("State"));
        // With nothing running, cancel() returns false.
        assertFalse(upgrader.cancel());
    }
}
