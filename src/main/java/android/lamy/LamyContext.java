package android.lamy;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;

/**
 * Holds service names, intent and extra keys, system property keys and key codes shared with
 * system components. Changing a string value breaks every sender or receiver still using the old
 * one.
 */
public class LamyContext {

    private static final String TAG = "LamyContext";

    /**
     * Global DVR service, reserved for system
     * 
     * @hide
     */
    public static final String DVR_SERVICE = "dvrserver";

    /**
     * Global hardware controller service, reserved for system
     * 
     * @hide
     */
    public static final String RPC_SERVICE = "rpcserver";

    /**
     * Global audio service, reserved for system
     */
    public static final String DH_AUDIO_SERVICE = "dhaudioservice";

    /**
     * Global camera service, reserved for system
     * 
     * @hide
     */
    public static final String DH_CAMERA_SERVICE = "dhcameraservice";
    /**
     * @hide
     */
    public static final String FINGER_PRINT_SERVICE = "fpserver";

    /**
     * Global user service, reserved for system
     * 
     * @hide
     */
    public static final String USER_SERVICE = "userserver";

    /**
     * Global light service, reserved for system
     * 
     * @hide
     */
    public static final String DH_LIGHT_SERVICE = "lightserver";

    /**
     * Notification color
     */
    public static final int NOTIFICATION_COLOR = 0xFF607D8B;

    /**
     * Intent key code action with a {@code @param KeyCode.String type} and {@code @param is longPress boolean}
     * type change
     * 
     * @hide
     */
    public static final String DAHUA_ACTION_KEY_PRESS = "android.lamy.action.KEY_PRESS";
    /**
     * Intent keyCode action {@code @param KeyCode.String type}
     * 
     * <pre>
     *     android.os.Bundle bundle = intent.getExtras();
     *     // {@code KeyCode} of key event
     *     int value = bundle.getInt(LamyContext.DAHUA_EXTRA_KEY_VALUE);
     * </pre>
     * 
     * @hide
     */
    public static final String DAHUA_EXTRA_KEY_VALUE = "android.lamy.extra.KEY_CODE";

    /**
     * Intent keypress action {@code @param is longPress boolean} type
     * 
     * <pre>
     *     android.os.Bundle bundle = intent.getExtras();
     *     // {@code true} represent long-press event for the intent
     *     boolean value = bundle.getBoolean(LamyContext.DAHUA_EXTRA_LONG_PRESS);
     * </pre>
     * 
     * @hide
     */
    public static final String DAHUA_EXTRA_LONG_PRESS = "android.lamy.extra.LONG_PRESS";

    /**
     * External push-to-talk broadcast intent with a {@code @param isPressed boolean} type
     * @hide
     */
    public static final String DAHUA_ACTION_DOWN_UP_KEY_PRESS = "android.lamy.action.DOWN_UP_KEY_PRESS";
    /**
     * External push-to-talk press-status {@code @param isPressed boolean} type, with {@link #DAHUA_ACTION_DOWN_UP_KEY_PRESS} intent
     *
     * <pre>
     *     android.os.Bundle bundle = intent.getExtras();
     *     // {@code true} represent key press down action
     *     boolean isPressed = bundle.getBoolean(LamyContext.DAHUA_EXTRA_PRESS_STATUS);
     * </pre>
     * @hide
     */
    public static final String DAHUA_EXTRA_PRESS_STATUS = "android.lamy.extra.PRESS_STATUS";

    /** Latitude
     * @hide
     */
    public static final String LAMY_LATITUDE_PROP = "lamy.gps.pos.latitude";

    /**  Altitude
     * @hide
     */
    public static final String LAMY_ALTITUDE_PROP = "lamy.gps.pos.altitude";

    /** Longitude
     * @hide
     */
    public static final String LAMY_LONGITUDE_PROP = "lamy.gps.pos.longitude";

    /** Bearing
     * @hide
     */
    public static final String LAMY_BEARING_PROP = "lamy.gps.bearing";

    /** Gps utc
     * @hide
     */
    public static final String LAMY_GPSUTC_PROP = "lamy.gps.utc";

    /** Speed
     * @hide
     */
    public static final String LAMY_SPEED_PROP = "lamy.gps.speed";

