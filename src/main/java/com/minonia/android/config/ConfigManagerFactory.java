/*
 * Each get() call asks the provider for the current ApiConfigManager and wraps it in a new
 * ApiConfigQuotaPolicy, so no policy object is kept between calls.
 */
package com.minonia.android.config;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class ConfigManagerFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

    public ConfigManagerFactory(javax.inject.Provider<ApiConfigManager> apiConfigProvider) {
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        return new ApiConfigQuotaPolicy(apiConfigProvider.get());
    }
}
