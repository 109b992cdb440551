package com.minonia.android.search.glue.factory;

import app.options.Options;
import com.bridato.syncdrive.android.model.intent.PermissionGate;

/**
 * Each get() call builds a new TaggingSettingsUriHandler from a PermissionGate and an Options, in
 * that argument order.
 */
public final class SearchAdapterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<PermissionGate> modelProvider;
    private final javax.inject.Provider<Options> helperProvider;

    public SearchAdapterFactory(javax.inject.Provider<PermissionGate> modelProvider, javax.inject.Provider<Options> helperProvider) {
        this.modelProvider = modelProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return new TaggingSettingsUriHandler(modelProvider.get(), helperProvider.get());
    }
}