    /** Location message
     * @hide
     */
    public static final String LAMY_LOCATION_PROP = "lamy.location.information";

    /** OSD font scale
     * @hide
     */
    public static final String LAMY_OSD_FONT_SCALE = "lamy.osd.font.scale";

    /**
     * Storage roots are fixed paths set once in the static block below and never queried from the
     * platform.
     */
    private static final File INTERNAL_STORAGE_SDCARD0_DIRECTORY;
    private static final File INTERNAL_STORAGE_EMULATED_SDCARD_DIRECTORY;
    private static final File EXTERNAL_STORAGE_SDCARD_DIRECTORY;

    static {
        INTERNAL_STORAGE_EMULATED_SDCARD_DIRECTORY = new File("/storage/emulated/0");
        INTERNAL_STORAGE_SDCARD0_DIRECTORY = new File("/storage/sdcard0");
        EXTERNAL_STORAGE_SDCARD_DIRECTORY = new File("/storage/sdcard1");
    }

    /**
     * Get the internal storage directory
     * 
     * @return Internal storage directory
     */
    public static File getInternalStorageDirectory() {
        // Only the exact model strings "H7" and "MPT310" get /storage/sdcard0. Any other model,
        // including an unknown one, gets /storage/emulated/0.
        if ("H7".equals(Build.MODEL) || "MPT310".equals(Build.MODEL)) {
            return INTERNAL_STORAGE_SDCARD0_DIRECTORY;
        } else {
            return INTERNAL_STORAGE_EMULATED_SDCARD_DIRECTORY;
        }
    }

    /**
     * Returns the state of the internal storage which is consistent with
     * {@link android.os.Environment#getExternalStorageState()}.
     * 
     * @return Internal storage state
     */
    public static String getInternalStorageState() {
        // The state is read for the platform's primary external storage directory, not for the
        // File returned by getInternalStorageDirectory.
        return android.os.Environment.getExternalStorageState(android.os.Environment.getExternalStorageDirectory());
    }

    /**
     * Get the external storage directory
     * 
     * @return External storage directory
     */
    public static File getExternalStorageDirectory() {
        // Always /storage/sdcard1, whatever the model. The path may not exist when no card is
        // present, so check getExternalStorageState first.
        return EXTERNAL_STORAGE_SDCARD_DIRECTORY;
    }

    /**
     * Returns the state of the external storage which is consistent with
     * {@link android.os.Environment#getExternalStorageState()}.
     * 
     * @return External Storage state
     */
    public static String getExternalStorageState() {
        // The state is taken for the same fixed path that getExternalStorageDirectory returns.
        return android.os.Environment.getExternalStorageState(EXTERNAL_STORAGE_SDCARD_DIRECTORY);
    }

    /**
     * True only when the stored value is exactly 1. A missing key reads as 0 and gives false, and
     * so does any other value such as 2.
     */
    public static boolean checkProductConfig (Context context, String key) {
        return Settings.System.getInt(context.getContentResolver(), key, 0) == 1;
    }

    /**
     * An unset property reads as an empty string and gives 0.0, which looks the same as a real 0.0
     * reading.
     */
    public static double getGPSLatitude() {
        String lat = android.os.SystemProperties.get(LamyContext.LAMY_LATITUDE_PROP);
        if (!TextUtils.isEmpty(lat)) {
            // A non-numeric property value makes Double.valueOf throw NumberFormatException, and
            // nothing here catches it.
            return Double.valueOf(lat);
        }
        return 0.0;
    }

    /**
     * Same rules as getGPSLatitude: an empty property gives 0.0, and a non-numeric one throws.
     */
    public static double getGPSLongitude() {
        String longitude = android.os.SystemProperties.get(LamyContext.LAMY_LONGITUDE_PROP);
        if (!TextUtils.isEmpty(longitude)) {
            return Double.valueOf(longitude);
        }
        return 0.0;
    }

    /**
     * Returns the raw property text without parsing it. An unset property gives an empty string,
     * not null.
     */
    public static String getLocationInfo() {
        return android.os.SystemProperties.get(LamyContext.LAMY_LOCATION_PROP);
    }

