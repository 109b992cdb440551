/*
 * Dagger factory returning a new PictureHelper per get(), built with the Logger from its provider.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.minonia.android.logging.Logger;

public final class PictureHelperFactory implements Factory<PictureHelper> {

    private final Provider<Logger> loggerProvider;

    public PictureHelperFactory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public PictureHelper get() {
        return new PictureHelper(loggerProvider.get());
    }

}
