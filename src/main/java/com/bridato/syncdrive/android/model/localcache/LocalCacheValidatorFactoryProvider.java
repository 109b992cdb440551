/*
 * Dagger factory that returns a new LocalCacheValidatorFactory on each get and passes its five
 * providers through unchanged instead of resolving them. Dependencies are therefore fetched only
 * when the returned factory's create method runs, and again on every later create call.
 */
package com.bridato.syncdrive.android.model.localcache;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalCacheValidatorFactoryProvider implements Factory<LocalCacheValidatorFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<MediaTypeResolver> typeResolverProvider;
    private final Provider<ThumbnailCacheManager> cacheManagerProvider;

    public LocalCacheValidatorFactoryProvider(Provider<Logger> loggerProvider,
            Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<DataStorage> dataStorageProvider,
            Provider<MediaTypeResolver> typeResolverProvider, Provider<ThumbnailCacheManager> cacheManagerProvider) {
        super();
        this.loggerProvider = loggerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.typeResolverProvider = typeResolverProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public LocalCacheValidatorFactory get() {
        // Passing providers rather than instances keeps this call cheap and defers any
        // construction until a validator is actually built.
        return new LocalCacheValidatorFactory(loggerProvider, threadUtilsProvider, dataStorageProvider, typeResolverProvider,
                cacheManagerProvider);
    }
}
