/*
 * Dagger factory that builds a new NetworkRequestHelper on every get call. It reads the current
 * values from its three injected providers at that moment, not at construction. Nothing is cached,
 * so two calls give two separate helpers.
 */
package com.minonia.android.network.api;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<NetworkRequestHelper> {

    private final Provider<UserAgentProvider> userAgentProviderProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;

    public ApiServiceFactory(Provider<ApiConfigManager> apiConfigManagerProvider,
                             Provider<UserAgentProvider> userAgentProviderProvider,
                             Provider<ServiceLevelSource> serviceLevelSourceProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
    }

    @Override
    public NetworkRequestHelper get() {
        // Arguments are passed in the order config manager, user-agent provider, service-level
        // source, which differs from the order the fields are declared in.
        return new NetworkRequestHelper(apiConfigManagerProvider.get(), userAgentProviderProvider.get(), serviceLevelSourceProvider.get());
    }
}
