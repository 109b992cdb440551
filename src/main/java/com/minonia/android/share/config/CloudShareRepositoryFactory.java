/*
 * Supplies a new ShareConfigurationImpl on each get call, built from an auth service, request
 * headers, a ShareApi source and a Gson instance taken from injected providers.
 */
package com.minonia.android.share.config;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.cloudshare.api.ShareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudShareRepositoryFactory implements Factory {
    private final Provider<AtpAuthService> serviceProvider;

    private final Provider<RequestHeaders> requestHeadersProvider;

    private final Provider<ShareApi> shareApiProvider;

    private final Provider<Gson> gsonProvider;

    public CloudShareRepositoryFactory(Provider<AtpAuthService> serviceProvider,
            Provider<RequestHeaders> requestHeadersProvider, Provider<ShareApi> shareApiProvider,
            Provider<Gson> gsonProvider) {
        this.serviceProvider = serviceProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.shareApiProvider = shareApiProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // The auth service, headers and Gson are resolved here, but the ShareApi provider itself
        // is passed on, so the configuration decides when to fetch that API.
        return new ShareConfigurationImpl(serviceProvider.get(), requestHeadersProvider.get(), shareApiProvider, gsonProvider.get());
    }
}
