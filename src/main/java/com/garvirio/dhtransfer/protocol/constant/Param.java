/*
 * Bundle keys, default values and static helpers for the transfer protocol's request parameters,
 * on top of the dhprotocol Param class. Each put method stores one value in the given Bundle and
 * returns that same Bundle, so calls can be nested to build a request. The matching parse method
 * reads the value back, and enum fields travel as their int codes. A missing key gives the Bundle
 * default (null, 0 or false), so the Type, State and Channel fields decode to UNKNOWN. File format
 * is the exception: it reads with a default of -1.
 */
package com.garvirio.dhtransfer.protocol.constant;

import android.net.Uri;
import android.os.Bundle;

/**
 * 传输协议参数
 */
public class Param extends com.garvirio.dhprotocol.constant.Param {
    /**
     * The key strings are what is stored in the Bundle, so the sending and receiving sides must
     * use identical names.
     */
    public static final String DB_URI = "DB_URI";
    public static final String TABLE_ID = "TABLE_ID";

    // 配置
    public static final String CONFIG_NAME = "CONFIG_NAME";
    /**
     * putConfigName and putConfigValue both carry Strings, so a numeric setting such as a maximum
     * below reaches the reader as text.
     */
    public static final String CONFIG_VALUE = "CONFIG_VALUE";
    public static final String CONFIG_MAX_DOWNLOAD_CONCURRENCY = "CONFIG_MAX_DOWNLOAD_CONCURRENCY";
    /**
     * Defaults: one concurrent download, five concurrent uploads, and five attempts each for
     * downloads and uploads.
     */
    public static final int CONFIG_DEFAULT_MAX_DOWNLOAD_CONCURRENCY = 1;
    public static final String CONFIG_MAX_UPLOAD_CONCURRENCY = "CONFIG_MAX_UPLOAD_CONCURRENCY";
    public static final int CONFIG_DEFAULT_MAX_UPLOAD_CONCURRENCY = 5;
    public static final String CONFIG_MAX_DOWNLOAD_ATTEMPTS = "CONFIG_MAX_DOWNLOAD_ATTEMPTS";
    public static final int CONFIG_DEFAULT_MAX_DOWNLOAD_ATTEMPTS = 5;
    public static final String CONFIG_MAX_UPLOAD_ATTEMPTS = "CONFIG_MAX_UPLOAD_ATTEMPTS";
    public static final int CONFIG_DEFAULT_MAX_UPLOAD_ATTEMPTS = 5;

    // 任务
    public static final String TASK_SYNC = "TASK_SYNC";
    public static final String TASK_TYPE = "TASK_TYPE";
    public static final String TASK_RESUME = "TASK_RESUME";
    public static final String TASK_STATE = "TASK_STATE";
    public static final String TASK_PACKAGE_NAME = "TASK_PACKAGE_NAME";
    public static final String TASK_CHANNEL = "TASK_CHANNEL";
    public static final String TASK_CREATE_TIME = "TASK_CREATE_TIME";
    public static final String TASK_END_TIME = "TASK_END_TIME";
    public static final String TASK_PRIORITY = "TASK_PRIORITY";
    public static final String TASK_REMOTE_URI = "TASK_REMOTE_URI";
    public static final String TASK_LOCAL_URI = "TASK_LOCAL_URI";
    public static final String TASK_NETWORK_SWITCH = "TASK_NETWORK_SWITCH";
    public static final String TASK_FAILURE_COUNT = "TASK_FAILURE_COUNT";
    public static final String TASK_TOTAL_BYTES = "TASK_TOTAL_BYTES";
    public static final String TASK_CURRENT_BYTES = "TASK_CURRENT_BYTES";
    public static final String TASK_ACCOUNT = "TASK_ACCOUNT";
    public static final String TASK_PASSWORD = "TASK_PASSWORD";
    public static final String TASK_TAG = "TASK_TAG";
    public static final String TASK_FILE_FORMAT = "TASK_FILE_FORMAT";
    public static final String TASK_PLATFORM_JSON = "TASK_PLATFORM_JSON";
    public static final String TASK_LAMY_USER = "TASK_LAMY_USER";
    public static final String TASK_LICENSE_PLATE_NUMBER = "TASK_LICENSE_PLATE_NUMBER";

