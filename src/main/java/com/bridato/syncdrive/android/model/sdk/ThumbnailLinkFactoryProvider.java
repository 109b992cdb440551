/*
 * Dagger factory that creates a ThumbnailLinkFactory. The constructor only stores the four
 * providers. get() asks each provider for its value at call time and builds a new
 * ThumbnailLinkFactory from the results, so two factories share the cache, config, auth service or
 * link builder only if those providers return the same object.
 */
package com.bridato.syncdrive.android.model.sdk;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailLinkFactoryProvider implements Factory {
    private final Provider<LocalFileDao> localFileDaoProvider;
    private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;

    public ThumbnailLinkFactoryProvider(Provider<LocalFileDao> localFileDaoProvider,
                                        Provider<ApiConfigManager> configManagerProvider,
                                        Provider<AtpAuthService> atpAuthServiceProvider,
                                        Provider<LinkBuilder> linkBuilderProvider) {
        this.localFileDaoProvider = localFileDaoProvider;
        this.configManagerProvider = configManagerProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public Object get() {
        LocalFileDao localFileDao = localFileDaoProvider.get();
        ApiConfigManager configManager = configManagerProvider.get();
        AtpAuthService atpAuthService = atpAuthServiceProvider.get();
        LinkBuilder linkBuilder = linkBuilderProvider.get();
        return new ThumbnailLinkFactory(localFileDao, configManager, atpAuthService, linkBuilder);

    }
}
