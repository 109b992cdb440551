/*
 * Builds the glue-package TaggingSearchIntentFactory from two injected providers. One supplies the
 * index-package class of the same name, and the other supplies the ApiConfigManager. Both are
 * stored at construction and only resolved when get() runs.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;


public final class ConfigCreatorFactory implements dagger.internal.Factory {
    /**
     * Fully qualified because a glue-package class with the same simple name is the one get()
     * constructs.
     */
    private final javax.inject.Provider<com.minonia.android.search.index.TaggingSearchIntentFactory> taggingSearchIntentFactoryProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

    /**
     * Parameter order matches the argument order of the constructed object, so callers pass the
     * index factory provider before the config provider.
     */
    public ConfigCreatorFactory(javax.inject.Provider<com.minonia.android.search.index.TaggingSearchIntentFactory> taggingSearchIntentFactoryProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.taggingSearchIntentFactoryProvider = taggingSearchIntentFactoryProvider;
        this.configManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Builds a new TaggingSearchIntentFactory on each call. The index
        // TaggingSearchIntentFactory is passed first.
        return new TaggingSearchIntentFactory(this.taggingSearchIntentFactoryProvider.get(), this.configManagerProvider.get());
    }
}
