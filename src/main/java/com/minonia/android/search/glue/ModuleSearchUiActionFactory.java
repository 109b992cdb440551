/*
 * Returns the TaggingSettingsUriHandler from its provider, typed as Object by the factory
 * contract. A null module or a null handler aborts the call.
 */
package com.minonia.android.search.glue;

import com.minonia.android.search.glue.factory.TaggingSettingsUriHandler;

public final class ModuleSearchUiActionFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<TaggingSettingsUriHandler> provider;

    public ModuleSearchUiActionFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<TaggingSettingsUriHandler> uriHandlerProvider) {
        this.module = searchGlueModule;
        this.provider = uriHandlerProvider;
    }

    @Override
    public Object get() {
        // The handler is fetched first, so providing it happens even if the module check then
        // fails.
        TaggingSettingsUriHandler taggingSettingsUriHandler = this.provider.get();
        if (this.module != null) {
            // Rejects a null handler with a NullPointerException whose message is the shown text.
            dagger.internal.Preconditions.checkNotNull(taggingSettingsUriHandler, "Cannot return null from a non-@Nullable @Provides method");
            return taggingSettingsUriHandler;
        }
        throw null;
    }
}
