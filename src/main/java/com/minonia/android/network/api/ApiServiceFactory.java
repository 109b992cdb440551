package com.minonia.android.network.api;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<NetworkRequestHelper> {

    private final Provider<UserAgentProvider> configProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<ServiceLevelSource> requestHandlerProvider;

    public ApiServiceFactory(Provider<ApiConfigManager> apiConfigManagerProvider,
                             Provider<UserAgentProvider> configProvider,
                             Provider<ServiceLevelSource> requestHandlerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.configProvider = configProvider;
        this.requestHandlerProvider = requestHandlerProvider;
    }

    @Override
    public NetworkRequestHelper get() {
        // Builds a new NetworkRequestHelper on every get(). The arguments go in the order config
        // manager, user agent provider, service level source, which is not the field order.
        return new NetworkRequestHelper(apiConfigManagerProvider.get(), configProvider.get(), requestHandlerProvider.get());
    }
}
