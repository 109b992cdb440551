/*
 * Stateless Dagger factory kept as a lazily created holder singleton; get() creates a new
 * UserValidationManagerImpl on every call.
 */
package com.minonia.android.injection.singletons;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory {
    public static InstanceProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new UserValidationManagerImpl();
    }

    private static final class InstanceHolder {
        private static final InstanceProvider instance = new InstanceProvider();
    }
}
