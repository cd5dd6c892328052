/*
 * Holds string constants for log entries, grouped into nested interfaces by where each value goes.
 * LogType holds entry types in a dotted Category.Event form. DetailName, DetailAction, DetailType,
 * DetailStatus and DetailInfo hold values for the detail map of a DVRLogAppend. createFileLog and
 * createDeviceStatusLog set FILE_ACCESS and DEVICE_STATUS as their types. The groups carry no
 * behavior, so changing a string changes what is written into every entry that uses it.
 */
package android.lamy.rpcmanager;

/**
 * 日志字典
 * */
public class DVRLogDictionary {
    //LOG类型分类
    public interface LogType {
        //用户登录登出
        public static final String SYSTEM_LOGIN = "System.LogIn";
        /**
         * Each LogType value joins a category and an event with a dot, so entries can be grouped
         * by the part before the dot. For example, Account.LogIn and Account.LogOut both fall
         * under Account.
         */
        public static final String SYSTEM_EXIT = "System.Exit";
        public static final String ACCOUNT_LOGIN = "Account.LogIn";
        public static final String ACCOUNT_LOGOUT = "Account.LogOut";
        public static final String ACCOUNT_DEV_INIT = "Account.DevInit";
        public static final String ACCOUNT_LOCK_USER = "Account.LockUser";

        //用户账号管理操作
        public static final String ACCOUNT_ADDUSER = "Account.AddUser";
        /**
         * Constant names and string values differ in places: ACCOUNT_MODIFYPSW maps to
         * "Account.ModifyPwd" and ACCOUNT_DELUSER to "Account.DeleteUser". Search by value when
         * tracing log output.
         */
        public static final String ACCOUNT_DELUSER = "Account.DeleteUser";
        public static final String ACCOUNT_MODIFYUSER = "Account.ModifyUser";
        public static final String ACCOUNT_MODIFYPSW = "Account.ModifyPwd";
        public static final String ACCOUNT_ADDGROUP = "Account.AddGroup";
        public static final String ACCOUNT_DELGROUP = "Account.DeleteGroup";
        public static final String ACCOUNT_MODIFYGROUP = "Account.ModifyGroup";

        //登陆系统操作
        public static final String SYSTEM_ABOUT = "System.About";
        public static final String SYSTEM_STARTUP = "System.StartUp";
        public static final String SYSTEM_SHUTDOWN = "System.ShutDown";
        public static final String SYSTEM_UPGRADE = "System.Upgrade";
        public static final String SYSTEM_REBOOT = "System.Reboot";
        public static final String SYSTEM_RESTART = "System.Restart";
        /**
         * LOG_CLEAR sits in this group but uses the Log category, not System.
         */
        public static final String LOG_CLEAR  = "Log.Clear";
        public static final String SYSTEM_SET_CURRENT_TIME = "System.SetCurrentTime";

        //配置
        public static final String CONFIG_SAVE = "Config.Save";
        public static final String CONFIG_DELETE = "Config.Delete";
        public static final String CONFIG_RESTORE = "Config.Restore";

        //文件访问
        public static final String FILE_ACCESS = "File.Access";

        //录像文件操作
        public static final String RECORD_INSERT = "Record.Insert";
        public static final String RECORD_REMOVE = "Record.Remove";
        public static final String RECORD_EXPORT = "Record.Export";
        public static final String RECORD_IMPORT = "Record.Import";
        public static final String RECORD_MODIFY = "Record.Modify";

        /**
         * The value spells out Initialize in full, unlike the constant name.
         */
        public static final String STORAGE_INIT = "Storage.Initialize";

        public static final String FTP_STATUS = "FTP.Status";

        public static final String OFFLINE_STATUS = "Offline.Status";

        //系统局部应用操作
        public static final String APP_START = "Application.Start";
        public static final String APP_STOP = "Application.Stop";
        public static final String APP_ACTION = "Application.Action";

        /**
         * DEVICE_STATUS is the type createDeviceStatusLog always sets; REMOTEDEVICE_STATUS belongs
         * to a separate category, RemoteDevice.
         */
        public static final String DEVICE_STATUS = "Device.Status";
        public static final String REMOTEDEVICE_STATUS = "RemoteDevice.Status";

        public static final String MATRIX_CARD = "Matrix.Card";

        //事件
        public static final String ALARM_LOCAL_START = "Event.AlarmLocal.Start";
        /**
         * Event types put the alarm name in the middle and the phase last, as in
         * Event.AlarmLocal.Start and Event.AlarmLocal.Stop. The PatientDetection and VideoBlind
         * entries have only a Start value.
         */
        public static final String ALARM_LOCAL_STOP = "Event.AlarmLocal.Stop";
        public static final String ALARM_FALLING_START = "Event.AlarmFalling.Start";
        public static final String ALARM_FALLING_STOP = "Event.AlarmFalling.Stop";
        /**
         * The middle parts AlarmLocal, PatientDetection and VideoBlind are the same strings
         * DVRGeneralAlarmManager sends as AlarmCode.
         */
        public static final String ALARM_PATIENT_DETECTION = "Event.PatientDetection.Start";
        public static final String ALARM_VIDEO_BLIEND = "Event.VideoBlind.Start";
    }

