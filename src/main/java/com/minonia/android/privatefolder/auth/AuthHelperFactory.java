/*
 * Each get() call resolves the ApiConfigManager and wraps it in a new Id3ConfigurationImpl, so
 * every caller receives its own configuration object.
 */
package com.minonia.android.privatefolder.auth;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class AuthHelperFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

    public AuthHelperFactory(javax.inject.Provider<ApiConfigManager> apiConfigProvider) {
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        return new Id3ConfigurationImpl(apiConfigProvider.get());
    }
}
