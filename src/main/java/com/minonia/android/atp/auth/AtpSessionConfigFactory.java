/*
 * Dagger-style factory that builds a new AtpSessionConfig on each get() by resolving each of its
 * six providers at call time. Each resolved value is passed to the constructor in the order the
 * constructor declares its parameters. Each returned config therefore writes into whichever token
 * storage and config manager instances the providers supply.
 */
package com.minonia.android.atp.auth;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AtpSessionConfigFactory implements Factory<AtpSessionConfig> {
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<UserAgentProvider> userAgentProviderProvider;
    private final Provider<AuthFallback> authFallbackProvider;
    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;

    public AtpSessionConfigFactory(Provider<RequestHeaders> requestHeadersProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AuthTokenStorage> authTokenStorageProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<AuthFallback> authFallbackProvider, Provider<ServiceLevelSource> serviceLevelSourceProvider) {
        this.requestHeadersProvider = requestHeadersProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.authFallbackProvider = authFallbackProvider;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
    }

    @Override
    public AtpSessionConfig get() {
        return new AtpSessionConfig(requestHeadersProvider.get(), apiConfigProvider.get(), authTokenStorageProvider.get(), userAgentProviderProvider.get(), authFallbackProvider.get(), serviceLevelSourceProvider.get());
    }

}
