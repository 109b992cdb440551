package com.bridato.syncdrive.android.ui.application;

import app.selvetro.di.providers.SelveTroHeaderProvider;
import app.core.util.CoreUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that passes through the provider's SelveTroHeaderProvider as Object, with no
 * caching of its own.
 */
public final class SelveTroHeaderProviderFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<SelveTroHeaderProvider> provider;

    public SelveTroHeaderProviderFactory(ApplicationModule module, Provider<SelveTroHeaderProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        SelveTroHeaderProvider headerProvider = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // This enforces the non-@Nullable contract: a null header provider must not reach callers.
        CoreUtils.checkNotNull(headerProvider, "Cannot return null from a non-@Nullable @Provides method");
        return headerProvider;
    }
}
