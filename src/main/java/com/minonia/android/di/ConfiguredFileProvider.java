/*
 * Provides a BufferedBitmapDecoder built around a Logger taken from the injected provider. The
 * DiModule is kept only so that get() can throw NullPointerException when it is null.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.BufferedBitmapDecoder;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfiguredFileProvider implements Factory<BufferedBitmapDecoder> {

    private final Provider<Logger> loggerProvider;

    private final DiModule module;

    public ConfiguredFileProvider(final DiModule module, final Provider<Logger> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public BufferedBitmapDecoder get() {
        // The logger is fetched before the module check, so a null module fails only after the
        // logger provider has already run.
        Logger logger = loggerProvider.get();
        if (module == null) {
            throw new NullPointerException();
        }
        // Each call builds a new BufferedBitmapDecoder, so instances are never shared between callers.
        BufferedBitmapDecoder bitmapDecoder = new BufferedBitmapDecoder(logger);
        CoreUtils.checkNotNull(bitmapDecoder, "Cannot return null from a non-@Nullable @Provides method");
        return bitmapDecoder;
    }
}