    public static Uri parseDbUri(Bundle params) {
        // Returns null when DB_URI is absent. The generic return is cast to Uri at this call, so
        // any other Parcelable stored under this key throws ClassCastException.
        return params.getParcelable(DB_URI);
    }

    public static long parseTableId(Bundle params) {
        // A missing key gives 0L, so an unset table id cannot be told apart from id 0.
        return params.getLong(TABLE_ID);
    }

    public static boolean parseTaskSync(Bundle params) {
        return params.getBoolean(TASK_SYNC);
    }

    public static Type parseTaskType(Bundle params) {
        // A missing key reads as 0, which Type.get maps to UNKNOWN, as it does any unrecognized
        // code.
        return Type.get(params.getInt(TASK_TYPE));
    }

    public static boolean parseTaskResume(Bundle params) {
        return params.getBoolean(TASK_RESUME);
    }

    public static State parseTaskState(Bundle params) {
        // As with type, a missing key or an unmatched code gives State.UNKNOWN.
        return State.get(params.getInt(TASK_STATE));
    }

    public static String parseTaskPackageName(Bundle params) {
        return params.getString(TASK_PACKAGE_NAME);
    }

    public static Channel parseTaskChannel(Bundle params) {
        // A missing key reads as 0, which Channel.get returns as UNKNOWN.
        return Channel.get(params.getInt(TASK_CHANNEL));
    }

    public static String parseTaskCreateTime(Bundle params) {
        // Times are carried as Strings, and neither this method nor putTaskCreateTime checks their
        // format.
        return params.getString(TASK_CREATE_TIME);
    }

    public static String parseTaskEndTime(Bundle params) {
        return params.getString(TASK_END_TIME);
    }

    public static int parseTaskPriority(Bundle params) {
        // A missing priority reads as 0.
        return params.getInt(TASK_PRIORITY);
    }

    public static String parseTaskRemoteUri(Bundle params) {
        return params.getString(TASK_REMOTE_URI);
    }

    public static String parseTaskLocalUri(Bundle params) {
        return params.getString(TASK_LOCAL_URI);
    }

    public static int parseTaskNetworkSwitch(Bundle params) {
        // Returns the raw bitmask that NetworkSwitch.isSupported takes. A missing key gives 0,
        // which isSupported treats as every network allowed.
        return params.getInt(TASK_NETWORK_SWITCH);
    }

    public static int parseTaskFailureCount(Bundle params) {
        return params.getInt(TASK_FAILURE_COUNT);
    }

    public static long parseTaskTotalBytes(Bundle params) {
        // Byte counts default to 0 when absent, so progress read from a Bundle without these keys
        // shows 0 of 0.
        return params.getLong(TASK_TOTAL_BYTES);
    }

    public static long parseTaskCurrentBytes(Bundle params) {
        return params.getLong(TASK_CURRENT_BYTES);
    }

    public static String parseTaskAccount(Bundle params) {
        return params.getString(TASK_ACCOUNT);
    }

    public static String parseTaskPassword(Bundle params) {
        return params.getString(TASK_PASSWORD);
    }

    public static String parseTaskTag(Bundle params) {
        return params.getString(TASK_TAG);
    }

    public static FileFormat parseTaskFileFormat(Bundle params) {
        // Passes UNKNOWN's -1 as the default because 0 is PICTURE; without it, a missing key would
        // decode as a picture.
        return FileFormat.get(params.getInt(TASK_FILE_FORMAT, FileFormat.UNKNOWN.getValue()));
    }

    public static String parseTaskPlatformJson(Bundle params) {
        return params.getString(TASK_PLATFORM_JSON);
    }

    public static String parseTaskLamyUser(Bundle params) {
        return params.getString(TASK_LAMY_USER);
    }

    public static String parseTaskLicensePlateNumber(Bundle params) {
        return params.getString(TASK_LICENSE_PLATE_NUMBER);
    }

    public static String parseConfigName(Bundle params) {
        // Null when no config name was put.
        return params.getString(CONFIG_NAME);
    }

    public static String parseConfigValue(Bundle params) {
        return params.getString(CONFIG_VALUE);
    }

    /**
     * Mutates and returns the Bundle it is given, so a null params throws NullPointerException.
     */
    public static Bundle putDbUri(Bundle params, Uri dbUri) {
        params.putParcelable(DB_URI, dbUri);
        return params;
    }

