/*
 * Dagger factory that builds a RemoteDescriptionFactory on demand. The constructor only stores ten
 * providers, and no dependency is resolved until get() is called. Each get() asks every provider
 * for its instance, in field order, and passes all ten to a new RemoteDescriptionFactory. Every
 * call therefore yields a distinct factory object, while the dependencies are whatever the
 * providers return at that moment. GroupDescriptionItemManager and MimeTypeHelper come from this
 * package and can be built by the GroupDescriptionItemManagerFactory and MimeTypeHelperFactory
 * defined here.
 */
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
 * Assembles a RemoteDescriptionFactory from ten providers.
 */
public final class ApiDataSourceFactory implements Factory<RemoteDescriptionFactory> {
    /**
     * Providers are held unresolved, so constructing this factory resolves nothing. Each provider
     * is queried again on every get().
     */
    private final Provider<GroupDescriptionItemManager> groupManagerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<MediaUriHelper> mediaUriHelperProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;
    private final Provider<VaultCache> vaultCacheProvider;
    private final Provider<DvApiService> dvApiServiceProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;

    /**
     * Stores the providers without calling them or checking them for null. A null provider fails
     * only later, inside get().
     */
    public ApiDataSourceFactory(final Provider<GroupDescriptionItemManager> groupManagerProvider,
                                final Provider<ApiConfigManager> apiConfigManagerProvider,
                                final Provider<Logger> loggerProvider, final Provider<ConverterUtil> utilProvider,
                                final Provider<MediaUriHelper> mediaUriHelperProvider,
                                final Provider<AtpAuthService> atpAuthServiceProvider,
                                final Provider<MimeTypeHelper> mimeTypeHelperProvider,
                                final Provider<VaultCache> vaultCacheProvider,
                                final Provider<DvApiService> dvApiServiceProvider,
                                final Provider<LinkBuilder> linkBuilderProvider) {
        this.groupManagerProvider = groupManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.utilProvider = utilProvider;
        this.mediaUriHelperProvider = mediaUriHelperProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.vaultCacheProvider = vaultCacheProvider;
        this.dvApiServiceProvider = dvApiServiceProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public RemoteDescriptionFactory get( ) {
        // Each dependency is resolved into a local first, in the same order as the fields. A
        // provider that throws stops the build before any RemoteDescriptionFactory is created.
        GroupDescriptionItemManager groupDescriptionItemManager = groupManagerProvider.get();
        ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        Logger logger = loggerProvider.get();
        ConverterUtil converterUtil = utilProvider.get();
        MediaUriHelper mediaUriHelper = mediaUriHelperProvider.get();
        AtpAuthService atpAuthService = atpAuthServiceProvider.get();
        MimeTypeHelper mimeTypeHelper = mimeTypeHelperProvider.get();
        VaultCache vaultCache = vaultCacheProvider.get();
        DvApiService dvApiService = dvApiServiceProvider.get();
        LinkBuilder linkBuilder = linkBuilderProvider.get();
        // The arguments follow the fields' order, which is the order this constructor call
        // expects. Keep the fields, locals and arguments aligned when adding or removing a
        // dependency.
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
