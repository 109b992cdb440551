/*
 * Room DAO for the tags table, where each tag name keys one row holding a timestamp. Inserts
 * replace any row with the same name. updateTimestamp and the two deletes reuse shared compiled
 * statements that are acquired and released around a transaction, and getAll returns tag names
 * newest first.
 */
package com.minonia.android.search.ui.db.tag;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TagDao_Impl implements TagDaoBase {
    private final RoomDatabase __db;

    /**
     * Binds timeStamp at position 1 and tagName at position 2, matching the column order in the
     * INSERT.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfTagEntry;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTagTimestamp;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTag;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTags;

    public TagDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTagEntry = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Because tagName is the primary key, OR REPLACE turns inserting an existing name
                // into a rewrite of its timestamp: inserting (500, "x") over (100, "x") leaves one
                // row, x at 500.
                return "INSERT OR REPLACE INTO `tags`(`timeStamp`,`tagName`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Object value) {
                final TagEntry entry = (TagEntry) value;
                stmt.bindLong(1, entry.getTimeStamp());
                if (entry.getTagName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entry.getTagName());
                }
            }
        };
        // Each SharedSQLiteStatement compiles its SQL once and hands back the same statement
        // through acquire() while it is free. Every method below returns it with release() in
        // finally.
        this.__preparedStmtOfUpdateTagTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tags SET timeStamp =? WHERE tagName =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tags WHERE tagName = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTags = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tags";
                return _query;
            }
        };
    }

    public void insertTag(final TagEntry tag) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTagEntry.insert(tag);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateTimestamp(final long timestamp, final String tagName) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTagTimestamp.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            // Parameters are 1-based: 1 is the new timestamp and 2 is the tag name. Unlike
            // deleteByName, there is no null branch, so tagName goes straight to bindString.
            _stmt.bindLong(_argIndex, timestamp);
            _argIndex = 2;
            _stmt.bindString(_argIndex, tagName);
            // A name with no row updates nothing and raises no error; the returned row count is
            // ignored.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTagTimestamp.release(_stmt);
        }
    }

    @Override
    public void deleteByName(final String tag) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTag.acquire();
        this.__db.beginTransaction();
        try {
            // A null tag is bound as NULL. In SQL, tagName = NULL is never true, so nothing is
            // deleted.
            if (tag == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, tag);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTag.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTags.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTags.release(_stmt);
        }
    }

    @Override
    public List<String> getAll() {
        // DESC puts the largest timestamp first: rows (100, "a") and (300, "b") come back as ["b",
        // "a"].
        final String _sql = "SELECT tagName FROM tags ORDER BY timeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Only tagName is selected, so it is column 0 of each row.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether or not reading throws, freeing both the cursor and the pooled query.
            _cursor.close();
            _statement.release();
        }
    }
}
