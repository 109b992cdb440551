package com.bridato.syncdrive.android.model.description.helpers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Assembles a RemoteDescriptionFactory from ten providers. Field names do not always match the
 * supplied type: requestExecutorProvider gives the AtpAuthService, localStoreProvider the
 * MediaUriHelper, syncVersionHelperProvider the VaultCache and apiClientProvider the DvApiService.
 */
public final class ApiDataSourceFactory implements Factory<RemoteDescriptionFactory> {
    private final Provider<GroupDescriptionItemManager> groupManagerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<MediaUriHelper> localStoreProvider;
    private final Provider<AtpAuthService> requestExecutorProvider;
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;
    private final Provider<VaultCache> syncVersionHelperProvider;
    private final Provider<DvApiService> apiClientProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;

    public ApiDataSourceFactory(final Provider<GroupDescriptionItemManager> groupManagerProvider,
                                final Provider<ApiConfigManager> apiConfigManagerProvider,
                                final Provider<Logger> loggerProvider, final Provider<ConverterUtil> utilProvider,
                                final Provider<MediaUriHelper> localStoreProvider,
                                final Provider<AtpAuthService> requestExecutorProvider,
                                final Provider<MimeTypeHelper> mimeTypeHelperProvider,
                                final Provider<VaultCache> syncVersionHelperProvider,
                                final Provider<DvApiService> apiClientProvider,
                                final Provider<LinkBuilder> linkBuilderProvider) {
        this.groupManagerProvider = groupManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.utilProvider = utilProvider;
        this.localStoreProvider = localStoreProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.syncVersionHelperProvider = syncVersionHelperProvider;
        this.apiClientProvider = apiClientProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    /**
     * Every call resolves all ten providers and builds a new RemoteDescriptionFactory, so nothing
     * is cached at this level.
     */
    @Override
    public RemoteDescriptionFactory get( ) {
        GroupDescriptionItemManager groupDescriptionItemManager = groupManagerProvider.get();
        ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        Logger logger = loggerProvider.get();
        ConverterUtil converterUtil = utilProvider.get();
        MediaUriHelper mediaUriHelper = localStoreProvider.get();
        AtpAuthService atpAuthService = requestExecutorProvider.get();
        MimeTypeHelper mimeTypeHelper = mimeTypeHelperProvider.get();
        VaultCache vaultCache = syncVersionHelperProvider.get();
        DvApiService dvApiService = apiClientProvider.get();
        LinkBuilder linkBuilder = linkBuilderProvider.get();
        // Argument order follows the RemoteDescriptionFactory constructor. All ten types differ,
        // so a swapped pair fails to compile rather than wiring the wrong object.
        return new RemoteDescriptionFactory(
                groupDescriptionItemManager,
                apiConfigManager,
                logger,
                converterUtil,
                mediaUriHelper,
                atpAuthService,
                mimeTypeHelper,
                vaultCache,
                dvApiService,
                linkBuilder);
    }
}
