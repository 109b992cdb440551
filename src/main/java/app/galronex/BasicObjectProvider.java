/*
 * Shared Dagger factory returning a new DefaultGalroNex on each get; the holder class creates the
 * single factory instance on the first getInstance call.
 */
package app.galronex;

import dagger.internal.Factory;

public final class BasicObjectProvider implements Factory {
    public static BasicObjectProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new DefaultGalroNex();
    }

    private static final class InstanceHolder {
        private static final BasicObjectProvider instance = new BasicObjectProvider();
    }
}
