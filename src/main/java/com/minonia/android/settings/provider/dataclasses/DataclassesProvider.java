/*
 * Serves the three tables of DatabaseHelper as content URIs, with a collection path and a
 * single-row path for each of dataclasses, settings and stats. Each entry point first calls
 * initUriMatcher, which injects the dependencies and registers the patterns, because onCreate does
 * no setup. delete and insert demand the cloud permission, while query and getType check none.
 * update admits any caller but strips the name columns and forces the settings dirty flag for
 * callers lacking that permission. Row URIs narrow the caller's selection by putting the row key
 * first and ANDing the caller's clause after it. A stats collection query with refresh_data=true
 * first asks the DataRefreshListener to recompute stats.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.minonia.android.database.security.PermissionUtils;
import com.minonia.android.injection.base.InjectingContentProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.l0.search.ui.module.SearchUtils;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.DataclassesColumns;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.SettingsColumns;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.SyncStats2;
import com.tracfone.simple.cloud.R;

import dagger.android.AndroidInjection;

public class DataclassesProvider extends InjectingContentProvider {

    /**
     * Codes returned by uriMatcher: odd codes are collection paths, even codes address one row.
     */
    private static final int URI_DATACLASSES = 1;
    private static final int URI_DATACLASSES_NAME = 2;
    private static final int URI_SETTINGS = 3;
    private static final int URI_SETTINGS_ID = 4;
    private static final int URI_STATS2 = 5;
    private static final int URI_STATS_ID2 = 6;

    /**
     * Settings column that DatabaseHelper creates with default 1; update sets it on every settings
     * write unless a permitted caller supplies its own value.
     */
    private static final String DIRTY_FLAG = "dirty";

    /**
     * Static, so every provider instance shares these patterns; initUriMatcher fills it on first
     * use.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String TAG = DataclassesProvider.class.getSimpleName();

    /**
     * Filled by injection and called synchronously from query when a stats collection query asks
     * for a refresh.
     */
    DataRefreshListener refreshListener;

    /**
     * Read and set only inside the synchronized initUriMatcher, so injection and registration run
     * once per provider instance.
     */
    private boolean uriMatcherInitialized;

    DatabaseHelper databaseHelper;

    Logger logger;

    // Injects the dependencies and registers the URI patterns on first use
    private synchronized void initUriMatcher() {

        if (uriMatcherInitialized) {
            return;
        }
        // Must run before databaseHelper, logger or refreshListener are read; delete, getType,
        // insert, query and update each call initUriMatcher before touching them.
        AndroidInjection.inject(this);

        String authority = getContext().getString(R.string.chdataclasses_authority);
        uriMatcher.addURI(authority, DataclassesColumns.TABLE_NAME, URI_DATACLASSES);
        uriMatcher.addURI(authority, DataclassesColumns.TABLE_NAME + "/*", URI_DATACLASSES_NAME);
        uriMatcher.addURI(authority, "settings", URI_SETTINGS);
        uriMatcher.addURI(authority, "settings/#", URI_SETTINGS_ID);
        uriMatcher.addURI(authority, "stats", URI_STATS2);
        uriMatcher.addURI(authority, "stats/#", URI_STATS_ID2);
        uriMatcherInitialized = true;
    }

    @Override
    public boolean onCreate() {
        // Returns true without opening the database or injecting; that work waits for the first
        // call that needs it.
        return true;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        initUriMatcher();
        // Checked before the database is opened, so the permission test comes before any row is
        // touched.
        PermissionUtils.enforcePermission(getContext(), PermissionUtils.getCloudPermission(getContext()));
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int delCount = 0;
        switch (uriMatcher.match(uri)) {
            case URI_DATACLASSES:
                delCount = db.delete(DataclassesColumns.TABLE_NAME, where, whereArgs);
                break;
            case URI_DATACLASSES_NAME:
                // The name from the URI binds to the leading ?, so prependArg places it before the
                // caller's arguments; dataclasses/contacts with where "x=?" and args {"1"} becomes
                // name=? AND(x=?) with {"contacts","1"}.
                String dataclassName = uri.getPathSegments().get(1);
                String addTo = "";
                if (!SearchUtils.isEmpty(where)) {
                    addTo = " AND(" + where + ')';
                }
                delCount = db.delete(DataclassesColumns.TABLE_NAME,
                        DataclassesColumns.DATACLASS_NAME_COLUMN_NAME + "=?" + addTo, prependArg(dataclassName, whereArgs));
                break;
            case URI_SETTINGS:
                delCount = db.delete(SettingsColumns.TABLE_NAME, where, whereArgs);
                break;
            case URI_SETTINGS_ID:
                String segment = uri.getPathSegments().get(1);
                String settingsExtraWhere = "";
                if (!SearchUtils.isEmpty(where)) {
                    settingsExtraWhere = " AND(" + where + ')';
                }
                // The row id goes in as a literal, and the # pattern has already limited it to
                // digits; wrapping the caller's clause in parentheses keeps an OR inside it from
                // widening the match beyond this row.
                delCount = db.delete(SettingsColumns.TABLE_NAME, SettingsColumns._ID + "=" + segment + settingsExtraWhere, whereArgs);
                break;
            case URI_STATS2:
                delCount = db.delete(SyncStats2.TABLE_NAME2, where, whereArgs);
                break;
            case URI_STATS_ID2:
                String statsRowId = uri.getPathSegments().get(1);
                String statsExtraWhere = "";
                if (!SearchUtils.isEmpty(where)) {
                    statsExtraWhere = " AND(" + where + ')';
                }
                delCount = db.delete(SyncStats2.TABLE_NAME2, SyncStats2._ID + "=" + statsRowId + statsExtraWhere, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return delCount;
    }

    @Override
    public String getType(Uri uri) {
        // No permission check here; the URI shape alone picks a dir type for collections and an
        // item type for single rows.
        initUriMatcher();
        switch (uriMatcher.match(uri)) {
            case URI_DATACLASSES:
                return DataclassesColumns.CONTENT_TYPE;
            case URI_DATACLASSES_NAME:
                return DataclassesColumns.CONTENT_ITEM_TYPE;
            case URI_SETTINGS:
                return SettingsColumns.CONTENT_TYPE;
            case URI_SETTINGS_ID:
                return SettingsColumns.CONTENT_ITEM_TYPE;
            case URI_STATS2:
                return SyncStats2.CONTENT_TYPE;
            case URI_STATS_ID2:
                return SyncStats2.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {

        initUriMatcher();
        PermissionUtils.enforcePermission(getContext(), PermissionUtils.getCloudPermission(getContext()));

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        long rowId;
        // Only the three collection URIs accept inserts; a row URI falls to default and throws.
        switch (uriMatcher.match(uri)) {
            case URI_DATACLASSES:
                // A duplicate name replaces the existing row through ON CONFLICT REPLACE and
                // returns the new row's id; insert returns -1 on failure and AUTOINCREMENT ids
                // start at 1, so a positive id means success.
                rowId = db.insert(DataclassesColumns.TABLE_NAME, "", initialValues);
                if (0 < rowId) {
                    Context context = getContext();
                    Uri dCUri = ContentUris.withAppendedId(context != null
                            ? Uri.parse("content://" + DataclassesContract.buildAuthorityUri(context, DataclassesColumns.TABLE_NAME)) : null,
                            rowId);
                    getContext().getContentResolver().notifyChange(dCUri, null);
                    return dCUri;
                }

                break;
            case URI_SETTINGS:
                rowId = db.insert(SettingsColumns.TABLE_NAME, "", initialValues);
                if (0 < rowId) {
                    Context context = getContext();
                    Uri sUri = ContentUris.withAppendedId(context != null
                            ? Uri.parse("content://" + DataclassesContract.buildAuthorityUri(context, "settings")) : null,
                            rowId);
                    getContext().getContentResolver().notifyChange(sUri, null);
                    return sUri;
                }

                break;
            case URI_STATS2:
                rowId = db.insert(SyncStats2.TABLE_NAME2, "", initialValues);
                if (0 < rowId) {
                    Uri stats2Uri = ContentUris.withAppendedId(SyncStats2.statsUri(getContext()), rowId);
                    getContext().getContentResolver().notifyChange(stats2Uri, null);
                    return stats2Uri;
                }

                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Reached only when the insert failed: no notification is sent and the caller gets null.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        initUriMatcher();
        String orderBy;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Opens the database only for reading; the one side effect a query can have is the refresh
        // listener call for stats.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String[] colList = null;
        switch (uriMatcher.match(uri)) {

            case URI_DATACLASSES:
                qb.setTables(DataclassesColumns.TABLE_NAME);
                colList = projection != null ? projection : DataclassesColumns.PROJECTION;
                break;
            case URI_DATACLASSES_NAME:
                qb.setTables(DataclassesColumns.TABLE_NAME);
                // The name from the path is added as an escaped SQL string literal, and
                // SQLiteQueryBuilder ANDs it with the caller's selection.
                qb.appendWhere(DataclassesColumns.DATACLASS_NAME_COLUMN_NAME + "=");
                qb.appendWhereEscapeString(uri.getPathSegments().get(1));
                colList = projection != null ? projection : DataclassesColumns.PROJECTION;
                break;
            case URI_SETTINGS:
                qb.setTables(SettingsColumns.TABLE_NAME);
                colList = projection != null ? projection : SettingsColumns.PROJECTION;
                break;
            case URI_SETTINGS_ID:
                qb.setTables(SettingsColumns.TABLE_NAME);
                // The id is appended unquoted; the # pattern has already limited it to digits.
                qb.appendWhere(SettingsColumns._ID + "=" + uri.getPathSegments().get(1));
                colList = projection != null ? projection : SettingsColumns.PROJECTION;
                break;
            case URI_STATS2:
                qb.setTables(SyncStats2.TABLE_NAME2);
                // Boolean.parseBoolean is true only for "true" in any letter case; a missing
                // parameter gives null and therefore false.
                String refreshParam = uri.getQueryParameter("refresh_data");
                if (Boolean.parseBoolean(refreshParam)) {
                    String dataClassName = null;
                    // The name is taken only when exactly one selection argument is given:
                    // selection "dataclass_name=?" with {"contacts"} calls onRefresh("contacts"),
                    // while zero or two arguments call onRefresh(null).
                    if (selectionArgs != null && 1 == selectionArgs.length) {
                        dataClassName = selectionArgs[0];
                    }
                    // Runs on the calling thread before the stats query below is executed.
                    refreshListener.onRefresh(dataClassName);
                }
                colList = projection != null ? projection : SyncStats2.STATS_PROJECTION;
                break;
            case URI_STATS_ID2:
                qb.setTables(SyncStats2.TABLE_NAME2);
                qb.appendWhere(SyncStats2._ID + "=" + uri.getPathSegments().get(1));
                colList = projection != null ? projection : SyncStats2.STATS_PROJECTION;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // If no sort order is specified, sort by _id
        orderBy = sortOrder;
        if (orderBy == null || orderBy.isEmpty()) {
            // All three tables have an _id column, so this default is valid for every match.
            orderBy = "_id";
        }
        // get the data
        Cursor c = qb.query(db, colList, selection, selectionArgs, null, null, orderBy);
        if (c != null) {
            // setup the cursor to notify of changes to the URI ...
            c.setNotificationUri(getContext().getContentResolver(), uri);

        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] whereArgs) {
        // No permission is enforced here; callers without the cloud permission may still update
        // under the restrictions below, and values is changed in place before the write.
        initUriMatcher();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        // For such callers both name keys, dataclass_name and name, are removed whatever table the
        // URI targets; if that leaves values empty, SQLiteDatabase.update throws
        // IllegalArgumentException.
        if (!PermissionUtils.hasPermission(getContext(), PermissionUtils.getCloudPermission(getContext()))) {
            // Callers without the cloud permission may not change the dataclass name.
            values.remove(SyncStats2.DATACLASS_COLUMN_NAME);
            values.remove(DataclassesColumns.DATACLASS_NAME_COLUMN_NAME);
        }
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case URI_DATACLASSES:
                count = db.update(DataclassesColumns.TABLE_NAME, values, selection, whereArgs);
                break;
            case URI_DATACLASSES_NAME:
                String dataclassName = uri.getPathSegments().get(1);
                String addTo = "";
                if (!SearchUtils.isEmpty(selection)) {
                    addTo = " AND(" + selection + ')';
                }
                // Same binding as in delete: the URI name is the first argument and the caller's
                // clause follows inside AND(...).
                count = db.update(DataclassesColumns.TABLE_NAME, values, new StringBuilder(
                        DataclassesColumns.DATACLASS_NAME_COLUMN_NAME + "=?").append(addTo).toString(),
                        prependArg(dataclassName, whereArgs));
                break;
            case URI_SETTINGS:
                // A permitted caller passing dirty=0 clears the flag, while the same values from a
                // caller without the permission are stored with dirty=1.
                if (!PermissionUtils.hasPermission(getContext(), PermissionUtils.getCloudPermission(getContext()))) {
                    // Callers without the cloud permission always mark the settings dirty.
                    values.put(DIRTY_FLAG, 1);
                } else if (!values.containsKey(DIRTY_FLAG)) {
                    // The cloud may set the dirty flag itself; otherwise mark the settings dirty.
                    values.put(DIRTY_FLAG, 1);
                }

                count = db.update(SettingsColumns.TABLE_NAME, values, selection, whereArgs);

                break;
            case URI_SETTINGS_ID:
                if (!PermissionUtils.hasPermission(getContext(), PermissionUtils.getCloudPermission(getContext()))) {
                    // Callers without the cloud permission always mark the settings dirty.
                    values.put(DIRTY_FLAG, 1);
                } else if (!values.containsKey(DIRTY_FLAG)) {
                    // The cloud may set the dirty flag itself; otherwise mark the settings dirty.
                    values.put(DIRTY_FLAG, 1);
                }
                String segment = uri.getPathSegments().get(1);
                String settingsExtraWhere = "";
                if (!SearchUtils.isEmpty(selection)) {
                    settingsExtraWhere = " AND(" + selection + ')';
                }
                count = db.update(SettingsColumns.TABLE_NAME, values, new StringBuilder(
                        SettingsColumns._ID + "=").append(segment).append(settingsExtraWhere).toString(), whereArgs);

                break;
            case URI_STATS2:
                // Each stats update stamps last_update_time with the current wall-clock
                // milliseconds, overwriting any value the caller passed.
                values.put(SyncStats2.LAST_UPDATE_TIME_COLUMN_NAME, System.currentTimeMillis());
                count = db.update(SyncStats2.TABLE_NAME2, values, selection, whereArgs);
                break;
            case URI_STATS_ID2:
                values.put(SyncStats2.LAST_UPDATE_TIME_COLUMN_NAME, System.currentTimeMillis());
                String statsRowId = uri.getPathSegments().get(1);
                String statsExtraWhere = "";
                if (!SearchUtils.isEmpty(selection)) {
                    statsExtraWhere = " AND(" + selection + ')';
                }
                // Same row-id-then-AND(...) form as the settings row branch, with the id limited
                // to digits by the # pattern.
                count = db.update(SyncStats2.TABLE_NAME2,
                        values,
                        SyncStats2._ID + "=" + statsRowId + statsExtraWhere,
                        whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Sent even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Returns a new array one longer than args with first at index 0, and {first} alone for null
     * args; ("contacts", {"a","b"}) gives {"contacts","a","b"}.
     */
    private static String[] prependArg(String first, String[] args) {
        int length = args != null ? args.length : 0;
        String[] result = new String[length + 1];
        result[0] = first;
        if (args != null) {
            System.arraycopy(args, 0, result, 1, length);
        }
        return result;
    }
}
