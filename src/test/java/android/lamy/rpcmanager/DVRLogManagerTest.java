/*
 * Checks that DVRLogManager records appended entries under the user checked in through RpcManager.
 * It also checks that queries return nothing until a find condition is set, and then page through
 * the matches.
 */
package android.lamy.rpcmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class DVRLogManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void appendThenQuery() {
        // The check-in makes li the user recorded on later entries, as the summary and item checks
        // below show.
        assertTrue(new RpcManager().userCheckIn("li"));
        DVRLogManager logs = new DVRLogManager();
        assertTrue(logs.append(DVRLogAppend.createCommonLog("Record.Start", "cam1", "Manual")));
        assertTrue(logs.append(DVRLogAppend.createDeviceStatusLog("disk", "Full", null)));
        assertEquals(2, logs.getSummary().getSize());
        assertEquals(Collections.singletonList("li"), logs.getSummary().getUsers());

        // With no condition set, query returns null rather than an empty list.
        assertNull(logs.query(5));
        DVRLogFindCondition condition = new DVRLogFindCondition();
        condition.setTypes(Collections.singletonList("Record.Start"));
        logs.setCondition(condition);
        List<DVRLogItem> items = logs.query(5);
        assertEquals(1, items.size());
        assertEquals("li", items.get(0).getUser());
        assertEquals("Manual", items.get(0).getDetails().get("Action"));
        // The one match was already returned, so the next query of 5 yields an empty list, not
        // null.
        assertEquals(0, logs.query(5).size());
    }
}
