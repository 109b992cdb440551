/*
 * Passes through the SearchNavigator from the injected Provider after requiring a non-null module
 * and sending the navigator through CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.search.glue.SearchNavigator;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchGlueProviderFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<SearchNavigator> provider;

    public SearchGlueProviderFactory(ApplicationModule module, Provider<SearchNavigator> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Any failure inside the Provider propagates unchanged, and this happens before the module
        // reference is examined.
        SearchNavigator navigator = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
        return navigator;
    }
}
