/*
 * Holds fixed string values, grouped by nested interface into LogType and into DetailAction,
 * DetailInfo, DetailStatus, DetailType and DetailName. Nothing is computed or checked: every field
 * is a compile-time String constant, so its value is copied into each class that uses it, and a
 * changed value reaches those classes only once they are recompiled. Every LogType value contains
 * a dot and no value in the other interfaces does, so the two groups never share a string.
 */
package android.lamy.logmanager;

/**
 * LogManager Dictionary definitions.
 */

public class LamyLogDictionary {

  /**
   * Each value is a dotted string with the module named before the first dot and the action after
   * it; the alarm entries use three parts instead, beginning with Event and ending in Start or
   * Stop.
   */
  public interface LogType {

    //------------------------------------------------------------
    // System module definition
    //------------------------------------------------------------
    String SYSTEM_LOGIN = "System.LogIn";

    String SYSTEM_STARTUP = "System.StartUp";

    String SYSTEM_ABOUT = "System.About";

    String SYSTEM_SET_CURRENT_TIME = "System.SetCurrentTime";

    String SYSTEM_UPGRADE = "System.Upgrade";

    String SYSTEM_REBOOT = "System.Reboot";

    String SYSTEM_SHUTDOWN = "System.ShutDown";

    String SYSTEM_EXIT = "System.Exit";

    String SYSTEM_DEV_INIT = "System.DevInit";

    //------------------------------------------------------------
    // Storage module definition
    //------------------------------------------------------------
    String STORAGE_INIT = "Storage.Initialize";

    //------------------------------------------------------------
    // Matrix card module definition
    //------------------------------------------------------------
    String MATRIX_CARD = "Matrix.Card";

    //------------------------------------------------------------
    /// Account module definition
    //------------------------------------------------------------
    String ACCOUNT_LOGIN = "Account.LogIn";

    /**
     * ACCOUNT_LOGIN just above and SYSTEM_LOGIN both end in LogIn; only the module prefix tells
     * them apart, so matching on the text after the dot alone would merge them.
     */
    String ACCOUNT_LOGOUT = "Account.LogOut";

    String ACCOUNT_MODIFY_PWD = "Account.ModifyPwd";

    String ACCOUNT_ADD_USER = "Account.AddUser";

    String ACCOUNT_DELETE_USER = "Account.DeleteUser";

    String ACCOUNT_MODIFY_USER = "Account.ModifyUser";

    String ACCOUNT_LOCK_USER = "Account.LockUser";

    /**
     * The constant names shorten the action, as in ADDGROUP and DELGROUP, while the values spell
     * it out, for example Account.DeleteGroup, so a text search must use the value rather than the
     * constant name.
     */
    String ACCOUNT_ADDGROUP = "Account.AddGroup";

    String ACCOUNT_DELGROUP = "Account.DeleteGroup";

    String ACCOUNT_MODIFYGROUP = "Account.ModifyGroup";

    //------------------------------------------------------------
    // Record module definition
    //------------------------------------------------------------
    String RECORD_EXPORT = "Record.Export";

    String RECORD_IMPORT = "Record.Import";

    String RECORD_REMOVE = "Record.Remove";

    String RECORD_MODIFY = "Record.Modify";

    String RECORD_INSERT = "Record.Insert";

    //------------------------------------------------------------
    // Config module definition
    //------------------------------------------------------------
    String CONFIG_RESTORE = "Config.Restore";

    String CONFIG_SAVE = "Config.Save";

    String CONFIG_DELETE = "Config.Delete";

    //------------------------------------------------------------
    // Log module definition
    //------------------------------------------------------------
    String LOG_CLEAR = "Log.Clear";

    //------------------------------------------------------------
    // APP module definition
    //------------------------------------------------------------
    String APPLICATION_START = "Application.Start";

    String APPLICATION_STOP = "Application.Stop";

    String APPLICATION_ACTION = "Application.Action";

    //------------------------------------------------------------
    // File module definition
    //------------------------------------------------------------
    String FILE_ACCESS = "File.Access";

    //------------------------------------------------------------
    // FTP module definition
    //------------------------------------------------------------
    String FTP_STATUS = "FTP.Status";

    //------------------------------------------------------------
    // Alarm module definition
    //------------------------------------------------------------
    String ALARM_LOCAL_START = "Event.AlarmLocal.Start";

    /**
     * ALARM_LOCAL and ALARM_FALLING come in Start and Stop pairs, while ALARM_PATIENT_DETECTION
     * and ALARM_VIDEO_BLIEND below have only a Start value.
     */
    String ALARM_LOCAL_STOP = "Event.AlarmLocal.Stop";

    String ALARM_PATIENT_DETECTION = "Event.PatientDetection.Start";

