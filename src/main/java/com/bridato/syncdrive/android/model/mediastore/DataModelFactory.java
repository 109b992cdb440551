/*
 * Dagger factory that builds a MediaStoreFileManagerImpl on each get(), resolving nine injected
 * providers at that moment and passing their values to the constructor. Because the Factory type
 * is raw, get() returns Object and a caller has to cast the result.
 */
package com.bridato.syncdrive.android.model.mediastore;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;

import app.compat.OreoChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModelFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<OreoChecker> oreoCheckerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<StorageDirectories> storageDirectoriesProvider;
    private final Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactoryProvider;
    private final Provider<FileFactory> fileFactoryProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * StorageFactory in this package is one class that builds MediaStoreHelper instances.
     */
    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    /**
     * Parameters, fields and the constructor arguments in get() all follow one order, so a change
     * to the dependency list has to be made in all three places.
     */
    public DataModelFactory(Provider<Context> contextProvider, Provider<OreoChecker> oreoCheckerProvider, Provider<Logger> loggerProvider, Provider<DataStorage> dataStorageProvider, Provider<StorageDirectories> storageDirectoriesProvider, Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactoryProvider, Provider<FileFactory> fileFactoryProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        this.contextProvider = contextProvider;
        this.oreoCheckerProvider = oreoCheckerProvider;
        this.loggerProvider = loggerProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.storageDirectoriesProvider = storageDirectoriesProvider;
        this.trackedFileOutputStreamFactoryProvider = trackedFileOutputStreamFactoryProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public Object get() {
        // Every get() calls get() on all nine providers and caches nothing. Whether built managers
        // share a dependency therefore depends on how each provider is bound, and a provider that
        // throws aborts the build.
        return new MediaStoreFileManagerImpl(this.contextProvider.get(), this.oreoCheckerProvider.get(), this.loggerProvider.get(), this.dataStorageProvider.get(), this.storageDirectoriesProvider.get(), this.trackedFileOutputStreamFactoryProvider.get(), this.fileFactoryProvider.get(), this.apiConfigManagerProvider.get(), this.mediaStoreHelperProvider.get());
    }
}
