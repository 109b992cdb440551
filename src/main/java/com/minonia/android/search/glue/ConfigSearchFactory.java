package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;

public final class ConfigSearchFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<PlaceholderHelper> utilProvider;

    public ConfigSearchFactory(f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<PlaceholderHelper> placeholderHelperProvider) {
        this.configManagerProvider = apiConfigManagerProvider;
        this.utilProvider = placeholderHelperProvider;
    }

    @Override
    public Object get() {
        // Each call queries both providers again and builds a new SearchPlaceholderProvider,
        // taking the config manager first and the placeholder helper second.
        return new SearchPlaceholderProvider(this.configManagerProvider.get(), this.utilProvider.get());
    }
}
