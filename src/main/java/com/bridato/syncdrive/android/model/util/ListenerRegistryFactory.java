/*
 * Singleton factory held in a lazily initialized holder class; each get() returns a new
 * ListenerRegistry.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class ListenerRegistryFactory implements Factory<ListenerRegistry> {

    public static ListenerRegistryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public ListenerRegistry get() {
        return new ListenerRegistry();
    }

    private static final class InstanceHolder {

        private static final ListenerRegistryFactory INSTANCE = new ListenerRegistryFactory();
    }
}
