/*
 * Dagger factory that builds a new SearchResultsUriHandler on each get() call. It passes the
 * handler a PermissionGate and an IntentFactory, fetched from its providers at that moment rather
 * than at construction.
 */
package com.minonia.android.search.glue.factory;

import com.bridato.syncdrive.android.model.intent.IntentFactory;
import com.bridato.syncdrive.android.model.intent.PermissionGate;

public final class SearchModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<PermissionGate> permissionGateProvider;
    private final javax.inject.Provider<IntentFactory> intentFactoryProvider;

    public SearchModelFactory(javax.inject.Provider<PermissionGate> permissionGateProvider, javax.inject.Provider<IntentFactory> intentFactoryProvider) {
        this.permissionGateProvider = permissionGateProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public Object get() {
        // Arguments are fetched left to right, so if either provider throws, no handler is
        // created.
        return new SearchResultsUriHandler(permissionGateProvider.get(), intentFactoryProvider.get());
    }
}
