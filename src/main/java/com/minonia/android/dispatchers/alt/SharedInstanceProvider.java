package com.minonia.android.dispatchers.alt;

import dagger.internal.Factory;

/**
 * One shared factory instance, but each get() returns a new AltDispatcherProvider.
 */
public final class SharedInstanceProvider implements Factory<AltDispatcherProvider> {

    /**
     * The holder class is initialised on the first getInstance() call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static final class Holder {
        private static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
    }

    public static SharedInstanceProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public AltDispatcherProvider get() {
        return new AltDispatcherProvider();
    }
}
