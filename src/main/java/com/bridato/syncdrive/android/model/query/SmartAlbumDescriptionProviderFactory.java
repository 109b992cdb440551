package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new provider from freshly obtained logger, loader and
 * LooperUtils instances.
 */
public final class SmartAlbumDescriptionProviderFactory implements Factory<SmartAlbumDescriptionProvider>
{
    private final Provider<Logger> loggerProvider;

    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    public SmartAlbumDescriptionProviderFactory(Provider<Logger> loggerProvider,
                                                Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<LooperUtils> looperUtilsProvider)
    {

        this.loggerProvider = loggerProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    @Override
    public SmartAlbumDescriptionProvider get() {
        // The argument order must match the constructor: logger, loader, then LooperUtils.
        return new SmartAlbumDescriptionProvider(loggerProvider.get(), descriptionItemLoaderProvider.get(), looperUtilsProvider.get());
    }
}
