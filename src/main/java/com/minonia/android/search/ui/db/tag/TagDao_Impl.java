package com.minonia.android.search.ui.db.tag;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.g_2;
import androidx.room.h;

import c.t.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags are keyed by tagName. The timeStamp column decides the order in which getTagNames returns
 * them.
 */
public final class TagDao_Impl implements TagDaoBase {
    private final RoomDatabase __db;

    private final androidx.room.c_2 __insertionAdapterOfTagEntry;

    private final h __preparedStmtOfUpdateTagTimestamp;

    private final h __preparedStmtOfDeleteTag;

    private final h __preparedStmtOfDeleteTags;

    public TagDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTagEntry = new androidx.room.c_2(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `tags`(`timeStamp`,`tagName`) VALUES (?,?)";
            }

            @Override
            public void d(final f_2 stmt, final Object value) {
                final TagEntry entry = (TagEntry) value;
                stmt.bindLong(1, entry.getTimeStamp());
                if (entry.getTagName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entry.getTagName());
                }
            }
        };
        this.__preparedStmtOfUpdateTagTimestamp = new h(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE tags SET timeStamp =? WHERE tagName =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTag = new h(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM tags WHERE tagName = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTags = new h(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM tags";
                return _query;
            }
        };
    }

    /**
     * An existing row with the same tagName is replaced, which also overwrites its timeStamp.
     */
    public void insertTag(final TagEntry tag) {
        this.__db.b();
        try {
            this.__insertionAdapterOfTagEntry.f(tag);
            this.__db.o();
        } finally {
            this.__db.f();
        }
    }

    /**
     * Only rows that already exist are changed; for an unknown tagName no rows match and nothing
     * is inserted.
     */
    public void updateTagTimestamp(final long timestamp, final String tagName) {
        final f_2 _stmt = this.__preparedStmtOfUpdateTagTimestamp.a();
        this.__db.b();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, timestamp);
            _argIndex = 2;
            _stmt.bindString(_argIndex, tagName);
            _stmt.executeUpdateDelete();
            this.__db.o();
        } finally {
            this.__db.f();
            this.__preparedStmtOfUpdateTagTimestamp.c(_stmt);
        }
    }

    public void deleteTag(final String tag) {
        final f_2 _stmt = this.__preparedStmtOfDeleteTag.a();
        this.__db.b();
        try {
            // In SQL, tagName = NULL never matches, so a null tag deletes no rows.
            if (tag == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, tag);
            }
            _stmt.executeUpdateDelete();
            this.__db.o();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteTag.c(_stmt);
        }
    }

    public void deleteTags() {
        final f_2 _stmt = this.__preparedStmtOfDeleteTags.a();
        this.__db.b();
        try {
            _stmt.executeUpdateDelete();
            this.__db.o();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteTags.c(_stmt);
        }
    }

    public List<String> getTagNames() {
        // Newest timestamp first; rows with equal timestamps have no fixed order among themselves.
        final String _sql = "SELECT tagName FROM tags ORDER BY timeStamp DESC";
        final g_2 _statement = g_2.d(_sql, 0);
        final Cursor _cursor = __db.m(_statement);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is tagName, the only column selected.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
