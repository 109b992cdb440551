/*
 * Opens the SQLite database that holds the thumbnail cache table, at schema version 6. On first
 * creation it builds the cache table and its two indexes. If an older hash database named by a
 * string resource exists, it copies each hash from that database's Uploaded table into cache as a
 * new row, then deletes the file. onUpgrade is empty, so a version change leaves existing tables
 * as they are.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.io.File;

/**
 * Database helper class for the thumbnail cache Sqlite Db.
 * During first time DB creation, it checks whether HASH DB exists, and if so import the data to "cache" table.
 */
class ThumbnailCacheDatabaseHelper extends SQLiteOpenHelper {

    final Context context;

    private final Logger logger;

    public ThumbnailCacheDatabaseHelper(final Context context, final String dbFileName, final Logger logger) {
        // Version 6 is handed to SQLiteOpenHelper. Raising it triggers onUpgrade, whose body is
        // empty.
        super(context, dbFileName, null, 6);
        this.context = context;
        this.logger = logger;
    }

    void closeCursor(final Cursor cursor) {
        logger.debug(ThumbnailCacheDatabaseHelper.class.getSimpleName(), "closeCursor");

        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The primary key spans type, key and value, so one key may appear once for each type and
        // value pair. size and deleted both default to 0.
        db.execSQL("create table if not exists cache(key text, value text,"
                + " timestamp integer, type text, size integer default 0, hash text, deleted integer not" + " null default 0"
                + ", primary key(type, key, value));");
        db.execSQL("create index size_path_index on cache(value, size);");
        db.execSQL("create index hash_index on cache(hash);");

        // move Hash database artifact
        final String dbName = context.getResources().getString(R.string.hash_db_name);
        final File file = context.getDatabasePath(dbName);
        if (file.exists()) {
            final String path = file.getAbsolutePath();
            final SQLiteDatabase alternate = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            final ContentValues values = new ContentValues();
            final String[] projection = new String[] { "id", "hash" };
            final Cursor cursor = alternate.query("Uploaded", projection, null, null, null, null, null);
            boolean hasMoreRows = false;

            // A null or empty cursor skips the copy loop, but the old file is still deleted
            // afterwards.
            if (cursor != null && cursor.moveToFirst()) {
                hasMoreRows = true;
            }

            while (hasMoreRows) {
                // The shared ContentValues only ever holds hash, so each inserted row carries the
                // hash alone, with its other columns at their defaults or null.
                values.put("hash", cursor.getString(1));
                db.insert("cache", null, values);
                hasMoreRows = cursor.moveToNext();
            }

            closeCursor(cursor);

            // delete this old database
            file.delete();
            // The old database is closed only after its file has been deleted.
            alternate.close();
        }

    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }
}
