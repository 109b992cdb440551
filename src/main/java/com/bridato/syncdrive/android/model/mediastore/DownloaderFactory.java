/*
 * Dagger factory that builds a new DefaultDownloader on each get() call, taking each of the seven
 * dependencies from its Provider at that moment.
 */
package com.bridato.syncdrive.android.model.mediastore;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;

import app.compat.OreoChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Raw Factory type, so get() returns Object and callers cast it to the downloader.
 */
public final class DownloaderFactory implements Factory {
    private final Provider<OreoChecker> oreoCheckerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<StorageDirectories> storageDirectoriesProvider;
    private final Provider<TrackedFileOutputStreamFactory> streamFactoryProvider;
    private final Provider<FileFactory> fileFactoryProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;

    /**
     * Only the providers are stored; no dependency is resolved until get().
     */
    public DownloaderFactory(Provider<OreoChecker> oreoCheckerProvider, Provider<Logger> loggerProvider,
                             Provider<DataStorage> dataStorageProvider, Provider<StorageDirectories> storageDirectoriesProvider,
                             Provider<TrackedFileOutputStreamFactory> streamFactoryProvider,
                             Provider<FileFactory> fileFactoryProvider, Provider<ApiConfigManager> apiConfigProvider) {
        this.oreoCheckerProvider = oreoCheckerProvider;
        this.loggerProvider = loggerProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.storageDirectoriesProvider = storageDirectoriesProvider;
        this.streamFactoryProvider = streamFactoryProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        return new DefaultDownloader(oreoCheckerProvider.get(), loggerProvider.get(), dataStorageProvider.get(),
                storageDirectoriesProvider.get(), streamFactoryProvider.get(), fileFactoryProvider.get(),
                apiConfigProvider.get());
    }
}
