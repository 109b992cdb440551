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
import app.compat.CompatItemC;
import app.text.TextComparer;

public final class ServiceDependenciesFactory implements e.b.d_2 {

    private final f.a.a<VaultUris> vaultProviderProvider;
    private final f.a.a<CompatItemC> syncHelperProvider;
    private final f.a.a<ShareOperations> contentLinkFactoryProvider;
    private final f.a.a<AtpAuthService> loggerProvider;
    private final f.a.a<ConverterUtil> fileMapperProvider;
    private final f.a.a<TextComparer> settingsProvider;
    private final f.a.a<ThumbnailLinkFactory> uriBuilderProvider;
    private final f.a.a<Logger> loggerServiceProvider;
    private final f.a.a<ImageLoader> imageCacheProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<FileContentMapper> contentMapperProvider;
    private final f.a.a<FileSelveTroUris> providerColumnsProvider;

    public ServiceDependenciesFactory(
            f.a.a<VaultUris> vaultProvider,
            f.a.a<CompatItemC> syncHelper,
            f.a.a<ShareOperations> contentLinkFactory,
            f.a.a<AtpAuthService> logger,
            f.a.a<ConverterUtil> fileMapper,
            f.a.a<TextComparer> settings,
            f.a.a<ThumbnailLinkFactory> uriBuilder,
            f.a.a<Logger> loggerService,
            f.a.a<ImageLoader> imageCache,
            f.a.a<ApiConfigManager> apiConfig,
            f.a.a<FileContentMapper> contentMapper,
            f.a.a<FileSelveTroUris> providerColumns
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
