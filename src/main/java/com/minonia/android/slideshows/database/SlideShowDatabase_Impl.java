package com.minonia.android.slideshows.database;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation holding the single slideShowItems table.
 */
public final class SlideShowDatabase_Impl extends SlideShowDatabase {
    private volatile SlideShowDao slideShowItemDao;

    @Override
    protected androidx.room.d_2 d() {
        // This table name must match the table created and checked below.
        return new androidx.room.d_2(this, "slideShowItems");
    }

    @Override
    protected c.t.a.c_2 e(androidx.room.a configuration) {
        f_2 helper = new f_2(configuration, new f_2.a(1) {
            @Override
            public void a(c.t.a.b_2 database) {
                // uri and identifier are NOT NULL, and identifier is the primary key. The column
                // check further down must mirror these clauses.
                database.execSQL("CREATE TABLE IF NOT EXISTS `slideShowItems` (`type` TEXT, `uri` TEXT NOT NULL, `identifier` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same hash string is also passed to the helper below; both copies must stay
                // identical.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f0c293e0242e6cb7d23eab389d935de5\")");
            }

            @Override
            public void b(c.t.a.b_2 database) {
                database.execSQL("DROP TABLE IF EXISTS `slideShowItems`");
            }

            @Override
            protected void c(c.t.a.b_2 database) {
                // Throws if any entry in g is null; a null or empty g is skipped.
                if (SlideShowDatabase_Impl.this.g != null) {
                    int size = SlideShowDatabase_Impl.this.g.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        if (((RoomDatabase.b_2) SlideShowDatabase_Impl.this.g.get(i2)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void d(c.t.a.b_2 database) {
                // Stores the opened database on the instance before l runs and before g is walked.
                SlideShowDatabase_Impl.this.a_4 = database;
                SlideShowDatabase_Impl.this.l(database);
                if (SlideShowDatabase_Impl.this.g != null) {
                    int size = SlideShowDatabase_Impl.this.g.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        if (((RoomDatabase.b_2) SlideShowDatabase_Impl.this.g.get(i2)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            protected void e(c.t.a.b_2 database) {
                // Column flags mirror the CREATE statement: true for the NOT NULL uri and
                // identifier, and 1 marks identifier as the first primary key column. Changing the
                // schema without updating this check makes it throw.
                HashMap<String, androidx.room.j.a.a_2> hashMap = new HashMap<>(3);
                hashMap.put("type", new androidx.room.j.a.a_2("type", "TEXT", false, 0));
                hashMap.put("uri", new androidx.room.j.a.a_2("uri", "TEXT", true, 0));
                hashMap.put("identifier", new androidx.room.j.a.a_2("identifier", "TEXT", true, 1));
                androidx.room.j.a expected = new androidx.room.j.a("slideShowItems", hashMap, new HashSet<androidx.room.j.a.b_2>(0), new HashSet<androidx.room.j.a.d_2>(0));
                androidx.room.j.a found = androidx.room.j.a.a(database, "slideShowItems");
                if (!expected.equals(found)) {
                    // The message includes both table descriptions, so the differing column can be
                    // seen.
                    throw new IllegalStateException("Migration didn't properly handle slideShowItems(com.minonia.android.slideshows.model.SlideshowItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }
        }, "f0c293e0242e6cb7d23eab389d935de5", "961c724390cd4f2c202bbfa4d75c5f17");
        c.t.a.c_2.b_2.a a2 = c.t.a.c_2.b_2.a(configuration.b);
        a2.c(configuration.c);
        a2.b(helper);
        return ((c.t.a.g.c_2) configuration.a).a(a2.a());
    }

    @Override
    public SlideShowDao getSlideShowDao() {
        SlideShowDao slideShowDao;
        // The volatile field lets a DAO created under the lock be seen by later unlocked reads.
        // The second null check stops two threads from each building a DAO.
        if (this.slideShowItemDao != null) {
            return this.slideShowItemDao;
        }
        synchronized (this) {
            if (this.slideShowItemDao == null) {
                this.slideShowItemDao = new SlideShowItemDaoImpl(this);
            }
            slideShowDao = this.slideShowItemDao;
        }
        return slideShowDao;
    }
}
