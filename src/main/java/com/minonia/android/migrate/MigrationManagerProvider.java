/*
 * Singleton Dagger factory whose get builds a new, uninitialized MigrationManager each time;
 * initialize must still be called before migrateIfNeeded.
 */
package com.minonia.android.migrate;

import dagger.internal.Factory;

public final class MigrationManagerProvider implements Factory {

    private static final class SingletonHolder {
        private static final MigrationManagerProvider instance = new MigrationManagerProvider();
    }

    public static MigrationManagerProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Object get() {
        return new MigrationManager();
    }
}
