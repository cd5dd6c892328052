/*
 * Reads and writes device settings kept as name/value rows in a content provider, split into three
 * tables reached by the nested classes: sonia, common and system. Every read asks for the value
 * column of the row whose name matches. It falls back to an empty string when there is no cursor,
 * no row or an SQLException. Every write inserts a name/value pair and reports success unless
 * insert throws an SQLException. Sonia stores each media or alarm setting as one JSON string and
 * converts it to and from bean classes, Common adds int and boolean helpers that store numbers as
 * decimal text, and System only reads, including JSON capability tables from which supported
 * codecs, resolutions, frame rates and bit rates are pulled; nothing is cached, so each call goes
 * to the provider again.
 */
package android.lamy.datasetting;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.lamy.datasetting.bean.AudioRecordCfg;
import android.lamy.datasetting.bean.CameraPictureCfg;
import android.lamy.datasetting.bean.EncodeCfg;
import android.lamy.datasetting.bean.GeneralCfg;
import android.lamy.datasetting.bean.LoginFailureAlarmCfg;
import android.lamy.datasetting.bean.MediaGlobalCfg;
import android.lamy.datasetting.bean.NetAutoAdaptEncodeCfg;
import android.lamy.datasetting.bean.PostRecordCfg;
import android.lamy.datasetting.bean.PreRecordCfg;
import android.lamy.datasetting.bean.RecordCfg;
import android.lamy.datasetting.bean.SafetyAbnormalAlarmCfg;
import android.lamy.datasetting.bean.StorageGroupCfg;
import android.lamy.datasetting.bean.StorageLowSpaceCfg;
import android.lamy.datasetting.bean.VideoWidgetCfg;
import android.lamy.utils.LamyLog;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own, only the authority and log tag that the nested table classes share.
 */
public class LamyDataSettings {
    public static final String AUTHORITY = "LamyDataSettings";
    /**
     * Log tag for every error and debug line written by the nested classes.
     */
    private static final String TAG = LamyDataSettings.class.getSimpleName();


    /**
     * Shared query logic for the Common and System tables. Sonia does not extend it and repeats
     * the same constants and query, adding a debug log of each value read.
     */
    private static class BaseTable {

        /**
         * Column holding the setting key; used both in the selection and as the key column on
         * insert.
         */
        protected final static String ITEM_NAME = "name";
        protected final static String ITEM_VALUE = "value";

        /**
         * Only the value column is fetched, so getString reads it at column index 0.
         */
        protected final static String[] item_projection = new String[] {
                ITEM_VALUE
        };

        /**
         * Matches one row by exact key; the key is passed as a bound selection argument, not
         * spliced into the text.
         */
        protected static final String item_selection = ITEM_NAME + "=?";

        /**
         * Returns the value of the first row whose name equals the key. It returns an empty string
         * when the provider gives no cursor, no row matches, or the query throws SQLException, so
         * callers test for emptiness rather than null. Null comes back only if the stored column
         * itself is NULL. Other runtime exceptions from the resolver are not caught here.
         */
        static String getString(ContentResolver resolver, Uri uri, String name) {
            // Empty string, not null, is the result on every failure path below.
            String ret = "";
            Cursor cursor = null;
            try {
                // The trailing null selects the overload that also takes a cancellation signal;
                // sort order and cancellation are both left unset.
                cursor = resolver.query(uri, item_projection, item_selection, new String[] { name }, null, null);
                if (cursor != null) {
                    // Only the first matching row is read; if several rows share a key, which one
                    // wins depends on the provider's row order.
                    if (cursor.moveToFirst()) {
                        ret = cursor.getString(0);
                    }
                }
            } catch (SQLException e) {
                LamyLog.e(TAG, e.toString());
            } finally {
                // Closing in finally releases the cursor even when reading it throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return ret;
        }
    }

    /**
     * Accessor for the sonia table, where each key holds a whole configuration serialized as JSON.
     * Getters parse the text back through each bean's gen factory and setters store its
     * toJsonString output. Getters return null, or false for the two enable flags, when the key
     * has no value, so callers must handle an unset configuration.
     */
    public final static class Sonia {

        private final static String ITEM_NAME = "name";
        private final static String ITEM_VALUE = "value";

        private final static String[] item_projection = new String[] {
                ITEM_VALUE
        };

        private static final String item_selection = ITEM_NAME + "=?";

        /**
         * Every Sonia read and write targets this one URI; the key travels in the selection or in
         * the inserted values, never in the path.
         */
        private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY +"/sonia");


        /**
         * Keys of the sonia table, one per configuration bean; each value is the JSON text
         * produced by that bean's toJsonString.
         */
        public static final String SONIA_CONFIG_AUDIO_RECORD = "AudioRecord";
        public static final String SONIA_CONFIG_ENCODE = "Encode";
        public static final String SONIA_CONFIG_RECORD = "Record";
        public static final String SONIA_CONFIG_POSTRECORD = "PostRecord";
        public static final String SONIA_CONFIG_PRERECORD = "PreRecord";
        public static final String SONIA_CONFIG_MEDIAGLOBAL = "MediaGlobal";
        public static final String SONIA_CONFIG_GENERAL = "General";
        public static final String SONIA_CONFIG_VIDEOWIDGET = "VideoWidget";
        public static final String SONIA_CONFIG_CAMERA_PICTURE = "CameraPicture";
        public static final String SONIA_CONFIG_SAFETY_ABNORMAL_ALARM = "SafetyAbnormalAlarm";
        public static final String SONIA_CONFIG_LOGIN_FAILURE_ALARM = "LoginFailureAlarm";
        public static final String SONIA_CONFIG_NET_AUTO_ADAPT_ENCODE = "NetAutoAdaptEncode";
        public static final String SONIA_CONFIG_STORAGE_LOW_SPACE = "StorageLowSpace";
        public static final String SONIA_CONFIG_STORAGE_GROUP = "StorageGroup";


