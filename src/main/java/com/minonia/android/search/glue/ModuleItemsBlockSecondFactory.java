/*
 * Returns the SearchManagerImpl from its provider as-is, following the same steps as
 * ModuleItemsBlockFactory. Any new instance or shared one depends entirely on that provider.
 */
package com.minonia.android.search.glue;

public final class ModuleItemsBlockSecondFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<SearchManagerImpl> provider;

    public ModuleItemsBlockSecondFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<SearchManagerImpl> itemsBlockProvider) {
        this.module = searchGlueModule;
        this.provider = itemsBlockProvider;
    }

    @Override
    public Object get() {
        // Resolved first, so any side effects of the provider occur before the module is checked.
        SearchManagerImpl itemsBlock = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(itemsBlock, "Cannot return null from a non-@Nullable @Provides method");
            return itemsBlock;
        }
        // A null module ends here with a NullPointerException.
        throw null;
    }
}
