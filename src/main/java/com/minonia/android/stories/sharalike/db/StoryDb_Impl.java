package com.minonia.android.stories.sharalike.db;

import androidx.room.f_2;

import c.t.a.b_2;
import c.t.a.c_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds one lazily built instance of each DAO for this database object, and both getters return
 * that same instance on every call.
 */
@SuppressWarnings("unchecked")
public final class StoryDb_Impl extends StoryDb {
    /**
     * volatile so that a DAO assigned inside the lock is seen fully built by threads that read it
     * on the unlocked fast path.
     */
    private volatile StoryDao storyDao;
    
    private volatile FlashbackDao flashbackDao;
    
    @Override
    protected androidx.room.d_2 d() {
        // Lists the four tables of this schema. A table added to the CREATE statements below
        // belongs here as well.
        return new androidx.room.d_2(this, "story_description","story_description_item","flashback_description","flashback_description_item");
    }

    @Override
    protected c_2 e(androidx.room.a configuration) {
        // The first string passed after this callback equals the value written into
        // room_master_table in a(), and the two must stay identical.
        final f_2 _openCallback = new f_2(configuration, new f_2.a(2) {
            @Override
            public void a(b_2 _db) {
                // Parent tables are created before the item tables that reference them. Each item
                // table gets an index on storyId, the column used by both the foreign key and the
                // by-story lookups.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `story_description` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `title` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `story_description_item` (`mediaId` TEXT NOT NULL, `storyId` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`mediaId`), FOREIGN KEY(`storyId`) REFERENCES `story_description`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE  INDEX `index_story_description_item_storyId` ON `story_description_item` (`storyId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `flashback_description` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `title` TEXT, `year` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `flashback_description_item` (`mediaId` TEXT NOT NULL, `storyId` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`mediaId`), FOREIGN KEY(`storyId`) REFERENCES `flashback_description`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE  INDEX `index_flashback_description_item_storyId` ON `flashback_description_item` (`storyId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with this id, so running it again
                // overwrites that row rather than adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4776d17cc9d94984337ecc4b8fc4ecf4\")");
            }

            @Override
            public void b(b_2 _db) {
                // Drops only the four data tables and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `story_description`");
                _db.execSQL("DROP TABLE IF EXISTS `story_description_item`");
                _db.execSQL("DROP TABLE IF EXISTS `flashback_description`");
                _db.execSQL("DROP TABLE IF EXISTS `flashback_description_item`");
            }

            @Override
            protected void c(b_2 _db) {
                // Only checks that no entry in g is null; nothing is called on the entries here.
                if (StoryDb_Impl.this.g != null) {
                    int _size = StoryDb_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // registered callbacks must not be null
                        if (StoryDb_Impl.this.g.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void d(b_2 _db) {
                StoryDb_Impl.this.a_4 = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                StoryDb_Impl.this.l(_db);
                if (StoryDb_Impl.this.g != null) {
                    int _size = StoryDb_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // registered callbacks must not be null
                        if (StoryDb_Impl.this.g.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            protected void e(b_2 _db) {
                // Each expected table below must match its CREATE statement in a() column for
                // column, including nullability, foreign keys and indices. Changing only one side
                // makes this method throw on every open.
                final HashMap<String, androidx.room.j.a.a_2> _columnsStoryDescription = new HashMap<String, androidx.room.j.a.a_2>(4);
                _columnsStoryDescription.put("id", new androidx.room.j.a.a_2("id", "INTEGER", true, 1));
                _columnsStoryDescription.put("startDate", new androidx.room.j.a.a_2("startDate", "INTEGER", true, 0));
                _columnsStoryDescription.put("endDate", new androidx.room.j.a.a_2("endDate", "INTEGER", true, 0));
                _columnsStoryDescription.put("title", new androidx.room.j.a.a_2("title", "TEXT", false, 0));
                final HashSet<androidx.room.j.a.b_2> _foreignKeysStoryDescription = new HashSet<androidx.room.j.a.b_2>(0);
                final HashSet<androidx.room.j.a.d_2> _indicesStoryDescription = new HashSet<androidx.room.j.a.d_2>(0);
                final androidx.room.j.a _infoStoryDescription = new androidx.room.j.a("story_description", _columnsStoryDescription, _foreignKeysStoryDescription, _indicesStoryDescription);
                final androidx.room.j.a _existingStoryDescription = androidx.room.j.a.a(_db, "story_description");
                // Compares against the table as actually found in the file. A mismatch stops with
                // IllegalStateException, printing both descriptions, instead of letting queries
                // run against a different layout.
                if (! _infoStoryDescription.equals(_existingStoryDescription)) {
                    throw new IllegalStateException("Migration didn't properly handle story_description(com.minonia.android.stories.sharalike.db.model.StoryDescription).\n"
                            + " Expected:\n" + _infoStoryDescription + "\n"
                            + " Found:\n" + _existingStoryDescription);
                }
                final HashMap<String, androidx.room.j.a.a_2> _columnsStoryDescriptionItem = new HashMap<String, androidx.room.j.a.a_2>(3);
                _columnsStoryDescriptionItem.put("mediaId", new androidx.room.j.a.a_2("mediaId", "TEXT", true, 1));
                _columnsStoryDescriptionItem.put("storyId", new androidx.room.j.a.a_2("storyId", "INTEGER", true, 0));
                _columnsStoryDescriptionItem.put("creationDate", new androidx.room.j.a.a_2("creationDate", "INTEGER", true, 0));
                final HashSet<androidx.room.j.a.b_2> _foreignKeysStoryDescriptionItem = new HashSet<androidx.room.j.a.b_2>(1);
                // Mirrors the FOREIGN KEY clause of the item table: storyId references
                // story_description.id, cascading on delete and taking no action on update.
                _foreignKeysStoryDescriptionItem.add(new androidx.room.j.a.b_2("story_description", "CASCADE", "NO ACTION",Arrays.asList("storyId"), Arrays.asList("id")));
                final HashSet<androidx.room.j.a.d_2> _indicesStoryDescriptionItem = new HashSet<androidx.room.j.a.d_2>(1);
                _indicesStoryDescriptionItem.add(new androidx.room.j.a.d_2("index_story_description_item_storyId", false, Arrays.asList("storyId")));
                final androidx.room.j.a _infoStoryDescriptionItem = new androidx.room.j.a("story_description_item", _columnsStoryDescriptionItem, _foreignKeysStoryDescriptionItem, _indicesStoryDescriptionItem);
                final androidx.room.j.a _existingStoryDescriptionItem = androidx.room.j.a.a(_db, "story_description_item");
                if (! _infoStoryDescriptionItem.equals(_existingStoryDescriptionItem)) {
                    throw new IllegalStateException("Migration didn't properly handle story_description_item(com.minonia.android.stories.sharalike.db.model.StoryDescriptionItem).\n"
                            + " Expected:\n" + _infoStoryDescriptionItem + "\n"
                            + " Found:\n" + _existingStoryDescriptionItem);
                }
                final HashMap<String, androidx.room.j.a.a_2> _columnsFlashbackDescription = new HashMap<String, androidx.room.j.a.a_2>(5);
                _columnsFlashbackDescription.put("id", new androidx.room.j.a.a_2("id", "INTEGER", true, 1));
                _columnsFlashbackDescription.put("startDate", new androidx.room.j.a.a_2("startDate", "INTEGER", true, 0));
                _columnsFlashbackDescription.put("endDate", new androidx.room.j.a.a_2("endDate", "INTEGER", true, 0));
                _columnsFlashbackDescription.put("title", new androidx.room.j.a.a_2("title", "TEXT", false, 0));
                _columnsFlashbackDescription.put("year", new androidx.room.j.a.a_2("year", "INTEGER", true, 0));
                final HashSet<androidx.room.j.a.b_2> _foreignKeysFlashbackDescription = new HashSet<androidx.room.j.a.b_2>(0);
                final HashSet<androidx.room.j.a.d_2> _indicesFlashbackDescription = new HashSet<androidx.room.j.a.d_2>(0);
                final androidx.room.j.a _infoFlashbackDescription = new androidx.room.j.a("flashback_description", _columnsFlashbackDescription, _foreignKeysFlashbackDescription, _indicesFlashbackDescription);
                final androidx.room.j.a _existingFlashbackDescription = androidx.room.j.a.a(_db, "flashback_description");
                if (! _infoFlashbackDescription.equals(_existingFlashbackDescription)) {
                    throw new IllegalStateException("Migration didn't properly handle flashback_description(com.minonia.android.stories.sharalike.db.model.FlashbackDescription).\n"
                            + " Expected:\n" + _infoFlashbackDescription + "\n"
                            + " Found:\n" + _existingFlashbackDescription);
                }
                final HashMap<String, androidx.room.j.a.a_2> _columnsFlashbackDescriptionItem = new HashMap<String, androidx.room.j.a.a_2>(3);
                _columnsFlashbackDescriptionItem.put("mediaId", new androidx.room.j.a.a_2("mediaId", "TEXT", true, 1));
                _columnsFlashbackDescriptionItem.put("storyId", new androidx.room.j.a.a_2("storyId", "INTEGER", true, 0));
                _columnsFlashbackDescriptionItem.put("creationDate", new androidx.room.j.a.a_2("creationDate", "INTEGER", true, 0));
                final HashSet<androidx.room.j.a.b_2> _foreignKeysFlashbackDescriptionItem = new HashSet<androidx.room.j.a.b_2>(1);
                _foreignKeysFlashbackDescriptionItem.add(new androidx.room.j.a.b_2("flashback_description", "CASCADE", "NO ACTION",Arrays.asList("storyId"), Arrays.asList("id")));
                final HashSet<androidx.room.j.a.d_2> _indicesFlashbackDescriptionItem = new HashSet<androidx.room.j.a.d_2>(1);
                _indicesFlashbackDescriptionItem.add(new androidx.room.j.a.d_2("index_flashback_description_item_storyId", false, Arrays.asList("storyId")));
                final androidx.room.j.a _infoFlashbackDescriptionItem = new androidx.room.j.a("flashback_description_item", _columnsFlashbackDescriptionItem, _foreignKeysFlashbackDescriptionItem, _indicesFlashbackDescriptionItem);
                final androidx.room.j.a _existingFlashbackDescriptionItem = androidx.room.j.a.a(_db, "flashback_description_item");
                if (! _infoFlashbackDescriptionItem.equals(_existingFlashbackDescriptionItem)) {
                    throw new IllegalStateException("Migration didn't properly handle flashback_description_item(com.minonia.android.stories.sharalike.db.model.FlashbackDescriptionItem).\n"
                            + " Expected:\n" + _infoFlashbackDescriptionItem + "\n"
                            + " Found:\n" + _existingFlashbackDescriptionItem);
                }
            }
        }, "4776d17cc9d94984337ecc4b8fc4ecf4", "535fdedbf1d2c7d387600c9f243fb4fd");
        final c_2.b_2.a _sqliteConfigBuilder = c_2.b_2.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openCallback);
        final c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final c_2 _helper = ((c.t.a.g.c_2) configuration.a).a(_sqliteConfig);
        return _helper;
    }

    @Override
    public StoryDao storyDao() {
        // Double-checked: the unlocked read avoids the lock once the DAO exists, and the second
        // check inside the lock keeps two threads from building two instances.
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
}
