/*
 * Supplies DefaultUserPreferencesConfig objects. The factory itself is one shared instance,
 * created lazily by the holder class on the first getInstance call, while each get() builds a new
 * config.
 */
package com.minonia.android.userpreferences;

import dagger.internal.Factory;

public final class UserPreferencesStoreFactory implements Factory<Object> {

    public static UserPreferencesStoreFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new DefaultUserPreferencesConfig();
    }

    private static final class InstanceHolder {
        private static final UserPreferencesStoreFactory instance = new UserPreferencesStoreFactory();
    }
}
