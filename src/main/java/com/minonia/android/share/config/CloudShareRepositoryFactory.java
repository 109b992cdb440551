package com.minonia.android.share.config;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.cloudshare.api.ShareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudShareRepositoryFactory implements Factory {
    private final Provider<AtpAuthService> serviceProvider;

    private final Provider<RequestHeaders> networkProvider;

    private final Provider<ShareApi> cloudShareConfigProvider;

    private final Provider<Gson> gsonProvider;

    public CloudShareRepositoryFactory(Provider<AtpAuthService> serviceProvider,
            Provider<RequestHeaders> networkProvider, Provider<ShareApi> cloudShareConfigProvider,
            Provider<Gson> gsonProvider) {
        this.serviceProvider = serviceProvider;
        this.networkProvider = networkProvider;
        this.cloudShareConfigProvider = cloudShareConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // The ShareApi provider itself is handed over rather than its value, so
        // ShareConfigurationImpl decides when and how often a ShareApi is obtained. The other
        // three dependencies are resolved here.
        return new ShareConfigurationImpl(serviceProvider.get(), networkProvider.get(), cloudShareConfigProvider, gsonProvider.get());
    }
}
