/*
 * Implements the Room database for slideshow items, with one table, slideShowItems, keyed by
 * identifier at schema version 1. createOpenHelper wires a delegate that creates, drops and
 * validates that table and hands it to the framework SQLite helper factory. getSlideShowDao lazily
 * builds one SlideShowItemDaoImpl bound to this database, and clearAllTables empties the table in
 * a transaction.
 */
package com.minonia.android.slideshows.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class SlideShowDatabase_Impl extends SlideShowDatabase {
    /**
     * Volatile so that the unlocked read in getSlideShowDao sees a fully built DAO once another
     * thread has stored it.
     */
    private volatile SlideShowDao slideShowItemDao;

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Only slideShowItems is tracked, so writes to any table not listed here notify no
        // observers.
        return new androidx.room.InvalidationTracker(this, "slideShowItems");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The first string must equal the hash that createAllTables writes to room_master_table,
        // because Room checks the stored value when it opens the database.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Column `type` may be NULL, while `uri` and `identifier` are NOT NULL and
                // `identifier` is the primary key; validateMigration expects exactly this shape.
                database.execSQL("CREATE TABLE IF NOT EXISTS `slideShowItems` (`type` TEXT, `uri` TEXT NOT NULL, `identifier` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f0c293e0242e6cb7d23eab389d935de5\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `slideShowItems`");
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Throws if any entry in mCallbacks is null; a null or empty g is skipped.
                if (SlideShowDatabase_Impl.this.mCallbacks != null) {
                    int size = SlideShowDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        if (((RoomDatabase.Callback) SlideShowDatabase_Impl.this.mCallbacks.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase database) {
                SlideShowDatabase_Impl.this.mDatabase = database;
                // The database reference and the invalidation tracker are set before the callback
                // loop, so they are ready even if that loop throws.
                SlideShowDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (SlideShowDatabase_Impl.this.mCallbacks != null) {
                    int size = SlideShowDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        if (((RoomDatabase.Callback) SlideShowDatabase_Impl.this.mCallbacks.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Each Column takes a name, a type, a not-null flag and a primary key position,
                // where 0 means the column is not in the key; identifier at 1 is the only key
                // column.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap = new HashMap<>(3);
                hashMap.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0));
                hashMap.put("uri", new androidx.room.util.TableInfo.Column("uri", "TEXT", true, 0));
                hashMap.put("identifier", new androidx.room.util.TableInfo.Column("identifier", "TEXT", true, 1));
                androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("slideShowItems", hashMap, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo found = androidx.room.util.TableInfo.read(database, "slideShowItems");
                // Any difference in columns, nullability, keys, foreign keys or indices aborts the
                // open, and the message carries both table descriptions.
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle slideShowItems(com.minonia.android.slideshows.model.SlideshowItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }
        }, "f0c293e0242e6cb7d23eab389d935de5", "961c724390cd4f2c202bbfa4d75c5f17");
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder a2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        a2.name(configuration.name);
        a2.callback(helper);
        // The cast requires the configured factory to be a FrameworkSQLiteOpenHelperFactory; any
        // other factory throws ClassCastException here.
        return ((androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).create(a2.build());
    }

    @Override
    public SlideShowDao getSlideShowDao() {
        SlideShowDao slideShowDao;
        if (this.slideShowItemDao != null) {
            return this.slideShowItemDao;
        }
        synchronized (this) {
            // This second check under the lock stops two threads that both saw null from building
            // two DAOs: if thread A builds it first, thread B finds it set and returns the same
            // one.
            if (this.slideShowItemDao == null) {
                this.slideShowItemDao = new SlideShowItemDaoImpl(this);
            }
            slideShowDao = this.slideShowItemDao;
        }
        return slideShowDao;
    }

    /**
     * Empties every table of this schema in one transaction; item tables go before the tables
     * their foreign keys point to.
     */
    @Override
    public void clearAllTables() {
        // Calls made on the main thread are rejected before the writable database is opened.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `slideShowItems`");
            super.setTransactionSuccessful();
        } finally {
            // If the delete throws, setTransactionSuccessful is skipped and this endTransaction
            // rolls the delete back.
            super.endTransaction();
        }
    }
}