        public static Uri getUriFor(String name) {
            return Uri.withAppendedPath(CONTENT_URI, name);
        }

        /**
         * Same lookup as BaseTable.getString against the sonia URI, returning an empty string when
         * nothing is found or an SQLException is caught; a found value is also written to the
         * debug log.
         */
        static public String getString(ContentResolver resolver, String name) {
            String ret = "";
            Cursor cursor = null;
            try {
                cursor = resolver.query(CONTENT_URI, item_projection, item_selection, new String[] { name }, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        ret = cursor.getString(0);
                        LamyLog.d(TAG, "Sonia getString " + name + " = " + ret);
                    }
                }
            } catch (SQLException e) {
                LamyLog.e(TAG, e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return ret;
        }

        /**
         * Writes a key by inserting a name/value row; whether an existing row is replaced or a
         * second one added is decided by the provider's insert. Returns true whenever insert does
         * not throw SQLException, even if it returns a null Uri, so true means no exception rather
         * than a confirmed write.
         */
        static public boolean putString(ContentResolver resolver, String name, String value) {
            try {
                ContentValues values = new ContentValues();
                values.put(ITEM_NAME, name);
                values.put(ITEM_VALUE, value);
                resolver.insert(CONTENT_URI, values);
                return true;
            } catch (SQLException e) {
                LamyLog.e(TAG, e.toString());
            }
            return false;
        }

        /**
         * Reads the Encode JSON and hands it, together with the resolver, to
         * EncodeCfg.genEncodeCfg; null when the key is unset or empty.
         */
        public static EncodeCfg getEncodeConfig(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_ENCODE);
            if (!TextUtils.isEmpty(value)) {
                return EncodeCfg.genEncodeCfg(value, resolver);
            }
            return null;
        }

        /**
         * A null config is refused with false before anything is written, so this method cannot
         * clear the stored value.
         */
        public static boolean setEncodeConfig(ContentResolver resolver, EncodeCfg encodeCfg) {
            if (encodeCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_ENCODE, encodeCfg.toJsonString());
        }

