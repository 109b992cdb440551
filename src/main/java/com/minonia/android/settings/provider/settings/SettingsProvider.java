/*
 * Serves the settings table of settings.db as a content provider, matching the table path as code
 * 1 and settings/<id> as code 2 under the authority from a string resource. Each entry point
 * except onCreate first calls ensureInitialized to register those patterns, and reaches the
 * database through getWritableDb, which reuses the shared helper's writable handle. insert and
 * delete only write when PermissionUtils reports the cloud permission, update writes either way
 * but restricts callers without it, and query has no check. Writes notify observers on the request
 * URI, or on the new row's URI for insert.
 */
package com.minonia.android.settings.provider.settings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.minonia.android.database.security.PermissionUtils;
import com.minonia.android.contacts.settings.StringUtils;
import com.tracfone.simple.cloud.R;

public class SettingsProvider extends ContentProvider {
    /**
     * -1 is the result for unregistered URIs, which the switch defaults reject with an
     * IllegalArgumentException.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    private static final String TAG = SettingsProvider.class.getSimpleName();
    private SettingsDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private boolean initialized;

    private SQLiteDatabase getWritableDb() {
        if (this.database == null || !this.database.isOpen()) {
            // Goes through the helper singleton rather than dbHelper, and reopens when the cached
            // handle was closed.
            this. database = SettingsDatabaseHelper.getInstance( super.getContext(), null).getWritableDatabase();
        }
        return this.database;
    }


    /**
     * Synchronized and flag-guarded so the patterns are added once per provider; a
     * RuntimeException while getting the helper is only logged, and the flag is still set.
     */
    private synchronized void ensureInitialized() {
        if (!this.initialized) {
            String authority = getContext().getString(R.string.chsettings_authority);
            URI_MATCHER.addURI(authority, "settings", 1);
            URI_MATCHER.addURI(authority, "settings/#", 2);

            try {

                Log.d(TAG, "initializeSettingsDatabaseHelper");
                this.dbHelper = SettingsDatabaseHelper.getInstance(getContext(), null);
            } catch (RuntimeException e) {
                Log.d(TAG, "Cannot initializeSettingsDatabaseHelper");
            }
            this.initialized = true;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = 0;
        ensureInitialized();
        // Without the cloud permission nothing is deleted and 0 is returned.
        if (PermissionUtils.hasPermission(getContext(), PermissionUtils.getCloudPermission(getContext()))) {
            SQLiteDatabase db = getWritableDb();

            switch (URI_MATCHER.match(uri)) {
                case 1:
                    rowsDeleted = db.delete("settings", selection, selectionArgs);

                    break;
                case 2:
                    rowsDeleted = db.delete( "settings", BaseColumns._ID + "=" + uri.getPathSegments().get(1)  + (!StringUtils.isNullOrEmpty(selection) ? " AND(" + selection + ')' : ""), selectionArgs);

                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);

            }
            // A delete without arguments restores the default settings
            if (selectionArgs == null || selectionArgs.length == 0) {
                dbHelper.insertDefaultSettings(db);
            }

            getContext().getContentResolver().notifyChange(uri, null);
        }
        // Observers get this notification even when the permission check failed.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        ensureInitialized();
        String type = null;
        switch (URI_MATCHER.match(uri)) {
            case 1:
                type = "vnd.fusionone.cursor.dir/settings";
                break;
            case 2:
                type = "vnd.fusionone.cursor.item/settings";
                break;
            default:
                throw new IllegalArgumentException( "Unsupported URI: " + uri);
        }
        return type;
    }



    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ensureInitialized();
        Uri result = null;

        if (PermissionUtils.hasPermission(getContext(),
                PermissionUtils.getCloudPermission(getContext()))) {

            SQLiteDatabase database = this.getWritableDb();

            // Checked after the permission test, so without permission an unsupported URI returns
            // null instead of throwing.
            if (URI_MATCHER.match(uri) != 1) {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }

            // insert returns -1 on failure, leaving result null; an existing name is replaced and
            // the new row id comes back.
            long id = database.insert("settings", "", values);
            if (id > 0L) {
                result = ContentUris.withAppendedId(
                        SettingsContract.getContentUri(getContext()), id);
                getContext().getContentResolver().notifyChange(result, null);
            }
        }
        return result;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        ensureInitialized();
        // A null projection falls back to _id, name, value and type, leaving out dirty.
        if (projection == null) {
            String[] defaultProjection = SettingsContract.DEFAULT_PROJECTION;
            projection = defaultProjection;
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        SQLiteDatabase database = getWritableDb();

        switch (URI_MATCHER.match(uri)) {
            case 1:
                builder.setTables("settings");
                // Without a sort order, rows come back ordered by name.
                if (sortOrder == null || sortOrder.isEmpty()) {
                    sortOrder = "name";
                }
                break;


            case 2:

                builder.setTables("settings");

                // The builder ANDs this _id clause with any caller selection.
                builder.appendWhere("_id=" + uri.getPathSegments().get(1));
                if (sortOrder == null || sortOrder.isEmpty()) {
                    sortOrder = "name";
                }
                break;


            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }
        Cursor cursor = builder.query(database, projection, selection,
                selectionArgs, null, null, sortOrder);
        if (cursor != null) {
            // Lets the cursor refresh when notifyChange fires on this URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        ensureInitialized();
        int result = 0;

        if (uri != null && values != null) {
            try {
                SQLiteDatabase database = getWritableDb();
                // Without the permission a caller cannot rename a row and every change is marked
                // dirty; with it, a caller may pass its own dirty value such as 0, otherwise 1 is
                // set.
                if (!PermissionUtils.hasPermission(getContext(),
                        PermissionUtils.getCloudPermission(getContext()))) {
                    values.remove("name");
                    values.put("dirty", "1");
                } else if (!values.containsKey("dirty")) {
                    values.put("dirty", "1");
                }
                if (values.size() == 0) {
                    return result;
                }

                switch (URI_MATCHER.match(uri)) {
                    case 1:
                        if (!PermissionUtils.hasPermission(getContext(),
                                PermissionUtils.getCloudPermission(getContext()))) {
                            values.remove("name");
                            values.put("dirty", "1");
                        } else if (!values.containsKey("dirty")) {
                            values.put("dirty", "1");
                        }
                        if (values.size() == 0) {
                            return result;
                        }
                        result = database.update("settings", values, selection, selectionArgs);

                        break;


                    case 2:
                        if (!PermissionUtils.hasPermission(getContext(),
                                PermissionUtils.getCloudPermission(getContext()))) {
                            values.remove("name");
                            values.put("dirty", "1");
                        } else if (!values.containsKey("dirty")) {
                            values.put("dirty", "1");
                        }
                        if (values.size() == 0) {
                            return result;
                        }
                        // Built like delete's item clause: _id from path segment 1, plus any
                        // selection in parentheses.
                        result = database.update("settings", values, BaseColumns._ID + "="
                                        + uri.getPathSegments().get(1) +
                                        (!StringUtils.isNullOrEmpty(selection) ? " AND(" + selection + ')' : ""),
                                selectionArgs);

                        break;


                    default:
                        throw new IllegalArgumentException("Unknown URI " + uri);


                }
            } catch (RuntimeException e) {
                // The error is logged and rethrown, so no change notification is sent.
                Log.d(TAG, "Exception while writing into settings.db...");
                throw e;
            }
            // Sent even when no row matched.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return result;
    }

    @Override
    public boolean onCreate() {
        // Returns true without opening anything; the matcher and database are set up on the first
        // call through ensureInitialized and getWritableDb.
        return true;
    }
}
