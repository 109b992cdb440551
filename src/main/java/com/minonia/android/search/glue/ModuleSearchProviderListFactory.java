/*
 * Wraps the single SearchProvider from its provider in a new mutable list, so consumers receive a
 * list of providers. The module is only tested for null.
 */
package com.minonia.android.search.glue;

import com.minonia.android.search.api.provider.SearchProvider;

import java.util.ArrayList;

public final class ModuleSearchProviderListFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchProvider> provider;

    public ModuleSearchProviderListFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchProvider> searchProviderProvider) {
        this.module = searchGlueModule;
        this.provider = searchProviderProvider;
    }

    @Override
    public Object get() {
        SearchProvider searchProvider = this.provider.get();
        if (this.module != null) {
            // A separate list is built per call: two get() calls yield two distinct one-element
            // lists, and changing one does not affect the other.
            ArrayList arrayList = new ArrayList();
            arrayList.add(searchProvider);
            // This checks the list, not its element, so a null SearchProvider would still be
            // stored and returned.
            dagger.internal.Preconditions.checkNotNull(arrayList, "Cannot return null from a non-@Nullable @Provides method");
            return arrayList;
        }
        throw null;
    }
}
