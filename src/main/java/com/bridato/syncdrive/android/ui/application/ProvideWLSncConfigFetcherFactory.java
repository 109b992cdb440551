/*
 * Passes on the WLSncConfigFetcher given by an injected Provider, after handing it to
 * CoreUtils.requireNonNullWith, and only tests module for null.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.sncconfig.WLSncConfigFetcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

public final class ProvideWLSncConfigFetcherFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<WLSncConfigFetcher> provider;

    public ProvideWLSncConfigFetcherFactory(ApplicationModule module, Provider<WLSncConfigFetcher> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The fetcher is obtained before the module test, so a null module still triggers the
        // provider.
        WLSncConfigFetcher wLSncConfigFetcher = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(wLSncConfigFetcher, "Cannot return null from a non-@Nullable @Provides method");
            return wLSncConfigFetcher;
        }
        // Reached only with a null module; throw null produces a NullPointerException.
        throw null;
    }
}
