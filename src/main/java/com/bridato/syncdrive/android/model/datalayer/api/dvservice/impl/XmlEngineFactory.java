/*
 * Dagger factory that builds a new PendingUploadRequestBuilder on each get() call. It wires in the
 * config manager, auth service and request headers from their providers and caches nothing between
 * calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;

public final class XmlEngineFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> managerProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;

    public XmlEngineFactory(javax.inject.Provider<ApiConfigManager> managerProvider,
                            javax.inject.Provider<AtpAuthService> atpAuthServiceProvider, javax.inject.Provider<RequestHeaders> requestHeadersProvider) {
        super();
        this.managerProvider = managerProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.requestHeadersProvider = requestHeadersProvider;
    }

    @Override
    public Object get() {
        // Each provider is resolved on every call, in constructor-argument order. Their bindings
        // decide whether the instances are shared or fresh.
        ApiConfigManager manager = this.managerProvider.get();
        AtpAuthService authService = this.atpAuthServiceProvider.get();
        RequestHeaders headers = this.requestHeadersProvider.get();
        return new PendingUploadRequestBuilder(manager,  authService, headers);
    }
}
