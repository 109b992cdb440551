/*
 * Creates a new Marker on every get() call, while getInstance returns one shared factory that the
 * holder class builds lazily on first use.
 */
package com.minonia.android.marker;

import dagger.internal.Factory;

public final class MarkerFactory implements Factory<Object> {

    public static MarkerFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new Marker();
    }

    private static final class InstanceHolder {
        private static final MarkerFactory instance = new MarkerFactory();
    }
}
