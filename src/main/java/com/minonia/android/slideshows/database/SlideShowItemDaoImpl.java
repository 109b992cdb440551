/*
 * Reads and writes SlideshowItem rows in the slideShowItems table of a Room database. The
 * constructor prepares an insertion adapter that maps an item's caption, uri and identifier onto
 * the type, uri and identifier columns, and a reusable statement that deletes every row. insertAll
 * and clear run these inside transactions, and getAll reads every row back through the same column
 * mapping.
 */
package com.minonia.android.slideshows.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.android.slideshows.data.SlideshowItem;

import java.util.ArrayList;
import java.util.List;

public final class SlideShowItemDaoImpl implements SlideShowDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteStatement;
    private final androidx.room.EntityInsertionAdapter insertionAdapter;

    public SlideShowItemDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                SlideshowItem slideshowItem = (SlideshowItem) item;
                // Placeholders are 1-based and follow the column list in createQuery, so the
                // caption goes to `type`; a null uri or identifier is bound as NULL, which those
                // NOT NULL columns reject.
                if (slideshowItem.getCaption() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, slideshowItem.getCaption());
                }
                if (slideshowItem.getUri() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, slideshowItem.getUri());
                }
                if (slideshowItem.getIdentifier() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, slideshowItem.getIdentifier());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, an item whose identifier already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `slideShowItems`(`type`,`uri`,`identifier`) VALUES (?,?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM slideShowItems";
            }
        };
    }

    public void clear() {
        // The statement is handed back in finally whether or not the delete throws; setTransactionSuccessful() runs only
        // after a successful delete.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    public List<SlideshowItem> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM slideShowItems", 0);
        Cursor cursor = this.database.query(query);
        try {
            // Column indices are resolved once before the loop, and a missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("type");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("uri");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("identifier");
            ArrayList<SlideshowItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // uri and identifier go through the constructor while the `type` value becomes the
                // caption, the reverse of bind; an empty table yields an empty list.
                SlideshowItem slideshowItem = new SlideshowItem(cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3));
                slideshowItem.setCaption(cursor.getString(columnIndexOrThrow));
                arrayList.add(slideshowItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    public void insertAll(List<SlideshowItem> list) {
        // One transaction around the adapter lets the whole list commit together, and an empty
        // list commits nothing.
        this.database.beginTransaction();
        try {
            // If any item fails, setTransactionSuccessful() is skipped, while endTransaction() always runs.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
