/*
 * Holds the table and column names, default projections and MIME types that DatabaseHelper and
 * DataclassesProvider share, plus the content URI of the stats table. SyncStats2 also reads rows
 * back: its finders query the stats URI through a ContentResolver, copy the first matching row
 * into a new SyncStats2 and close the cursor in a finally block. The cursor helpers return -1 for
 * a column the cursor lacks. The inject methods write the provider's package-private dependency
 * fields directly.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

/**
 * DataclassesContract declares the tables, URIs, columns and other important
 * constants of the DataclassesProvider
 *
 */
public final class DataclassesContract {

    static String buildAuthorityUri(Context context, String table) {
        return context.getString(R.string.chdataclasses_authority) + "/" + table;
    }

    public static final class DataclassesColumns implements BaseColumns {

        public static final String TABLE_NAME = "dataclasses";

        public static final String DATACLASS_NAME_COLUMN_NAME = "name";

        /**
         * Columns the provider returns when a query on either dataclasses URI passes a null
         * projection.
         */
        public static final String[] PROJECTION = new String[]{
                _ID,
                DATACLASS_NAME_COLUMN_NAME
        };

        public static final String CONTENT_TYPE = "vnd.fusionone.cursor.dir/dataclasses";
        public static final String CONTENT_ITEM_TYPE = "vnd.fusionone.cursor.item/dataclasses";
    }

    public static final class SettingsColumns implements BaseColumns {
        public static final String TABLE_NAME = "dataclass_settings";

        public static final String DATACLASS_NAME_COLUMN_NAME = "dataclass_name";

        public static final String ACCOUNT_NAME_COLUMN_NAME = "account_name";

        public static final String SYNC_SCHEDULE_RULE_COLUMN_NAME = "sync_schedule_rule";

        public static final String SYNC_URL_COLUMN_NAME = "sync_url";

        public static final String SYNC_AUTO_COLUMN_NAME = "sync_auto";

        public static final String ENABLED_FLAG_COLUMN_NAME = "enabled";

        /**
         * Default for settings queries with a null projection; account_name and dirty are stored
         * but not listed here, so a caller needing them must name them in its own projection.
         */
        public static final String[] PROJECTION = new String[]{
                _ID,
                DATACLASS_NAME_COLUMN_NAME,
                SYNC_SCHEDULE_RULE_COLUMN_NAME,
                SYNC_URL_COLUMN_NAME,
                SYNC_AUTO_COLUMN_NAME,
                ENABLED_FLAG_COLUMN_NAME
        };

        public static final String CONTENT_TYPE = "vnd.fusionone.cursor.dir/dataclass_settings";
        public static final String CONTENT_ITEM_TYPE = "vnd.fusionone.cursor.item/dataclass_settings";
    }

    /**
     * Returns -1 when the cursor has no such column, so to callers a stored -1 and an absent
     * column look the same.
     */
    static long getLongColumn(Cursor c, String column) {
        int idx = c.getColumnIndex(column);
        return -1 == idx ? -1 : c.getLong(idx);
    }

    /**
     * Same rule as getLongColumn, for int values.
     */
    static int getIntColumn(Cursor c, String column) {
        int idx = c.getColumnIndex(column);
        return -1 != idx ? c.getInt(idx) : -1;
    }

    public static void injectRefreshListener(DataclassesProvider provider, DataRefreshListener refreshListener) {
        provider.refreshListener = refreshListener;
    }

    /**
     * The argument is cast, so anything other than a DatabaseHelper throws ClassCastException here
     * rather than at first use.
     */
    public static void injectDatabaseHelper(DataclassesProvider provider, Object databaseHelper) {
        provider.databaseHelper = (DatabaseHelper) databaseHelper;
    }

    public static void injectLogger(DataclassesProvider provider, Logger logger) {
        provider.logger = logger;
    }

    public static final class SyncStats2 implements BaseColumns {

        /**
         * Instances come only from the finders below, which fill dataclassName,
         * lastSuccessSyncTime and pendingItemsCount from the first matching row.
         */
        private SyncStats2() {

        }

        public static final String TABLE_NAME2 = "dataclass_stats";

        public static final String DATACLASS_COLUMN_NAME = "dataclass_name";

        public static final String ACCOUNT_NAME_COLUMN_NAME = "account_name";

        public static final String LAST_SYNC_TIME_COLUMN_NAME = "last_sync_time";

        public static final String LAST_SYNC_STATUS_COLUMN_NAME = "last_sync_status";

        public static final String LAST_SUCCESS_SYNC_TIME_COLUMN_NAME = "last_success_sync_time";

        static final String TOTAL_ITEMS_COUNT_COLUMN_NAME = "total_items_count";

        static final String SYNCED_ITEMS_COUNT_COLUMN_NAME = "synced_items_count";

        static final String PENDING_ITEMS_COUNT_COLUMN_NAME = "pending_items_count";

        public static final String LAST_UPDATE_TIME_COLUMN_NAME = "last_update_time";

