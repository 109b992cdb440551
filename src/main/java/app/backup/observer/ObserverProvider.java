/*
 * A singleton factory whose get builds a new BackUpObserverStore on each call. The holder class
 * delays creating the singleton until the first getInstance.
 */
package app.backup.observer;

import dagger.internal.Factory;

public final class ObserverProvider implements Factory {
    private static final class ObserverHolder {
        private static final ObserverProvider INSTANCE = new ObserverProvider();
    }

    public static ObserverProvider getInstance() {
        return ObserverHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new BackUpObserverStore();
    }
}
