/*
 * Drives DVRRemoteCloundUpgrader through check, execute and cancel, using versions placed in the
 * host device's RPC state. There, local channel 1 runs V1.0, remote device SN9 runs V2.0, and V2.0
 * is offered. check and execute return tokens that the state queries and cancel take.
 */
package android.lamy.rpcmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class DVRRemoteCloundUpgraderTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void checkExecuteStateCancel() throws Exception {
        Device.rpc.cameras.put(1, new JSONObject("{'Channel':1,'Version':'V1.0'}"));
        Device.rpc.remoteDevices.put("SN9", new JSONObject("{'Version':'V2.0'}"));
        Device.rpc.remoteCloudUpgrader.offered = new JSONObject("{'Version':'V2.0'}");
        DVRRemoteCloundUpgrader upgrader = new DVRRemoteCloundUpgrader();

        // Channel 1 is below the offered version, so it is upgradable; SN9 already runs V2.0, so
        // it is not.
        int token = upgrader.check(new int[] {1});
        assertTrue(upgrader.getCheckState(token, null).getJSONObject("1").getBoolean("Upgradable"));
        token = upgrader.check(new String[] {"SN9"});
        assertFalse(upgrader.getCheckState(token, null).getJSONObject("SN9").getBoolean("Upgradable"));
        // An unknown token gives null.
        assertNull(upgrader.getCheckState(-1, null));

        token = upgrader.execute(new JSONArray("['1','SN9']"), null);
        assertEquals(RpcManager.STATE_PROGRESS, upgrader.getUpgradeState(token, null).getJSONObject("1").getString("State"));
        // Cancelling by device id marks only that entry failed. Cancelling by token succeeds once
        // and then returns false.
        assertTrue(upgrader.cancel("SN9"));
        assertEquals(RpcManager.STATE_FAILED, upgrader.getUpgradeState(token, null).getJSONObject("SN9").getString("State"));
        assertTrue(upgrader.cancel(token));
        assertFalse(upgrader.cancel(token));
        // SN0 is not among the known devices, so execute returns -1 instead of a token.
        assertEquals(-1, upgrader.execute(new JSONArray("['SN0']"), null));
    }
}
