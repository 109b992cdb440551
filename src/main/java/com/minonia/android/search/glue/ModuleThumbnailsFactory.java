/*
 * Passes through a SearchUiThumbnailsProviderImpl from its provider, checking that the module is
 * present and that the value is non-null.
 */
package com.minonia.android.search.glue;

public final class ModuleThumbnailsFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchUiThumbnailsProviderImpl> provider;

    public ModuleThumbnailsFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchUiThumbnailsProviderImpl> thumbnailsProvider) {
        this.module = searchGlueModule;
        this.provider = thumbnailsProvider;
    }

    @Override
    public Object get() {
        // The provider is called before the module is inspected.
        SearchUiThumbnailsProviderImpl searchUiThumbnailsProviderImpl = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(searchUiThumbnailsProviderImpl, "Cannot return null from a non-@Nullable @Provides method");
            return searchUiThumbnailsProviderImpl;
        }
        // A null module makes get() end with a NullPointerException here.
        throw null;
    }
}
