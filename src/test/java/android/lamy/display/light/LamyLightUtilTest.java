/*
 * Checks which colour the status light shows as light states are switched on and off, reading the
 * light back through BaseService's "getStatusLight" display request. Each state has a rank: voice
 * wake-up above device abnormal above alarm above the normal green. The highest active state
 * shows, and clearing it falls back to the next one still active. Enable flags are set through
 * setLightEnable, and the normal flag decides whether the light is on.
 */
package android.lamy.display.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.lamy.baseservice.BaseService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyLightUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Device.install();
    }

    private static JSONObject light() throws Exception {
        return BaseService.getService().display_request("getStatusLight", null).getJSONObject("conf");
    }

    /**
     * Switches one state, asserts that the switch succeeded and returns the colour then shown.
     */
    private int switchTo(String type, boolean on) throws Exception {
        assertTrue(LamyLightUtil.lightSwitch(context, type, on));
        return light().getInt("color");
    }

    @Test
    public void eachStateShowsItsColourAndClearingFallsBackToTheNextOne() throws Exception {
        LamyLightUtil.init(context);
        // After init, with no state switched on, the light is green.
        assertEquals(Color.GREEN, light().getInt("color"));
        assertEquals(Color.MAGENTA, switchTo(LamyLightUtil.LIGHT_TYPE_ALARM_MESSAGE, true));
        assertEquals(Color.RED, switchTo(LamyLightUtil.LIGHT_TYPE_DEVICE_ABNORMAL, true));
        // Each newly active state outranks the ones before it, so the colour changes every time.
        assertEquals(Color.BLUE, switchTo(LamyLightUtil.LIGHT_TYPE_VOICE_WAKE_UP, true));

        // Clearing in reverse order steps back down the same ranks to green, and the light stays
        // on.
        assertEquals(Color.RED, switchTo(LamyLightUtil.LIGHT_TYPE_VOICE_WAKE_UP, false));
        assertEquals(Color.MAGENTA, switchTo(LamyLightUtil.LIGHT_TYPE_DEVICE_ABNORMAL, false));
        assertEquals(Color.GREEN, switchTo(LamyLightUtil.LIGHT_TYPE_ALARM_MESSAGE, false));
        assertTrue(light().getBoolean("on"));

        // Disabling the normal type switches the light off.
        assertTrue(LamyLightUtil.setLightEnable(context, LamyLightUtil.LIGHT_ENABLE_TYPE_NORMAL, false));
        assertFalse(light().getBoolean("on"));
    }

    @Test
    public void alarmStaysBehindAHigherLightWhoseEnableFlagWasNeverStored() throws Exception {
        // This test skips init and stores only the alarm enable flag.
        assertTrue(LamyLightUtil.setLightEnable(context, LamyLightUtil.LIGHT_ENABLE_TYPE_ALARM_MESSAGE, true));
        assertEquals(Color.BLUE, switchTo(LamyLightUtil.LIGHT_TYPE_VOICE_WAKE_UP, true));
        assertEquals(Color.BLUE, switchTo(LamyLightUtil.LIGHT_TYPE_ALARM_MESSAGE, true));
        // Wake-up still outranks both, so blue stays.
        assertEquals(Color.BLUE, switchTo(LamyLightUtil.LIGHT_TYPE_DEVICE_ABNORMAL, true));
        // The abnormal state's enable flag was never stored, yet once wake-up clears it shows red
        // ahead of the alarm.
        assertEquals(Color.RED, switchTo(LamyLightUtil.LIGHT_TYPE_VOICE_WAKE_UP, false));
        // Switching the alarm on again does not bring it ahead of the abnormal state.
        assertEquals(Color.RED, switchTo(LamyLightUtil.LIGHT_TYPE_ALARM_MESSAGE, true));
    }
}
