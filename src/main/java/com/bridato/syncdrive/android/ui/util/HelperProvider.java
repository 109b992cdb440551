/*
 * One shared factory, created once by the JVM when its holder class first loads, returns a new
 * SyncSession on every get().
 */
package com.bridato.syncdrive.android.ui.util;

import dagger.internal.Factory;

public final class HelperProvider implements Factory<SyncSession> {

    private static final class InstanceHolder {
        private static final HelperProvider instance = new HelperProvider();
    }

    public static HelperProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public SyncSession get() {
        return new SyncSession();
    }
}
