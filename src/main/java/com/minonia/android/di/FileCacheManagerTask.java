package com.minonia.android.di;

import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;

/**
 * Builds the file cache on the thread that runs it, so callers waiting for the cache are released
 * once the build ends. The module only marks which provider started the task.
 */
final class FileCacheManagerTask implements Runnable {
    private final FileCacheManagerImpl fileCacheManager;

    FileCacheManagerTask(DiModule module, FileCacheManagerImpl fileCacheManager) {
        this.fileCacheManager = fileCacheManager;
    }

    @Override
    public void run() {
        fileCacheManager.initialize();
    }
}
