package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;


public final class ConfigCreatorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.search.index.TaggingSearchIntentFactory> configProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

    public ConfigCreatorFactory(javax.inject.Provider<com.minonia.android.search.index.TaggingSearchIntentFactory> intentHelperProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.configProvider = intentHelperProvider;
        this.configManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Builds a new TaggingSearchIntentFactory on each call. Despite its name, configProvider
        // supplies the index TaggingSearchIntentFactory, which is passed first.
        return new TaggingSearchIntentFactory(this.configProvider.get(), this.configManagerProvider.get());
    }
}
