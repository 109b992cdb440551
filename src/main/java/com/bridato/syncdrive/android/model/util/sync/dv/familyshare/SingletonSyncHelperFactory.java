/*
 * Keeps one factory instance in a nested holder class, which the JVM initializes on the first
 * getInstance() call. Each get() still returns a new UserDetailsProjection.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.familyshare;

import dagger.internal.Factory;

public final class SingletonSyncHelperFactory implements Factory {

    private static final class InstanceHolder {
        private static final SingletonSyncHelperFactory instance = new SingletonSyncHelperFactory();
    }

    public static SingletonSyncHelperFactory getInstance(){
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new UserDetailsProjection();
    }
}
