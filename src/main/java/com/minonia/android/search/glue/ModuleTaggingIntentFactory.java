/*
 * Returns the glue-package TaggingSearchIntentFactory from its provider as-is, after checking the
 * module is present and the instance is non-null.
 */
package com.minonia.android.search.glue;

public final class ModuleTaggingIntentFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<TaggingSearchIntentFactory> provider;

    public ModuleTaggingIntentFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<TaggingSearchIntentFactory> intentFactoryProvider) {
        this.module = searchGlueModule;
        this.provider = intentFactoryProvider;
    }

    @Override
    public Object get() {
        // Fetched before the module check, so the provider runs even on the failing path.
        TaggingSearchIntentFactory taggingSearchIntentFactory = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(taggingSearchIntentFactory, "Cannot return null from a non-@Nullable @Provides method");
            return taggingSearchIntentFactory;
        }
        // With no module, this throws a NullPointerException.
        throw null;
    }
}