    String ALARM_FALLING_START = "Event.AlarmFalling.Start";

    String ALARM_FALLING_STOP = "Event.AlarmFalling.Stop";

    String ALARM_VIDEO_BLIEND = "Event.VideoBlind.Start";

    //------------------------------------------------------------
    // Device module definition
    //------------------------------------------------------------
    String DEVICE_STATUS = "Device.Status";

    //------------------------------------------------------------
    // Remote device status module definition
    //------------------------------------------------------------
    String REMOTEDEVICE_STATUS = "RemoteDevice.Status";

    /**
     * Listed with the remote-device types but prefixed Offline rather than RemoteDevice, so a
     * check for the RemoteDevice prefix does not catch it.
     */
    String OFFLINE_STATUS = "Offline.Status";
  }

  /**
   * Values here are single CamelCase words with no dot, and several differ from their constant
   * names; for example, AUDIO_TALK_START holds PlatformTalkStart.
   */
  public interface DetailAction {

    //------------------------------------------------------------
    // operate action definition
    //------------------------------------------------------------
    String CAMERA_SNAPSHOT = "CameraSnapshot"; //> photographing

    String CAMERA_PARAM_CHANGE = "CameraSettingsChanged"; //> changing parameters of camera

    String AUDIO_RECORDER_PARAM_CHANGE = "AudioSettingsChanged"; //> changing parameters of audio recorder

    String VIDEO_RECORDER_PLAYBACK = "VideoRecorderPlayback"; //> playback of video recorder

    String AUDIO_RECORDER_PLAYBACK = "AudioRecorderPlayback"; //> playback of audio recorder

    String AUDIO_TALK_START = "PlatformTalkStart"; //> starting audio talk

    String AUDIO_TALK_STOP = "PlatformTalkStop"; //> stopping audio talk

    String VIDEO_RECORDER_START = "VideoRecorderStart"; //> starting video recorder

    String VIDEO_RECORDER_STOP = "VideoRecorderStop"; //> stopping video recorder

    String AUDIO_RECORDER_START = "AudioRecorderStart"; //> starting audio recorder

    String AUDIO_RECORDER_STOP = "AudioRecorderStop"; //> stopping audio recorder

    String USER_VERIFY = "UserVerify"; //> user verify

    String LANGUAGE_CHANGE = "LanguageChange"; //> change language

    /**
     * A value separate from VIDEO_RECORDER_START, so a check for the plain start action does not
     * match the automatic one.
     */
    String VIDEO_RECORDER_AUTO_START = "VideoRecorderAutoStart"; //> auto starting video recorder

    String NET_VIDEO_START = "NetVideoStart"; //> start net video

    String NET_VIDEO_STOP = "NetVideoStop"; //> stop net video

    String FACTORY_RESET = "FactoryReset"; //> factory reset

    String TIME_CHANGE = "TimeChange"; //> time change

    //------------------------------------------------------------
    // alarm actions, success or fail
    //------------------------------------------------------------
    String ALARM_CROSSREGION = "CrossRegion"; //> parameter regional invasion

    String ALARM_ESCAPE = "Escape"; //> parameter escape

    String ALARM_LIGHT_OFF = "LightOff"; //> parameter light off

    /**
     * OPERATE_FAILED and OPERATE_SUCCESS hold the bare words Fail and Success, which do not equal
     * the UploadFailure and UploadSuccess statuses in DetailStatus.
     */
    String OPERATE_FAILED = "Fail"; //> operate failed

    String OPERATE_SUCCESS = "Success"; //> operate success
  }

  /**
   * Four network kind values; the explicit public static final modifiers here add nothing, since
   * every interface field has them implicitly.
   */
  public interface DetailInfo {

    //------------------------------------------------------------
    // Network type
    //------------------------------------------------------------

    public static final String NETWORK_WIFI = "Wifi";

    public static final String NETWORK_ETHERNET = "Ethernet";

    public static final String NETWORK_MOBILE = "Mobile";

    public static final String NETWORK_OTHER = "Other";
  }

  public interface DetailStatus {

    //------------------------------------------------------------
    // Temperature status
    //------------------------------------------------------------
    public static final String TEMPERATURE_HIGH = "TemperatureHigh";

    public static final String TEMPERATURE_NORMAL = "TemperatureNormal";

    //------------------------------------------------------------
    // Battery Status
    //------------------------------------------------------------
    public static final String BATTEYR_LOW = "BatteryLow";

    /**
     * Battery10Percent is its own value, separate from BatteryLow, so a check for the low status
     * does not match it.
     */
    public static final String BATTEYR_10PERCENT = "Battery10Percent";

    public static final String BATTEYR_FULL = "BatteryFull";

