/*
 * Dagger factory that creates a new LocalThumbnailsFactory on each get() call. The constructor
 * only stores the six providers, and nothing is resolved until get() runs. Whether a dependency is
 * shared or fresh depends on its provider's binding scope.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.thumbnails.OrientedBitmapRenderer;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalThumbnailsFactoryFactory implements Factory<LocalThumbnailsFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<PictureHelper> pictureHelperProvider;
    private final Provider<StorageDirectories> storageDirectoriesProvider;
    private final Provider<OrientedBitmapRenderer> orientedBitmapRendererProvider;

    /**
     * Keeps the providers without calling them, so no dependency is created while the object graph
     * is being wired.
     */
    public LocalThumbnailsFactoryFactory(Provider<Logger> loggerProvider,
                                  Provider<Context> contextProvider,
                                  Provider<ApiConfigManager> apiConfigManagerProvider,
                                  Provider<PictureHelper> pictureHelperProvider,
                                  Provider<StorageDirectories> storageDirectoriesProvider,
                                  Provider<OrientedBitmapRenderer> orientedBitmapRendererProvider) {
        super();
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.pictureHelperProvider = pictureHelperProvider;
        this.storageDirectoriesProvider = storageDirectoriesProvider;
        this.orientedBitmapRendererProvider = orientedBitmapRendererProvider;
    }

    @Override
    public LocalThumbnailsFactory get() {
        // The arguments must follow the LocalThumbnailsFactory constructor order: logger, context,
        // config manager, picture helper, storage directories, renderer. Each provider is queried
        // on every call.
        return new LocalThumbnailsFactory(
            loggerProvider.get(),
            contextProvider.get(),
            apiConfigManagerProvider.get(),
            pictureHelperProvider.get(),
            storageDirectoriesProvider.get(),
            orientedBitmapRendererProvider.get()
        );
    }
}
