/*
 * Singleton Dagger factory, created on the first getInstance call through the holder idiom, whose
 * get returns a new NoOpDatabaseUpgrader on each call.
 */
package com.minonia.android.database.defaults;

import dagger.internal.Factory;

public final class NoOpDatabaseUpgraderProvider implements Factory {

    private static final class SingletonHolder {
        private static final NoOpDatabaseUpgraderProvider instance = new NoOpDatabaseUpgraderProvider();
    }

    public static NoOpDatabaseUpgraderProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Object get() {
        return new NoOpDatabaseUpgrader();
    }
}
