package com.minonia.android.search.glue.factory;

import com.bridato.syncdrive.android.model.intent.IntentFactory;
import com.bridato.syncdrive.android.model.intent.PermissionGate;

/**
 * Each get() call builds a new SearchResultsUriHandler from a PermissionGate and an IntentFactory,
 * in that argument order.
 */
public final class SearchModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<PermissionGate> modelProvider;
    private final javax.inject.Provider<IntentFactory> settingsProvider;

    public SearchModelFactory(javax.inject.Provider<PermissionGate> modelProvider, javax.inject.Provider<IntentFactory> settingsProvider) {
        this.modelProvider = modelProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new SearchResultsUriHandler(modelProvider.get(), settingsProvider.get());
    }
}
