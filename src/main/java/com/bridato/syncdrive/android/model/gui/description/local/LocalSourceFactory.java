package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LocalDescriptionFactoryImpl on every get(). Each dependency is taken from its
 * provider at that moment rather than at construction.
 */
public final class LocalSourceFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<FilePathHashCache> utilProvider;

    private final Provider<MediaUriHelper> uriHelperProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<StorageDirectories> configProvider;

    private final Provider<LocalDescriptionFactory> sourceProvider;

    private final Provider<MediaStoreHelper> fileManagerProvider;

    public LocalSourceFactory(Provider<Context> contextProvider,
            Provider<FilePathHashCache> utilProvider,
            Provider<MediaUriHelper> uriHelperProvider, Provider<Logger> loggerProvider,
            Provider<StorageDirectories> configProvider,
            Provider<LocalDescriptionFactory> sourceProvider,
            Provider<MediaStoreHelper> fileManagerProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.uriHelperProvider = uriHelperProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        FilePathHashCache util = utilProvider.get();
        MediaUriHelper uriHelper = uriHelperProvider.get();
        Logger logger = loggerProvider.get();
        StorageDirectories config = configProvider.get();
        LocalDescriptionFactory source = sourceProvider.get();
        MediaStoreHelper fileManager = fileManagerProvider.get();
        // The arguments must stay in LocalDescriptionFactoryImpl's parameter order. Several of
        // them share no type, so a swap between matching types would go unnoticed only if two were
        // alike.
        return new LocalDescriptionFactoryImpl(context, util, uriHelper,
                logger, config, source, fileManager);
    }

}
