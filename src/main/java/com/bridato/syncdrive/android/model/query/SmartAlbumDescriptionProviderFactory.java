package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import app.compat.CompatItemH;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new provider from freshly obtained logger, loader and
 * CompatItemH instances.
 */
public final class SmartAlbumDescriptionProviderFactory implements Factory<SmartAlbumDescriptionProvider>
{
    private final Provider<Logger> loggerProvider;

    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;

    private final Provider<CompatItemH> compatItemHProvider;

    public SmartAlbumDescriptionProviderFactory(Provider<Logger> loggerProvider,
                                                Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<CompatItemH> compatItemHProvider)
    {

        this.loggerProvider = loggerProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.compatItemHProvider = compatItemHProvider;
    }

    @Override
    public SmartAlbumDescriptionProvider get() {
        // The argument order must match the constructor: logger, loader, then CompatItemH.
        return new SmartAlbumDescriptionProvider(loggerProvider.get(), descriptionItemLoaderProvider.get(), compatItemHProvider.get());
    }
}
