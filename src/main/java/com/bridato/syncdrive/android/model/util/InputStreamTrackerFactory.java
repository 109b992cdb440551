/*
 * Singleton Dagger factory that returns a new InputStreamTracker on every get(), so each injection
 * gets a separate tracker.
 */
package com.bridato.syncdrive.android.model.util;

public final class InputStreamTrackerFactory implements dagger.internal.Factory {

    public static InputStreamTrackerFactory getInstance() {
        return InputStreamTrackerFactory.SingletonHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new InputStreamTracker();
    }

    private static final class SingletonHolder {
        private static final InputStreamTrackerFactory INSTANCE = new InputStreamTrackerFactory();
    }
}
