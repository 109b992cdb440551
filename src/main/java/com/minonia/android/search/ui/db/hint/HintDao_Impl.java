/*
 * Room DAO for the hints table: it inserts search hint names, reads them all back and deletes them
 * all. The constructor builds one insertion adapter and one shared delete statement tied to the
 * given database. Writes borrow these inside a transaction; reads use a pooled query that is
 * released in finally.
 */
package com.minonia.android.search.ui.db.hint;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when the statement did not throw.
 */
public final class HintDao_Impl implements SearchHintDao {
    private final RoomDatabase __db;

    /**
     * Compiles the insert once; each entry is then bound to position 1, the only parameter.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfSearchHintEntry;

    private final SharedSQLiteStatement __preparedStmtOfClearHints;

    public HintDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHintEntry = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a duplicate name overwrite its row instead of failing, so
                // inserting ["a", "a"] leaves a single row named a.
                return "INSERT OR REPLACE INTO `hints`(`name`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Object value) {
                final SearchHintEntry entry = (SearchHintEntry) value;
                // name is NOT NULL with no default, so a null name makes the insert fail. The
                // throw then skips setTransactionSuccessful().
                if (entry.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entry.getName());
                }
            }
        };
        this.__preparedStmtOfClearHints = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM hints";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<SearchHintEntry> hints) {
        this.__db.beginTransaction();
        try {
            // The whole list goes in under this one transaction, so an exception on any entry
            // rolls back the entries already written.
            this.__insertionAdapterOfSearchHintEntry.insert(hints);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<SearchHintEntry> getAll() {
        final String _sql = "SELECT * FROM hints";
        // 0 is the number of bind arguments, because this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            // The list is presized to the cursor's row count. There is no ORDER BY, so the order
            // is whatever SQLite returns.
            final List<SearchHintEntry> _result = new ArrayList<SearchHintEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHintEntry _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new SearchHintEntry(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to its pool even if reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearHints.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // release(_stmt) runs after endTransaction(), in the same finally, whether or not the delete threw.
            this.__db.endTransaction();
            this.__preparedStmtOfClearHints.release(_stmt);
        }
    }
}
