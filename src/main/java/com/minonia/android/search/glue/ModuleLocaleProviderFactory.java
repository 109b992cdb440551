/*
 * Passes through the LocaleProvider supplied by its provider, rejecting a null module or a null
 * instance.
 */
package com.minonia.android.search.glue;

public final class ModuleLocaleProviderFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<LocaleProvider> provider;

    public ModuleLocaleProviderFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<LocaleProvider> localeProviderProvider) {
        this.module = searchGlueModule;
        this.provider = localeProviderProvider;
    }

    @Override
    public Object get() {
        // Fetched ahead of the module check, so a null module still triggers the provider.
        LocaleProvider localeProvider = this.provider.get();
        if (this.module != null) {
            // A null LocaleProvider fails here with a NullPointerException carrying the shown
            // message.
            dagger.internal.Preconditions.checkNotNull(localeProvider, "Cannot return null from a non-@Nullable @Provides method");
            return localeProvider;
        }
        throw null;
    }
}
