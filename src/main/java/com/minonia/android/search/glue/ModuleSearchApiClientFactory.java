/*
 * Exposes the SearchApiClient from its provider unchanged, guarded by a module presence check and
 * a non-null check on the client.
 */
package com.minonia.android.search.glue;

public final class ModuleSearchApiClientFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchApiClient> provider;

    public ModuleSearchApiClientFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchApiClient> apiClientProvider) {
        this.module = searchGlueModule;
        this.provider = apiClientProvider;
    }

    @Override
    public Object get() {
        // The client is obtained before the module is examined.
        SearchApiClient searchApiClient = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(searchApiClient, "Cannot return null from a non-@Nullable @Provides method");
            return searchApiClient;
        }
        // Throwing null here surfaces as a NullPointerException when the module is absent.
        throw null;
    }
}
