/*
 * Remembers which URLs failed to produce a thumbnail, and with which error code. Each URL is
 * reduced to a CRC32 hex string. Non-permanent failures go to a SQLite table and a 30-entry memory
 * cache, while permanent ones live only in memory and expire after fifteen minutes. Every public
 * method works under one static lock, and the database handle is closed by a delayed task thirty
 * seconds after the last open.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class ThumbnailRetryHash
{
    private final Context context;
    private SQLiteDatabase database;
    /**
     * Static, so one helper serves every instance. It is built by whichever instance first opens
     * the database and keeps that instance's context and logger.
     */
    private static RetryHashDbHelper dbHelper;
    private final Logger logger;
    private final CRC32 crc;
    private final Handler handler;
    private final Map<String, ThumbnailRetryHash.RetryEntry> retryCache;
    private final Runnable closeTask = new Runnable()
    {
        @Override
        public void run()
        {
            synchronized (lock)
            {
                closeDatabase();
            }
        }
    };
    private static final Object lock = new Object();

    public ThumbnailRetryHash(Context context, Logger aLogger)
    {
        this.context = context;
        logger = aLogger;
        crc = new CRC32();
        // A Handler built without a Looper binds to the constructing thread's Looper, so that
        // thread must have one; closeTask later runs there.
        handler = new Handler();
        retryCache = new LinkedHashMap<String, ThumbnailRetryHash.RetryEntry>()
        {
            private static final long serialVersionUID = 1L;


            @Override
            protected boolean removeEldestEntry(Map.Entry<String, ThumbnailRetryHash.RetryEntry> eldest)
            {
                // Evicts once a put pushes the size past 30. Order is by insertion, so the oldest
                // hash goes first, and re-putting a hash does not move it.
                return 30 < size();
            }
        };
    }


    private void closeCursor(Cursor cursor)
    {
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
    }


    private void closeDatabase()
    {
        if (database != null && database.isOpen())
        {
            logger.debug("ThumbnailRetryHash", "closeDatabase. close");
            database.close();
            // Nulling the field makes the next openDatabase fetch a fresh handle from the helper.
            database = null;
        }
    }


    private String hashUrl(String url)
    {
        // The shared CRC32 is reset in place. In the shown code it is reached only inside
        // synchronized(lock).
        crc.reset();
        crc.update(url.getBytes());
        // The hex form drops leading zeros, so a checksum of 0x0000ABCD becomes "abcd".
        String hash = Long.toHexString(crc.getValue());
        crc.reset();
        return hash;
    }


    private boolean openDatabase()
    {
        boolean shouldClose = false;
        if (database == null || !database.isOpen())
        {
            if (dbHelper == null)
            {
                dbHelper = new RetryHashDbHelper(context);
            }
            database = dbHelper.getWritableDatabase();
            shouldClose = true;
        }
        // Each call pushes the pending close back to a full 30 seconds from now, so a burst of
        // lookups reuses one handle.
        handler.removeCallbacks(closeTask);
        handler.postDelayed(closeTask, 30000L);
        return shouldClose;
    }


    public void clear()
    {
        synchronized (lock)
        {
            retryCache.clear();
            try
            {
                openDatabase();
                // A null where clause deletes every row; the count is only logged.
                int deleted = database.delete("retryHash", null, null);
                logger.debug("ThumbnailRetryHash", "deleted: %d", deleted);
            }
            catch (Exception e)
            {
                logger.error("ThumbnailRetryHash", "clearDb, e: %s", e);
            }
            finally
            {
                // Closes at once; a close that is still posted later finds database null and does
                // nothing.
                closeDatabase();
            }
        }
    }


    public boolean containsUrl(String urlStr, int errCode)
    {
        if (TextUtils.isEmpty(urlStr))
        {
            return false;
        }
        boolean ret = true;
        long now = 0L;
        synchronized (lock)
        {
            String urlHash = hashUrl(urlStr);
            RetryEntry entry = retryCache.get(urlHash);
            // A cache hit needs the same error code. A hash cached with a different code falls
            // through to the table query.
            if (entry != null && entry.errCode == errCode)
            {
                // Non-permanent entries return true with no age check, because ret starts true.
                if (entry.permanent)
                {
                    long REFRESH_TIME = 900000L;
                    now = System.currentTimeMillis();
                    // Permanent entries count for 900000 ms. One stored at t=1000000 still matches
                    // at t=1900000 but is dropped at t=1900001, after which the method returns
                    // false without querying.
                    if (REFRESH_TIME >= Math.abs(now - entry.timestamp))
                    {
                        ret = true;
                    }
                    else
                    {
                        retryCache.remove(urlHash);
                        ret = false;
                    }
                }
            }
            else
            {
                // This call is outside the try, so a failure to open propagates to the caller
                // instead of being logged.
                openDatabase();
                Cursor c = null;

                try
                {
                    ret = false;
                    // Matches both hash and code. Because urlHash is UNIQUE, the table holds one
                    // code per URL, and a query with any other code finds nothing.
                    c = database.query("retryHash", new String[] { "urlHash", "errCode" }, "urlHash = ? AND errCode = ?", new String[] { hashUrl(urlStr), String.valueOf(errCode) }, null, null, null);
                    if (c != null && c.getCount() > 0)
                    {
                        ret = true;
                        now = System.currentTimeMillis();
                        RetryEntry entryPut = new RetryEntry(errCode, now, false);
                        // A table hit is copied into memory as non-permanent, so later calls with
                        // the same URL and code skip the query.
                        retryCache.put(urlHash, entryPut);
                        logger.debug("ThumbnailRetryHash", "%s doesn't have a thumbnail", urlStr);
                    }
                }
                catch (Exception e)
                {
                    logger.error("ThumbnailRetryHash", "containsUrl(%s): %s", urlStr, e);
                    ret = false;
                }
                finally
                {
                    closeCursor(c);
                }
            }
        }
        return ret;
    }


    public long insertUrlErrCode(String urlStr, int errCode, boolean permanent)
    {
        // Returns the new row id; -1 for an empty URL or a failed insert; or Long.MAX_VALUE for a
        // permanent entry, which is never written to the table.
        long ret;
        if (TextUtils.isEmpty(urlStr))
        {
            ret = -1L;
        }
        else
        {
            logger.debug("ThumbnailRetryHash", "insertUrlErrCode(%s): %d", urlStr, errCode);
            ret = -1L;
            synchronized (lock)
            {
            String urlHash = hashUrl(urlStr);

            if (permanent)
            {
                long now = System.currentTimeMillis();
                RetryEntry entry = new RetryEntry(errCode, now, true);
                retryCache.put(urlHash, entry);
                ret = Long.MAX_VALUE;
            }
            else
            {
                openDatabase();
                ContentValues values = new ContentValues();
                try
                {
                    values.put("urlHash", hashUrl(urlStr));
                    values.put("errCode", errCode);
                    // SQLiteDatabase.insert returns -1 rather than throwing when a row is
                    // rejected, such as a hash already stored in the UNIQUE column. The memory
                    // entry is written either way.
                    long insert = database.insert("retryHash", null, values);
                    ret = insert;
                    RetryEntry entry = new RetryEntry(errCode, System.currentTimeMillis(), false);
                    retryCache.put(urlHash, entry);
                }
                catch (Exception e)
                {
                    logger.error("ThumbnailRetryHash", "insertItemHash(%s): %s", urlStr, e);
                    ret = -1;
                }

            }
            }
        }
        return ret;
    }

    private class RetryHashDbHelper
        extends SQLiteOpenHelper
    {
        RetryHashDbHelper(Context ctx)
        {
            // Version 1. Raising it runs onUpgrade, which discards every stored hash.
            super(ctx, "thumbnail.db", null, 1);
        }


        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s TEXT UNIQUE, %s INTEGER)", new Object[] { "retryHash", "id", "urlHash", "errCode" }));
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            logger.warn("ThumbnailRetryHash", "Upgrading database, this will drop tables and recreate.");
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", new Object[] { "retryHash" }));
            onCreate(db);
        }
    }

    private static class RetryEntry
    {
        int errCode;
        long timestamp;
        boolean permanent;


        public RetryEntry(int errCode, long timestamp, boolean permanent)
        {
            this.errCode = errCode;
            this.timestamp = timestamp;
            this.permanent = permanent;
        }
    }
}
