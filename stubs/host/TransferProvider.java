/*
 * Keeps task and config rows in an in-memory SQLite database that onCreate makes, so nothing
 * outlives this provider object, and onCreate must run before any other call. Every call takes its
 * table from the first path segment; when a second segment is present, query, update and delete
 * add an id match to the caller's selection and that segment to its arguments, while insert
 * ignores the id.
 */
package host;

import static com.garvirio.dhtransfer.protocol.db.DbSchema.*;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;

/**
 * Stands in for the transfer service's content provider (DbSchema.AUTHORITY) that TransferService
 * keeps its rows in: tables task and config with the columns DbSchema names, in an in-memory
 * SQLite database. content://AUTHORITY/TABLE picks the rows of the selection,
 * content://AUTHORITY/TABLE/ID the one row of that id as well. Device.install() registers a fresh one.
 */
public class TransferProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE_NAME_TASK + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, " + String.join(", ",
                TASK_COLUMN_TYPE, TASK_COLUMN_RESUME, TASK_COLUMN_STATE, TASK_COLUMN_PACKAGE_NAME, TASK_COLUMN_CHANNEL,
                TASK_COLUMN_CREATE_TIME, TASK_COLUMN_END_TIME, TASK_COLUMN_PRIORITY, TASK_COLUMN_ERROR_CODE,
                TASK_COLUMN_ERROR_MSG, TASK_COLUMN_REMOTE_URI, TASK_COLUMN_LOCAL_URI, TASK_COLUMN_NETWORK_SWITCH,
                TASK_COLUMN_FAILURE_COUNT, TASK_COLUMN_TOTAL_BYTES, TASK_COLUMN_CURRENT_BYTES, TASK_COLUMN_ACCOUNT,
                TASK_COLUMN_PASSWORD, TASK_COLUMN_TAG, TASK_COLUMN_FILE_FORMAT, TASK_COLUMN_PLATFORM_JSON,
                TASK_COLUMN_LAMY_USER, TASK_COLUMN_LICENSE_PLATE_NUMBER) + ")");
        db.execSQL("CREATE TABLE " + TABLE_NAME_CONFIG + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + CONFIG_COLUMN_NAME + " UNIQUE, " + CONFIG_COLUMN_VALUE + ")");
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        if (!TABLE_NAME_TASK.equals(table) && !TABLE_NAME_CONFIG.equals(table)) {
            throw new IllegalArgumentException("no table for " + uri);
        }
        return table;
    }

    private static boolean byId(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }

    private static String where(Uri uri, String selection) {
        if (!byId(uri)) {
            return selection;
        }
        return selection == null ? COLUMN_ID + "=?" : "(" + selection + ") AND " + COLUMN_ID + "=?";
    }

    private static String[] args(Uri uri, String[] args) {
        if (!byId(uri)) {
            return args;
        }
        String[] all = args == null ? new String[1] : Arrays.copyOf(args, args.length + 1);
        all[all.length - 1] = uri.getLastPathSegment();
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
