/*
 * Returns the SearchItemActionProviderImpl obtained from its provider without wrapping it. Either
 * a null module or a null instance stops the call with an exception.
 */
package com.minonia.android.search.glue;

public final class ModuleSearchItemActionFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchItemActionProviderImpl> provider;

    public ModuleSearchItemActionFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchItemActionProviderImpl> itemActionProvider) {
        this.module = searchGlueModule;
        this.provider = itemActionProvider;
    }

    @Override
    public Object get() {
        // Retrieval precedes the module check, so the provider is invoked on every get() whatever
        // the module state.
        SearchItemActionProviderImpl searchItemActionProviderImpl = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(searchItemActionProviderImpl, "Cannot return null from a non-@Nullable @Provides method");
            return searchItemActionProviderImpl;
        }
        // Only hit when the module is null, producing a NullPointerException.
        throw null;
    }
}
