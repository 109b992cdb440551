package com.minonia.android.tagging.retrofit.cache

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.minonia.android.logging.Logger

/**
 * Stores and retrieves data in the tags_by_file table
 */
class TagsByFileDao(private val log : Logger) {

    /**
     * Compiled against the first database passed in and reused afterwards, so every call must pass
     * that same database.
     */
    private var insertStatement: SQLiteStatement? = null

    fun queryJson(db: SQLiteDatabase, fileChecksum : String): String? {
        log.debug(TAG, "get record for $fileChecksum")

        val columns = arrayOf("json")
        val selection = "file_checksum = ?"
        val selectionArgs = arrayOf(fileChecksum)

        var cursor: Cursor? = null
        var json: String? = null
        try {
            cursor = db.query(
                    "tags_by_file",              // The table to query
                    columns,                     // The array of columns to return (pass null to get all)
                    selection,                   // The columns for the WHERE clause
                    selectionArgs,               // The values for the WHERE clause
                    null,                        // don't group the rows
                    null,                        // don't filter by row groups
                    null)            // The sort order
            // The unique index allows at most one row; with none, moveToFirst is false and null is
            // returned.
            if (cursor != null && cursor.moveToFirst()) {
                json = cursor.getString(0)
            }
        } catch (e: Exception) {
            // Query errors are logged and give null, just as a missing row does.
            log.error(TAG, "error getting the JSON from the DB for $fileChecksum", e.message, e)
        } finally {
            cursor?.close()
        }
        log.debug(TAG, "for fileChecksum $fileChecksum the json is $json")
        return json
    }

    /**
     * inserts a record into the DB
     * the statement is lazily populated and reused
     */
    fun insertRecord(db: SQLiteDatabase, fileChecksum: String, json: String): Long {
        log.debug(TAG, "insert record for $fileChecksum")
        var stmt = insertStatement
        if (insertStatement == null) {
            stmt = db.compileStatement("INSERT INTO tags_by_file (file_checksum, json) VALUES (?,?)")
            insertStatement = stmt
        }
        if (stmt == null) {
            return -1L
        }
        try {
            // The statement is reused, so the previous call's values are cleared before binding;
            // bind indices start at 1.
            stmt?.clearBindings()
            stmt?.bindString(1, fileChecksum)
            stmt?.bindString(2, json)
            // this returns the rowId
            val retVal = stmt?.executeInsert()
            log.debug(TAG, "$retVal record(s) inserted for $fileChecksum")
            return retVal ?: -1L
        } catch (e : Exception) {
            log.error(TAG, "Error inserting rec for $fileChecksum ${e.message}", e)
        }
        return -1L
    }

    companion object {
        private const val TAG = "TagsByFileDao"
    }
}
