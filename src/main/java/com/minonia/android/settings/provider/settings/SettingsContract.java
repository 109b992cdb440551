/*
 * Builds the settings content URI from the authority string resource, and wraps ContentResolver
 * calls that read an integer setting or update a setting, each selecting the row by its name
 * column.
 */
package com.minonia.android.settings.provider.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.tracfone.simple.cloud.R;

public final class SettingsContract implements BaseColumns {

    public static final String[] DEFAULT_PROJECTION = { "_id", "name", "value", "type" };


    public static Uri getContentUri(Context context) {
       String uri = null;
       return context != null ? Uri.parse(new StringBuilder("content://").append(context != null ? (String.format("%s/settings", new Object[] { context.getString(R.string.chsettings_authority) })): uri).toString()) : null;
    }

    /**
     * Yields null when the resolver returns no cursor or no row carries this name; otherwise it
     * reads the first row's value as an int, and the cursor is closed either way.
     */
    public static Integer getIntValue(String name, Context context) {
        Integer result = null;
        Cursor cursor = queryByName(name, context);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("value")));
            }
            cursor.close();
        }
        return result;
    }

    public static Cursor queryByName(String name, Context context) {
        return context.getContentResolver().query(getContentUri(context), new String[] { "_id", "name", "value", "type" }, "name=?", new String[] { name }, "name");
    }

    public static int updateByName(String name, ContentValues values, Context context) {
        return context.getContentResolver().update(getContentUri(context), values, "name=?", new String[] { name });
    }



}
