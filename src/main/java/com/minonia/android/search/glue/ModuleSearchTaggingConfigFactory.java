/*
 * Forwards the SearchTaggingConfig from its provider unchanged once the module and the instance
 * have both been checked.
 */
package com.minonia.android.search.glue;

public final class ModuleSearchTaggingConfigFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchTaggingConfig> provider;

    public ModuleSearchTaggingConfigFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchTaggingConfig> taggingConfigProvider) {
        this.module = searchGlueModule;
        this.provider = taggingConfigProvider;
    }

    @Override
    public Object get() {
        // Obtained before the module test, so the provider always runs first.
        SearchTaggingConfig searchTaggingConfig = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(searchTaggingConfig, "Cannot return null from a non-@Nullable @Provides method");
            return searchTaggingConfig;
        }
        // A missing module leads to a NullPointerException here instead of a value.
        throw null;
    }
}