        /**
         * Parses the AudioRecord key into an AudioRecordCfg; null when the key is unset or empty.
         */
        public static AudioRecordCfg getAudioEncodeCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_AUDIO_RECORD);
            if (!TextUtils.isEmpty(value)) {
                return AudioRecordCfg.genAudioRecordCfg(value);
            }
            return null;
        }

        /**
         * Stores under the same AudioRecord key that getAudioEncodeCfg reads; false for a null
         * config.
         */
        public static boolean setAudioRecordCfg(ContentResolver resolver, AudioRecordCfg audioRecordCfg) {
            if (audioRecordCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_AUDIO_RECORD, audioRecordCfg.toJsonString());
        }

        /**
         * Parses the Record key into a RecordCfg; null when unset or empty.
         */
        public static RecordCfg getRecordCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_RECORD);
            if (!TextUtils.isEmpty(value)) {
                return RecordCfg.genRecordCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the Record value with the bean's
         * JSON.
         */
        public static boolean setRecordCfg(ContentResolver resolver, RecordCfg recordCfg) {
            if (recordCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_RECORD, recordCfg.toJsonString());
        }

        /**
         * Exposes only the enable flag of the stored PreRecord JSON, dereferencing the parsed bean
         * directly; an unset or empty key reads as false.
         */
        public static boolean getPreRecordEnable(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_PRERECORD);
            if (!TextUtils.isEmpty(value)) {
                return PreRecordCfg.genPreRecordCfg(value).mEnable;
            }
            return false;
        }

        /**
         * Stores a freshly built PreRecordCfg with only mEnable set, so the whole PreRecord value
         * is replaced and any other fields take the values a new PreRecordCfg holds rather than
         * their previously stored ones.
         */
        public static boolean setPreRecordEnable(ContentResolver resolver, boolean enable) {
            PreRecordCfg preRecordCfg = new PreRecordCfg();
            preRecordCfg.mEnable = enable;
            return putString(resolver, SONIA_CONFIG_PRERECORD, preRecordCfg.toJsonString());
        }

        /**
         * Parses the PostRecord key; null when unset or empty.
         */
        public static PostRecordCfg getPostRecordCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_POSTRECORD);
            if (!TextUtils.isEmpty(value)) {
                return PostRecordCfg.genPostRecordCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the PostRecord value.
         */
        public static boolean setPostRecordCfg(ContentResolver resolver, PostRecordCfg postRecordCfg) {
            if (postRecordCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_POSTRECORD, postRecordCfg.toJsonString());
        }

        /**
         * Parses the MediaGlobal key; null when unset or empty.
         */
        public static MediaGlobalCfg getMediaGlobalCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_MEDIAGLOBAL);
            if (!TextUtils.isEmpty(value)) {
                return MediaGlobalCfg.genMediaGlobalCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the MediaGlobal value.
         */
        public static boolean setMediaGlobalCfg(ContentResolver resolver, MediaGlobalCfg mediaGlobalCfg) {
            if (mediaGlobalCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_MEDIAGLOBAL, mediaGlobalCfg.toJsonString());
        }

        /**
         * Parses the General key; null when unset or empty.
         */
        public static GeneralCfg getGeneralCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_GENERAL);
            if (!TextUtils.isEmpty(value)) {
                return GeneralCfg.genGeneralCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the General value.
         */
        public static boolean setGeneralCfg(ContentResolver resolver, GeneralCfg generalCfg) {
            if (generalCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_GENERAL, generalCfg.toJsonString());
        }

        /**
         * Unlike the other getters there is no emptiness check: the raw value, possibly an empty
         * string, goes straight to genVideoWidgetCfg, so what an unset key yields is decided
         * there.
         */
        public static VideoWidgetCfg getVideoWidgetCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_VIDEOWIDGET);
            return VideoWidgetCfg.genVideoWidgetCfg(value);
        }

        /**
         * Refuses a null config with false; otherwise replaces the VideoWidget value.
         */
        public static boolean setVideoWidgetCfg(ContentResolver resolver, VideoWidgetCfg videoWidgetCfg) {
            if (videoWidgetCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_VIDEOWIDGET, videoWidgetCfg.toJsonString());
        }

        /**
         * Passes the resolver first and the JSON second, the reverse of the EncodeCfg factory's
         * argument order; null when unset or empty.
         */
        public static CameraPictureCfg getCameraPictureConfig(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_CAMERA_PICTURE);
            if (!TextUtils.isEmpty(value)) {
                return CameraPictureCfg.genCameraPictureCfg(resolver, value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the CameraPicture value.
         */
        public static boolean setCameraPictureConfig(ContentResolver resolver, CameraPictureCfg cameraPictureCfg) {
            if (cameraPictureCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_CAMERA_PICTURE, cameraPictureCfg.toJsonString());
        }

        /**
         * Like getPreRecordEnable, reduces the stored alarm JSON to its mEnable flag; false when
         * unset or empty.
         */
        public static boolean getSafetyAbnormalAlarmEnable(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_SAFETY_ABNORMAL_ALARM);
            if (!TextUtils.isEmpty(value)) {
                return SafetyAbnormalAlarmCfg.genSafetyAbnormalAlarmCfg(value).mEnable;
            }
            return false;
        }

        /**
         * Overwrites the whole SafetyAbnormalAlarm value with a new bean carrying only the given
         * flag.
         */
        public static boolean setSafetyAbnormalAlarmEnable(ContentResolver resolver, boolean enable) {
            SafetyAbnormalAlarmCfg safetyAbnormalAlarmCfg = new SafetyAbnormalAlarmCfg();
            safetyAbnormalAlarmCfg.mEnable = enable;
            return putString(resolver, SONIA_CONFIG_SAFETY_ABNORMAL_ALARM, safetyAbnormalAlarmCfg.toJsonString());
        }

        /**
         * Parses the LoginFailureAlarm key; null when unset or empty.
         */
        public static LoginFailureAlarmCfg getLoginFailureAlarmConfig(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_LOGIN_FAILURE_ALARM);
            if (!TextUtils.isEmpty(value)) {
                return LoginFailureAlarmCfg.genLoginFailureAlarmCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the LoginFailureAlarm value.
         */
        public static boolean setLoginFailureAlarmConfig(ContentResolver resolver, LoginFailureAlarmCfg loginFailureAlarmCfg) {
            if (loginFailureAlarmCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_LOGIN_FAILURE_ALARM, loginFailureAlarmCfg.toJsonString());
        }

        /**
         * Parses the NetAutoAdaptEncode key; null when unset or empty.
         */
        public static NetAutoAdaptEncodeCfg getNetAutoAdaptEncodeCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_NET_AUTO_ADAPT_ENCODE);
            if (!TextUtils.isEmpty(value)) {
                return NetAutoAdaptEncodeCfg.genNetAutoAdaptEncodeCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the NetAutoAdaptEncode value.
         */
        public static boolean setNetAutoAdaptEncodeCfg(ContentResolver resolver, NetAutoAdaptEncodeCfg netAutoAdaptEncodeCfg) {
            if (netAutoAdaptEncodeCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_NET_AUTO_ADAPT_ENCODE, netAutoAdaptEncodeCfg.toJsonString());
        }

        /**
         * Parses the StorageLowSpace key; null when unset or empty.
         */
        public static StorageLowSpaceCfg getStorageLowSpaceCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_STORAGE_LOW_SPACE);
            if (!TextUtils.isEmpty(value)) {
                return StorageLowSpaceCfg.genStorageLowSpaceCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the StorageLowSpace value.
         */
        public static boolean setStorageLowSpaceCfg(ContentResolver resolver, StorageLowSpaceCfg storageLowSpaceCfg) {
            if (storageLowSpaceCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_STORAGE_LOW_SPACE, storageLowSpaceCfg.toJsonString());
        }

        /**
         * Parses the StorageGroup key; null when unset or empty.
         */
        public static StorageGroupCfg getStorageGroupCfg(ContentResolver resolver) {
            String value = getString(resolver, SONIA_CONFIG_STORAGE_GROUP);
            if (!TextUtils.isEmpty(value)) {
                return StorageGroupCfg.genStorageGroupCfg(value);
            }
            return null;
        }

        /**
         * Refuses a null config with false; otherwise replaces the StorageGroup value.
         */
        public static boolean setStorageGroupCfg(ContentResolver resolver, StorageGroupCfg storageGroupCfg) {
            if (storageGroupCfg == null) {
                return false;
            }
            return putString(resolver, SONIA_CONFIG_STORAGE_GROUP, storageGroupCfg.toJsonString());
        }
    }

    /**
     * Accessor for the common table of scalar settings and states, all stored as text. Ints are
     * decimal strings and booleans are stored as 1 or 0 by putBoolean, which getBooleanValue reads
     * back.
     */
    public final static class Common extends BaseTable {

        /**
         * Target of every Common read and write.
         */
        private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY +"/common");

        /**
         * Keys of the common table; the type of each value is fixed only by which get or put
         * helper callers use for it, since nothing here records it.
         */
        public static final String AUTO_TIME = "auto_time";
        public static final String ETHERNET_CONNECTED = "ethernet_connected";
        public static final String ETHERNET_ON = "ethernet_on";
        public static final String ETHERNET_IFNAME = "ethernet_ifname";
        public static final String ETHERNET_MODE = "ethernet_mode";
        public static final String ETHERNET_AUTORECONNECT = "ethernet_autoreconnect";
        public static final String ETHERNET_LAN_ON = "ethernet_lan_on";
        public static final String ROUTE_ON = "route_on";
        public static final String NTP_SERVERS = "ntp_servers";
        public static final String INTERNAL_IFACE = "internal_iface";
        public static final String EXTERNAL_IFACE = "external_iface";
        public static final String SONIA_TF_SIZE_LIMIT = "sonia_tfcard_size_limit";
        public static final String DHCP_SERVER_ON = "dhcp_server_on";
        public static final String SOFTAP_ON = "softap_on";
        public static final String SOFTAP_SSID = "softap_ssid";
        public static final String SOFTAP_PASSWD = "softap_passwd";
        public static final String SOFTAP_IFNAME = "softap_ifname";
        public static final String SOFTAP_WIFIKO_NAME = "softap_wifiko_name";
        public static final String SOFTAP_CHANNEL = "softap_channel";
        public static final String SOFTAP_MAX_NUM_STA = "softap_max_num_sta";
        public static final String SOFTAP_HIDDEN_SSID = "softap_hidden_ssid";
        public static final String SOFTAP_ENCRYPTION_TYPE = "softap_encryption_type";
        public static final String SONIA_STORAGE_SETTING = "sonia_storage_setting";
        public static final String SONIA_STORAGE_USER_SETTING = "sonia_storage_user_setting";
        public static final String SONIA_STORAGE_TF_STATUS = "sonia_storage_tf_status";
        public static final String SONIA_STORAGE_SSD_STATUS = "sonia_storage_ssd_status";
        public static final String FIREWALL_ON = "firewall_on";
        public static final String NETWORK_COEXIST = "network_coexist";
        public static final String WIFI_ON = "wifi_on";
        public static final String WIFI_CONNECTED = "wifi_connected";
        public static final String WIFI_RSSI = "wifi_connected_rssi";
        public static final String IPC_UPDATE_STATE = "ipc_updating";
        public static final String FACE_ID_ON = "face_id_on";
        public static final String CONFIG_AUTO_BACK_PLATFORM_IP = "auto_back_platform_ip";
        public static final String DIGITALPASSWORD_ON = "digitalpassword_on";
        public static final String SCREENSAVER_ON = "screensaver_on";
        public static final String SCREENSAVER_TIME = "screensaver_time";
        public static final String SCREENSAVER_PICTURE = "screensaver_picture";
        public static final String SCREENSAVER_STYLE = "screensaver_style";
        public static final String SCREENSAVER_MESSAGEON = "screensaver_messageon";
        public static final String DND_SWITCH = "dnd_switch";
        public static final String SECURITY_EXCEPTION_ALARM = "security_exception_alarm";

        public static final String CONFIG_WEB_SERVICE_PORT = "web_service_port";

        public static final String CAMERA_OSD_FONT_COLOR = "camera_osd_font_color";
        public static final String CAMERA_OSD_FONT_SIZE = "camera_osd_font_size";
        public static final String CAMERA_OSD_DISPLAY_POSITION = "camera_osd_display_position";
        public static final String MUSIC_PLAYBACK_STATE = "music_playback_state";

        public static final String RECORD_VIDEO_DOWNLOADING = "record_video_downloading";

        // Lamy的一些设置
        public static final String LAMYCITY_NAME = "lamycity_name";
        public static final String LAMYWEATHER_DATA = "lamyweather_data";
        public static final String LAMYTIMEZONE_DATA = "lamytimezone_data";
        public static final String LAMYLOCATION_DATA = "lamylocation_data";

        public static final String MUTE_VOLUME = "mute_volume";
        public static final String MUTE_VOLUME_BOOLEAN = "mute_volume_boolean";

        // DoorBell上当前的状态
        public static final String DOORBELL_CALLING_STATE = "doorbell_calling_state";

        public static final String PLAYBACK_CAMERA_NAME = "playback_camera_name";
        public static final String PREVIEW_CAMERA_NAME = "preview_camera_name";

        // 设备添加状态
        public static final String DEVICE_ADDING_STATE = "device_adding_state";

        // preview interface state
        public static final String PREVIEW_VIDEO_STATE = "preview_video_state";
        public static final String PREVIEW_PICTURE_STATE = "preview_picture_state";
        public static final String IMPORT_OR_EXPORT_STATE = "import_or_export_state";
        public static final String PREVIEW_CALLING_STATE = "preview_calling_state";

        // file upload state
        public static final String FILE_UPLOAD_MODE = "file_upload_mode";
        public static final String FILE_UPLOAD_LEFT_COUNT = "file_upload_left_count";
        public static final String FILE_UPLOAD_UPLOADED_COUNT = "file_upload_uploaded_count";

        public static final String UPDATE_STATUS = "update_status";
        public static final String CLOUD_UPDATE_CHECK_DATA = "cloud_update_check_data";
        public static final String CLOUD_UPDATE_UPDATE_PROGRESS = "cloud_update_update_progress";

        // 抽屉显示状态
        public static final String DROPDOWNVIEW_SHOWING = "dropdownview_showing";

        // 是否延伸外网以连接外网
        public static final String NETWORK_CONNECT_EXTRANET = "network_connect_extranet";

        public static final String SHUTTER_SOUND_ON = "shutter_sound_on";

        public static final String DROP_DOWN_RECORDING = "drop_down_recording";

        public static final String DAHUA_AUTO_FILE_UPLOAD_FOR_ETHNET = "config_auto_file_upload_for_ethnet";

        public static final String VOICE_WAKE_UP_STATE = "voice_wake_up_state";
        public static final String VOICE_WAKE_UP_ON = "voice_wake_up_on";

        public static final String STATUSLIGHT_RED_SWITCH = "statuslight_red_switch";
        public static final String STATUSLIGHT_GREEN_SWITCH = "statuslight_green_switch";
        public static final String STATUSLIGHT_BLUE_SWITCH = "statuslight_blue_switch";
        public static final String STATUSLIGHT_VIOLET_SWITCH = "statuslight_violet_switch";
        public static final String STATUSLIGHT_RED_ENABLE = "statuslight_red_enable";
        public static final String STATUSLIGHT_GREEN_ENABLE = "statuslight_green_enable";
        public static final String STATUSLIGHT_BLUE_ENABLE = "statuslight_blue_enable";
        public static final String STATUSLIGHT_VIOLET_ENABLE = "statuslight_violet_enable";
        public static final String STATUSLIGHT_PURPLE_ENABLE = "statuslight_purple_enable";

        public static final String DAHUA_DVRIP_DEVICE_ID = "config_dahua_dvrip_device_id";
        public static final String DAHUA_DVRIP_SERVER_ADDRESS = "config_dahua_dvrip_server_address";
        public static final String DAHUA_DVRIP_SUB_SERVER_ADDRESS = "config_dahua_dvrip_sub_server_address";

        public static Uri getUriFor(String name) {
            return Uri.withAppendedPath(CONTENT_URI, name);
        }

        /**
         * Raw text of a key; empty string when unset.
         */
        static public String getStringValue(ContentResolver resolver, String name) {
            return getString(resolver, CONTENT_URI, name);
        }

        /**
         * Parses the stored text as a decimal int and falls back to defaultValue when it does not
         * parse. An unset key comes back as an empty string, which also fails parseInt and yields
         * the default: stored "42" gives 42, while stored "abc" or no row gives defaultValue.
         */
        public static int getIntValue(ContentResolver resolver, String name, int defaultValue) {
            String valString = getString(resolver, CONTENT_URI, name);
            int value = defaultValue;
            // Guards only a NULL column value; the empty-string case is covered by the
            // NumberFormatException that follows.
            if (valString != null) {
                try {
                    value = Integer.parseInt(valString);
                } catch (NumberFormatException e) {}
            }
            return value;
        }

        /**
         * Any value that parses to a positive int is true, and zero or negative is false.
         * Unparseable or missing text gives bDefault: "1" gives true, "0" and "-2" give false, and
         * "true" gives bDefault because it is not a number.
         */
        public static boolean getBooleanValue(ContentResolver resolver, String name, boolean bDefault) {
            String valString = getString(resolver, CONTENT_URI, name);
            // Initial value only; every branch below assigns ret.
            boolean ret = false;
            if (valString != null) {
                try {
                    int val = Integer.parseInt(valString);
                    ret = val > 0 ? true : false;
                } catch (NumberFormatException e) {
                    ret = bDefault;
                }
            } else {
                ret = bDefault;
            }
            return ret;
        }

        /**
         * Same insert-based write as Sonia.putString but against the common URI; true means insert
         * raised no SQLException.
         */
        static public boolean putString(ContentResolver resolver, String name, String value) {
            try {
                ContentValues values = new ContentValues();
                values.put(ITEM_NAME, name);
                values.put(ITEM_VALUE, value);
                resolver.insert(CONTENT_URI, values);
                return true;
            } catch (SQLException e) {
                LamyLog.e(TAG, e.toString());
            }
            return false;
        }

        /**
         * Stores the int as decimal text, e.g. -5 becomes "-5", which getIntValue parses back
         * unchanged.
         */
        static public boolean putInt(ContentResolver resolver, String name, int value) {
            return putString(resolver, name, Integer.toString(value));
        }

        /**
         * Writes 1 or 0 so that getBooleanValue, which treats values above zero as true, reads the
         * same flag back.
         */
        static public boolean putBoolean(ContentResolver resolver, String name, boolean value) {
            return putInt(resolver, name, value ? 1 : 0);
        }
    }

    /**
     * Read-only accessor for the system table; it has no put methods, so these values are written
     * elsewhere. Besides plain getters it parses two JSON capability descriptions stored as text
     * and answers which encode and picture options a channel supports. Each call re-reads and
     * re-parses the JSON.
     */
    public final static class System extends BaseTable {

        /**
         * Target of every System read.
         */
        private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY +"/system");

        /**
         * Keys of the system table, read through the getters below.
         */
        public static final String DAHUA_FILE_UPLOAD_PLATFORM_7016 = "config_file_upload_platform_7016";
        public static final String DAHUA_SERIAL_NUMBER_AS_DEVICEID = "config_serial_number_as_deviceid";
        public static final String DAHUA_DOUBLE_PLATFORM_ENABLE = "config_double_platform_enable";

        public static final String CONFIG_WEB_SERVICE_PORT_ENABLE = "config_web_service_port_enable";
        public static final String CONFIG_DEFAULT_WEB_SERVICE_PORT = "default_web_service_port";
        public static final String CONFIG_AUTO_BACK_SERVICE_ENABLE = "config_auto_back_service_enable";
        public static final String CONFIG_AUTO_BACKUP_NETWORK_TYPE = "config_auto_backup_network_type";
        public static final String CONFIG_AUTO_BACKUP_FILE_TYPE = "config_auto_backup_file_type";
        public static final String CONFIG_DISABLE_ENCODE_PARAMETER_CHECK = "config_disable_encode_parameter_check";

        /**
         * JSON object with MainFormat and ExtraFormat arrays indexed by channel. Each channel
         * element maps compression names to arrays of entries carrying Width, Height, FPS and a
         * BitRate array, as the getSupport methods read them.
         */
        public static final String DEFAULT_SUPPORT_VIDEO_ENCODE_CONFIG = "default_support_video_encode_config";
        /**
         * JSON array indexed by channel whose elements hold a Resolution array of strings, read by
         * getSupportPictureResolution.
         */
        public static final String DEFAULT_SUPPORT_CAMERA_PICTURE_CONFIG = "default_support_camera_picture_config";

        public static final String DAHUA_SMS_WAKEUP = "config_sms_wakeup_enable";
        public static final String DAHUA_IVSS_PLATFORM_ENABLE = "config_ivss_platform_enable";

        /**
         * Raw text of a system key; empty when unset.
         */
        static public String getStringValue(ContentResolver resolver, String name) {
            return getString(resolver, CONTENT_URI, name);
        }

        /**
         * Same parse-or-default rule as Common.getIntValue, against the system URI.
         */
        public static int getIntValue(ContentResolver resolver, String name, int defaultValue) {
            String valString = getString(resolver, CONTENT_URI, name);
            int value = defaultValue;
            if (valString != null) {
                try {
                    value = Integer.parseInt(valString);
                } catch (NumberFormatException e) {}
            }
            return value;
        }

        /**
         * Same rule as Common.getBooleanValue: positive numbers are true, others false, and
         * unparseable or missing text gives bDefault.
         */
        public static boolean getBooleanValue(ContentResolver resolver, String name, boolean bDefault) {
            String valString = getString(resolver, CONTENT_URI, name);
            boolean ret = false;
            if (valString != null) {
                try {
                    int val = Integer.parseInt(valString);
                    ret = val > 0 ? true : false;
                } catch (NumberFormatException e) {
                    ret = bDefault;
                }
            } else {
                ret = bDefault;
            }
            return ret;
        }

        /**
         * Lists the compression names a channel supports for the main stream (main true) or the
         * extra stream, taken as the keys of that channel's object. Returns null when the config
         * is empty, channel is negative or past the end of the array, the channel object has no
         * keys, or the JSON fails to parse. Example:
         * {"MainFormat":[{"H.264":[...],"H.265":[...]}]} with main true and channel 0 gives those
         * two key names.
         */
        public static String[] getSupportCompression(ContentResolver resolver, boolean main, int channel) {
            String config = getStringValue(resolver, DEFAULT_SUPPORT_VIDEO_ENCODE_CONFIG);
            String[] compressions = null;
            if (!TextUtils.isEmpty(config) && channel >= 0) {
                // Chooses which top-level array is searched; every encode query below uses the
                // same switch.
                String mainExtra = main ? "MainFormat" : "ExtraFormat";
                try {
                    JSONObject jo = new JSONObject(config);
                    JSONArray channelsJa = jo.optJSONArray(mainExtra);
                    // length() > channel keeps the index in range, so a short array yields null
                    // rather than an exception.
                    if (channelsJa != null && channelsJa.length() > channel) {
                        JSONObject channelObj = channelsJa.optJSONObject(channel);
                        // names() gives the keys of the channel object, which are the compression
                        // names, or null when it has none.
                        JSONArray compressionJa = channelObj.names();
                        if (compressionJa != null && compressionJa.length() > 0) {
                            compressions = new String[compressionJa.length()];
                            for (int i = 0; i < compressionJa.length(); i++) {
                                String tmp = compressionJa.optString(i);
                                compressions[i] = tmp;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the method returns null because the
                    // array is built only after parsing succeeds.
                    e.printStackTrace();
                }
            }
            return compressions;
        }

        /**
         * Describes every entry of the given compression as Height + "P@" + FPS, one string per
         * entry in array order with no deduplication, e.g. {"Width":1920,"Height":1080,"FPS":25}
         * gives "1080P@25". A missing Height or FPS reads as 0 through optInt, giving text such as
         * "0P@25". Null for empty config or compression, a bad channel, an unknown compression or
         * unparseable JSON.
         */
        public static String[] getSupportResolutionWithFPS(ContentResolver resolver, boolean main, int channel, String compression) {
            String config = getStringValue(resolver, DEFAULT_SUPPORT_VIDEO_ENCODE_CONFIG);
            String[] resolutions = null;
            if (!TextUtils.isEmpty(config) && channel >= 0 && !TextUtils.isEmpty(compression)) {
                String mainExtra = main ? "MainFormat" : "ExtraFormat";
                try {
                    JSONObject jo = new JSONObject(config);
                    JSONArray channelsJa = jo.optJSONArray(mainExtra);
                    if (channelsJa != null && channelsJa.length() > channel) {
                        JSONObject channelObj = channelsJa.optJSONObject(channel);
                        // optJSONArray returns null for an unknown compression name, which leaves
                        // the result null.
                        JSONArray compressionJa = channelObj.optJSONArray(compression);
                        if (compressionJa != null && compressionJa.length() > 0) {
                            resolutions = new String[compressionJa.length()];
                            for (int i = 0; i < compressionJa.length(); i++) {
                                JSONObject resolutionObj = compressionJa.optJSONObject(i);
                                String tmp = resolutionObj.optInt("Height") + "P@" + resolutionObj.optInt("FPS");
                                resolutions[i] = tmp;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return resolutions;
        }

        /**
         * Finds the first entry whose Width, Height and FPS all equal the arguments and returns
         * its BitRate list as ints. An entry that matches but has a missing or empty BitRate array
         * is skipped and the search goes on; with no usable match the result is null. Example:
         * width 1920, height 1080, framerate 25 against a matching entry with BitRate [2048,4096]
         * returns {2048, 4096}.
         */
        public static int[] getSupportBitRate(ContentResolver resolver, boolean main, int channel, String compression, int width, int height, int framerate) {
            String config = getStringValue(resolver, DEFAULT_SUPPORT_VIDEO_ENCODE_CONFIG);
            int[] bitRates = null;
            if (!TextUtils.isEmpty(config) && channel >= 0 && !TextUtils.isEmpty(compression)) {
                String mainExtra = main ? "MainFormat" : "ExtraFormat";
                try {
                    JSONObject jo = new JSONObject(config);
                    JSONArray channelsJa = jo.optJSONArray(mainExtra);
                    if (channelsJa != null && channelsJa.length() > channel) {
                        JSONObject channelObj = channelsJa.optJSONObject(channel);
                        JSONArray compressionJa = channelObj.optJSONArray(compression);
                        if (compressionJa != null && compressionJa.length() > 0) {
                            for (int i = 0; i < compressionJa.length(); i++) {
                                JSONObject resolutionObj = compressionJa.optJSONObject(i);
                                // All three fields must match exactly; a missing field reads as 0,
                                // so such an entry matches only an argument of 0.
                                if (width != resolutionObj.optInt("Width")) {
                                    continue;
                                }
                                if (height != resolutionObj.optInt("Height")) {
                                    continue;
                                }
                                if (framerate != resolutionObj.optInt("FPS")) {
                                    continue;
                                }
                                JSONArray bitRatesJa = resolutionObj.optJSONArray("BitRate");
                                if (bitRatesJa != null && bitRatesJa.length() > 0) {
                                    bitRates = new int[bitRatesJa.length()];
                                    for (int j = 0; j < bitRatesJa.length(); j++) {
                                        // A non-numeric bit rate element becomes 0 through optInt.
                                        bitRates[j] = bitRatesJa.optInt(j);
                                    }
                                    // Returning here stops at the first match, so later entries
                                    // with the same size and rate are ignored.
                                    return bitRates;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return bitRates;
        }

        /**
         * Collects the distinct FPS values of entries whose Width and Height equal the arguments,
         * in first-seen order. For entries 1920x1080@25, 1920x1080@30, 1280x720@25 and
         * 1920x1080@25, asking for 1920x1080 gives {25, 30}. Null when nothing matches, and on the
         * same input failures as the other encode queries.
         */
        public static int[] getSupportFPS(ContentResolver resolver, boolean main, int channel, String compression, int width, int height) {
            String config = getStringValue(resolver, DEFAULT_SUPPORT_VIDEO_ENCODE_CONFIG);
            int[] fpses = null;
            if (!TextUtils.isEmpty(config) && channel >= 0 && !TextUtils.isEmpty(compression)) {
                String mainExtra = main ? "MainFormat" : "ExtraFormat";
                try {
                    JSONObject jo = new JSONObject(config);
                    JSONArray channelsJa = jo.optJSONArray(mainExtra);
                    if (channelsJa != null && channelsJa.length() > channel) {
                        JSONObject channelObj = channelsJa.optJSONObject(channel);
                        JSONArray compressionJa = channelObj.optJSONArray(compression);

                        // 先检查一下是否将帧率去重
                        ArrayList<Integer> tmpFpses = new ArrayList<Integer>();
                        if (compressionJa != null && compressionJa.length() > 0) {
                            for (int i = 0; i < compressionJa.length(); i++) {
                                JSONObject resolutionObj = compressionJa.optJSONObject(i);
                                if (width != resolutionObj.optInt("Width")) {
                                    continue;
                                }
                                if (height != resolutionObj.optInt("Height")) {
                                    continue;
                                }
                                int tmp = resolutionObj.optInt("FPS");
                                // Entries that differ only in bit rate repeat the same FPS; this
                                // check keeps one copy of each.
                                if (!tmpFpses.contains(tmp)) {
                                    tmpFpses.add(tmp);
                                }
                            }
                        }

                        // 将去重之后的帧率放到fpses中
                        if (tmpFpses != null && tmpFpses.size() > 0) {
                            // Copies the list into a primitive array; an empty list leaves fpses
                            // null rather than an empty array.
                            fpses = new int[tmpFpses.size()];
                            for (int i = 0; i < tmpFpses.size(); i++) {
                                int tmp = tmpFpses.get(i);
                                fpses[i] = tmp;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return fpses;
        }

        /**
         * Collects distinct Width + "x" + Height strings for a compression in first-seen order,
         * ignoring FPS, so entries 1920x1080@25 and 1920x1080@30 together give the single string
         * "1920x1080". Null under the same conditions as getSupportFPS.
         */
        public static String[] getSupportResolution(ContentResolver resolver, boolean main, int channel, String compression) {
            String config = getStringValue(resolver, DEFAULT_SUPPORT_VIDEO_ENCODE_CONFIG);
            String[] resolutions = null;
            if (!TextUtils.isEmpty(config) && channel >= 0 && !TextUtils.isEmpty(compression)) {
                String mainExtra = main ? "MainFormat" : "ExtraFormat";
                try {
                    JSONObject jo = new JSONObject(config);
                    JSONArray channelsJa = jo.optJSONArray(mainExtra);
                    if (channelsJa != null && channelsJa.length() > channel) {
                        JSONObject channelObj = channelsJa.optJSONObject(channel);
                        JSONArray compressionJa = channelObj.optJSONArray(compression);

                        // 先检查一下是否将分辨率去重
                        ArrayList<String> tmpResolutions = new ArrayList<String>();
                        if (compressionJa != null && compressionJa.length() > 0) {
                            for (int i = 0; i < compressionJa.length(); i++) {
                                JSONObject resolutionObj = compressionJa.optJSONObject(i);
                                // Missing dimensions read as 0, so such an entry contributes
                                // "0x0".
                                String tmp = resolutionObj.optInt("Width") + "x" + resolutionObj.optInt("Height");
                                if (!tmpResolutions.contains(tmp)) {
                                    tmpResolutions.add(tmp);
                                }
                            }
                        }

                        // 将去重之后的分辨率放到resolutions中
                        if (tmpResolutions != null && tmpResolutions.size() > 0) {
                            // An empty list leaves resolutions null, matching the other queries.
                            resolutions = new String[tmpResolutions.size()];
                            for (int i = 0; i < tmpResolutions.size(); i++) {
                                String tmp = tmpResolutions.get(i);
                                resolutions[i] = tmp;
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return resolutions;
        }

        /**
         * Returns the picture resolution strings listed for a channel. Unlike the encode queries,
         * it reads from a top-level JSON array rather than an object and does not deduplicate.
         * Null for an empty config, a negative or out-of-range channel, a missing or empty
         * Resolution array, or a JSON error.
         */
        public static String[] getSupportPictureResolution(ContentResolver resolver, int channel) {
            String config = getStringValue(resolver, DEFAULT_SUPPORT_CAMERA_PICTURE_CONFIG);
            String[] resolutions = null;
            if (!TextUtils.isEmpty(config) && channel >= 0) {
                try {
                    JSONArray jo = new JSONArray(config);
                    // The index check against the top-level array keeps optJSONObject in range.
                    if (jo.length() > channel) {
                        JSONObject channelObj = jo.optJSONObject(channel);
                        JSONArray resolutionJa = channelObj.optJSONArray("Resolution");

                        ArrayList<String> tmpResolutions = new ArrayList<String>();
                        if (resolutionJa != null && resolutionJa.length() > 0) {
                            for (int i = 0; i < resolutionJa.length(); i++) {
                                // getString, unlike optString, can throw JSONException; if it
                                // does, the catch below leaves resolutions null, so the whole list
                                // is discarded rather than returned in part.
                                String tmp = resolutionJa.getString(i);
                                tmpResolutions.add(tmp);
                            }
                        }

                        // 将分辨率放到resolutions中
                        if (tmpResolutions != null && tmpResolutions.size() > 0) {
                            resolutions = new String[tmpResolutions.size()];
                            for (int i = 0; i < tmpResolutions.size(); i++) {
                                String tmp = tmpResolutions.get(i);
                                resolutions[i] = tmp;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // As in the encode queries, a JSON error is only printed and the method
                    // returns null.
                    e.printStackTrace();
                }
            }
            return resolutions;
        }
    }
}
