/*
 * Supplies the PuzzleImageUriProvider from an injected Provider as an Object through
 * Factory<Object>, adding only a module check and a not-null check to what the provider returns.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.injection.modules.PuzzleImageUriProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PuzzleImageUriProviderFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<PuzzleImageUriProvider> provider;

    public PuzzleImageUriProviderFactory(ApplicationModule module, Provider<PuzzleImageUriProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        PuzzleImageUriProvider uriProvider = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // CoreUtils.checkNotNull gets the value with the non-@Nullable @Provides message; the same
        // reference is then returned.
        CoreUtils.checkNotNull(uriProvider, "Cannot return null from a non-@Nullable @Provides method");
        return uriProvider;
    }
}
