/*
 * Stores tag JSON in a single SQLite table keyed uniquely by file checksum, and empties that table
 * on demand in one transaction, logging failures instead of throwing them.
 */
package com.minonia.android.tagging.retrofit.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.minonia.android.logging.Logger

class TaggingDatabase(context: Context, private val log: Logger) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE tags_by_file (_id INTEGER PRIMARY KEY, file_checksum TEXT, json TEXT)")
        // The unique index makes a second insert with the same checksum fail, so each checksum has
        // at most one stored JSON row.
        db?.execSQL("CREATE UNIQUE INDEX file_checksum ON tags_by_file (file_checksum) ")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // nothing to do yet
    }

    fun clearData() {
        try {
            log.debug(TAG, "clear db started")
            val db = writableDatabase
            try {
                db?.beginTransaction()
                db?.delete("tags_by_file", null, null)
                db?.setTransactionSuccessful()
                log.debug(TAG, "clear db succeed")
            } catch (exc : Exception) {
                log.error(TAG, "clearData, 2, " + exc.message + " " , exc)
            } finally {
                // Running in finally, this commits only if setTransactionSuccessful was reached,
                // so a failed delete rolls back and keeps every row.
                db?.endTransaction()
            }
        } catch (e : Exception) {
            // The outer catch also covers failures when opening writableDatabase.
            log.error(TAG, "clearData, 1, exc: ${e.message}", e)
        }
    }

    companion object {
        private const val TAG = "TaggingDatabase"
        private const val DB_NAME = "tagging_db"
        private const val DB_VERSION = 1
    }
}
