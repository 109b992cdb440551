/*
 * Dagger factory that assembles a ServiceDependencies object from twelve injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() is called. Each get()
 * creates a new holder and calls every provider once, in field order. The holder therefore carries
 * whatever instances the providers return at that moment, and callers that need one shared set
 * must keep the result.
 */
package com.bridato.syncdrive.android.model.sdk;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.FileSelveTroUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.VaultUris;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.api.ShareOperations;
import com.minonia.syncdrive.android.image.ImageLoader;
import app.compat.BundleFactory;
import app.text.TextComparer;

public final class ServiceDependenciesFactory implements dagger.internal.Factory {

    /**
     * One provider per ServiceDependencies field, each named after the field plus Provider. The
     * exception is thumbnailLinkFactoryProvider, which feeds the field uriBuilder.
     */
    private final javax.inject.Provider<VaultUris> vaultProviderProvider;
    private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<ShareOperations> shareOperationsProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<ConverterUtil> converterUtilProvider;
    private final javax.inject.Provider<TextComparer> textComparerProvider;
    private final javax.inject.Provider<ThumbnailLinkFactory> thumbnailLinkFactoryProvider;
    private final javax.inject.Provider<Logger> loggerServiceProvider;
    private final javax.inject.Provider<ImageLoader> imageCacheProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<FileContentMapper> contentMapperProvider;
    private final javax.inject.Provider<FileSelveTroUris> fileSelveTroUrisProvider;

    public ServiceDependenciesFactory(
            javax.inject.Provider<VaultUris> vaultProvider,
            javax.inject.Provider<BundleFactory> bundleFactory,
            javax.inject.Provider<ShareOperations> shareOperations,
            javax.inject.Provider<AtpAuthService> atpAuthService,
            javax.inject.Provider<ConverterUtil> converterUtil,
            javax.inject.Provider<TextComparer> textComparer,
            javax.inject.Provider<ThumbnailLinkFactory> thumbnailLinkFactory,
            javax.inject.Provider<Logger> loggerService,
            javax.inject.Provider<ImageLoader> imageCache,
            javax.inject.Provider<ApiConfigManager> apiConfig,
            javax.inject.Provider<FileContentMapper> contentMapper,
            javax.inject.Provider<FileSelveTroUris> fileSelveTroUris
    ) {
        this.vaultProviderProvider = vaultProvider;
        this.bundleFactoryProvider = bundleFactory;
        this.shareOperationsProvider = shareOperations;
        this.atpAuthServiceProvider = atpAuthService;
        this.converterUtilProvider = converterUtil;
        this.textComparerProvider = textComparer;
        this.thumbnailLinkFactoryProvider = thumbnailLinkFactory;
        this.loggerServiceProvider = loggerService;
        this.imageCacheProvider = imageCache;
        this.apiConfigProvider = apiConfig;
        this.contentMapperProvider = contentMapper;
        this.fileSelveTroUrisProvider = fileSelveTroUris;
    }

    @Override
    public ServiceDependencies get() {
        // A new holder is created on every call, so two calls never return the same object.
        ServiceDependencies instance = new ServiceDependencies();

        instance.vaultProvider = vaultProviderProvider.get();
        instance.bundleFactory = bundleFactoryProvider.get();
        instance.shareOperations = shareOperationsProvider.get();
        instance.atpAuthService = atpAuthServiceProvider.get();
        instance.converterUtil = converterUtilProvider.get();
        instance.textComparer = textComparerProvider.get();
        // The ThumbnailLinkFactory is stored as uriBuilder, which the service passes to the
        // handler's ThumbnailLinkFactory parameter.
        instance.uriBuilder = thumbnailLinkFactoryProvider.get();
        instance.loggerService = loggerServiceProvider.get();
        // The ImageLoader is stored as imageCache, which the handler keeps as its image loader.
        instance.imageCache = imageCacheProvider.get();
        instance.apiConfig = apiConfigProvider.get();
        instance.contentMapper = contentMapperProvider.get();
        instance.fileSelveTroUris = fileSelveTroUrisProvider.get();

        return instance;
    }
}
