/*
 * Hands out the MostUsedTagsConfig from the wrapped provider unchanged and constructs nothing
 * itself. It first resolves the value, then dereferences the module, then checks the result with
 * CoreUtils.requireNonNullWith.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchFilterFactory implements Factory<MostUsedTagsConfig> {
    private final Provider<MostUsedTagsConfig> mostUsedTagsConfigProvider;
    private final SearchGlueModule searchGlueModule;

    public SearchFilterFactory(SearchGlueModule searchGlueModuleVar, Provider<MostUsedTagsConfig> mostUsedTagsConfigVar) {
        this.searchGlueModule = searchGlueModuleVar;
        this.mostUsedTagsConfigProvider = mostUsedTagsConfigVar;
    }

    @Override
    public MostUsedTagsConfig get() {
        MostUsedTagsConfig mostUsedTagsConfig = this.mostUsedTagsConfigProvider.get();
        // Its only effect is a NullPointerException when the module is null.
        this.searchGlueModule.getClass();
        CoreUtils.requireNonNullWith(mostUsedTagsConfig, "Cannot return null from a non-@Nullable @Provides method");
        return mostUsedTagsConfig;
    }
}
