/*
 * Dagger factory that takes an ApiConfigManager from its provider each time get() runs and returns
 * a new ApiConfigProvider around it; the provider only reads tokens through that manager.
 */
package com.minonia.android.sncconfig;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class ApiConfigProviderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public ApiConfigProviderFactory(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        ApiConfigManager configManager = apiConfigManagerProvider.get();
        return new ApiConfigProvider(configManager);
    }
}
