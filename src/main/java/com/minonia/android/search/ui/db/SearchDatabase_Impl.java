package com.minonia.android.search.ui.db;

import androidx.room.d_2;
import androidx.room.f_2;

import com.minonia.android.search.ui.db.hint.HintDao_Impl;
import com.minonia.android.search.ui.db.hint.SearchHintDao;
import com.minonia.android.search.ui.db.tag.TagDaoBase;
import com.minonia.android.search.ui.db.tag.TagDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SearchDatabase_Impl extends SearchDatabase {
    private volatile TagDaoBase _tagDao;

    private volatile SearchHintDao _hintDao;

    @Override
    protected c.t.a.c_2 e(final androidx.room.a configuration) {
        // The identity hash written into room_master_table below is the same string passed as the
        // first hash argument after this callback; the two must stay equal.
        final f_2 _openCallback = new f_2(configuration, new f_2.a(2) {
            @Override
            public void a(final c.t.a.b_2 _db) {
                // tagName is the only primary key column, so a second insert of the same name
                // replaces the row rather than adding one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`timeStamp` INTEGER NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`tagName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hints` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ee7476108a8fb7db930ec0b542a1f337\")");
            }

            @Override
            public void b(final c.t.a.b_2 _db) {
                // Drops both tables and nothing else; a table added to the creation step must also
                // be dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `tags`");
                _db.execSQL("DROP TABLE IF EXISTS `hints`");
            }

            @Override
            protected void c(final c.t.a.b_2 _db) {
                if (SearchDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = SearchDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null.
                        if (SearchDatabase_Impl.this.g.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void d(final c.t.a.b_2 _db) {
                // a_4 is set before l(_db) and before the callback list is checked, so both see
                // this database.
                SearchDatabase_Impl.this.a_4 = _db;
                SearchDatabase_Impl.this.l(_db);
                if (SearchDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = SearchDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null.
                        if (SearchDatabase_Impl.this.g.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Rebuilds the expected shape of each table and compares it with the one on disk. Any
            // difference throws, naming the table with both shapes.
            @Override
            protected void e(final c.t.a.b_2 _db) {
                final HashMap<String, androidx.room.j.a.a_2> _columnsTags = new HashMap<>(2);
                // The last argument is the primary-key position: 0 means not part of the key, 1 is
                // the first key column.
                _columnsTags.put("timeStamp", new androidx.room.j.a.a_2("timeStamp", "INTEGER", true, 0));
                _columnsTags.put("tagName", new androidx.room.j.a.a_2("tagName", "TEXT", true, 1));
                final HashSet<androidx.room.j.a.b_2> _foreignKeysTags = new HashSet<>(0);
                final HashSet<androidx.room.j.a.d_2> _indicesTags = new HashSet<>(0);
                final androidx.room.j.a _infoTags = new androidx.room.j.a("tags", _columnsTags, _foreignKeysTags, _indicesTags);
                final androidx.room.j.a _existingTags = androidx.room.j.a.a(_db, "tags");
                if (!_infoTags.equals(_existingTags)) {
                    throw new IllegalStateException("Migration didn't properly handle tags(com.minonia.android.search.ui.db.recent.TagEntry).\n"
                            + " Expected:\n" + _infoTags + "\n"
                            + " Found:\n" + _existingTags);
                }
                final HashMap<String, androidx.room.j.a.a_2> _columnsHints = new HashMap<>(1);
                _columnsHints.put("name", new androidx.room.j.a.a_2("name", "TEXT", true, 1));
                final HashSet<androidx.room.j.a.b_2> _foreignKeysHints = new HashSet<>(0);
                final HashSet<androidx.room.j.a.d_2> _indicesHints = new HashSet<>(0);
                final androidx.room.j.a _infoHints = new androidx.room.j.a("hints", _columnsHints, _foreignKeysHints, _indicesHints);
                final androidx.room.j.a _existingHints = androidx.room.j.a.a(_db, "hints");
                if (!_infoHints.equals(_existingHints)) {
                    throw new IllegalStateException("Migration didn't properly handle hints(com.minonia.android.search.ui.db.hint.SearchHintEntry).\n"
                            + " Expected:\n" + _infoHints + "\n"
                            + " Found:\n" + _existingHints);
                }
            }
        }, "ee7476108a8fb7db930ec0b542a1f337", "c8b54e80afd8bcba8ae5b08d39466231");
        final c.t.a.c_2.b_2.a _sqliteConfigBuilder = c.t.a.c_2.b_2.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openCallback);
        final c.t.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final c.t.a.c_2 _helper = ((c.t.a.g.c_2) configuration.a).a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected d_2 d() {
        // Lists every table this database owns; a new table must be named here as well.
        return new d_2(this, "tags", "hints");
    }

    /**
     * Double-checked creation: the volatile read skips the lock once set, and the second check
     * inside the lock makes sure only one HintDao_Impl is ever built.
     */
    @Override
    public SearchHintDao searchHintDao() {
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

    /**
     * Same double-checked pattern as searchHintDao, so only one TagDao_Impl is ever built.
     */
    @Override
    public TagDaoBase tagDao() {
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
}
