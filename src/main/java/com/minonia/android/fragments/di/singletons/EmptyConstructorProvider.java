/*
 * Stateless Dagger factory shared through a lazily created holder singleton; get() returns a new
 * DefaultSetupModeHelper on every call, so callers share the factory but never a helper.
 */
package com.minonia.android.fragments.di.singletons;

import dagger.internal.Factory;

public final class EmptyConstructorProvider implements Factory {
    public static EmptyConstructorProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new DefaultSetupModeHelper();
    }

    private static final class InstanceHolder {
        private static final EmptyConstructorProvider instance = new EmptyConstructorProvider();
    }
}
