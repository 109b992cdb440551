/*
 * Dependency-free Dagger factory: getInstance() returns one shared factory created lazily through
 * a holder class, while each get() still builds a fresh, empty DescriptionCollector.
 */
package com.bridato.syncdrive.android.model.flashbacks.o;

import dagger.internal.Factory;

public final class DescriptionCollectorFactory implements Factory {

    @Override
    public Object get() {
        return new DescriptionCollector();
    }

    public static DescriptionCollectorFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final DescriptionCollectorFactory INSTANCE = new DescriptionCollectorFactory();
    }
}
