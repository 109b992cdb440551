/*
 * Hands out new DispatcherProvider objects, one per get() call, while getInstance returns a single
 * factory that the nested holder class creates on first use.
 */
package com.minonia.android.userprofilesdk.coroutines;

import dagger.internal.Factory;

public final class EventsFactory implements Factory<Object> {

    public static EventsFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new DispatcherProvider();
    }

    private static final class InstanceHolder {
        private static final EventsFactory instance = new EventsFactory();
    }
}
