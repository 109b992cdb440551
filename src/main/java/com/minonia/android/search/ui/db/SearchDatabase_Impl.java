/*
 * Room database implementation for a schema of two tables, tags and hints. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and checks those tables and records the schema
 * identity, then hands it to the framework SQLite helper. onOpen stores the open database and
 * starts the invalidation tracker for both tables. Each DAO getter builds its DAO once, lazily,
 * and then reuses it, and clearAllTables empties both tables in one transaction.
 */
package com.minonia.android.search.ui.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.minonia.android.search.ui.db.hint.HintDao_Impl;
import com.minonia.android.search.ui.db.hint.SearchHintDao;
import com.minonia.android.search.ui.db.tag.TagDaoBase;
import com.minonia.android.search.ui.db.tag.TagDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SearchDatabase_Impl extends SearchDatabase {
    /**
     * Volatile so that a DAO built under the lock in tagDao() is fully visible to threads that
     * read this field without the lock.
     */
    private volatile TagDaoBase _tagDao;

    /**
     * Follows the same lazy, build-once rule as _tagDao, through searchHintDao().
     */
    private volatile SearchHintDao _hintDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration configuration) {
        // 2 is the schema version. Opening a file stored at another version takes the migration
        // path, which ends in validateMigration below.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // tagName is the primary key, so each tag name has at most one row, and timeStamp
                // is a plain column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`timeStamp` INTEGER NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`tagName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hints` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
                // room_master_table keeps one row, id 42. Its identity_hash equals the first hash
                // passed to RoomOpenHelper below, and INSERT OR REPLACE keeps it at one row when
                // this runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ee7476108a8fb7db930ec0b542a1f337\")");
            }

            @Override
            public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Only tags and hints are dropped here; room_master_table stays, and the INSERT OR
                // REPLACE in createAllTables overwrites its row.
                _db.execSQL("DROP TABLE IF EXISTS `tags`");
                _db.execSQL("DROP TABLE IF EXISTS `hints`");
            }

            @Override
            public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SearchDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null.
                        if (SearchDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Stores the opened handle on the outer instance, then starts the invalidation
                // tracker on that same handle.
                SearchDatabase_Impl.this.mDatabase = _db;
                SearchDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SearchDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null.
                        if (SearchDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            protected void validateMigration(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Expected layout of tags. Column arguments are name, SQL type, not-null flag and
                // primary-key position: tagName is key column 1, and timeStamp, at 0, is not part
                // of the key.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTags = new HashMap<>(2);
                _columnsTags.put("timeStamp", new androidx.room.util.TableInfo.Column("timeStamp", "INTEGER", true, 0));
                _columnsTags.put("tagName", new androidx.room.util.TableInfo.Column("tagName", "TEXT", true, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTags = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesTags = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoTags = new androidx.room.util.TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
                // TableInfo.read loads the layout actually in the file. Any difference in columns,
                // types, nullability, key order, foreign keys or indices fails the equality check,
                // and opening aborts with both layouts in the message.
                final androidx.room.util.TableInfo _existingTags = androidx.room.util.TableInfo.read(_db, "tags");
                if (!_infoTags.equals(_existingTags)) {
                    throw new IllegalStateException("Migration didn't properly handle tags(com.minonia.android.search.ui.db.recent.TagEntry).\n"
                            + " Expected:\n" + _infoTags + "\n"
                            + " Found:\n" + _existingTags);
                }
                // hints has a single column, name, which is both not null and the only primary-key
                // column.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHints = new HashMap<>(1);
                _columnsHints.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHints = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesHints = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoHints = new androidx.room.util.TableInfo("hints", _columnsHints, _foreignKeysHints, _indicesHints);
                final androidx.room.util.TableInfo _existingHints = androidx.room.util.TableInfo.read(_db, "hints");
                if (!_infoHints.equals(_existingHints)) {
                    throw new IllegalStateException("Migration didn't properly handle hints(com.minonia.android.search.ui.db.hint.SearchHintEntry).\n"
                            + " Expected:\n" + _infoHints + "\n"
                            + " Found:\n" + _existingHints);
                }
            }
        }, "ee7476108a8fb7db930ec0b542a1f337", "c8b54e80afd8bcba8ae5b08d39466231");
        // The configuration takes the context and file name from Room's configuration and installs
        // the delegate above as its callback, so every create, open and validation step runs
        // through it.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The cast requires configuration.sqliteOpenHelperFactory to be a
        // FrameworkSQLiteOpenHelperFactory; any other factory type makes this line throw
        // ClassCastException.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = ((androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both tables are listed so that observers are told of writes to either one; a table left
        // off this list would not trigger invalidation.
        return new InvalidationTracker(this, "tags", "hints");
    }

    @Override
    public SearchHintDao searchHintDao() {
        // Fast path with no locking once the DAO exists. The null check is repeated under the
        // lock, so two racing callers still build only one HintDao_Impl.
        if (_hintDao != null) {
            return _hintDao;
        } else {
            synchronized(this) {
                if(_hintDao == null) {
                    _hintDao = new HintDao_Impl(this);
                }
                return _hintDao;
            }
        }
    }

    @Override
    public TagDaoBase tagDao() {
        // Same double-checked pattern as searchHintDao(), giving at most one TagDao_Impl per
        // database instance.
        if (_tagDao != null) {
            return _tagDao;
        } else {
            synchronized(this) {
                if(_tagDao == null) {
                    _tagDao = new TagDao_Impl(this);
                }
                return _tagDao;
            }
        }
    }

    /**
     * Empties every table of this schema in one transaction; item tables go before the tables
     * their foreign keys point to.
     */
    @Override
    public void clearAllTables() {
        // Checked first, so a disallowed main-thread call fails before the database is even
        // opened.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction. If the second throws, endTransaction runs
            // without setTransactionSuccessful, and the first delete is rolled back too.
            _db.execSQL("DELETE FROM `tags`");
            _db.execSQL("DELETE FROM `hints`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
