/*
 * Keeps one insertion-ordered map per table, chosen by the uri's first path segment; an unknown
 * table throws IllegalArgumentException. Query, update and delete each walk the whole table and
 * ask picks whether a row's name matches, and picks throws for any selection other than name=?
 * once spaces are removed.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the device's settings provider "LamyDataSettings" behind
 * android.lamy.datasetting.LamyDataSettings: tables sonia, common and system
 * (content://LamyDataSettings/TABLE) of name/value rows, held in memory; an insert replaces the
 * row of the same name. Rows are picked by the selection LamyDataSettings uses, "name=?", or all
 * rows without a selection. Device.install() registers a fresh one.
 */
public class DataSettingsProvider extends ContentProvider {
    private final Map<String, Map<String, String>> tables = Map.of(
            "sonia", new LinkedHashMap<>(), "common", new LinkedHashMap<>(), "system", new LinkedHashMap<>());

    @Override
    public boolean onCreate() {
        return true;
    }

    private Map<String, String> table(Uri uri) {
        Map<String, String> table = tables.get(uri.getPathSegments().get(0));
        if (table == null) {
            throw new IllegalArgumentException("no table for " + uri);
        }
        return table;
    }

    private static boolean picks(String selection, String[] args, String name) {
        if (selection == null) {
            return true;
        }
        if (!"name=?".equals(selection.replace(" ", ""))) {
            throw new UnsupportedOperationException("selection " + selection);
        }
        return name.equals(args[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? new String[] {"name", "value"} : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map.Entry<String, String> row : table(uri).entrySet()) {
            if (picks(selection, selectionArgs, row.getKey())) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : columns) {
                    builder.add("name".equals(column) ? row.getKey() : row.getValue());
                }
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString("name");
        table(uri).put(name, values.getAsString("value"));
        return Uri.withAppendedPath(uri, name);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        for (Map.Entry<String, String> row : table(uri).entrySet()) {
            if (picks(selection, selectionArgs, row.getKey())) {
                row.setValue(values.getAsString("value"));
                count++;
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<String> names = table(uri).keySet().iterator(); names.hasNext(); ) {
            if (picks(selection, selectionArgs, names.next())) {
                names.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
