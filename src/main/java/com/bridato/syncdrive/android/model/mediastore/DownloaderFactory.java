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
 * Dagger factory that builds a new DefaultDownloader on every get(). Nothing is cached, so each
 * caller gets its own pause, cancel, retry and resume-offset state.
 */
public final class DownloaderFactory implements Factory {
    private final Provider<OreoChecker> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DataStorage> fileManagerProvider;
    private final Provider<StorageDirectories> storageLocatorProvider;
    private final Provider<TrackedFileOutputStreamFactory> streamFactoryProvider;
    private final Provider<FileFactory> randomAccessFactoryProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;

    public DownloaderFactory(Provider<OreoChecker> contextProvider, Provider<Logger> loggerProvider,
                             Provider<DataStorage> fileManagerProvider, Provider<StorageDirectories> storageLocatorProvider,
                             Provider<TrackedFileOutputStreamFactory> streamFactoryProvider,
                             Provider<FileFactory> randomAccessFactoryProvider, Provider<ApiConfigManager> apiConfigProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.storageLocatorProvider = storageLocatorProvider;
        this.streamFactoryProvider = streamFactoryProvider;
        this.randomAccessFactoryProvider = randomAccessFactoryProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's parameter order. A provider that yields a null
        // OreoChecker makes this call throw NullPointerException.
        return new DefaultDownloader(contextProvider.get(), loggerProvider.get(), fileManagerProvider.get(),
                storageLocatorProvider.get(), streamFactoryProvider.get(), randomAccessFactoryProvider.get(),
                apiConfigProvider.get());
    }
}
