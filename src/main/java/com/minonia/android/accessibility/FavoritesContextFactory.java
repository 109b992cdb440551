/*
 * Dagger factory that builds a new AccessibilityFeatureManager on every get() call. It resolves
 * the Context and Logger from their providers at that moment, not when the factory is constructed.
 */
package com.minonia.android.accessibility;

import android.content.Context;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoritesContextFactory implements Factory<AccessibilityFeatureManager> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public FavoritesContextFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AccessibilityFeatureManager get() {
        return new AccessibilityFeatureManager(contextProvider.get(), loggerProvider.get());
    }
}
