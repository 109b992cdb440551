/*
 * Produces an SncClientConfig from API configuration, a user agent source, request headers and the
 * ConfigIdentifierHelper. Each get() resolves the four providers and constructs a fresh config, so
 * calls share only what the providers themselves return.
 */
package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.network.RequestHeaders;

public final class SncRequestFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<UserAgentProvider> userAgentProvider;
    private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;
    private final javax.inject.Provider<ConfigIdentifierHelper> configIdentifierHelperProvider;

    public SncRequestFactory(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
        javax.inject.Provider<UserAgentProvider> userAgentProvider,
        javax.inject.Provider<RequestHeaders> requestHeadersProvider,
        javax.inject.Provider<ConfigIdentifierHelper> configIdentifierHelperProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.userAgentProvider = userAgentProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.configIdentifierHelperProvider = configIdentifierHelperProvider;
    }

    @Override
    public Object get() {
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        // The local userAgentProvider hides the field of the same name. The right-hand side must
        // read the field through this, because the bare name there would mean the local still
        // being declared and would not compile.
        UserAgentProvider userAgentProvider = this.userAgentProvider.get();
        RequestHeaders requestHeaders = this.requestHeadersProvider.get();
        ConfigIdentifierHelper configIdentifierHelper = this.configIdentifierHelperProvider.get();
        return new SncClientConfig(apiConfigManager, userAgentProvider, requestHeaders, configIdentifierHelper);
    }
}
