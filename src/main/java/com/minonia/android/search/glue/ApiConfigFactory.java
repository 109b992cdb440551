/*
 * Supplies a new MostUsedTagsConfig on every get() call, built around the ApiConfigManager fetched
 * from the held provider at that moment. No instance is cached.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class ApiConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

    public ApiConfigFactory(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.configManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        return new MostUsedTagsConfig(this.configManagerProvider.get());
    }
}
