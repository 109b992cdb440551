package com.bridato.syncdrive.android.model.sdk;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() resolves all four providers and returns a new ThumbnailLinkFactory.
 * Nothing is cached here.
 */
public final class ThumbnailLinkFactoryProvider implements Factory {
    private final Provider<LocalFileDao> thumbnailCacheProvider;
    private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<AtpAuthService> accessTokenProviderProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;

    public ThumbnailLinkFactoryProvider(Provider<LocalFileDao> thumbnailCacheProvider,
                                        Provider<ApiConfigManager> configManagerProvider,
                                        Provider<AtpAuthService> accessTokenProviderProvider,
                                        Provider<LinkBuilder> linkBuilderProvider) {
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.configManagerProvider = configManagerProvider;
        this.accessTokenProviderProvider = accessTokenProviderProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public Object get() {
        LocalFileDao cache = thumbnailCacheProvider.get();
        ApiConfigManager configManager = configManagerProvider.get();
        AtpAuthService accessTokenProvider = accessTokenProviderProvider.get();
        LinkBuilder linkBuilder = linkBuilderProvider.get();
        // The arguments must keep the constructor's order: cache, config, token provider, link
        // builder.
        return new ThumbnailLinkFactory(cache, configManager, accessTokenProvider, linkBuilder);

    }
}
