package com.minonia.android.search.glue.factory;

import app.options.Options;
import com.bridato.syncdrive.android.model.intent.PermissionGate;

/**
 * Each get() call builds a new TaggingSettingsUriHandler from a PermissionGate and an Options, in
 * that argument order.
 */
public final class SearchAdapterFactory implements e.b.d_2 {
    private final f.a.a<PermissionGate> modelProvider;
    private final f.a.a<Options> helperProvider;

    public SearchAdapterFactory(f.a.a<PermissionGate> modelProvider, f.a.a<Options> helperProvider) {
        this.modelProvider = modelProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return new TaggingSettingsUriHandler(modelProvider.get(), helperProvider.get());
    }
}