    public static final String BATTEYR_CHARGING = "BatteryCharging";

    //------------------------------------------------------------
    // Storage Status
    //------------------------------------------------------------
    public static final String STORAGE_NORMAL = "StorageNormal";

    public static final String STORAGE_NEARLY_FULL = "StorageNearlyFull";

    public static final String STORAGE_FULL = "StorageFull";

    /**
     * Storage is described only by these four named states; no value here carries a fill level as
     * a number.
     */
    public static final String STORAGE_EMPTY = "StorageEmpty";

    //------------------------------------------------------------
    // upload Status
    //------------------------------------------------------------
    @Deprecated
    public static final String UPOAD_FAILURE = "UploadFailure";

    /**
     * UPOAD_FAILURE and UPOAD_SUCCESS hold the very same text as UPLOAD_FAILURE and UPLOAD_SUCCESS
     * below. A value written through either constant therefore compares equal to the other, and
     * the deprecated pair can be swapped for the new one without changing any string.
     */
    @Deprecated
    public static final String UPOAD_SUCCESS = "UploadSuccess";

    //------------------------------------------------------------
    // Upload Status
    //------------------------------------------------------------
    public static final String UPLOAD_FAILURE = "UploadFailure";

    /**
     * UPLOAD_START is the only upload status with no deprecated counterpart.
     */
    public static final String UPLOAD_START = "UploadStart";

    public static final String UPLOAD_SUCCESS = "UploadSuccess";

    //------------------------------------------------------------
    // Setting Status
    //------------------------------------------------------------
    public static final String SETTING_OPEN = "SettingOpen";

    public static final String SETTING_CLOSE = "SettingClose";

    //------------------------------------------------------------
    // Upgrade Status
    //------------------------------------------------------------
    public static final String UPGRADE_START = "UpgradeStart";

    public static final String UPGRADE_SUCCESS = "UpgradeSuccess";

    public static final String UPGRADE_FAILURE = "UpgradeFailure";

    //------------------------------------------------------------
    // Connect Status
    //------------------------------------------------------------
    public static final String CONNECTED = "Connected";

    public static final String DISCONNECTED = "Disconnected";
  }

  /**
   * File operation kinds; both values begin with File but have no dot, unlike the FILE_ACCESS log
   * type, whose value is File.Access.
   */
  public interface DetailType {

    //------------------------------------------------------------
    // operate type definition
    //------------------------------------------------------------
    String FILE_CREATE = "FileCreate";

    String FILE_DELETE = "FileDelete";
  }

  /**
   * Several values differ from their constant names; for example, OPERATE_RESULT holds OpResult
   * and BLUETOOTH_SETTING holds BTSetting.
   */
  public interface DetailName {
    public static final String BATTERY_TEMPERATURE = "BatteryTemperature";

    public static final String DEVICE_BATTERY = "DeviceBattery";

    public static final String CAMERA = "Camera";

    public static final String AUDIO_RECORDER = "AudioRecorder";

    public static final String FILE_MANAGER = "FileManager";

    public static final String FILE_UPOAD = "FileUpload";

    public static final String AUDIO_PLATFORM_TALK = "AudioPlatformTalk";

    public static final String ALARM = "Alarm";

    public static final String PLATFORM_CONNECTION_STATUS = "PlatformConnectionStatus";

    public static final String OPERATE_RESULT = "OpResult";

    public static final String UPGRADE_PLATFORM = "PlatformUpgrade";

    public static final String UPGRADE_SDCARD = "SDCardUpgrade";

    public static final String UPGRADE_PCTOOL = "PCToolUpgrade";

    public static final String SDCARD = "SDCard";

    public static final String NETWORK_CONNECTION_STATUS = "NetworkConnectionStatus";

    public static final String GPS_SETTING = "GPSSetting";

    public static final String BLUETOOTH_SETTING = "BTSetting";

    public static final String WIFI_SETTING = "WifiSetting";

    public static final String NFC_SETTING = "NFCSetting";

    /**
     * ETHNET_SETTING holds EtherNetSetting, while DetailInfo's NETWORK_ETHERNET is Ethernet; the
     * two strings differ in case and suffix and never compare equal.
     */
    public static final String ETHNET_SETTING = "EtherNetSetting";

    public static final String MOBILEDATA_SETTING = "MobileDataSetting";

    public static final String PLATFORM_SETTING = "PlatformSetting";

    /**
     * DEL_FACE and ADD_FACE are separate names rather than one name paired with an add or delete
     * action.
     */
    public static final String DEL_FACE = "DelFace";

    public static final String ADD_FACE = "AddFace";

    public static final String SYSTEM_SETTING = "SystemSetting";

  }
}
