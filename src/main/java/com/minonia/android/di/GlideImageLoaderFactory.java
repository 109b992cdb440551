/*
 * Builds an image loader from a logger and bitmap converter, wrapping them with new coroutine
 * dispatchers in a GlideHelper; get() pulls both dependencies and delegates to the static
 * provideImageLoader.
 */
package com.minonia.android.di;

import app.graphics.bitmap.BitmapConverter;
import app.core.util.CoreUtils;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.dispatcher.CoroutineDispatchers;
import com.minonia.syncdrive.android.image.util.GlideHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GlideImageLoaderFactory implements Factory {
    private final DiModule module;
    private final Provider<BitmapConverter> bitmapConverterProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * Arguments arrive logger first, then bitmap converter, matching the order get() passes them
     * on to provideImageLoader.
     */
    public GlideImageLoaderFactory(DiModule diModule, Provider<Logger> loggerProvider, Provider<BitmapConverter> bitmapConverterProvider) {
        this.module = diModule;
        this.loggerProvider = loggerProvider;
        this.bitmapConverterProvider = bitmapConverterProvider;
    }

    /**
     * Static, so a loader can be built from the module and both dependencies without a factory
     * instance; a null module throws a NullPointerException before anything is built.
     */
    public static ImageLoader provideImageLoader(DiModule diModule, Logger logger, BitmapConverter bitmapConverter) {
        if (diModule == null) {
            throw null;
        }
        GlideHelper glideHelper = new GlideHelper(logger, bitmapConverter, new CoroutineDispatchers());
        CoreUtils.requireNonNullWith(glideHelper, "Cannot return null from a non-@Nullable @Provides method");
        return (ImageLoader) glideHelper;
    }

    @Override
    public Object get() {
        return provideImageLoader(this.module, this.loggerProvider.get(), this.bitmapConverterProvider.get());
    }
}
