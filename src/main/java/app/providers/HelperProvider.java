/*
 * A singleton factory returning a new Helper on each get. The singleton is created lazily through
 * a holder class.
 */
package app.providers;

import dagger.internal.Factory;

public final class HelperProvider implements Factory {
    private static final class HelperHolder {
        private static final HelperProvider INSTANCE = new HelperProvider();
    }

    public static HelperProvider getInstance() {
        return HelperHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new Helper();
    }
}
