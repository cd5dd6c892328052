/*
 * Drives one status light from four prioritised states: blue voice wake-up, then red device
 * abnormal, then violet alarm shown as magenta, then green normal. Each state and a per-colour
 * enable flag are booleans kept in LamyDataSettings.Common through the content resolver. Unset
 * states default to false and unset enable flags to true. Turning a state off cascades down the
 * chain setVoiceWakeUp, setDeviceAbnormal, setAlarmMessage, setNormal, so the highest remaining
 * active and enabled state is shown. A lower state being set while a higher one is active is only
 * recorded. The public mutators are synchronized on the class so these read-then-write sequences
 * do not interleave.
 */
package android.lamy.display.light;

import android.content.Context;
import android.graphics.Color;
import android.lamy.datasetting.LamyDataSettings;
import android.text.TextUtils;

public class LamyLightUtil {
    public static final String LIGHT_TYPE_NORMAL = "statuslight_green_switch";
    public static final String LIGHT_ENABLE_TYPE_NORMAL = "statuslight_green_enable";
    public static final String LIGHT_TYPE_VOICE_WAKE_UP = "statuslight_blue_switch";
    public static final String LIGHT_ENABLE_TYPE_VOICE_WAKE_UP = "statuslight_blue_enable";
    public static final String LIGHT_TYPE_DEVICE_ABNORMAL = "statuslight_red_switch";
    public static final String LIGHT_ENABLE_TYPE_DEVICE_ABNORMAL = "statuslight_red_enable";
    public static final String LIGHT_TYPE_ALARM_MESSAGE = "statuslight_violet_switch";
    public static final String LIGHT_ENABLE_TYPE_ALARM_MESSAGE = "statuslight_violet_enable";
    private static final String TAG = "LamyLightUtil";
    /**
     * Every colour is shown on this one light id, so each state's setting replaces the previous
     * one.
     */
    private static final int LIGHT_ID = 0;
    public static final int BRIGHTNESS = 255;
    public static final int BLINK_ON_TIME = 500;
    public static final int BLINK_OFF_TIME = 500;

    /**
     * 灯光开关接口
     */
    public static synchronized boolean lightSwitch(Context context, String lightType, boolean enable) {
        // lightType must be non-null, because a switch on a null String throws
        // NullPointerException. An unknown string leaves lightId at -1, which setLight maps to
        // false with nothing written.
        int lightId = -1;
        switch (lightType) {
            case LIGHT_TYPE_VOICE_WAKE_UP:
                lightId = 0;
                break;
            case LIGHT_TYPE_ALARM_MESSAGE:
                lightId = 1;
                break;
            case LIGHT_TYPE_DEVICE_ABNORMAL:
                lightId = 2;
                break;
            case LIGHT_TYPE_NORMAL:
                // For the green type the enable argument is ignored: setNormal recomputes green
                // from the stored states and never stores a green state.
                lightId = 3;
                break;
            default:
                //错误lightType
                break;
        }
        return setLight(context, lightId, enable);
    }


