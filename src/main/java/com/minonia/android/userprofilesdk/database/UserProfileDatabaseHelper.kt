/*
 * Owns the SQLite file for profile storage at schema version 1. It turns on write-ahead logging as
 * each connection is configured and creates the single profile table the first time the file is
 * opened. The database handler gets its readable and writable connections from here and closes
 * them after each operation.
 */
package com.minonia.android.userprofilesdk.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.minonia.android.logging.Logger

class UserProfileDatabaseHelper(context: Context, private var log: Logger) :
    SQLiteOpenHelper(context, "user_profile.db", null, 1) {

    override fun onConfigure(db: SQLiteDatabase?) {
        // Android calls this before onCreate and onUpgrade, so write-ahead logging is set before
        // the schema is touched.
        db?.enableWriteAheadLogging()
    }

    override fun onCreate(db: SQLiteDatabase) {
        log.d(TAG, "User profile DatabaseHelper onCreate called")
        // Because user_id is declared ON CONFLICT REPLACE, inserting an id that already exists
        // replaces that row. Every other column is NOT NULL, so a record with a null name or date
        // is not inserted.
        val createQueryForUserInfoTable =
            ("CREATE TABLE userprofile(user_id" +
                    " TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE," +
                    "'first_name' TEXT NOT NULL," +
                    "'last_name' TEXT NOT NULL," +
                    "'has_avatar_image' TEXT NOT NULL," +
                    "'last_modified' TEXT NOT NULL," +
                    "'hash_code' TEXT NOT NULL" + ");")
        db.execSQL(createQueryForUserInfoTable)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        log.d(TAG, "Upgrading database from version $oldVersion to $newVersion, which will " +
                "destroy all old data")
        log.d(TAG, " Altering the Table")
    }

    companion object {
        private val TAG = UserProfileDatabaseHelper::class.java.simpleName
    }
}
