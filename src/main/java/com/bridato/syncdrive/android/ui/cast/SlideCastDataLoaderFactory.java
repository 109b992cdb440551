/*
 * Dagger factory that builds a new SlideCastDataLoader on every get() call, drawing each
 * dependency from its provider at that moment. The loader therefore gets whatever instance, new or
 * shared, each binding yields. Only providers are stored, so no dependency is requested when the
 * factory itself is constructed.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.bridato.syncdrive.android.model.query.FileControllerImpl;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SlideCastDataLoaderFactory implements Factory {
    /**
     * One provider per SlideCastDataLoader constructor parameter. get() must pass their values in
     * the constructor's order: vault cache, description factory, logger, thread utils, file
     * controller, description item loader, local file dao.
     */
    private final Provider<VaultCache> vaultCacheProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    private final Provider<Logger> loggerProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<FileControllerImpl> fileControllerImplProvider;
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;

    public SlideCastDataLoaderFactory(Provider<VaultCache> vaultCacheProvider,
                                      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,

                                      Provider<Logger> loggerProvider,
                                      Provider<ThreadUtils> threadUtilsProvider,
                                      Provider<FileControllerImpl> fileControllerImplProvider,
                                      Provider<DescriptionItemLoader> descriptionItemLoaderProvider,
                                      Provider<LocalFileDao> localFileDaoProvider) {

        this.vaultCacheProvider = vaultCacheProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.fileControllerImplProvider = fileControllerImplProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.localFileDaoProvider = localFileDaoProvider;
    }


    /**
     * Returns Object because the raw Factory type is implemented, so callers must cast the result
     * to SlideCastDataLoader. Each call asks every provider once and yields a distinct loader
     * instance, even when the providers return shared dependencies.
     */
    @Override
    public Object get() {
        VaultCache vaultCache = vaultCacheProvider.get();
        RemoteDescriptionFactory remoteDescriptionFactory = remoteDescriptionFactoryProvider.get();


        Logger logger = loggerProvider.get();
        ThreadUtils threadUtils = threadUtilsProvider.get();
        FileControllerImpl fileControllerImpl = fileControllerImplProvider.get();
        DescriptionItemLoader descriptionItemLoader = descriptionItemLoaderProvider.get();
        LocalFileDao localFileDao = localFileDaoProvider.get();
        return new SlideCastDataLoader(vaultCache, remoteDescriptionFactory, logger, threadUtils, fileControllerImpl, descriptionItemLoader, localFileDao);
    }
}
