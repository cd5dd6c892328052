/*
 * Tests the general alarm manager against the RPC service that Device installs, reading each alarm
 * from the service's sent list and checking its code, action and data. After release() the manager
 * refuses new alarms.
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
public class DVRGeneralAlarmManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    /**
     * Takes the last message sent, checks its "GeneralAlarm " prefix, and parses the JSON after
     * it.
     */
    private static JSONObject lastAlarm() throws Exception {
        String sent = Device.rpc.sent.get(Device.rpc.sent.size() - 1);
        assertTrue(sent.startsWith("GeneralAlarm "));
        return new JSONObject(sent.substring("GeneralAlarm ".length()));
    }

    @Test
    public void batteryAndManualAlarmsCarryTheirCodes() throws Exception {
        DVRGeneralAlarmManager alarms = new DVRGeneralAlarmManager();
        // The battery alarm carries the percentage it was given in its data.
        assertTrue(alarms.startBatteryLowPowerAlarm(15));
        JSONObject alarm = lastAlarm();
        assertEquals("BatteryLowPower", alarm.getString("AlarmCode"));
        assertEquals("Start", alarm.getString("AlarmAction"));
        assertEquals(15, alarm.getJSONObject("AlarmData").getInt("Percent"));

        assertTrue(alarms.stopManualAlarm());
        alarm = lastAlarm();
        assertEquals("AlarmLocal", alarm.getString("AlarmCode"));
        assertEquals("Stop", alarm.getString("AlarmAction"));
        // Stopping the manual alarm sends AlarmLocal with record channel 0 first in its
        // parameters.
        assertEquals(0, alarm.getJSONObject("AlarmParam").getJSONArray("RecordChannels").getInt(0));

        alarms.release();
        // After release(), starting an alarm returns false.
        assertFalse(alarms.startManualAlarm());
    }
}
