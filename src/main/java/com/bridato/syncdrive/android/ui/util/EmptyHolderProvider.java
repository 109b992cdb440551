/*
 * One shared factory, created once when getInstance() first loads the holder class, returns a new
 * EmptyHolder on every get().
 */
package com.bridato.syncdrive.android.ui.util;

import dagger.internal.Factory;

public final class EmptyHolderProvider implements Factory<EmptyHolder>{

    private static final class InstanceHolder {
        private static final EmptyHolderProvider instance = new EmptyHolderProvider();
    }

    public static EmptyHolderProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public EmptyHolder get() {
        return new EmptyHolder();
    }
}
