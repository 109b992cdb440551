package com.bridato.syncdrive.android.model.network;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RequestHeaders on every get() call. The four providers are resolved only at that
 * point, not when the factory is created.
 */
public final class RequestHeadersFactory implements Factory {
    private final Provider<UserAgentProvider> clientInfoProvider;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<AuthTokenStorage> tokenProvider;
    private final Provider<ServiceLevelSource> featureCodes;

    public RequestHeadersFactory(Provider<UserAgentProvider> clientInfoProvider,
                                 Provider<ApiConfigManager> apiConfigManager,
                                 Provider<AuthTokenStorage> tokenProvider,
                                 Provider<ServiceLevelSource> featureCodes) {
        this.clientInfoProvider = clientInfoProvider;
        this.apiConfigManager = apiConfigManager;
        this.tokenProvider = tokenProvider;
        this.featureCodes = featureCodes;
    }

    @Override
    public Object get() {
        // Argument order follows the RequestHeaders constructor, which takes the user agent
        // provider first and the config manager second.
        return new RequestHeaders(clientInfoProvider.get(), apiConfigManager.get(), tokenProvider.get(), featureCodes.get());
    }
}
