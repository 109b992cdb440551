/*
 * Keeps an SQLite table named "cache" that maps a (type, key) pair to a local file path. Each row
 * also stores a write timestamp, a size, a soft-delete flag and a CRC32 hash of the path plus the
 * size. The class answers single lookups, existence checks and batch filtering against that table.
 * Every operation brackets its work with lockDatabase and unlockDatabase, and each unlock
 * schedules a close on the main looper 30 s later. scanLocal runs a one-time rewrite of stored
 * paths and hashes through replaceHashes. Lookups resolve a stored path through the
 * DownloadController and MimeTypeHelper, and reject a row when the file changed after the row was
 * written.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.CRC32;

public class HashCacheDatabase implements LocalFileDao {
    protected ThumbnailCacheDatabaseHelper dbHelper;
    private final Logger logger;
    private final ExcludePathsHelper excludePathsHelper;
    /**
     * Every operation takes the read lock, including the writes in insertRecord, removeRecord,
     * replaceHashes and reset, so operations can overlap with each other. Only closeDatabaseTask
     * takes the write lock. It therefore waits for all running operations to finish and holds off
     * new ones until the close is done.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Main-looper handler whose only handled message is what == 1, meaning "start a close";
     * lockDatabase cancels that message and unlockDatabase queues it.
     */
    private final Handler handler;
    private Options settingsStore;
    private LocalBroadcastHelper broadcaster;
    private PreferencesStore preferences;
    private DownloadController pathResolver;
    private MimeTypeHelper typeResolver;

    public HashCacheDatabase(Context context, Logger logger, LooperUtils uiThreadChecker,
                             String name, ExcludePathsHelper excludePathsHelper,
                             LocalBroadcastHelper local, Options settingsStoreImpl,
                             PreferencesStore preferences, DownloadController pathResolver,
                             MimeTypeHelper typeResolver) {
        dbHelper = new ThumbnailCacheDatabaseHelper(context, name, logger);
        this.logger = logger;
        this.excludePathsHelper = excludePathsHelper;
        this.settingsStore = settingsStoreImpl;
        this.broadcaster = local;
        this.preferences = preferences;
        this.pathResolver = pathResolver;
        this.typeResolver = typeResolver;
        // A null checker makes construction fail with a NullPointerException; the checker is not
        // kept after this test.
        if (uiThreadChecker == null) {
            throw null;
        }
        // The callback runs on the main thread, so the close goes to a new thread to keep the main
        // thread from blocking on the write lock.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any other message returns false and falls through to the Handler's own handling.
                if (msg.what != 1) {
                    return false;
                }
                new Thread(closeDatabaseTask).start();
                return true;
            }
        });
    }

    // Closes the database once no reader holds the lock; scheduled after each unlock.
    private final Runnable closeDatabaseTask = new Runnable() {
        @Override
        public void run() {
            lock.writeLock().lock();
            dbHelper.close();
            lock.writeLock().unlock();
        }
    };

    /**
     * Feeds CRC32 the bytes of value, then the lowercase hex text of size, and returns the
     * checksum as unpadded lowercase hex. Example: value "a.jpg" with size 255 hashes the bytes
     * "a.jpg" followed by "ff", the same as hashing "a.jpgff". insertRecord stores this hash, and
     * filterItems, isLinkPresent and replaceHashes recompute it to find rows. String.getBytes uses
     * the platform default charset.
     */
    private String computeHash(String value, long size) {
        CRC32 crc32 = new CRC32();
        crc32.update(value.getBytes());
        crc32.update(Long.toHexString(size).getBytes());
        return Long.toHexString(crc32.getValue());
    }

    private void lockDatabase() {
        // Dropping the queued close before locking keeps an idle close from starting
        // mid-operation. If a close thread already holds the write lock, the read lock below waits
        // for it to finish.
        handler.removeMessages(1);
        lock.readLock().lock();
    }

    private void unlockDatabase() {
        logger.debug("LocalFileCacheHashDb", "unlockDatabase", new Object[0]);
        lock.readLock().unlock();
        logger.debug("LocalFileCacheHashDb", "Database unlocked", new Object[0]);
        // Queues a close 30000 ms out; the close happens only if no operation starts within that
        // time, because the next lockDatabase removes the message.
        handler.sendEmptyMessageDelayed(1, 30000);
    }

    /**
     * Same lookup as findOrCreatePath with createIfMissing set to true.
     */
    @Override
    public Path findPath(String type, String key) {
        return findOrCreatePath(type, key, true);
    }

    @Override
    public void removeRecord(String type, String key) {
        if (type == null) {
            throw new IllegalArgumentException("null type not supported");
        } else if (key == null) {
            throw new IllegalArgumentException("null key not supported");
        } else {
            lockDatabase();
            SQLiteDatabase database = getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put("deleted", Integer.valueOf(1));
                // A null database (locked while opening) and an update count of zero are both
                // logged as "not found"; neither case throws.
                if (database == null || database.update("cache", values, "key=? AND type=?", new String[]{key, type}) <= 0) {
                    logger.debug("LocalFileCacheHashDb", "item not found, key==%s, type==%s", key, type);
                } else {
                    logger.debug("LocalFileCacheHashDb", "item deleted, key==%s, type==%s", key, type);
                }
            } finally {
                unlockDatabase();
            }
        }
    }

    @Override
    public Path findOrCreatePath(String type, String key, boolean createIfMissing) {
        if (type == null) {
            throw new IllegalArgumentException("null type not supported");
        } else if (key == null) {
            throw new IllegalArgumentException("null key not supported");
        } else {
            lockDatabase();
            SQLiteDatabase database = getReadableDatabase();
            Cursor cursor = null;
            try {
                // Only rows with deleted = 0 count; the query has no ORDER BY, so row order is
                // whatever SQLite returns.
                cursor = database.query("cache", new String[]{"value", "timestamp"}, "key=? AND type=? AND deleted=0", new String[]{key, type}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String value = cursor.getString(0);
                    long timestamp = cursor.getLong(1);
                    // With two or more rows, the second row's value and timestamp replace the
                    // first's; rows past the second are never read.
                    if (1 < cursor.getCount()) {
                        cursor.moveToNext();
                        value = cursor.getString(0);
                        timestamp = cursor.getLong(1);
                    }
                    if (value != null) {
                        // A stored path whose extension yields no category is treated as a miss.
                        String typeOfItem = this.typeResolver.getMediaCategory(null, Path.retrieveExtension(value));
                        this.logger.debug("LocalFileCacheHashDb", "value=%s, typeOfItem=%s", value, typeOfItem);
                        if (typeOfItem != null) {
                            Path path = this.pathResolver.findExistingPath(value, null, typeOfItem, createIfMissing);
                            // The timestamp is the time insertRecord wrote the row. Example: row
                            // timestamp 1000 and file last modified at 1500 gives a miss, because
                            // the file changed after it was cached.
                            if (path != null && path.getDateLastModified() <= timestamp) {
                                this.logger.debug("LocalFileCacheHashDb", "item found, key==%s, type==%s, value==%s", key, type, value);
                                return path;
                            }
                        }
                    }
                }
                this.logger.debug("LocalFileCacheHashDb", "item not found, key==%s, type==%s", key, type);
                return new Path(null);
            } finally {
                // The finally block closes the cursor and releases the lock on every exit path,
                // including the early return and exceptions.
                this.dbHelper.closeCursor(cursor);
                this.logger.debug("LocalFileCacheHashDb", "-getLocalFilePath(%s, %s)", type, key);
                unlockDatabase();
            }
        }
    }

    @Override
    public synchronized void insertRecord(String type, String key, String value, long size) {
        if (key == null) {
            throw new IllegalArgumentException("null key not supported");
        } else if (type == null) {
            throw new IllegalArgumentException("null type not supported");
        } else if (value == null) {
            throw new IllegalArgumentException("null value not supported");
        } else {
            lockDatabase();
            SQLiteDatabase database = getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", value);
                // findOrCreatePath compares the file's last-modified time against this write time.
                values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                values.put("size", Long.valueOf(size));
                values.put("deleted", Integer.valueOf(0));
                values.put("hash", computeHash(value, size));
                values.put("type", type);
                // 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes with the table's
                // constraints is replaced rather than rejected. A -1 result is logged as a
                // failure, while a null (locked) database drops the insert without a log.
                if (database != null && -1 == database.insertWithOnConflict("cache", null, values, 5)) {
                    logger.error("LocalFileCacheHashDb", "failed to save entry, key==%s, type==%s, value==%s", key, type, value);
                }
            } finally {
                unlockDatabase();
            }
        }
    }

    @Override
    public boolean isLinkPresent(DescriptionItem item) {
        lockDatabase();
        SQLiteDatabase database = getReadableDatabase();
        boolean exists = false;
        // An empty or null checksum skips the key query and goes straight to the hash query.
        if (!TextUtils.isEmpty(item.getChecksum())) {
            Cursor cursor = database.query("cache", null, "key=?", new String[]{item.getChecksum()}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
            this.dbHelper.closeCursor(cursor);
        }
        if (!exists) {
            Cursor hashCursor = database.query("cache", null, "hash=?", new String[]{computeHash(item.getLocalFilePath(), item.getFileSize())}, null, null, null);
            exists = hashCursor != null && hashCursor.moveToFirst();
            this.dbHelper.closeCursor(hashCursor);
        }
        unlockDatabase();
        return exists;
    }

    @Override
    public List<DescriptionItem<?>> filterItems(List<? extends DescriptionItem<?>> items) {
        LinkedHashMap<String, DescriptionItem<?>> nonexistentMap = new LinkedHashMap();
        Iterator<? extends DescriptionItem<?>> iter = items.iterator();
        lockDatabase();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor;
        while (iter.hasNext()) {
            StringBuilder statement = new StringBuilder("hash IN (");
            String[] args = null;
            // Each pass of the outer loop builds one IN query. Example: 2500 items give batches of
            // 999, 999 and 502, and nonexistentMap accumulates across all of them.
            int bound = 0;
            // SQLite allows at most 999 bound arguments per statement
            while (999 > bound && iter.hasNext()) {
                if (bound > 0) {
                    statement.append(", ");
                }
                DescriptionItem item = (DescriptionItem) iter.next();
                String hashValue = computeHash(item.getLocalFilePath(), item.getFileSize());
                nonexistentMap.put(hashValue, item);
                statement.append("?");
                String[] nextArgs = new String[]{hashValue};
                // args grows by one slot per item by copying into a new array, so after the inner
                // loop its length equals bound.
                if (args == null || args.length == 0) {
                    args = nextArgs;
                } else {
                    String[] mergedArgs = new String[(args.length + 1)];
                    System.arraycopy(args, 0, mergedArgs, 0, args.length);
                    System.arraycopy(nextArgs, 0, mergedArgs, args.length, 1);
                    args = mergedArgs;
                }
                bound++;
            }
            // Column 0 holds the hash and column 1 the timestamp; the value column is fetched but
            // not read.
            cursor = database.query("cache", new String[]{"hash", "timestamp", "value"}, statement.append(")").toString(), args, null, null, null, null);
            for (boolean hasValue = cursor != null && cursor.moveToFirst(); hasValue; hasValue = cursor.moveToNext()) {
                String value = cursor.getString(0);
                long timestamp = cursor.getLong(1);
                DescriptionItem uncachedItem = (DescriptionItem) nonexistentMap.get(value);
                if (uncachedItem != null) {
                    Date mtime = uncachedItem.getCreationDate();
                    // A null creation date counts as cached, and so does a date equal to the
                    // timestamp. Example: row timestamp 2000 and creation date 2500 leaves the
                    // item in the result.
                    if (mtime == null || mtime.getTime() <= timestamp) {
                        nonexistentMap.remove(value);
                    }
                }
            }
            this.dbHelper.closeCursor(cursor);
        }
        unlockDatabase();
        return new ArrayList(nonexistentMap.values());
    }

    @Override
    public void scanLocal(LocalMediaScanner scanner, LocalDocumentsHandler localDocumentsHandler) {
        boolean upgraded = preferences.getBoolean("key_app_update_installed");
        boolean hashUpdatedForQ = preferences
                .getBoolean("key_hash_updated_for_q");
        boolean scopedStorage = MediaStoreHelper.isScopedStorage();
        logger.debug("LocalFileCacheHashDb",
                "is Hash replacement needed for Q -- upgraded: %b - hashUpdatedForQ: %b - isScopedStorage: %b",
                upgraded, hashUpdatedForQ, scopedStorage);
        // It runs only when all three hold: the upgrade flag is set, the Q-hash flag is not set,
        // and storage is scoped.
        if (upgraded && !hashUpdatedForQ && scopedStorage) {
            try {
                logger.debug("LocalFileCacheHashDb", "Photos hash update",
                        new Object[0]);
                LocalMediaScanner.MediaStoreScanner store = scanner
                        .new MediaStoreScanner(excludePathsHelper);
                ArrayList items = new ArrayList<>();
                store.queryPictures(items);
                replaceHashes(items);
                logger.debug("LocalFileCacheHashDb", "Videos hash update",
                        new Object[0]);
                items.clear();
                store.queryVideos(items);
                replaceHashes(items);
                logger.debug("LocalFileCacheHashDb", "Audio hash update",
                        new Object[0]);
                items.clear();
                store.queryAudio(items);
                replaceHashes(items);
                logger.debug("LocalFileCacheHashDb", "Document hash update", new Object[0]);
                replaceHashes(localDocumentsHandler.getDocuments());
                logger.debug("LocalFileCacheHashDb",
                        "Hash update completed, refreshing the pending media counts",
                        new Object[0]);
                scanner.refreshMediaStore();
                logger.debug("LocalFileCacheHashDb",
                        "Hash update completed, refreshing the backup icon",
                        new Object[0]);
                // A null settingsStore throws a NullPointerException, which the catch below logs,
                // so the broadcast is skipped.
                if (settingsStore == null) {
                    throw null;
                }
                broadcaster.getBroadcastManager().sendBroadcast(new Intent("settings_changed"));
            } catch (Exception e) {
                logger.error("LocalFileCacheHashDb",
                        "Exception updating hash for Q: ", e, new Object[0]);
            }
            // Both flags are written after the try/catch whether or not it succeeded, so a failed
            // migration is not retried on the next call.
            preferences
                    .putBoolean("key_hash_updated_for_q", true);
            preferences
                    .putBoolean("key_app_update_installed", false);
        }
    }

    /**
     * For each item, finds the row whose stored value ends with the item's local path. It rewrites
     * that row's value to the item's path and its hash to computeHash(path, stored size), so later
     * hash lookups for that path and size find it. Work proceeds in batches of up to 999 items,
     * each read by one query and written in its own transaction. A null or empty list returns
     * before taking the lock.
     */
    void replaceHashes(List<? extends DescriptionItem> items) {
        if (items == null || items.isEmpty()) {
            logger.debug("LocalFileCacheHashDb", "No items to update hash", new Object[0]);
            return;
        }
        logger.debug("LocalFileCacheHashDb", "Total items for Q hash update: %d",
                items.size());
        lockDatabase();
        try {
        SQLiteDatabase db = getWritableDatabase();
        Iterator<? extends DescriptionItem> iter = items.iterator();
        while (iter.hasNext()) {
            List<HashReplacement> hashReplacement = new ArrayList<>();
            StringBuilder statement = new StringBuilder();
            List<String> args = new ArrayList<>();
            int bound = 0;
            while (999 > bound && iter.hasNext()) {
                if (bound > 0) {
                    statement.append(" OR ");
                }
                statement.append("value LIKE ?");
                // The leading "%" turns LIKE into a suffix match on the stored value.
                args.add("%" + iter.next().getLocalFilePath());
                bound++;
            }
            Cursor cursor = db.query("cache", new String[]{"hash", "value", "size"},
                    statement.toString(), args.toArray(new String[0]), null, null, "value",
                    null);
            if (cursor != null) {
                String filePath;
                try {
                    // Sorting decides which item wins when several paths suffix-match the same
                    // value. Example: for the value ".../x/a.jpg", "%a.jpg" sorts before
                    // "%x/a.jpg" and is taken first.
                    Collections.sort(args);
                    while (cursor.moveToNext()) {
                        String oldHashValue =
                                cursor.getString(cursor.getColumnIndex("hash"));
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        long size = cursor.getLong(cursor.getColumnIndex("size"));
                        int i = 0;
                        while (true) {
                            if (i >= args.size()) {
                                break;
                            }
                            // strip the leading "%" wildcard to get the item's path
                            filePath = args.get(i).substring(1);
                            if (value.endsWith(filePath)) {
                                // The new hash uses the item's path, not the old stored value,
                                // together with the stored size.
                                String generatedHashValue =
                                        computeHash(filePath, size);
                                hashReplacement.add(new HashReplacement(value,
                                        oldHashValue, filePath, generatedHashValue));
                                // Removing the matched entry lets each item path rewrite at most
                                // one row, and shortens the scan for later rows.
                                args.remove(i);
                                break;
                            }
                            i++;
                        }
                    }
                } catch (Exception e) {
                    logger.error("LocalFileCacheHashDb",
                            "collectAndReplaceHash - Exception reading values from Hash: ",
                            e, new Object[0]);
                } finally {
                    cursor.close();
                }
                db.beginTransaction();
                int totalUpdated = 0;
                try {
                    for (HashReplacement replacement : hashReplacement) {
                        ContentValues values = new ContentValues();
                        values.put("hash", replacement.getNewHash());
                        values.put("value", replacement.getFilePath());
                        // Matching on both the old value and the old hash updates exactly the row
                        // read above.
                        totalUpdated += db.update("cache", values, "value=? AND hash=?",
                                new String[]{replacement.getValue(),
                                        replacement.getOldHash()});
                    }
                    // Any exception skips setTransactionSuccessful, so endTransaction rolls back
                    // the whole batch.
                    db.setTransactionSuccessful();
                } catch (Exception e2) {
                    logger.error("LocalFileCacheHashDb",
                            "collectAndReplaceHash - Exception updating the Hash: ", e2,
                            new Object[0]);
                } finally {
                    db.endTransaction();
                }
                logger.debug("LocalFileCacheHashDb",
                        "Q hash update complete - total updates: %d", totalUpdated);
            }
        }
        } finally {
            unlockDatabase();
        }
    }

    protected SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

    /**
     * A locked database yields null rather than an exception; removeRecord, insertRecord and reset
     * check for that null. Other exceptions propagate.
     */
    protected SQLiteDatabase getWritableDatabase() {
        try {
            return dbHelper.getWritableDatabase();
        } catch (SQLiteDatabaseLockedException e) {
            return null;
        }
    }

    @Override
    public void reset() {
        lockDatabase();
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            db.execSQL(String.format("DELETE FROM %s", new Object[]{"cache"}));
        }
        unlockDatabase();
    }

    /**
     * One pending rewrite: value and oldHash locate the existing row, and filePath and newHash are
     * its new contents. It is an inner class, so each instance is tied to its HashCacheDatabase.
     */
    class HashReplacement {
        private String filePath;
        private String newHash;
        private String oldHash;
        private String value;

        HashReplacement(String strValue, String strOldhash, String strFilepath, String strNewhash) {
            value = strValue;
            oldHash = strOldhash;
            filePath = strFilepath;
            newHash = strNewhash;
        }

        String getOldHash() {
            return oldHash;
        }

        String getValue() {
            return value;
        }

        String getNewHash() {
            return newHash;
        }

        String getFilePath() {
            return filePath;
        }
    }
}
