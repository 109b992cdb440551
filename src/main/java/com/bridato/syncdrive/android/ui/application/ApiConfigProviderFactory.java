/*
 * Passes through the ApiConfigProvider from an injected Provider as an Object, with no caching;
 * the module field is used only for the null check in get().
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.sncconfig.ApiConfigProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigProviderFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<ApiConfigProvider> provider;

    public ApiConfigProviderFactory(ApplicationModule module, Provider<ApiConfigProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Fetched ahead of the module check, so a failing provider surfaces before a missing
        // module would.
        ApiConfigProvider configProvider = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(configProvider, "Cannot return null from a non-@Nullable @Provides method");
        return configProvider;
    }
}
