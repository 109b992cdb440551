package com.bridato.syncdrive.android.model.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.gamma.GammaItem;
import app.text.TextComparer;

import androidx.collection.LruCache;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.File;

/**
 * Class for building and maintaining an in-memory cache of the preview files
 * stored in the local cache folder. During initialization, the preview image
 * version is read from the preferences: if it is outdated, the cache
 * directories are cleared, otherwise the cache is filled with the files found
 * in the cache folder.
 *
 */
public class FileCacheManagerImpl extends LruCache<String, CacheEntry> implements FileCache {

    /**
     * Moves only NEW -> INITIALIZING -> INITIALIZED, and never goes back.
     */
    private enum InitState {
        NEW, INITIALIZING, INITIALIZED
    }

    private final Logger logger;

    private final GammaItem gammaItem;

    private final DataStorage dataStorage;

    private final PreferenceManager preferences;

    private final TextComparer textComparer;

    /**
     * Guards initState. Threads waiting in waitUntilInitialized are woken by notifyAll in
     * buildPreviewCache.
     */
    private final Object lock = new Object();

    private final String cachePath;

    private final ThreadUtils threadUtils;

    private InitState initState = InitState.NEW;

    public FileCacheManagerImpl(Logger logger, GammaItem gammaItem, DataStorage dataStorage, ConfigLimits config,
            PreferenceManager preferences, TextComparer textComparer, ThreadUtils threadUtils) {
        // intValue() truncates the long, so a timeout above Integer.MAX_VALUE wraps; for example,
        // 3,000,000,000 becomes -1,294,967,296.
        super(Long.valueOf(config.getTimeoutMillis()).intValue());
        this.logger = logger;
        this.gammaItem = gammaItem;
        this.preferences = preferences;
        this.textComparer = textComparer;
        this.threadUtils = threadUtils;
        this.dataStorage = dataStorage;
        this.cachePath = dataStorage.getPreviewPath();
    }

    /**
     * Blocks until initialization of the cache is complete.
     */
    private void waitUntilInitialized() {
        // Callers block until initialize() has finished the build. If the thread is interrupted,
        // the flag is restored and this returns, possibly before the cache is built.
        try {
            synchronized (lock) {
                while (InitState.INITIALIZED != initState) {
                    lock.wait();
                }
            }
        } catch (InterruptedException ie) {
            threadUtils.currentThread().interrupt();
        }
    }

    @Override
    public CacheEntry removeEntry(CacheEntry cacheEntry) {
        logger.debug("FileCacheManagerImpl", "+remove(%s)", cacheEntry);
        waitUntilInitialized();
        // Entries are keyed by file name, so any entry with that name is removed.
        CacheEntry removed = super.remove(cacheEntry.getFileName());
        logger.debug("FileCacheManagerImpl", "-remove(%s), removed=%s", cacheEntry, removed);
        return cacheEntry;
    }

    @Override
    public void insertEntry(CacheEntry toInsert) {
        logger.debug("FileCacheManagerImpl", "+insert(%s)", toInsert);
        waitUntilInitialized();
        String key = toInsert.getFileName();
        try {
            // Entries with a size of zero or less are not stored.
            if (toInsert.getFileSize() > 0) {
                super.put(key, toInsert);
            }
        } catch (IllegalStateException ise) {
            logger.error("FileCacheManagerImpl", "IllegalStateException occurred in insert()", ise);
        }
        logger.debug("FileCacheManagerImpl", "-insert(%s)", toInsert);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
        // A file is deleted only when the entry's folder equals cachePath exactly. folderName
        // keeps its trailing '/', so cachePath must too.
        logger.debug("FileCacheManagerImpl", "+entryRemoved(%s)", oldValue);

        // if the entry's folder is the default cache location, delete the cached preview file, unless the entry
        // is replaced by itself or by an entry for the same cached file of the same size, which is still in use.
        if (TextUtils.equals(oldValue.getFolderName(), cachePath)) {
            // The file is kept when the old entry is replaced by itself, or by an entry with the
            // same cache file name and the same size.
            boolean newEntryInCache = (oldValue == newValue) || (newValue != null
                    ? TextUtils.equals(oldValue.getCacheFileName(), newValue.getCacheFileName())
                            && (oldValue.getFileSize() == newValue.getFileSize()) : false);

            if (newValue == null || false == newEntryInCache) {
                new File(oldValue.getCacheFileName()).delete();
                logger.debug("FileCacheManagerImpl", "entryRemoved(%s) file delete", oldValue);
            }
        }

        logger.debug("FileCacheManagerImpl", "-entryRemoved(%s)", oldValue);
    }

    @Override
    protected int sizeOf(String key, CacheEntry value) {
        // The cast truncates sizes above Integer.MAX_VALUE.
        return (int) value.getFileSize();
    }

    @Override
    public void clear() {
        evictAll();
    }

    /**
     * Only the first call builds the cache; later calls return at once. The build runs on the
     * calling thread while holding the lock.
     */
    public void initialize() {
        synchronized (lock) {
            // Only start build if work hasn't been done yet
            if (InitState.NEW == initState) {
                initState = InitState.INITIALIZING;
                buildPreviewCache();
            }
        }
    }

    /**
     * Checks the preview image version stored in the preferences. If it is
     * older than the valid version, all cache directories are cleared and the
     * valid version is recorded. Otherwise the cache is filled with the files
     * found in the cache folder.
     */
    private void buildPreviewCache() {
        synchronized (lock) {
            String versionString;
            // Check version number in the preferences
            int versionNumber = Integer.valueOf(preferences.getGeneralPreferences().getString("preview_image_version", "0"));

            // Versions below 4 clear the directories and store "4". Scanning is skipped, so the
            // cache starts empty.
            if (4 > versionNumber) {
                // Cached data is no longer valid, clear all cache directories
                dataStorage.clearCacheDirectories(false);
                // Record the valid version number in the preferences
                versionString = String.valueOf(4);
                SharedPreferences.Editor editor = preferences.getGeneralPreferences().edit();
                editor.putString("preview_image_version", versionString);
                // apply() writes the change asynchronously.
                editor.apply();

                logger.debug("FileCacheManagerImpl", "buildPreviewCache, data is no longer valid, clear, current: %d, valid: %d",
                        versionNumber, 4);
                // The state must be set and waiters notified before this early return, or they
                // would wait forever.
                initState = InitState.INITIALIZED;
                lock.notifyAll();
                return;
            }

            // Any exception while scanning is only logged. Entries added so far remain, and the
            // state still becomes INITIALIZED.
            try {
                File fileForCache;
                File dir = new File(cachePath);
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    logger.debug("FileCacheManagerImpl", "buildPreviewCache, files.size: %d", files.length);
                    for (int i = 0; i < files.length; i++) {
                        fileForCache = files[i];
                        if (fileForCache.isFile()) {
                            // it's a file.
                            CacheEntry newFile = new CacheEntry();
                            newFile.setFileName(fileForCache.getName());
                            newFile.setFilePath(textComparer, fileForCache.getAbsolutePath());
                            newFile.setFileSize(fileForCache.length());
                            // put is called directly because insertEntry would wait for
                            // INITIALIZED, which is only set after this loop. Unlike insertEntry,
                            // zero-length files are stored here.
                            put(newFile.getFileName(), newFile);
                        } else {
                            logger.debug("FileCacheManagerImpl", "folder: %s", fileForCache);
                        }
                    }
                }
            } catch (Exception exc) {
                logger.debug("FileCacheManagerImpl", "buildPreviewCache, exc: %s", exc);
            }

            initState = InitState.INITIALIZED;
            lock.notifyAll();
        }
    }
}
