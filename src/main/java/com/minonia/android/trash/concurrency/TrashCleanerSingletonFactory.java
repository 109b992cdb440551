/*
 * Stateless Dagger factory shared as one lazily created instance through a holder class; each
 * get() returns a new CoroutineContextHolder.
 */
package com.minonia.android.trash.concurrency;

import dagger.internal.Factory;

public final class TrashCleanerSingletonFactory implements Factory<CoroutineContextHolder> {

    @Override
    public CoroutineContextHolder get() {
        return new CoroutineContextHolder();
    }

    public static TrashCleanerSingletonFactory getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {

        /**
         * Built when getInstance first loads InstanceHolder; JVM class initialisation ensures
         * there is only one instance.
         */
        private static final TrashCleanerSingletonFactory instance = new TrashCleanerSingletonFactory();

        private InstanceHolder() {
        }
    }
}
