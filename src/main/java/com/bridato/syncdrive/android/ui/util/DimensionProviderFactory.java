/*
 * Dagger factory that builds a new DimensionProvider from the supplied Resources on each get()
 * call.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DimensionProviderFactory implements Factory {
    private final Provider<Resources> resourcesProvider;

    public DimensionProviderFactory(Provider<Resources> provider) {
        this.resourcesProvider = provider;
    }

    @Override
    public final Object get() {
        return new DimensionProvider(this.resourcesProvider.get());
    }
}
