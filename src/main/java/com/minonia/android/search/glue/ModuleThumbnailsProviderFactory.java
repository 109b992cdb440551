/*
 * Returns the SearchUiThumbnailsProviderImpl from its provider unchanged, with the same module and
 * non-null checks as ModuleThumbnailsFactory. Whether both yield one shared object depends on the
 * injected provider.
 */
package com.minonia.android.search.glue;

public final class ModuleThumbnailsProviderFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchUiThumbnailsProviderImpl> provider;

    public ModuleThumbnailsProviderFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchUiThumbnailsProviderImpl> thumbnailsProvider) {
        this.module = searchGlueModule;
        this.provider = thumbnailsProvider;
    }

    @Override
    public Object get() {
        // Fetched first, so the provider's work is done even when the module is null.
        SearchUiThumbnailsProviderImpl searchUiThumbnailsProviderImpl = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(searchUiThumbnailsProviderImpl, "Cannot return null from a non-@Nullable @Provides method");
            return searchUiThumbnailsProviderImpl;
        }
        // Reached only when the module is null, raising a NullPointerException.
        throw null;
    }
}
