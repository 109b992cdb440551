/*
 * Dagger factory that builds a new TaggingSettingsUriHandler on each get() call. It passes the
 * handler a PermissionGate and an Options, both fetched from its providers at call time.
 */
package com.minonia.android.search.glue.factory;

import app.options.Options;
import com.bridato.syncdrive.android.model.intent.PermissionGate;

public final class SearchAdapterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<PermissionGate> permissionGateProvider;
    private final javax.inject.Provider<Options> optionsProvider;

    public SearchAdapterFactory(javax.inject.Provider<PermissionGate> permissionGateProvider, javax.inject.Provider<Options> optionsProvider) {
        this.permissionGateProvider = permissionGateProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public Object get() {
        // The result is typed Object. How the two providers are scoped decides whether handlers
        // share their arguments.
        return new TaggingSettingsUriHandler(permissionGateProvider.get(), optionsProvider.get());
    }
}
