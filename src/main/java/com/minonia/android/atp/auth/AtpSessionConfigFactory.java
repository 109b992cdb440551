package com.minonia.android.atp.auth;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that creates a new config on every get(). All six providers are resolved at that
 * moment, including the AuthFallback that the constructor accepts. The argument order in get()
 * must match AtpSessionConfig's constructor.
 */
public final class AtpSessionConfigFactory implements Factory<AtpSessionConfig> {
    private final Provider<RequestHeaders> networkProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AuthTokenStorage> sessionStoreProvider;
    private final Provider<UserAgentProvider> accountConfigurationProvider;
    private final Provider<AuthFallback> authFallbackProvider;
    private final Provider<ServiceLevelSource> refreshTokenStoreProvider;

    public AtpSessionConfigFactory(Provider<RequestHeaders> networkProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AuthTokenStorage> sessionStoreProvider, Provider<UserAgentProvider> accountConfigurationProvider, Provider<AuthFallback> authFallbackProvider, Provider<ServiceLevelSource> refreshTokenStoreProvider) {
        this.networkProvider = networkProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.accountConfigurationProvider = accountConfigurationProvider;
        this.authFallbackProvider = authFallbackProvider;
        this.refreshTokenStoreProvider = refreshTokenStoreProvider;
    }

    @Override
    public AtpSessionConfig get() {
        return new AtpSessionConfig(networkProvider.get(), apiConfigProvider.get(), sessionStoreProvider.get(), accountConfigurationProvider.get(), authFallbackProvider.get(), refreshTokenStoreProvider.get());
    }

}
