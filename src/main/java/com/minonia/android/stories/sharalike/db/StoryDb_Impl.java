/*
 * Backs StoryDb with a Room database of four tables: stories and flashbacks, each with an item
 * table whose storyId points at the parent id with ON DELETE CASCADE. createOpenHelper() wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates this schema. storyDao() and
 * flashbackDao() each build their DAO once and then return the same instance. The invalidation
 * tracker watches the same four tables that clearAllTables() empties. The CREATE statements, the
 * expected TableInfo in validateMigration() and the stored identity hash must all describe the
 * same schema for the open-time checks to pass.
 */
package com.minonia.android.stories.sharalike.db;

import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class StoryDb_Impl extends StoryDb {
    /**
     * volatile so that the unlocked first read in storyDao() sees an instance fully built by
     * another thread.
     */
    private volatile StoryDao storyDao;
    
    /**
     * volatile for the same reason, serving flashbackDao().
     */
    private volatile FlashbackDao flashbackDao;
    
    /**
     * Lists every table that queries read, so observers are told when any of them changes; a table
     * missing here would never trigger invalidation.
     */
    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        return new androidx.room.InvalidationTracker(this, "story_description","story_description_item","flashback_description","flashback_description_item");
    }

    /**
     * Delegate(2) declares schema version 2; after migrating an older file, RoomOpenHelper calls
     * validateMigration() to check the result.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The first string passed after this callback equals the value written into
        // room_master_table in createAllTables(), and the two must stay identical.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so story ids only
                // grow.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `story_description` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `title` TEXT)");
                // mediaId alone is the primary key, so a mediaId appears at most once here and
                // links to a single story; deleting that story deletes its items once foreign keys
                // are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `story_description_item` (`mediaId` TEXT NOT NULL, `storyId` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`mediaId`), FOREIGN KEY(`storyId`) REFERENCES `story_description`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Non-unique index whose exact name and column validateMigration() expects.
                _db.execSQL("CREATE  INDEX `index_story_description_item_storyId` ON `story_description_item` (`storyId`)");
                // Same shape as story_description plus year, which is NOT NULL with no default, so
                // every insert must supply it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `flashback_description` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `title` TEXT, `year` INTEGER NOT NULL)");
                // Same key and cascade as the story items but pointing at flashback_description;
                // because the two item tables are separate, one mediaId can exist once in each.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `flashback_description_item` (`mediaId` TEXT NOT NULL, `storyId` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`mediaId`), FOREIGN KEY(`storyId`) REFERENCES `flashback_description`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE  INDEX `index_flashback_description_item_storyId` ON `flashback_description_item` (`storyId`)");
                // room_master_table holds the schema identity that RoomOpenHelper compares on open
                // against the hash it was given.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4776d17cc9d94984337ecc4b8fc4ecf4\")");
            }

            // Dropping a table in SQLite also drops its indices, so the two storyId indices need
            // no DROP INDEX of their own.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `story_description`");
                _db.execSQL("DROP TABLE IF EXISTS `story_description_item`");
                _db.execSQL("DROP TABLE IF EXISTS `flashback_description`");
                _db.execSQL("DROP TABLE IF EXISTS `flashback_description_item`");
            }

            // Runs after createAllTables() when the database file is first created.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Only checks that no entry in mCallbacks is null; nothing is called on the entries here.
                if (StoryDb_Impl.this.mCallbacks != null) {
                    int _size = StoryDb_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // registered callbacks must not be null
                        if (StoryDb_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Keeps the open connection in mDatabase before the invalidation tracker is
            // initialized on that same connection.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                StoryDb_Impl.this.mDatabase = _db;
                // SQLite keeps foreign-key enforcement per connection and off by default, so it is
                // switched on at every open; without it the ON DELETE CASCADE clauses have no
                // effect.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the tracker on this connection so that writes to the four watched
                // tables can be detected.
                StoryDb_Impl.this.internalInitInvalidationTracker(_db);
                if (StoryDb_Impl.this.mCallbacks != null) {
                    int _size = StoryDb_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // registered callbacks must not be null
                        if (StoryDb_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each expected table below must match its CREATE statement in createAllTables() column for
                // column, including nullability, foreign keys and indices. Changing only one side
                // makes this method throw on every open.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStoryDescription = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                // Column arguments are name, declared type, not-null flag and primary-key
                // position, where 1 marks the key column and 0 any other column.
                _columnsStoryDescription.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
                _columnsStoryDescription.put("startDate", new androidx.room.util.TableInfo.Column("startDate", "INTEGER", true, 0));
                _columnsStoryDescription.put("endDate", new androidx.room.util.TableInfo.Column("endDate", "INTEGER", true, 0));
                _columnsStoryDescription.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
                // Both sets are empty because the parent tables declare no foreign keys or
                // indices.
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStoryDescription = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesStoryDescription = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoStoryDescription = new androidx.room.util.TableInfo("story_description", _columnsStoryDescription, _foreignKeysStoryDescription, _indicesStoryDescription);
                // read() takes the table's real shape from the opened file, and equals() compares
                // it part by part with the expected shape.
                final androidx.room.util.TableInfo _existingStoryDescription = androidx.room.util.TableInfo.read(_db, "story_description");
                // The message prints both shapes so the differing column, key or index can be
                // found.
                if (! _infoStoryDescription.equals(_existingStoryDescription)) {
                    throw new IllegalStateException("Migration didn't properly handle story_description(com.minonia.android.stories.sharalike.db.model.StoryDescription).\n"
                            + " Expected:\n" + _infoStoryDescription + "\n"
                            + " Found:\n" + _existingStoryDescription);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStoryDescriptionItem = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                _columnsStoryDescriptionItem.put("mediaId", new androidx.room.util.TableInfo.Column("mediaId", "TEXT", true, 1));
                _columnsStoryDescriptionItem.put("storyId", new androidx.room.util.TableInfo.Column("storyId", "INTEGER", true, 0));
                _columnsStoryDescriptionItem.put("creationDate", new androidx.room.util.TableInfo.Column("creationDate", "INTEGER", true, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStoryDescriptionItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
                // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action,
                // local columns and referenced columns, mirroring the clause in createAllTables().
                _foreignKeysStoryDescriptionItem.add(new androidx.room.util.TableInfo.ForeignKey("story_description", "CASCADE", "NO ACTION",Arrays.asList("storyId"), Arrays.asList("id")));
                final HashSet<androidx.room.util.TableInfo.Index> _indicesStoryDescriptionItem = new HashSet<androidx.room.util.TableInfo.Index>(1);
                // Index arguments are name, unique flag and columns; the name must equal the one
                // in the CREATE INDEX statement.
                _indicesStoryDescriptionItem.add(new androidx.room.util.TableInfo.Index("index_story_description_item_storyId", false, Arrays.asList("storyId")));
                final androidx.room.util.TableInfo _infoStoryDescriptionItem = new androidx.room.util.TableInfo("story_description_item", _columnsStoryDescriptionItem, _foreignKeysStoryDescriptionItem, _indicesStoryDescriptionItem);
                final androidx.room.util.TableInfo _existingStoryDescriptionItem = androidx.room.util.TableInfo.read(_db, "story_description_item");
                if (! _infoStoryDescriptionItem.equals(_existingStoryDescriptionItem)) {
                    throw new IllegalStateException("Migration didn't properly handle story_description_item(com.minonia.android.stories.sharalike.db.model.StoryDescriptionItem).\n"
                            + " Expected:\n" + _infoStoryDescriptionItem + "\n"
                            + " Found:\n" + _existingStoryDescriptionItem);
                }
                // Five expected columns: the story_description columns plus the NOT NULL year.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFlashbackDescription = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
                _columnsFlashbackDescription.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFlashbackDescription.put("startDate", new androidx.room.util.TableInfo.Column("startDate", "INTEGER", true, 0));
                _columnsFlashbackDescription.put("endDate", new androidx.room.util.TableInfo.Column("endDate", "INTEGER", true, 0));
                _columnsFlashbackDescription.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));
                _columnsFlashbackDescription.put("year", new androidx.room.util.TableInfo.Column("year", "INTEGER", true, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFlashbackDescription = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesFlashbackDescription = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoFlashbackDescription = new androidx.room.util.TableInfo("flashback_description", _columnsFlashbackDescription, _foreignKeysFlashbackDescription, _indicesFlashbackDescription);
                final androidx.room.util.TableInfo _existingFlashbackDescription = androidx.room.util.TableInfo.read(_db, "flashback_description");
                if (! _infoFlashbackDescription.equals(_existingFlashbackDescription)) {
                    throw new IllegalStateException("Migration didn't properly handle flashback_description(com.minonia.android.stories.sharalike.db.model.FlashbackDescription).\n"
                            + " Expected:\n" + _infoFlashbackDescription + "\n"
                            + " Found:\n" + _existingFlashbackDescription);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFlashbackDescriptionItem = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                _columnsFlashbackDescriptionItem.put("mediaId", new androidx.room.util.TableInfo.Column("mediaId", "TEXT", true, 1));
                _columnsFlashbackDescriptionItem.put("storyId", new androidx.room.util.TableInfo.Column("storyId", "INTEGER", true, 0));
                _columnsFlashbackDescriptionItem.put("creationDate", new androidx.room.util.TableInfo.Column("creationDate", "INTEGER", true, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFlashbackDescriptionItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
                // Points storyId at flashback_description.id with the same CASCADE and NO ACTION
                // rules as the story items.
                _foreignKeysFlashbackDescriptionItem.add(new androidx.room.util.TableInfo.ForeignKey("flashback_description", "CASCADE", "NO ACTION",Arrays.asList("storyId"), Arrays.asList("id")));
                final HashSet<androidx.room.util.TableInfo.Index> _indicesFlashbackDescriptionItem = new HashSet<androidx.room.util.TableInfo.Index>(1);
                _indicesFlashbackDescriptionItem.add(new androidx.room.util.TableInfo.Index("index_flashback_description_item_storyId", false, Arrays.asList("storyId")));
                final androidx.room.util.TableInfo _infoFlashbackDescriptionItem = new androidx.room.util.TableInfo("flashback_description_item", _columnsFlashbackDescriptionItem, _foreignKeysFlashbackDescriptionItem, _indicesFlashbackDescriptionItem);
                final androidx.room.util.TableInfo _existingFlashbackDescriptionItem = androidx.room.util.TableInfo.read(_db, "flashback_description_item");
                if (! _infoFlashbackDescriptionItem.equals(_existingFlashbackDescriptionItem)) {
                    throw new IllegalStateException("Migration didn't properly handle flashback_description_item(com.minonia.android.stories.sharalike.db.model.FlashbackDescriptionItem).\n"
                            + " Expected:\n" + _infoFlashbackDescriptionItem + "\n"
                            + " Found:\n" + _existingFlashbackDescriptionItem);
                }
            }
        }, "4776d17cc9d94984337ecc4b8fc4ecf4", "535fdedbf1d2c7d387600c9f243fb4fd");
        // The SQLite helper gets the database file name and the RoomOpenHelper above as its
        // callback, which then drives create, upgrade and open.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The configured factory is cast to FrameworkSQLiteOpenHelperFactory, so a factory of any
        // other type makes this line throw ClassCastException.
        final SupportSQLiteOpenHelper _helper = ((androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).create(_sqliteConfig);
        return _helper;
    }

    /**
     * Double-checked locking: the fast path reads the volatile field without a lock, and the
     * second null check inside synchronized(this) lets only one thread build the instance when
     * callers race.
     */
    @Override
    public StoryDao storyDao() {
        if (storyDao != null) {
            return storyDao;
        } else {
            synchronized(this) {
                if(storyDao == null) {
                    storyDao = new StoryDescriptionDaoImpl(this);
                }
                return storyDao;
            }
        }
    }

    /**
     * Same lazy, build-once pattern as storyDao(), with its own field but the same lock object.
     */
    @Override
    public FlashbackDao flashbackDao() {
        if (flashbackDao != null) {
            return flashbackDao;
        } else {
            synchronized(this) {
                if(flashbackDao == null) {
                    flashbackDao = new FlashbackDaoImpl(this);
                }
                return flashbackDao;
            }
        }
    }

    /**
     * Empties every table of this schema in one transaction; item tables go before the tables
     * their foreign keys point to.
     */
    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless its configuration allows main-thread queries,
        // so callers run this on a background thread.
        super.assertNotMainThread();
        // getWritableDatabase() may open the file first, so createAllTables() and onOpen can run
        // inside this call.
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `story_description_item`");
            _db.execSQL("DELETE FROM `story_description`");
            _db.execSQL("DELETE FROM `flashback_description_item`");
            _db.execSQL("DELETE FROM `flashback_description`");
            // Without this call endTransaction() rolls back, and none of the four tables is
            // emptied.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
