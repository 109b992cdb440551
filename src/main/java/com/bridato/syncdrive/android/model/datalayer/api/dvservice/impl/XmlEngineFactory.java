package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;

/**
 * Dagger factory that builds a new PendingUploadRequestBuilder on every get(); nothing is cached
 * here.
 */
public final class XmlEngineFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> managerProvider;
    private final javax.inject.Provider<AtpAuthService> networkConfigProvider;
    private final javax.inject.Provider<RequestHeaders> networkProvider;

    public XmlEngineFactory(javax.inject.Provider<ApiConfigManager> managerProvider,
                            javax.inject.Provider<AtpAuthService> networkConfigProvider, javax.inject.Provider<RequestHeaders> networkProvider) {
        super();
        this.managerProvider = managerProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public Object get() {
        // Each provider is queried once per call. Whether builders share these objects depends on
        // how the providers are scoped.
        ApiConfigManager manager = this.managerProvider.get();
        AtpAuthService authService = this.networkConfigProvider.get();
        RequestHeaders headers = this.networkProvider.get();
        return new PendingUploadRequestBuilder(manager,  authService, headers);
    }
}
