package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.thumbnails.OrientedBitmapRenderer;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves every provider at that moment and builds a new LocalThumbnailsFactory;
 * nothing is cached.
 */
public final class LocalThumbnailsFactoryFactory implements Factory<LocalThumbnailsFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<PictureHelper> bitmapLoaderProvider;
    private final Provider<StorageDirectories> storageHandlerProvider;
    private final Provider<OrientedBitmapRenderer> thumbnailProcessorProvider;

    public LocalThumbnailsFactoryFactory(Provider<Logger> loggerProvider,
                                  Provider<Context> contextProvider,
                                  Provider<ApiConfigManager> apiConfigManagerProvider,
                                  Provider<PictureHelper> pictureHelperProvider,
                                  Provider<StorageDirectories> storageHandlerProvider,
                                  Provider<OrientedBitmapRenderer> thumbnailProcessorProvider) {
        super();
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        // The PictureHelper provider is stored as bitmapLoaderProvider and fills the constructor's
        // PictureHelper slot.
        bitmapLoaderProvider = pictureHelperProvider;
        this.storageHandlerProvider = storageHandlerProvider;
        this.thumbnailProcessorProvider = thumbnailProcessorProvider;
    }

    @Override
    public LocalThumbnailsFactory get() {
        // Arguments follow the constructor order: logger, context, config, picture helper,
        // storage, renderer.
        return new LocalThumbnailsFactory(
            loggerProvider.get(),
            contextProvider.get(),
            apiConfigManagerProvider.get(),
            bitmapLoaderProvider.get(),
            storageHandlerProvider.get(),
            thumbnailProcessorProvider.get()
        );
    }
}
