/*
 * Converts task and config records between three shapes: a database Cursor row, an Android Bundle
 * keyed by strings such as TASK_TYPE, and ContentValues keyed by the DbSchema column names. The
 * to...Bundle methods read the cursor's current row, and the to...Values methods go the other way
 * for writes. The bundle keys match those the SDK builders put into their request bundles, so a
 * request bundle can be handed to toTaskValues or toConfigValues. All four methods are static and
 * keep no state.
 */
package com.garvirio.dhtransfer.protocol.logic;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import com.garvirio.dhtransfer.protocol.constant.FileFormat;
import com.garvirio.dhtransfer.protocol.db.DbSchema;

public class DbLogic {

    /**
     * Reads every task column from the row the cursor currently points at, so the caller must have
     * moved the cursor onto a row first. Column positions are looked up by name each time, so the
     * query's column order does not matter, but each task column must be in the projection.
     */
    public static Bundle toTaskBundle(Cursor cursor) {
        Bundle task = new Bundle();
        task.putLong("TABLE_ID", cursor.getLong(cursor.getColumnIndex(DbSchema.COLUMN_ID)));
        task.putInt("TASK_TYPE", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_TYPE)));
        // The resume flag is stored as an integer, so any nonzero value reads back as true;
        // toTaskValues writes it from a boolean.
        task.putBoolean("TASK_RESUME", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_RESUME)) != 0);
        task.putInt("TASK_STATE", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_STATE)));
        task.putString("TASK_PACKAGE_NAME", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_PACKAGE_NAME)));
        task.putInt("TASK_CHANNEL", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_CHANNEL)));
        task.putString("TASK_CREATE_TIME", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_CREATE_TIME)));
        task.putString("TASK_END_TIME", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_END_TIME)));
        task.putInt("TASK_PRIORITY", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_PRIORITY)));
        // Error code is carried as a long on both sides, unlike the int-typed type, state and
        // priority columns.
        task.putLong("ERROR_CODE", cursor.getLong(cursor.getColumnIndex(DbSchema.TASK_COLUMN_ERROR_CODE)));
        task.putString("ERROR_MSG", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_ERROR_MSG)));
        task.putString("TASK_REMOTE_URI", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_REMOTE_URI)));
        task.putString("TASK_LOCAL_URI", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_LOCAL_URI)));
        task.putInt("TASK_NETWORK_SWITCH", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_NETWORK_SWITCH)));
        task.putInt("TASK_FAILURE_COUNT", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_FAILURE_COUNT)));
        task.putLong("TASK_TOTAL_BYTES", cursor.getLong(cursor.getColumnIndex(DbSchema.TASK_COLUMN_TOTAL_BYTES)));
        task.putLong("TASK_CURRENT_BYTES", cursor.getLong(cursor.getColumnIndex(DbSchema.TASK_COLUMN_CURRENT_BYTES)));
        task.putString("TASK_ACCOUNT", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_ACCOUNT)));
        task.putString("TASK_PASSWORD", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_PASSWORD)));
        task.putString("TASK_TAG", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_TAG)));
        task.putInt("TASK_FILE_FORMAT", cursor.getInt(cursor.getColumnIndex(DbSchema.TASK_COLUMN_FILE_FORMAT)));
        task.putString("TASK_PLATFORM_JSON", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_PLATFORM_JSON)));
        task.putString("TASK_LAMY_USER", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_LAMY_USER)));
        task.putString("TASK_LICENSE_PLATE_NUMBER", cursor.getString(cursor.getColumnIndex(DbSchema.TASK_COLUMN_LICENSE_PLATE_NUMBER)));
        return task;
    }

    /**
     * Builds the column values for an insert or update from a task bundle. Absent keys do not
     * fail: Bundle returns 0, false or null for them, and those values are written as is. For
     * example, a bundle holding only TASK_TYPE, TASK_REMOTE_URI and TASK_LOCAL_URI yields state 0,
     * priority 0, failure count 0 and a null password.
     */
    public static ContentValues toTaskValues(Bundle task) {
        ContentValues values = new ContentValues();
        // The id column is written only when the bundle carries TABLE_ID, so a bundle without it
        // produces values with no _id entry at all rather than an _id of 0.
        if(task.containsKey("TABLE_ID")) {
            values.put(DbSchema.COLUMN_ID, task.getLong("TABLE_ID"));
        }
        values.put(DbSchema.TASK_COLUMN_TYPE, task.getInt("TASK_TYPE"));
        values.put(DbSchema.TASK_COLUMN_RESUME, task.getBoolean("TASK_RESUME"));
        values.put(DbSchema.TASK_COLUMN_STATE, task.getInt("TASK_STATE"));
        values.put(DbSchema.TASK_COLUMN_PACKAGE_NAME, task.getString("TASK_PACKAGE_NAME"));
        values.put(DbSchema.TASK_COLUMN_CHANNEL, task.getInt("TASK_CHANNEL"));
        values.put(DbSchema.TASK_COLUMN_CREATE_TIME, task.getString("TASK_CREATE_TIME"));
        values.put(DbSchema.TASK_COLUMN_END_TIME, task.getString("TASK_END_TIME"));
        values.put(DbSchema.TASK_COLUMN_PRIORITY, task.getInt("TASK_PRIORITY"));
        values.put(DbSchema.TASK_COLUMN_ERROR_CODE, task.getLong("ERROR_CODE"));
        values.put(DbSchema.TASK_COLUMN_ERROR_MSG, task.getString("ERROR_MSG"));
        values.put(DbSchema.TASK_COLUMN_REMOTE_URI, task.getString("TASK_REMOTE_URI"));
        values.put(DbSchema.TASK_COLUMN_LOCAL_URI, task.getString("TASK_LOCAL_URI"));
        values.put(DbSchema.TASK_COLUMN_NETWORK_SWITCH, task.getInt("TASK_NETWORK_SWITCH"));
        values.put(DbSchema.TASK_COLUMN_FAILURE_COUNT, task.getInt("TASK_FAILURE_COUNT"));
        values.put(DbSchema.TASK_COLUMN_TOTAL_BYTES, task.getLong("TASK_TOTAL_BYTES"));
        values.put(DbSchema.TASK_COLUMN_CURRENT_BYTES, task.getLong("TASK_CURRENT_BYTES"));
        values.put(DbSchema.TASK_COLUMN_ACCOUNT, task.getString("TASK_ACCOUNT"));
        values.put(DbSchema.TASK_COLUMN_PASSWORD, task.getString("TASK_PASSWORD"));
        values.put(DbSchema.TASK_COLUMN_TAG, task.getString("TASK_TAG"));
        // File format alone has an explicit default: a missing key maps to FileFormat.UNKNOWN's
        // value rather than 0.
        values.put(DbSchema.TASK_COLUMN_FILE_FORMAT, task.getInt("TASK_FILE_FORMAT", FileFormat.UNKNOWN.getValue()));
        values.put(DbSchema.TASK_COLUMN_PLATFORM_JSON, task.getString("TASK_PLATFORM_JSON"));
        values.put(DbSchema.TASK_COLUMN_LAMY_USER, task.getString("TASK_LAMY_USER"));
        values.put(DbSchema.TASK_COLUMN_LICENSE_PLATE_NUMBER, task.getString("TASK_LICENSE_PLATE_NUMBER"));
        return values;
    }


    /**
     * Same cursor rule as toTaskBundle: reads the id, name and value of the current row by column
     * name.
     */
    public static Bundle toConfigBundle(Cursor cursor) {
        Bundle config = new Bundle();
        config.putLong("TABLE_ID", cursor.getLong(cursor.getColumnIndex(DbSchema.COLUMN_ID)));
        config.putString("CONFIG_NAME", cursor.getString(cursor.getColumnIndex(DbSchema.CONFIG_COLUMN_NAME)));
        config.putString("CONFIG_VALUE", cursor.getString(cursor.getColumnIndex(DbSchema.CONFIG_COLUMN_VALUE)));
        return config;
    }

    /**
     * Like toTaskValues, includes _id only when TABLE_ID is present; a missing name or value is
     * written as null.
     */
    public static ContentValues toConfigValues(Bundle config) {
        ContentValues values = new ContentValues();
        if(config.containsKey("TABLE_ID")) {
            values.put(DbSchema.COLUMN_ID, config.getLong("TABLE_ID"));
        }
        values.put(DbSchema.CONFIG_COLUMN_NAME, config.getString("CONFIG_NAME"));
        values.put(DbSchema.CONFIG_COLUMN_VALUE, config.getString("CONFIG_VALUE"));
        return values;
    }


}