    /**
     * Intent information
     * @hide
     */
    public static class Intent {
        /**
         * Receivers match these actions and extras by exact string, so the values must stay the
         * same on both sides.
         */
        public static final String ACTION_LAMY_GLOBAL_BUTTON = "com.garvirio.intent.action.GLOBAL_BUTTON";
        public static final String EXTRA_SOURCE_KEY_CODE = "com.garvirio.intent.extra.SOURCE_KEY_CODE";
        public static final String EXTRA_KEY_EVENT = "com.garvirio.intent.extra.KEY_EVENT";

        public static final String ACTION_CONTROL_HARDWARE = "com.action.control.hardware";
        public static final String ACTION_CONTROL_HARDWARE_COMPLETE = "com.action.control.complete";
        public static final String ACTION_RELEASE_HARDWARE = "com.action.release.hardware";
    }

    /*
    * Key codes
    * @hide
    */
    public static class KeyEvent
    {
        /**
         * 19 and 20 equal android.view.KeyEvent.KEYCODE_DPAD_UP and KEYCODE_DPAD_DOWN, so the
         * platform key events can be compared to them directly.
         */
        public final static int KEYCODE_UP = 19;
        public final static int KEYCODE_DOWN = 20;
        /**
         * Device-specific codes start at 752. 754 is not used in this list.
         */
        public static final int KEYCODE_PTT = 752;
        public static final int KEYCODE_ALARM = 753;
        public static final int KEYCODE_CAPTURE = 755;
        public static final int KEYCODE_VIDEO = 756;
        public static final int KEYCODE_AUDIO = 757;
        public static final int KEYCODE_EXTVIDEO = 758;
        public static final int KEYCODE_EXTAUDIO = 759;
        public static final int KEYCODE_SHORTEXTVIDEO = 760;
        public static final int KEYCODE_SHORTEXTAUDIO = 761;
        public static final int KEYCODE_FUN1 = 762;
        public static final int KEYCODE_FUN2 = 763;
        public static final int KEYCODE_EXTPTT = 764;
    }

    /** Time sync settings
     * @hide
     */
    public static class TimeManager {
        // 打开网络自动校时功能
        public static final int AUTO_TIME_NETWORK_INDEX = 0;
        // 打开GPS自动校时功能
        public static final int AUTO_TIME_GPS_INDEX = 1;
        // 打开主动推送校时功能并关闭网络和GPS校时功能
        public static final int AUTO_TIME_PUSH_INDEX = 2;
        // 打开混合模式（GPS + 网络）
        public static final int AUTO_TIME_MIX_INDEX = 3;
        // 关闭自动校时功能
        public static final int AUTO_TIME_OFF_INDEX = -1;
        /**
         * The extras below travel with this action. Their types are set by the sender, not here.
         */
        public static final String ACTION_PLATFORM_PUSH_TIME = "android.lamy.action.PLATFORM_PUSH_TIME";
        public static final String EXTRA_PLATFORM_TIME = "android.lamy.extra.PLATFORM_TIME";
        public static final String EXTRA_REAL_TIME = "android.lamy.extra.REAL_TIME";
        public static final String EXTRA_THRESHOLD_TIME = "android.lamy.extra.THRESHOLD_TIME";

        public static final String ACTION_PCTOOLS_CONNECTED = "android.lamy.action.PCTOOLS_CONNECTED";
        public static final String EXTRA_PCTOOLS_CONNECTED = "android.lamy.extra.PCTOOLS_ENABLE";
    }

    /**
     * Keys passed as-is to the text-to-speech side. They are matched as exact, case-sensitive
     * strings, spelling included.
     */
    public static class TtsManagerKey {
        public static final String START_RECORD_VIDEO = "startRecordVideo";
        public static final String STOP_RECORD_VIDEO = "stopRecordVideo";
        public static final String START_RECORD_AUDIO = "startRecordAudio";
        public static final String STOP_RECORD_AUDIO = "stopRecordAudio";
        public static final String ALL_STORAGE_FULL = "allStorageFull";
        public static final String BUILT_IN_STORAGE_FULL = "builtInStorageFull";
        public static final String BATTERY_TEMPERATURE_HIGHT = "batteryTemperatureHight";
        public static final String BATTERY_REMOVED = "batteryRemoved";
        public static final String LOW_BATTERY = "lowBattery";
        public static final String BOOT = "boot";
        public static final String SHUTDOWN = "shutdown";

    }

}
