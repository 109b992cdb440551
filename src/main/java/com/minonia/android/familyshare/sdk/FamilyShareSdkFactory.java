/*
 * Assembles a FamilyShareConfiguration for dependency injection and creates a new one on each
 * get(). Five of its six providers are resolved at that moment and their instances passed in. The
 * provider for the api-package ShareApi is passed as the Provider itself, so the configuration
 * decides when, and how often, to obtain it.
 */
package com.minonia.android.familyshare.sdk;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareSdkFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<AccessTokenProvider> accessTokenProviderProvider;
    private final Provider<CloudShareCacheManager> cloudShareCacheManagerProvider;
    /**
     * Two ShareApi types share a simple name. This field holds the one from the api package, and
     * the next field holds the one from api2.
     */
    private final Provider<com.minonia.android.cloudshare.api.ShareApi> cloudShareApi;
    private final Provider<com.minonia.android.cloudshare.api2.ShareApi> shareApiProvider;
    private final Provider<Counter> counterProvider;

    public FamilyShareSdkFactory(Provider<Logger> loggerProvider, Provider<AccessTokenProvider> accessTokenProviderProvider,
            Provider<CloudShareCacheManager> cloudShareCacheManagerProvider,
            Provider<com.minonia.android.cloudshare.api.ShareApi> cloudShareApi,
            Provider<com.minonia.android.cloudshare.api2.ShareApi> shareApiProvider,
            Provider<Counter> counterProvider) {
        this.loggerProvider = loggerProvider;
        this.accessTokenProviderProvider = accessTokenProviderProvider;
        this.cloudShareCacheManagerProvider = cloudShareCacheManagerProvider;
        this.cloudShareApi = cloudShareApi;
        this.shareApiProvider = shareApiProvider;
        this.counterProvider = counterProvider;
    }

    @Override
    public Object get() {
        return new FamilyShareConfiguration(this.loggerProvider.get(), this.accessTokenProviderProvider.get(), this.cloudShareCacheManagerProvider.get(), this.cloudShareApi, this.shareApiProvider.get(), this.counterProvider.get());
    }
}
