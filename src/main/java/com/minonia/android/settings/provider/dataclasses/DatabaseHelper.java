/*
 * Opens the SQLite database that holds dataclass names, per-dataclass settings and per-dataclass
 * sync statistics. SQLiteOpenHelper calls onCreate to build all three tables when the database
 * file does not exist yet. It calls onUpgrade when an existing file carries a lower version than
 * DATABASE_VERSION, and that step is handed to the injected DatabaseUpgrader together with the
 * stored Context.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonia.android.database.DatabaseUpgrader;
import com.minonia.android.logging.Logger;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.DataclassesColumns;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.SettingsColumns;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.SyncStats2;

class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "dataclasses.db";
    /**
     * Raising this number makes the next open of an existing database run onUpgrade instead of
     * onCreate, so a schema change written only into onCreate reaches fresh installs but not
     * existing ones unless the upgrader makes the same change.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Kept only so onUpgrade can pass it on to the upgrader.
     */
    private Context context;

    protected Logger logger;
    private DatabaseUpgrader upgrader;


    /**
     * The null argument selects the default cursor factory; the database file is not opened here
     * but on the first getReadableDatabase or getWritableDatabase call.
     */
    DatabaseHelper(final Context context, final Logger logger, final DatabaseUpgrader upgrader) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        this.logger = logger;
        this.upgrader = upgrader;
        this.logger.debug(TAG, "DataclassesDatabaseHelper constructor called");
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        this.logger.debug(TAG, "Dataclasses DatabaseHelper onCreate called");
        // A second insert with an existing name does not fail: ON CONFLICT REPLACE deletes the old
        // row and inserts a new one with a new _id, so a dataclass id does not survive a re-insert
        // of the same name.
        String dataclassesTemplate = "CREATE TABLE " + DataclassesColumns.TABLE_NAME + " ("
                + DataclassesColumns._ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "'" + DataclassesColumns.DATACLASS_NAME_COLUMN_NAME + "' TEXT NOT NULL UNIQUE ON CONFLICT REPLACE"
                + ");";

        // Each new settings row starts with dirty = 1 unless the insert supplies a value; the
        // provider's update paths also write this flag, and dataclass_name refers to
        // dataclasses.name.
        String settingsTemplate = "CREATE TABLE " + SettingsColumns.TABLE_NAME + " ("
                + SettingsColumns._ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + SettingsColumns.DATACLASS_NAME_COLUMN_NAME + " TEXT NOT NULL,"
                + "'" + SettingsColumns.ACCOUNT_NAME_COLUMN_NAME + "' TEXT,"
                + "'" + SettingsColumns.SYNC_SCHEDULE_RULE_COLUMN_NAME + "' TEXT,"
                + "'" + SettingsColumns.SYNC_URL_COLUMN_NAME + "' TEXT,"
                + SettingsColumns.SYNC_AUTO_COLUMN_NAME + " INTEGER,"
                + SettingsColumns.ENABLED_FLAG_COLUMN_NAME + " INTEGER,"
                + "dirty INTEGER NOT NULL DEFAULT 1, "
                + "FOREIGN KEY(" + SettingsColumns.DATACLASS_NAME_COLUMN_NAME + ") REFERENCES " + DataclassesColumns.TABLE_NAME + "(" + DataclassesContract.DataclassesColumns.DATACLASS_NAME_COLUMN_NAME + ")"
                + ");";

        String statsTemplate = "CREATE TABLE " + SyncStats2.TABLE_NAME2 + " ("
                + SyncStats2._ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + SyncStats2.DATACLASS_COLUMN_NAME + " TEXT NOT NULL,"
                + "'" + SyncStats2.ACCOUNT_NAME_COLUMN_NAME + "' TEXT,"
                + SyncStats2.LAST_SYNC_TIME_COLUMN_NAME + " INTEGER,"
                + SyncStats2.LAST_SYNC_STATUS_COLUMN_NAME + " INTEGER,"
                + SyncStats2.LAST_SUCCESS_SYNC_TIME_COLUMN_NAME + " INTEGER,"
                + SyncStats2.TOTAL_ITEMS_COUNT_COLUMN_NAME + " INTEGER,"
                + SyncStats2.SYNCED_ITEMS_COUNT_COLUMN_NAME + " INTEGER,"
                + SyncStats2.PENDING_ITEMS_COUNT_COLUMN_NAME + " INTEGER,"
                + SyncStats2.LAST_UPDATE_TIME_COLUMN_NAME + " INTEGER,"
                + "FOREIGN KEY(" + SyncStats2.DATACLASS_COLUMN_NAME + ") REFERENCES " + DataclassesColumns.TABLE_NAME + "(" + DataclassesContract.DataclassesColumns.DATACLASS_NAME_COLUMN_NAME + ")"
                + ");";

        db.execSQL(dataclassesTemplate);
        db.execSQL(settingsTemplate);
        db.execSQL(statsTemplate);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        this.logger.debug(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        this.logger.debug(TAG, " Altering the Table to add AccountName");
        // oldVersion and newVersion are only logged; the upgrader receives just the context and
        // the open database.
        this.upgrader.upgrade(this.context, db);
    }
}
