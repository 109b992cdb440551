/*
 * Raw-typed Dagger factory: get returns a new BitmapConverter typed as Object, so callers cast;
 * getInstance shares one lazily created factory.
 */
package app.graphics.bitmap;

import dagger.internal.Factory;

public final class BitmapConverterFactory implements Factory {
    public static BitmapConverterFactory getInstance() {
        return BitmapConverterFactoryHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new BitmapConverter();
    }

    private static final class BitmapConverterFactoryHolder {
        private static final BitmapConverterFactory INSTANCE = new BitmapConverterFactory();
    }
}
