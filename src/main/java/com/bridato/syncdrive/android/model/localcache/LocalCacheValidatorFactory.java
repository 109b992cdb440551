/*
 * Creates a new LocalCacheValidator on each create call. The caller supplies the per-request
 * listener, request id and LocalFileDao, and the injected providers supply the logger, thread
 * utilities, storage, type resolver and thumbnail cache manager.
 */
package com.bridato.syncdrive.android.model.localcache;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class LocalCacheValidatorFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<MediaTypeResolver> typeResolverProvider;
    /**
     * Unlike the other providers, this one is handed to each validator as a provider, so the cache
     * manager is looked up when a request is enqueued, not when create runs.
     */
    private final Provider<ThumbnailCacheManager> cacheManagerProvider;

    public LocalCacheValidatorFactory(Provider<Logger> loggerProvider,
            Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<DataStorage> dataStorageProvider,
            Provider<MediaTypeResolver> typeResolverProvider, Provider<ThumbnailCacheManager> cacheManagerProvider) {
        super();
        this.loggerProvider = loggerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.typeResolverProvider = typeResolverProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public LocalCacheValidator create(LocalCacheValidator.ValidatorListener listener, int requestId, LocalFileDao cacheValueLoader) {
        // Storage is resolved here, and the validator reads its preview path once in its
        // constructor, so later path changes do not reach an existing validator.
        return new LocalCacheValidator(loggerProvider.get(), threadUtilsProvider.get(), dataStorageProvider.get(),
                typeResolverProvider.get(), cacheManagerProvider, listener, requestId, cacheValueLoader);
    }

}
