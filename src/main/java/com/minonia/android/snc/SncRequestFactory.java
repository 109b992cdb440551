package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.network.RequestHeaders;

/**
 * get() returns an SncClientConfig, not a request, and builds a new one on each call.
 */
public final class SncRequestFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<UserAgentProvider> userAgentProvider;
    private final f.a.a<RequestHeaders> requestHeadersProvider;
    private final f.a.a<ConfigIdentifierHelper> configIdentifierHelperProvider;

    public SncRequestFactory(f.a.a<ApiConfigManager> apiConfigManagerProvider,
        f.a.a<UserAgentProvider> userAgentProvider,
        f.a.a<RequestHeaders> requestHeadersProvider,
        f.a.a<ConfigIdentifierHelper> configIdentifierHelperProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.userAgentProvider = userAgentProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.configIdentifierHelperProvider = configIdentifierHelperProvider;
    }

    @Override
    public Object get() {
        // All four values are fetched before construction, so a failing supplier throws before any
        // SncClientConfig exists.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        UserAgentProvider userAgentProvider = this.userAgentProvider.get();
        RequestHeaders requestHeaders = this.requestHeadersProvider.get();
        ConfigIdentifierHelper configIdentifierHelper = this.configIdentifierHelperProvider.get();
        SncClientConfig sncClientConfig = new SncClientConfig(apiConfigManager, userAgentProvider, requestHeaders, configIdentifierHelper);
        return sncClientConfig;
    }
}
