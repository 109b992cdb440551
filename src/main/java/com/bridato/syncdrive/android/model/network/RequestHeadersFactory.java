/*
 * Dagger factory that builds a new RequestHeaders on every get() call. At that moment it resolves
 * the user agent, API config, token storage and service level providers and passes them in the
 * constructor's order. The fields named apiConfigManager and tokenProvider hold providers, not the
 * objects themselves.
 */
package com.bridato.syncdrive.android.model.network;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestHeadersFactory implements Factory {
    private final Provider<UserAgentProvider> userAgentProviderProvider;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<AuthTokenStorage> tokenProvider;
    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;

    public RequestHeadersFactory(Provider<UserAgentProvider> userAgentProviderProvider,
                                 Provider<ApiConfigManager> apiConfigManager,
                                 Provider<AuthTokenStorage> tokenProvider,
                                 Provider<ServiceLevelSource> serviceLevelSourceProvider) {
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.apiConfigManager = apiConfigManager;
        this.tokenProvider = tokenProvider;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
    }

    @Override
    public Object get() {
        // Each constructor parameter has a distinct type, so a misordered argument fails to
        // compile. Whether the four dependencies are shared between RequestHeaders instances
        // depends on how their providers are scoped.
        return new RequestHeaders(userAgentProviderProvider.get(), apiConfigManager.get(), tokenProvider.get(), serviceLevelSourceProvider.get());
    }
}
