/*
 * Implements FlashbackDao on a RoomDatabase with fixed SQL against the flashback_description and
 * flashback_description_item tables. The constructor builds two insertion adapters and three
 * shared delete statements once, and later calls reuse them through acquire() and release(). Every
 * write runs inside its own beginTransaction()/endTransaction() pair and is kept only after
 * setTransactionSuccessful(). Reads bind a one-off RoomSQLiteQuery, copy cursor rows into new
 * entities through their setters, and close the cursor and release the query in a finally block.
 * Columns are looked up by name, so renaming a column in the schema makes getColumnIndexOrThrow
 * throw at read time.
 */
package com.minonia.android.stories.sharalike.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.android.stories.sharalike.db.description.FlashbackDescription;
import com.minonia.android.stories.sharalike.db.description.FlashbackDescriptionItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FlashbackDaoImpl implements FlashbackDao {
    /**
     * Database through which every method here opens its transactions and runs its queries.
     */
    private final RoomDatabase database;

    /**
     * Writes a FlashbackDescription with INSERT OR REPLACE, so a row whose id already exists is
     * overwritten instead of rejected.
     */
    private final EntityInsertionAdapter flashbackDescriptionInsertionAdapter;

    /**
     * Writes items with INSERT OR IGNORE: when the mediaId primary key already exists, the new
     * item is skipped and the stored row is kept.
     */
    private final EntityInsertionAdapter flashbackDescriptionItemInsertionAdapter;

    /**
     * Compiled once and reused across deleteById calls; each caller binds the id afresh.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Shared statement that empties flashback_description.
     */
    private final SharedSQLiteStatement deleteAllFlashbacksStatement;

    /**
     * Shared statement that empties flashback_description_item.
     */
    private final SharedSQLiteStatement deleteAllItemsStatement;

    /**
     * No SQL runs here; each createQuery() below only supplies the text that the library compiles
     * when the adapter or statement is first used.
     */
    public FlashbackDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.flashbackDescriptionInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT
                // id; for example id 0 inserts a new row, while id 7 goes through OR REPLACE and
                // overwrites row 7.
                return "INSERT OR REPLACE INTO `flashback_description`(`id`,`startDate`,`endDate`,`title`,`year`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                FlashbackDescription value = (FlashbackDescription) o;
                // Indices 1 to 5 follow the column list in createQuery(); reordering one side
                // without the other stores values in the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getStartDate());
                stmt.bindLong(3, value.getEndDate());
                // title is the only nullable column of this table, so only it needs bindNull,
                // because bindString rejects a null argument.
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.getYear());
            }
        };
        this.flashbackDescriptionItemInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Re-inserting an item with a known mediaId leaves that item's storyId and
                // creationDate unchanged.
                return "INSERT OR IGNORE INTO `flashback_description_item`(`mediaId`,`storyId`,`creationDate`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                FlashbackDescriptionItem value = (FlashbackDescriptionItem) o;
                // A null mediaId is bound as SQL NULL; the column is declared NOT NULL, so such an
                // item is never stored.
                if (value.getMediaId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMediaId());
                }
                // storyId must match an existing flashback_description id: onOpen in StoryDb_Impl
                // turns foreign keys on, and OR IGNORE does not cover foreign-key violations, so
                // an unknown id makes the insert throw.
                stmt.bindLong(2, value.getStoryId());
                stmt.bindLong(3, value.getCreationDate());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Also deletes the flashback's items, because flashback_description_item
                // references it with ON DELETE CASCADE.
                return "DELETE FROM flashback_description WHERE id = ?";
            }
        };
        this.deleteAllFlashbacksStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Through the same cascade this also removes every flashback item.
                return "DELETE FROM flashback_description";
            }
        };
        this.deleteAllItemsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears items only; the flashback rows remain.
                return "DELETE FROM flashback_description_item";
            }
        };
    }

    /**
     * Returns the number of rows removed, which is 0 on an empty table.
     */
    public int deleteAllItems() {
        final SupportSQLiteStatement _stmt = this.deleteAllItemsStatement.acquire();
        // setTransactionSuccessful() is reached only if executeUpdateDelete returns normally.
        // endTransaction(), and handing the statement back through release(_stmt), happen on every
        // exit, including an exception.
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteAllItemsStatement.release(_stmt);
        }
    }

    /**
     * The returned count covers flashback rows only, because SQLite does not count rows removed by
     * a foreign-key cascade.
     */
    public int deleteAllFlashbacks() {
        final SupportSQLiteStatement _stmt = this.deleteAllFlashbacksStatement.acquire();
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteAllFlashbacksStatement.release(_stmt);
        }
    }

    /**
     * id is the primary key, so this returns 1 when the row existed and 0 otherwise.
     */
    public int deleteById(long id) {
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Items of one flashback, newest creationDate first; an unknown storyId gives an empty list,
     * never null.
     */
    public List<FlashbackDescriptionItem> getItemsByStoryId(long storyId) {
        final String _sql = "SELECT * FROM flashback_description_item WHERE storyId == ? ORDER BY creationDate DESC";
        // The second argument is the number of ? placeholders, and it must match the SQL (here 1).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storyId);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Indices are resolved once before the loop, and the loop then reads each row by
            // position.
            final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
            final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
            final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creationDate");
            final List<FlashbackDescriptionItem> _result = new ArrayList<FlashbackDescriptionItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FlashbackDescriptionItem _item;
                _item = new FlashbackDescriptionItem();
                final String _tmpMediaId;
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                _item.setMediaId(_tmpMediaId);
                final long _tmpStoryId;
                _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
                _item.setStoryId(_tmpStoryId);
                final long _tmpCreationDate;
                _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
                _item.setCreationDate(_tmpCreationDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // release() hands the query back to Room's pool, so _statement must not be touched
            // after this.
            _statement.release();
        }
    }

    /**
     * Highest year first; the SQL leaves the order of rows with equal years unspecified.
     */
    public List<FlashbackDescription> getAllFlashbacks() {
        final String _sql = "SELECT * FROM flashback_description ORDER BY year DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final List<FlashbackDescription> _result = new ArrayList<FlashbackDescription>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FlashbackDescription _item;
                _item = new FlashbackDescription();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                _item.setStartDate(_tmpStartDate);
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                _item.setEndDate(_tmpEndDate);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                _item.setYear(_tmpYear);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Strictly greater: for year 5 only rows with year 6 or more match, and unlike the other list
     * queries they come back by id, highest first.
     */
    public List<FlashbackDescription> getFlashbacksAfterYear(int year) {
        final String _sql = "SELECT * FROM flashback_description WHERE year > ? ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, year);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final List<FlashbackDescription> _result = new ArrayList<FlashbackDescription>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FlashbackDescription _item;
                _item = new FlashbackDescription();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                _item.setStartDate(_tmpStartDate);
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                _item.setEndDate(_tmpEndDate);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                _item.setYear(_tmpYear);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads only the highest-year row; on an empty table moveToFirst() returns false and null is
     * returned, so callers must check for null.
     */
    public FlashbackDescription getLatestFlashback() {
        final String _sql = "SELECT * FROM flashback_description ORDER BY year DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final FlashbackDescription _result;
            if(_cursor.moveToFirst()) {
                _result = new FlashbackDescription();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                _result.setStartDate(_tmpStartDate);
                final long _tmpEndDate;
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
                _result.setEndDate(_tmpEndDate);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                _result.setYear(_tmpYear);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rowid of the written row: a newly assigned id when the description's id is 0,
     * otherwise that given id.
     */
    public long insertFlashback(FlashbackDescription description) {
        this.database.beginTransaction();
        try {
            long _result = this.flashbackDescriptionInsertionAdapter.insertAndReturnId(description);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All items go through the adapter in one call between beginTransaction() and endTransaction(). If it throws, setTransactionSuccessful() is
     * skipped.
     */
    public List<Long> insertItems(List<FlashbackDescriptionItem> items) {
        this.database.beginTransaction();
        try {
            // The returned list holds one result per input item, in input order; an empty input
            // gives an empty list.
            List<Long> _result = this.flashbackDescriptionItemInsertionAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Because endTransaction() without setTransactionSuccessful() rolls back, one failing
            // item also discards the earlier items of the same call.
            this.database.endTransaction();
        }
    }
}
