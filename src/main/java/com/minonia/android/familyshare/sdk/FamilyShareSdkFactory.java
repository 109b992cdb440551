package com.minonia.android.familyshare.sdk;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FamilyShareConfiguration on each get().
 */
public final class FamilyShareSdkFactory implements Factory {
    private final Provider<Logger> accountInfo;
    private final Provider<AccessTokenProvider> sessionHolder;
    private final Provider<CloudShareCacheManager> syncProvider;
    private final Provider<com.minonia.android.cloudshare.api.ShareApi> cloudShareApi;
    private final Provider<com.minonia.android.cloudshare.api2.ShareApi> cloudShareSettings;
    private final Provider<Counter> familyShareManager;

    public FamilyShareSdkFactory(Provider<Logger> accountInfo, Provider<AccessTokenProvider> sessionHolder,
            Provider<CloudShareCacheManager> syncProvider,
            Provider<com.minonia.android.cloudshare.api.ShareApi> cloudShareApi,
            Provider<com.minonia.android.cloudshare.api2.ShareApi> cloudShareSettings,
            Provider<Counter> familyShareManager) {
        this.accountInfo = accountInfo;
        this.sessionHolder = sessionHolder;
        this.syncProvider = syncProvider;
        this.cloudShareApi = cloudShareApi;
        this.cloudShareSettings = cloudShareSettings;
        this.familyShareManager = familyShareManager;
    }

    @Override
    public Object get() {
        // The client ShareApi is passed as its Provider and resolved later, or never, by the
        // configuration. The api2 ShareApi and all other dependencies are resolved now.
        return new FamilyShareConfiguration(this.accountInfo.get(), this.sessionHolder.get(), this.syncProvider.get(), this.cloudShareApi, this.cloudShareSettings.get(), this.familyShareManager.get());
    }
}