    private static boolean setLight(Context context, int lightId, boolean enable) {
        boolean result = false;
        switch (lightId) {
            case 0:
                //蓝色
                result = setVoiceWakeUp(context, enable);
                break;
            case 1:
                //紫色
                result = setAlarmMessage(context, enable);
                break;
            case 2:
                //红色
                result = setDeviceAbnormal(context, enable);
                break;
            case 3:
                //绿色
                result = setNormal(context);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * If any higher state is both active and enabled, it returns true without touching the light.
     * Otherwise green is set steady on or off according to its enable flag.
     */
    private static boolean setNormal(Context context) {
        boolean voiceWakeUp = getState(context, LIGHT_TYPE_VOICE_WAKE_UP, false);
        boolean alarm = getState(context, LIGHT_TYPE_ALARM_MESSAGE, false);
        boolean deviceAbnormal = getState(context, LIGHT_TYPE_DEVICE_ABNORMAL, false);
        //enable默认设置为true
        boolean deviceAbnormalEnable = getState(context, LIGHT_ENABLE_TYPE_DEVICE_ABNORMAL, true);
        boolean voiceWakeUpEnable = getState(context, LIGHT_ENABLE_TYPE_VOICE_WAKE_UP, true);
        boolean alarmEnable = getState(context, LIGHT_ENABLE_TYPE_ALARM_MESSAGE, true);
        boolean normalEnable = getState(context, LIGHT_ENABLE_TYPE_NORMAL, true);
        if ((deviceAbnormal && deviceAbnormalEnable) || (alarm && alarmEnable) || (voiceWakeUp && voiceWakeUpEnable)) {
            return true;
        }

        if (normalEnable) {
            return StatusLight.getLight(LIGHT_ID).setLightSettings(packageSettings(Color.GREEN, true, false));
        } else {
            return StatusLight.getLight(LIGHT_ID).setLightSettings(packageSettings(Color.GREEN, false, false));
        }
    }

    private static boolean setAlarmMessage(Context context, boolean enable) {
        boolean voiceWakeUp = getState(context, LIGHT_TYPE_VOICE_WAKE_UP, false);
        boolean voiceWakeUpEnable = getState(context, LIGHT_ENABLE_TYPE_VOICE_WAKE_UP, true);
        boolean deviceAbnormal = getState(context, LIGHT_TYPE_DEVICE_ABNORMAL, false);
        boolean deviceAbnormalEnable = getState(context, LIGHT_ENABLE_TYPE_DEVICE_ABNORMAL, true);
        boolean alarmEnable = getState(context, LIGHT_ENABLE_TYPE_ALARM_MESSAGE, true);
        boolean result;
        // With blue or red showing, the alarm request is only recorded, so it can appear later
        // when setDeviceAbnormal cascades down.
        if ((voiceWakeUp && voiceWakeUpEnable) || (deviceAbnormal && deviceAbnormalEnable)) {
            //其他灯光开启时不显示告警信息
            result = putState(context, LIGHT_TYPE_ALARM_MESSAGE, enable);
        } else {
            if (enable && alarmEnable) {
                // The state is stored only after the hardware call returns true, so a failed call
                // leaves the stored alarm state unchanged.
                result = StatusLight.getLight(LIGHT_ID).setLightSettings(packageSettings(Color.MAGENTA, true, true));
                if (result) {
                    result = putState(context, LIGHT_TYPE_ALARM_MESSAGE, true);
                }
            } else {
                result = putState(context, LIGHT_TYPE_ALARM_MESSAGE, enable);
                // setNormal's result is ignored; the return value reflects only the stored state.
                setNormal(context);
            }
        }
        return result;
    }

    private static boolean setDeviceAbnormal(Context context, boolean enable) {
        boolean voiceWakeUp = getState(context, LIGHT_TYPE_VOICE_WAKE_UP, false);
        boolean deviceAbnormalEnable = getState(context, LIGHT_ENABLE_TYPE_DEVICE_ABNORMAL, true);
        boolean voiceWakeUpEnable = getState(context, LIGHT_ENABLE_TYPE_VOICE_WAKE_UP, true);
        boolean result;
        // Only blue outranks red, so only the voice wake-up state suppresses the red light here.
        if (voiceWakeUp && voiceWakeUpEnable) {
            //语音唤醒开启时不显示设备异常提示
            result = putState(context, LIGHT_TYPE_DEVICE_ABNORMAL, enable);
        } else {
           if (enable && deviceAbnormalEnable) {
               result = StatusLight.getLight(LIGHT_ID).setLightSettings(packageSettings(Color.RED, true, true));
               if (result) {
                   result = putState(context, LIGHT_TYPE_DEVICE_ABNORMAL, true);
               }
           } else {
               result = putState(context, LIGHT_TYPE_DEVICE_ABNORMAL, enable);
               boolean alarmMessage = getState(context, LIGHT_TYPE_ALARM_MESSAGE, false);
               // Re-applies the stored alarm state so that violet or green takes over once red is
               // cleared or disabled.
               setAlarmMessage(context, alarmMessage);
           }
        }
        return result;
    }

    /**
     * Blue has the top priority and checks no other state; it shows steady, not blinking.
     */
    private static boolean setVoiceWakeUp(Context context, boolean enable) {
        boolean voiceWakeUpEnable = getState(context, LIGHT_ENABLE_TYPE_VOICE_WAKE_UP, true);
        boolean result;
        if (enable && voiceWakeUpEnable) {
            result = StatusLight.getLight(LIGHT_ID).setLightSettings(packageSettings(Color.BLUE, true, false));
            if (result) {
                result = putState(context, LIGHT_TYPE_VOICE_WAKE_UP, true);
            }
        } else {
            result = putState(context, LIGHT_TYPE_VOICE_WAKE_UP, enable);
            // The cascade to lower states runs only if storing the cleared blue state succeeded.
            if (result) {
                boolean deviceAbnormal = getState(context, LIGHT_TYPE_DEVICE_ABNORMAL, false);
                setDeviceAbnormal(context, deviceAbnormal);
            }
        }
        return result;
    }

    /**
     * 灯光使能接口
     */
    public static synchronized boolean setLightEnable(Context context, String lightEnableType, boolean enable) {
        // Only the four enable keys are accepted; anything else returns false and stores nothing.
        if (!TextUtils.equals(lightEnableType, LIGHT_ENABLE_TYPE_NORMAL)
                && !TextUtils.equals(lightEnableType, LIGHT_ENABLE_TYPE_DEVICE_ABNORMAL)
                && !TextUtils.equals(lightEnableType, LIGHT_ENABLE_TYPE_ALARM_MESSAGE)
                && !TextUtils.equals(lightEnableType, LIGHT_ENABLE_TYPE_VOICE_WAKE_UP)) {
            return false;
        }
        boolean result = putState(context, lightEnableType, enable);
        // init replays the chain from blue downward, so the new enable flag takes effect right
        // away. The returned value is only the store result.
        init(context);
        return result;
    }

    public static boolean getLightEnable(Context context, String lightEnableType) {
        // Unset enable flags read as true, matching the defaults used in the set methods.
        return getState(context, lightEnableType, true);
    }


    /**
     * Re-applies the stored blue state; through the cascade this rebuilds the whole light from
     * stored data.
     */
    public static void init(Context context) {
        boolean voiceWakeUp = getState(context, LIGHT_TYPE_VOICE_WAKE_UP, false);
        setVoiceWakeUp(context, voiceWakeUp);
    }

    private static boolean getState(Context context, String type, boolean defaultValue) {
        return LamyDataSettings.Common.getBooleanValue(context.getContentResolver(), type, defaultValue);
    }

    private static boolean putState(Context context, String type, boolean state) {
        return LamyDataSettings.Common.putBoolean(context.getContentResolver(), type, state);
    }

    /**
     * Only colour, on/off and blinking vary by caller; brightness and both blink times are the
     * fixed class constants.
     */
    private static StatusLightSettings packageSettings(int color, boolean on, boolean blinkEnable) {
        StatusLightSettings settings = new StatusLightSettings();
        settings.color = color;
        settings.on = on;
        settings.blinkEnable = blinkEnable;
        settings.blinkofftime = BLINK_OFF_TIME;
        settings.blinkontime = BLINK_ON_TIME;
        settings.brightness = BRIGHTNESS;
        return settings;
    }
}
