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

    private final javax.inject.Provider<VaultUris> vaultProviderProvider;
    private final javax.inject.Provider<BundleFactory> syncHelperProvider;
    private final javax.inject.Provider<ShareOperations> contentLinkFactoryProvider;
    private final javax.inject.Provider<AtpAuthService> loggerProvider;
    private final javax.inject.Provider<ConverterUtil> fileMapperProvider;
    private final javax.inject.Provider<TextComparer> settingsProvider;
    private final javax.inject.Provider<ThumbnailLinkFactory> uriBuilderProvider;
    private final javax.inject.Provider<Logger> loggerServiceProvider;
    private final javax.inject.Provider<ImageLoader> imageCacheProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<FileContentMapper> contentMapperProvider;
    private final javax.inject.Provider<FileSelveTroUris> providerColumnsProvider;

    public ServiceDependenciesFactory(
            javax.inject.Provider<VaultUris> vaultProvider,
            javax.inject.Provider<BundleFactory> syncHelper,
            javax.inject.Provider<ShareOperations> contentLinkFactory,
            javax.inject.Provider<AtpAuthService> logger,
            javax.inject.Provider<ConverterUtil> fileMapper,
            javax.inject.Provider<TextComparer> settings,
            javax.inject.Provider<ThumbnailLinkFactory> uriBuilder,
            javax.inject.Provider<Logger> loggerService,
            javax.inject.Provider<ImageLoader> imageCache,
            javax.inject.Provider<ApiConfigManager> apiConfig,
            javax.inject.Provider<FileContentMapper> contentMapper,
            javax.inject.Provider<FileSelveTroUris> providerColumns
    ) {
        this.vaultProviderProvider = vaultProvider;
        this.syncHelperProvider = syncHelper;
        this.contentLinkFactoryProvider = contentLinkFactory;
        this.loggerProvider = logger;
        this.fileMapperProvider = fileMapper;
        this.settingsProvider = settings;
        this.uriBuilderProvider = uriBuilder;
        this.loggerServiceProvider = loggerService;
        this.imageCacheProvider = imageCache;
        this.apiConfigProvider = apiConfig;
        this.contentMapperProvider = contentMapper;
        this.providerColumnsProvider = providerColumns;
    }

    @Override
    public ServiceDependencies get() {
        ServiceDependencies instance = new ServiceDependencies();

        instance.vaultProvider = vaultProviderProvider.get();
        instance.syncHelper = syncHelperProvider.get();
        instance.contentLinkFactory = contentLinkFactoryProvider.get();
        instance.logger = loggerProvider.get();
        instance.fileMapper = fileMapperProvider.get();
        instance.settings = settingsProvider.get();
        instance.uriBuilder = uriBuilderProvider.get();
        instance.loggerService = loggerServiceProvider.get();
        instance.imageCache = imageCacheProvider.get();
        instance.apiConfig = apiConfigProvider.get();
        instance.contentMapper = contentMapperProvider.get();
        instance.providerColumns = providerColumnsProvider.get();

        return instance;
    }
}
