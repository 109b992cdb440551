/*
 * Dagger factory that is a single shared instance, yet returns a new DescriptionFilter from every
 * get() call.
 */
package app.description.filter;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new DescriptionFilter();
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {

        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
