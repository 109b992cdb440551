/*
 * Singleton Dagger factory that returns a new OutputStreamTracker on every get().
 */
package com.bridato.syncdrive.android.model.util;

public final class OutputStreamTrackerFactory implements dagger.internal.Factory {

    public static OutputStreamTrackerFactory getInstance() {
        return OutputStreamTrackerFactory.SingletonHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new OutputStreamTracker();
    }

    private static final class SingletonHolder {
        private static final OutputStreamTrackerFactory INSTANCE = new OutputStreamTrackerFactory();
    }
}
