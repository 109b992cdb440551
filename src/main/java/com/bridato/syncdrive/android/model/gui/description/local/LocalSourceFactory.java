/*
 * Dagger factory that builds a LocalDescriptionFactoryImpl on each get() call from seven
 * dependencies, each drawn from its own provider. The Context, FilePathHashCache, MediaUriHelper,
 * Logger, StorageDirectories, LocalDescriptionFactory and MediaStoreHelper are fetched in
 * constructor order and passed on in that same order. Whether successive calls share instances
 * depends only on how each provider is bound.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalSourceFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<FilePathHashCache> filePathHashCacheProvider;

    private final Provider<MediaUriHelper> uriHelperProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<StorageDirectories> storageDirectoriesProvider;

    private final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    public LocalSourceFactory(Provider<Context> contextProvider,
            Provider<FilePathHashCache> filePathHashCacheProvider,
            Provider<MediaUriHelper> uriHelperProvider, Provider<Logger> loggerProvider,
            Provider<StorageDirectories> storageDirectoriesProvider,
            Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        this.contextProvider = contextProvider;
        this.filePathHashCacheProvider = filePathHashCacheProvider;
        this.uriHelperProvider = uriHelperProvider;
        this.loggerProvider = loggerProvider;
        this.storageDirectoriesProvider = storageDirectoriesProvider;
        this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    /**
     * Returns Object because Factory is implemented as a raw type, so callers must cast the
     * result.
     */
    @Override
    public Object get() {
        Context context = contextProvider.get();
        FilePathHashCache filePathHashCache = filePathHashCacheProvider.get();
        MediaUriHelper uriHelper = uriHelperProvider.get();
        Logger logger = loggerProvider.get();
        StorageDirectories storageDirectories = storageDirectoriesProvider.get();
        LocalDescriptionFactory localDescriptionFactory = localDescriptionFactoryProvider.get();
        MediaStoreHelper mediaStoreHelper = mediaStoreHelperProvider.get();
        // Builds a new instance on every call and keeps no reference to it.
        return new LocalDescriptionFactoryImpl(context, filePathHashCache, uriHelper,
                logger, storageDirectories, localDescriptionFactory, mediaStoreHelper);
    }

}
