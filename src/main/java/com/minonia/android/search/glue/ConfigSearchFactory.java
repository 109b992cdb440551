/*
 * Creates a fresh SearchPlaceholderProvider on each get(), pairing the current ApiConfigManager
 * with a PlaceholderHelper. Both come from providers held since construction.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;

public final class ConfigSearchFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider;

    public ConfigSearchFactory(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider) {
        this.configManagerProvider = apiConfigManagerProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
    }

    @Override
    public Object get() {
        // The config manager is fetched before the placeholder helper, and they are passed in that
        // same order.
        return new SearchPlaceholderProvider(this.configManagerProvider.get(), this.placeholderHelperProvider.get());
    }
}
