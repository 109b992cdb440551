/*
 * Shared Dagger factory returning a new DeepLinks on each get; the holder class creates the single
 * factory instance on the first getInstance call.
 */
package app.deeplink;

import dagger.internal.Factory;

public final class SharedProvider implements Factory {
    public static SharedProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new DeepLinks();
    }

    private static final class InstanceHolder {
        private static final SharedProvider instance = new SharedProvider();
    }
}
