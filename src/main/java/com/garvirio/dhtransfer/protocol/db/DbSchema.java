/*
 * Central list of table and column names for the task and config tables, plus content URIs built
 * from the provider authority. DbLogic maps cursor rows and bundles through these same column
 * names, so renaming a constant here changes both the read side and the write side at once.
 */
package com.garvirio.dhtransfer.protocol.db;

import android.net.Uri;

public class DbSchema {

    /**
     * Provider authority; it is also built into both content URIs below, so changing it moves both
     * tables to the new authority.
     */
    public static final String AUTHORITY = "com.garvirio.dhtransfer.service.provider";
    /**
     * Scheme plus authority with a trailing slash, so appending a bare table name yields a
     * complete content URI for that table.
     */
    private static final String CONTENT_URI_PREFIX = "content://" + AUTHORITY + "/";
    /**
     * Row id column shared by the task and config tables; DbLogic reads and writes it under the
     * bundle key TABLE_ID.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_COUNT = "count";


    public static final String TABLE_NAME_TASK = "task";
    public static final String TASK_COLUMN_TYPE = "type";
    public static final String TASK_COLUMN_RESUME = "resume";
    public static final String TASK_COLUMN_STATE = "state";
    public static final String TASK_COLUMN_PACKAGE_NAME = "package_name";
    public static final String TASK_COLUMN_CHANNEL = "channel";
    public static final String TASK_COLUMN_CREATE_TIME = "create_time";
    public static final String TASK_COLUMN_END_TIME = "end_time";
    public static final String TASK_COLUMN_PRIORITY = "priority";
    public static final String TASK_COLUMN_ERROR_CODE = "error_code";
    public static final String TASK_COLUMN_ERROR_MSG = "error_msg";
    public static final String TASK_COLUMN_REMOTE_URI = "remote_uri";
    public static final String TASK_COLUMN_LOCAL_URI = "local_uri";
    public static final String TASK_COLUMN_NETWORK_SWITCH = "network_switch";
    public static final String TASK_COLUMN_FAILURE_COUNT = "failure_count";
    public static final String TASK_COLUMN_TOTAL_BYTES = "total_bytes";
    public static final String TASK_COLUMN_CURRENT_BYTES = "current_bytes";
    public static final String TASK_COLUMN_ACCOUNT = "account";
    public static final String TASK_COLUMN_PASSWORD = "password";
    public static final String TASK_COLUMN_TAG = "tag";
    public static final String TASK_COLUMN_FILE_FORMAT = "file_format";
    public static final String TASK_COLUMN_PLATFORM_JSON = "platform_json";
    public static final String TASK_COLUMN_LAMY_USER = "lamy_user";
    public static final String TASK_COLUMN_LICENSE_PLATE_NUMBER = "license_plate_number";


    public static final String TABLE_NAME_CONFIG = "config";
    public static final String CONFIG_COLUMN_NAME = "name";
    public static final String CONFIG_COLUMN_VALUE = "value";

    /**
     * Each URI is the prefix followed by the table name, so the URI path and the table name always
     * stay identical.
     */
    public static final Uri CONTENT_URI_TASK = Uri.parse(CONTENT_URI_PREFIX + TABLE_NAME_TASK);
    public static final Uri CONTENT_URI_CONFIG = Uri.parse(CONTENT_URI_PREFIX + TABLE_NAME_CONFIG);

}
