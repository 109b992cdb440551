/*
 * Dagger factory for FontTypefaceProvider: one factory instance is shared, but each get() returns
 * a new provider.
 */
package com.bridato.syncdrive.android.ui.customViews;

import dagger.internal.Factory;

public final class FontTypefaceProviderFactory
        implements Factory<FontTypefaceProvider> {

    /**
     * The holder is initialised on the first getInstance call, so the JVM's class initialisation
     * creates INSTANCE lazily and once.
     */
    private static final class Holder {

        private static final FontTypefaceProviderFactory INSTANCE =
                new FontTypefaceProviderFactory();
    }

    public static FontTypefaceProviderFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public FontTypefaceProvider get() {
        return new FontTypefaceProvider();
    }

}
