/*
 * Exercises DVRRepeaterManager's add, get, modify and delete for one repeater while a state
 * listener collects JSON notifications. Each bulk call takes a list and returns one result per
 * entry, read here at index 0.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class DVRRepeaterManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void addGetModifyDelete() throws Exception {
        DVRRepeaterManager repeaters = new DVRRepeaterManager();
        List<String> states = new ArrayList<>();
        assertTrue(repeaters.attachStateInfo(new IRepeaterStateInfoListener.Stub() {
            @Override
            public void onStateChanged(String state) {
                states.add(state);
            }
        }));
        RepeaterInfo info = new RepeaterInfo();
        info.deviceID = "R1";
        info.name = "north";
        info.port = 37777;
        info.userName = "admin";
        ArrayList<RepeaterInfo> list = new ArrayList<>(Arrays.asList(info));
        assertTrue(repeaters.addRepeater(list).getBoolean(0));
        // A second add with the same deviceID, R1, is refused.
        assertFalse(repeaters.addRepeater(list).getBoolean(0));

        ArrayList<String> ids = new ArrayList<>(Arrays.asList("R1"));
        // getRepeater looks entries up by deviceID and returns only those it finds, so after the
        // delete it returns an empty list.
        RepeaterInfo read = repeaters.getRepeater(ids).get(0);
        assertEquals("north", read.name);
        assertEquals(37777, read.port);
        assertEquals("admin", read.userName);

        info.address = "10.0.0.2";
        // The same list object is reused with a new address, so modify updates the stored R1
        // matched by its deviceID.
        assertTrue(repeaters.modifyRepeater(list).getBoolean(0));
        assertEquals("10.0.0.2", repeaters.getRepeater(ids).get(0).address);
        assertEquals("Connected", repeaters.getStateInfo(ids).getJSONObject(0).getString("State"));
        assertTrue(repeaters.deleteRepeater(ids).getBoolean(0));
        assertEquals(0, repeaters.getRepeater(ids).size());
        // By the end the listener has received three notifications, the second carrying State
        // Connected.
        assertEquals(3, states.size());
        assertEquals("Connected", new JSONObject(states.get(1)).getString("State"));
    }
}
