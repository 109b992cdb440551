package com.minonia.android.database.defaults;

import e.b.d_2;

/**
 * Only one provider exists, created lazily by the holder, but each get() builds a new
 * NoOpDatabaseUpgrader.
 */
public final class NoOpDatabaseUpgraderProvider implements d_2 {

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
