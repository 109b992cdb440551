/*
 * Hands back the SearchManagerImpl from its provider unchanged, after checking the module is
 * present and the instance is non-null.
 */
package com.minonia.android.search.glue;

public final class ModuleItemsBlockFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchManagerImpl> provider;

    public ModuleItemsBlockFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchManagerImpl> itemsBlockProvider) {
        this.module = searchGlueModule;
        this.provider = itemsBlockProvider;
    }

    @Override
    public Object get() {
        // The instance is fetched before the module check, so the provider's work happens even if
        // a NullPointerException follows.
        SearchManagerImpl itemsBlock = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(itemsBlock, "Cannot return null from a non-@Nullable @Provides method");
            return itemsBlock;
        }
        // With a null module this throws a NullPointerException instead of returning.
        throw null;
    }
}