        public static final String[] STATS_PROJECTION = new String[]{
                SyncStats2._ID,
                DATACLASS_COLUMN_NAME,
                LAST_SYNC_TIME_COLUMN_NAME,
                LAST_SYNC_STATUS_COLUMN_NAME,
                LAST_SUCCESS_SYNC_TIME_COLUMN_NAME,
                TOTAL_ITEMS_COUNT_COLUMN_NAME,
                SYNCED_ITEMS_COUNT_COLUMN_NAME,
                PENDING_ITEMS_COUNT_COLUMN_NAME,
                SYNCED_ITEMS_COUNT_COLUMN_NAME,
                LAST_UPDATE_TIME_COLUMN_NAME,
                ACCOUNT_NAME_COLUMN_NAME
        };
        public static final String CONTENT_TYPE = "vnd.fusionone.cursor.dir/dataclass_stats";
        public static final String CONTENT_ITEM_TYPE = "vnd.fusionone.cursor.item/dataclass_stats";

        private String dataclassName;
        private long lastSuccessSyncTime;
        private int pendingItemsCount;

        /**
         * Returns null when the query yields no cursor or no row, and reads only the first row
         * otherwise. With a null accountName the account column is not filtered at all, so a row
         * of any account can come back. No sort order is passed, so when statsUri points at
         * DataclassesProvider the rows arrive ordered by _id and the lowest id wins.
         */
        public static SyncStats2 findByNameAndAccount(ContentResolver cr, Uri statsUri, String dataclassName, String accountName) {
            SyncStats2 result = null;
            String selection;
            String[] selectionArgs;

            if (accountName != null) {
                selection = SyncStats2.DATACLASS_COLUMN_NAME + "=? and " + SyncStats2.ACCOUNT_NAME_COLUMN_NAME + "=?";
                selectionArgs = new String[]{dataclassName, accountName};
            } else {
                selection = SyncStats2.DATACLASS_COLUMN_NAME + "=? ";
                selectionArgs = new String[]{dataclassName};
            }

            Cursor c = cr.query(statsUri, STATS_PROJECTION, selection, selectionArgs, null);
            try {
                if (c != null && c.moveToFirst()) {
                    result = new SyncStats2();
                    getLongColumn(c, SyncStats2._ID);
                    int idx = c.getColumnIndex(SyncStats2.DATACLASS_COLUMN_NAME);
                    // A column missing from the cursor leaves the name null and the numeric fields
                    // at -1, not at zero.
                    result.dataclassName = -1 != idx ? c.getString(idx) : null;
                    getIntColumn(c, SyncStats2.LAST_SYNC_STATUS_COLUMN_NAME);

                    result.lastSuccessSyncTime = getLongColumn(c, SyncStats2.LAST_SUCCESS_SYNC_TIME_COLUMN_NAME);
                    result.pendingItemsCount = getIntColumn(c, SyncStats2.PENDING_ITEMS_COUNT_COLUMN_NAME);
                    getIntColumn(c, SyncStats2.SYNCED_ITEMS_COUNT_COLUMN_NAME);
                    countCloudContacts(cr);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return result;
        }

        public static SyncStats2 findByName(String dataclassName, Context context) {
            SyncStats2 result = null;

            // Uses this app's stats URI without refresh_data, so the provider does not call its
            // refresh listener for this read; rows of every account match and the lowest _id is
            // taken.
            Cursor c = context.getContentResolver().query(statsUri(context), STATS_PROJECTION, DATACLASS_COLUMN_NAME + "=?", new String[]{dataclassName}, null);
            try {
                if (c != null && c.moveToFirst()) {
                    result = new SyncStats2();
                    getLongColumn(c, SyncStats2._ID);
                    int idx = c.getColumnIndex(SyncStats2.DATACLASS_COLUMN_NAME);
                    result.dataclassName = -1 != idx ? c.getString(idx) : null;
                    getIntColumn(c, SyncStats2.LAST_SYNC_STATUS_COLUMN_NAME);
                    result.lastSuccessSyncTime = getLongColumn(c, SyncStats2.LAST_SUCCESS_SYNC_TIME_COLUMN_NAME);
                    result.pendingItemsCount = getIntColumn(c, SyncStats2.PENDING_ITEMS_COUNT_COLUMN_NAME);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return result;
        }

        /**
         * Counts raw contacts under one fixed account name and type whose DELETED flag is 0, by
         * asking the contacts provider for its _count column; returns 0 when the cursor is null or
         * empty.
         */
        private static int countCloudContacts(ContentResolver cr) {
            int count = 0;

            Cursor c = cr.query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{"_count"},
                    ContactsContract.RawContacts.ACCOUNT_NAME + "=? AND " +
                            ContactsContract.RawContacts.ACCOUNT_TYPE + "=? AND " +
                            ContactsContract.RawContacts.DELETED + "=?",
                    new String[]{"Cloud", "com.vcast.mediamanager.account", "0"},
                    null);

            try {
                if (c != null && c.getCount() > 0) {
                    c.moveToFirst();
                    count = c.getInt(0);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return count;
        }

        public static Uri statsUri(Context context) {
            // Returns null for a null context instead of throwing.
            return context != null ? Uri.parse(new StringBuilder("content://").append(buildAuthorityUri(context, "stats")).toString()) : null;

        }

        /**
         * Holds -1 when the stats cursor had no such column.
         */
        public long getLastSuccessSyncTime() {
            return lastSuccessSyncTime;
        }

        public int getPendingItemsCount() {
            return pendingItemsCount;
        }

    }
}
