/*
 * Walks RpcManager through storage, recording, file memos, config merging, platform and talk
 * calls, camera state, Bluetooth, lights and the password agent in a single test. Each step is
 * checked against the temporary work folder or the host device's RPC state.
 */
package android.lamy.rpcmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class RpcManagerTest {
    @Rule
    public TemporaryFolder work = new TemporaryFolder();

    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void serverCallsByPurpose() throws Exception {
        RpcManager rpc = new RpcManager();
        // The temporary folder becomes the only work dir, so the space figures are compared with
        // that folder's file system.
        assertTrue(rpc.setupWorkDirs(Collections.singletonList(work.getRoot().getPath())));
        assertEquals(work.getRoot().getTotalSpace(), rpc.getStorageTotalSpace());
        assertTrue(rpc.getStorageFreeSpace() > 0);
        assertFalse(rpc.isStorageFull());

        assertTrue(rpc.startRecord(1));
        assertTrue(rpc.getRecordState());
        assertTrue(rpc.stopRecord(1));
        assertTrue(rpc.snap());
        // Recording and the snap together leave exactly two entries in the work folder.
        assertEquals(2, work.getRoot().list().length);

        assertTrue(rpc.setFileMemo("/a.mp4", "night shift"));
        assertEquals("night shift", rpc.getFileMemo("/a.mp4"));

        List<String> changes = new ArrayList<>();
        assertTrue(rpc.attachConfig("Encode", new IConfigListener.Stub() {
            @Override
            public void onConfigChanged(String name, String json) {
                changes.add(json);
            }
        }));
        // The second setConfigs sends only FPS, yet GOP keeps 50, so new values merge into the
        // stored Encode object. The listener gets one JSON per change, the second holding FPS 15.
        assertTrue(rpc.setConfigs("{'Encode':{'FPS':25,'GOP':50}}", "admin"));
        assertTrue(rpc.setConfigs("{'Encode':{'FPS':15}}", "admin"));
        JSONObject encode = new JSONObject(rpc.getConfigs("admin")).getJSONObject("Encode");
        assertEquals(50, encode.getInt("GOP"));
        assertEquals(15, new JSONObject(changes.get(1)).getInt("FPS"));

        // A platform counts as connected only once it is in the host's platform set.
        Device.rpc.platforms.add(RpcManager.DSS_PLATFORM);
        assertTrue(rpc.isPlatformConnected(RpcManager.DSS_PLATFORM));
        assertFalse(rpc.isPlatformConnected(RpcManager.GB28181_PLATFORM));
        assertTrue(rpc.inviteTalk("110"));
        assertFalse(rpc.inviteTalk("120"));
        assertTrue(rpc.hangupTalk());

        List<String> states = new ArrayList<>();
        assertTrue(rpc.attachCameraState(new int[] {1}, new ICameraStateListener.Stub() {
            @Override
            public void onStateChanged(String state) {
                states.add(state);
            }
        }));
        // Only channel 1 is watched, so disabling it gives one Disconnected notification and
        // channel 2 sends none. The state array follows the order of the requested channels.
        assertTrue(rpc.logicDeviceManagerSetCamera("[{'Channel':1,'Enable':false},{'Channel':2}]"));
        assertEquals(1, states.size());
        assertEquals("Disconnected", new JSONObject(states.get(0)).getString("State"));
        assertEquals("Connected", rpc.getCameraState(new int[] {1, 2}).getJSONObject(1).getString("State"));

        Device.rpc.btNearby.add(new JSONObject("{'SerialNo':'BT1','Name':'Lock','Mac':'00:11'}"));
        assertTrue(rpc.scanBTDevAsync(5));
        assertEquals("00:11", rpc.getScanBTDevList().get(0).mac);
        // Pairing is done by the SerialNo seen in the scan; afterwards the device reports state 1.
        assertTrue(rpc.pairBTDev("BT1"));
        assertEquals(1, rpc.getBTDevList().get(0).state);
        // Channel 0's speaker is set On too, so reading Off shows the white light comes from its
        // own table.
        Device.rpc.speakers.put(0, "On");
        Device.rpc.whiteLights.put(0, "Off");
        assertEquals("Off", rpc.getWhiteLightStatus(0));

        // 0 signals a successful init; a wrong old password then blocks the change.
        assertEquals(0, rpc.pwdAgentinitAccount("Pwd12345"));
        assertFalse(rpc.pwdAgentModifyPwd("{'OldPassword':'bad','NewPassword':'New54321'}"));
        assertTrue(rpc.pwdAgentModifyPwd("{'OldPassword':'Pwd12345','NewPassword':'New54321'}"));
    }
}