    public static Bundle putTableId(Bundle params, long tableId) {
        params.putLong(TABLE_ID, tableId);
        return params;
    }

    public static Bundle putTaskSync(Bundle params, boolean sync) {
        params.putBoolean(TASK_SYNC, sync);
        return params;
    }

    public static Bundle putTaskType(Bundle params, Type type) {
        // Stores the int code rather than the enum, so a null type throws NullPointerException at
        // getValue.
        params.putInt(TASK_TYPE, type.getValue());
        return params;
    }

    public static Bundle putTaskResume(Bundle params, boolean resume) {
        params.putBoolean(TASK_RESUME, resume);
        return params;
    }

    public static Bundle putTaskState(Bundle params, State state) {
        // Stores State's int code, which parseTaskState maps back through State.get.
        params.putInt(TASK_STATE, state.getValue());
        return params;
    }

    public static Bundle putTaskPackageName(Bundle params, String packageName) {
        params.putString(TASK_PACKAGE_NAME, packageName);
        return params;
    }

    public static Bundle putTaskChannel(Bundle params, Channel channel) {
        // Stores Channel's int code; a null channel throws NullPointerException.
        params.putInt(TASK_CHANNEL, channel.getValue());
        return params;
    }

    public static Bundle putTaskCreateTime(Bundle params, String createTime) {
        params.putString(TASK_CREATE_TIME, createTime);
        return params;
    }

    public static Bundle putTaskEndTime(Bundle params, String endTime) {
        params.putString(TASK_END_TIME, endTime);
        return params;
    }

    public static Bundle putTaskPriority(Bundle params, int priority) {
        params.putInt(TASK_PRIORITY, priority);
        return params;
    }

    public static Bundle putTaskRemoteUri(Bundle params, String remoteUri) {
        params.putString(TASK_REMOTE_URI, remoteUri);
        return params;
    }

    public static Bundle putTaskLocalUri(Bundle params, String localUri) {
        params.putString(TASK_LOCAL_URI, localUri);
        return params;
    }

    /**
     * Takes the int mask as NetworkSwitch.parse builds it, not a NetworkSwitch constant.
     */
    public static Bundle putTaskNetworkSwitch(Bundle params, int networkSwitch) {
        params.putInt(TASK_NETWORK_SWITCH, networkSwitch);
        return params;
    }

    public static Bundle putTaskFailureCount(Bundle params, int failureCount) {
        params.putInt(TASK_FAILURE_COUNT, failureCount);
        return params;
    }

    public static Bundle putTaskTotalBytes(Bundle params, long totalBytes) {
        params.putLong(TASK_TOTAL_BYTES, totalBytes);
        return params;
    }

    public static Bundle putTaskCurrentBytes(Bundle params, long currentBytes) {
        params.putLong(TASK_CURRENT_BYTES, currentBytes);
        return params;
    }

    public static Bundle putTaskAccount(Bundle params, String account) {
        params.putString(TASK_ACCOUNT, account);
        return params;
    }

    public static Bundle putTaskPassword(Bundle params, String password) {
        params.putString(TASK_PASSWORD, password);
        return params;
    }

    public static Bundle putTaskTag(Bundle params, String tag) {
        params.putString(TASK_TAG, tag);
        return params;
    }

    public static Bundle putTaskFileFormat(Bundle params, FileFormat format) {
        // Storing UNKNOWN writes -1, which parseTaskFileFormat reads back as UNKNOWN.
        params.putInt(TASK_FILE_FORMAT, format.getValue());
        return params;
    }

    public static Bundle putTaskPlatformJson(Bundle params, String json) {
        params.putString(TASK_PLATFORM_JSON, json);
        return params;
    }

    public static Bundle putTaskLamyUser(Bundle params, String user) {
        params.putString(TASK_LAMY_USER, user);
        return params;
    }

    public static Bundle putTaskLicensePlateNumber(Bundle params, String number) {
        params.putString(TASK_LICENSE_PLATE_NUMBER, number);
        return params;
    }

    public static Bundle putConfigName(Bundle params, String name) {
        params.putString(CONFIG_NAME, name);
        return params;
    }

    public static Bundle putConfigValue(Bundle params, String value) {
        // The value is stored as a String whatever the setting's type.
        params.putString(CONFIG_VALUE, value);
        return params;
    }
}
