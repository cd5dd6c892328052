/*
 * Exercises the log manager against the log service that Device installs. It inserts logs, reads
 * back the distinct users, types, levels and dates, filters logs with a query condition, and
 * clears them. A second test checks that a manager built while the service is dead recovers once
 * the service is registered again.
 */
package android.lamy.logmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.lamy.DeadBinder;

import android.lamy.logmanager.LamyLogDictionary.LogType;
import android.lamy.os.LamyServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyLogManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    /**
     * Builds a common log with fixed module and action text and overrides its time, so date
     * filters see known days.
     */
    private static LamyLogInfo log(String user, String type, String time) {
        LamyLogInfo log = LamyLogInfo.createCommonLog(user, type, "Camera", "Open");
        log.setTime(time);
        return log;
    }

    @Test
    public void insertQueryByUserTypeAndDateThenClear() {
        LamyLogManager manager = new LamyLogManager();
        assertTrue(manager.insertLog(log("admin", LogType.SYSTEM_LOGIN, "2024-05-01 08:00:00")));
        assertTrue(manager.insertLog(log("officer", LogType.SYSTEM_LOGIN, "2024-05-02 09:30:00")));
        assertTrue(manager.insertLog(log("officer", LogType.SYSTEM_REBOOT, "2024-05-03 10:00:00")));
        assertTrue(manager.insertLog(LamyLogInfo.createFileLog("officer", "Video", "/sdcard/a/b.mp4")));

        // "officer" owns three logs but appears once, and true gives ascending order.
        assertEquals(List.of("admin", "officer"), manager.queryUsers(LamyLogManager.NETSDK_LOG, true));
        // false gives descending name order: "System.Reboot" sorts before "System.LogIn", which
        // sorts before "File.Access".
        assertEquals(List.of("System.Reboot", "System.LogIn", "File.Access"),
                manager.queryTypes(LamyLogManager.NETSDK_LOG, false));
        // The four logs carry only two distinct levels, returned as strings in ascending order.
        assertEquals(List.of("0", "128"), manager.queryLevels(LamyLogManager.NETSDK_LOG, true));
        // Only admin's single log matches, so one day comes back.
        assertEquals(List.of("2024-05-01"), manager.queryDateListByUser(List.of("admin"), true));

        // Officer's file log fails the type filter, and the two remaining logs fall inside the
        // inclusive 05-02 to 05-03 range; descending order puts the 05-03 reboot first and the
        // 05-02 login second.
        List<LamyLogInfo> logs = manager.queryLogs(new LamyLogQueryCondition().setUsers(List.of("officer"))
                .setTypes(List.of(LogType.SYSTEM_LOGIN, LogType.SYSTEM_REBOOT))
                .setStartDate("2024-05-02").setEndDate("2024-05-03").setAscent(false));
        assertEquals(2, logs.size());
        assertEquals("2024-05-03 10:00:00", logs.get(0).getTime());
        assertEquals(LogType.SYSTEM_LOGIN, logs.get(1).getType());

        // clearLogs returns how many rows it removed, here all four inserted logs.
        assertEquals(4, manager.clearLogs());
        assertTrue(manager.queryLogs(new LamyLogQueryCondition()).isEmpty());
    }

    @Test
    public void aServiceDeadWhenLinkedIsLookedUpAgain() {
        // The dead binder is in place before the manager exists, so the first insert fails with
        // false; after the real service is registered, the same manager succeeds, which shows it
        // looks the service up again.
        Device.registry.addService(LamyServiceManager.LAMYLOGMANAGER, new DeadBinder());
        LamyLogManager manager = new LamyLogManager();
        assertFalse(manager.insertLog(log("admin", LogType.SYSTEM_LOGIN, "2024-05-01 08:00:00")));
        Device.registry.addService(LamyServiceManager.LAMYLOGMANAGER, Device.log);
        assertTrue(manager.insertLog(log("admin", LogType.SYSTEM_LOGIN, "2024-05-01 08:00:00")));
    }
}
