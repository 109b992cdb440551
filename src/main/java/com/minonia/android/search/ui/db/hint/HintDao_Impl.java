package com.minonia.android.search.ui.db.hint;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.g_2;
import androidx.room.h;

import c.t.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write runs between b() and f(). o() is reached only when the statement did not throw.
 */
public final class HintDao_Impl implements SearchHintDao {
    private final RoomDatabase __db;

    private final androidx.room.c_2 __insertionAdapterOfSearchHintEntry;

    private final h __preparedStmtOfClearHints;

    public HintDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHintEntry = new androidx.room.c_2(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `hints`(`name`) VALUES (?)";
            }

            @Override
            public void d(final f_2 stmt, final Object value) {
                final SearchHintEntry entry = (SearchHintEntry) value;
                // name is NOT NULL with no default, so a null name makes the insert fail. The
                // throw then skips o().
                if (entry.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entry.getName());
                }
            }
        };
        this.__preparedStmtOfClearHints = new h(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM hints";
                return _query;
            }
        };
    }

    @Override
    public void insertHints(final List<SearchHintEntry> hints) {
        this.__db.b();
        try {
            this.__insertionAdapterOfSearchHintEntry.e(hints);
            this.__db.o();
        } finally {
            this.__db.f();
        }
    }

    @Override
    public List<SearchHintEntry> getHints() {
        final String _sql = "SELECT * FROM hints";
        final g_2 _statement = g_2.d(_sql, 0);
        final Cursor _cursor = __db.m(_statement);
        try {
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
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
            // The cursor is closed and the query statement released on every exit path, including
            // a throw while reading.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearHints() {
        final f_2 _stmt = this.__preparedStmtOfClearHints.a();
        this.__db.b();
        try {
            _stmt.executeUpdateDelete();
            this.__db.o();
        } finally {
            // c(_stmt) runs after f(), in the same finally, whether or not the delete threw.
            this.__db.f();
            this.__preparedStmtOfClearHints.c(_stmt);
        }
    }
}