    /**
     * Names the subject of an entry, the kind of value the DVRLogAppend factories store under the
     * Name detail.
     */
    public interface DetailName {
        public static final String PLATFORM_SETTING = "PlatformSetting";
        public static final String CAMERA = "Camera";
        public static final String AUDIO_RECORDER = "AudioRecorder";
        public static final String AUDIO_PLATFORM_TALK = "AudioPlatformTalk";
        public static final String ALARM = "Alarm";
        public static final String SYSTEM_SETTING = "SystemSetting";
        public static final String FILE_MANAGER = "FileManager";
        public static final String FILE_UPOAD = "FileUpload";
        public static final String DEVICE_BATTERY = "DeviceBattery";
        public static final String BATTERY_TEMPERATURE = "BatteryTemperature";
        public static final String SDCARD = "SDCard";
        public static final String NETWORK_CONNECTION_STATUS = "NetworkConnectionStatus";
        public static final String MOBILEDATA_SETTING = "MobileDataSetting";
        public static final String BLUETOOTH_SETTING = "BTSetting";
        public static final String WIFI_SETTING = "WifiSetting";
        public static final String ETHNET_SETTING = "EtherNetSetting";
        public static final String GPS_SETTING = "GPSSetting";
        public static final String OPERATE_RESULT = "OpResult";
        public static final String PLATFORM_CONNECTION_STATUS = "PlatformConnectionStatus";
    }

    /**
     * Values for the Action detail. Several come in Start/Stop pairs, such as the recorders, net
     * video and platform talk, alongside single events such as CameraSnapshot.
     */
    public interface DetailAction {
        public static final String FACTORY_RESET = "FactoryReset";

        public static final String CAMERA_PARAMETER_CHANGE = "CameraSettingsChanged";
        public static final String CAMERA_SNAPSHOT = "CameraSnapshot";

        public static final String VIDEO_RECORDER_START = "VideoRecorderStart";
        public static final String VIDEO_RECORDER_STOP = "VideoRecorderStop";
        public static final String NET_VIDEO_START = "NetVideoStart";
        public static final String NET_VIDEO_STOP = "NetVideoStop";
        public static final String VIDEO_RECORD_AUTO_START = "VideoRecordAutoStart";

        /**
         * CrossRegion and LightOff are the same strings patientDetectionAlarm sends for actions 1
         * and 2. Escape has no counterpart there, and StopDetection, action 3, has no constant
         * here.
         */
        public static final String ALARM_CROSSREGION = "CrossRegion";
        public static final String ALARM_ESCAPE = "Escape";
        public static final String ALARM_LIGHT_OFF = "LightOff";

        public static final String AUDIO_RECORDER_START = "AudioRecorderStart";
        public static final String AUDIO_RECORDER_STOP = "AudioRecorderStop";
        public static final String AUDIO_RECORDER_PARAMETER_CHANGE = "AudioSettingsChanged";

        public static final String AUDIO_TALK_START = "PlatformTalkStart";
        public static final String AUDIO_TALK_STOP = "PlatformTalkStop";

        /**
         * Success and Fail are result values kept alongside the actions.
         */
        public static final String OPERATE_SUCCESS = "Success";
        public static final String OPERATE_FAILED = "Fail";

        public static final String USER_VERIFY = "UserVerify";
        public static final String LANGUAGE_CHANGE = "LanguageChange";

        public static final String TIME_CHANGE = "TimeChange";
    }

    /**
     * Values for createFileLog's type argument, which it stores under the Type detail; the entry's
     * log type stays File.Access.
     */
    public interface DetailType {
        public static final String FILE_CREATE = "FileCreate";
        public static final String FILE_DELETE = "FileDelete";
    }

    /**
     * Values for the Status detail that createCommonLog and createDeviceStatusLog can store,
     * grouped by battery, storage, temperature, connection, setting and upload.
     */
    public interface DetailStatus {
        public static final String BATTEYR_CHARGING = "BatteryCharging";
        public static final String BATTEYR_FULL = "BatteryFull";
        public static final String BATTEYR_LOW = "BatteryLow";
        public static final String BATTEYR_10PERCENT = "Battery10Percent";
        /**
         * Storage statuses run from empty through normal and nearly full to full.
         */
        public static final String STORAGE_EMPTY = "StorageEmpty";
        public static final String STORAGE_FULL = "StorageFull";
        public static final String STORAGE_NEARLY_FULL = "StorageNearlyFull";
        public static final String STORAGE_NORMAL = "StorageNormal";
        public static final String TEMPERATURE_NORMAL = "TemperatureNormal";
        public static final String TEMPERATURE_HIGH = "TemperatureHigh";
        public static final String CONNECTED = "Connected";
        public static final String DISCONNECTED = "Disconnected";
        public static final String SETTING_OPEN = "SettingOpen";
        public static final String SETTING_CLOSE = "SettingClose";
        public static final String UPOAD_SUCCESS = "UploadSuccess";
        public static final String UPOAD_FAILURE = "UploadFailure";
    }

    /**
     * Network kinds for the Info detail that createDeviceStatusLog stores, with Other as a fourth
     * kind beside Ethernet, Wifi and Mobile.
     */
    public interface DetailInfo {
        public static final String NETWORK_ETHERNET = "Ethernet";
        public static final String NETWORK_WIFI = "Wifi";
        public static final String NETWORK_MOBILE = "Mobile";
        public static final String NETWORK_OTHER = "Other";
    }
}
