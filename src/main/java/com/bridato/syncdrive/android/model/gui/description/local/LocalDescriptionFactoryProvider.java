package com.bridato.syncdrive.android.model.gui.description.local;

import app.gamma.GammaItem;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: each call to get() builds a new LocalDescriptionFactory and nothing is cached
 * here. Each dependency is taken from its provider at that moment, so a provider's own scoping
 * decides whether instances are shared.
 */
public final class LocalDescriptionFactoryProvider implements Factory<LocalDescriptionFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<GammaItem> storageHelperProvider;
    private final Provider<LocalThumbnailsFactory> thumbnailProviderProvider;
    private final Provider<ScreenshotsIdentifier> screenshotsAlbumHelperProvider;
    private final Provider<MediaStoreHelper> localPathResolverProvider;
    private final Provider<MimeTypeHelper> mimeTypeMapperProvider;

    public LocalDescriptionFactoryProvider(Provider<Logger> loggerProvider,
                                           Provider<GammaItem> storageHelperProvider,
                                           Provider<LocalThumbnailsFactory> thumbnailProviderProvider,
                                           Provider<ScreenshotsIdentifier> screenshotsAlbumHelperProvider,
                                           Provider<MediaStoreHelper> localPathResolverProvider,
                                           Provider<MimeTypeHelper> mimeTypeMapperProvider) {
        this.loggerProvider = loggerProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.thumbnailProviderProvider = thumbnailProviderProvider;
        this.screenshotsAlbumHelperProvider = screenshotsAlbumHelperProvider;
        this.localPathResolverProvider = localPathResolverProvider;
        this.mimeTypeMapperProvider = mimeTypeMapperProvider;
    }

    @Override
    public LocalDescriptionFactory get() {
        // The arguments must follow the constructor's order: the screenshots identifier comes
        // before the path resolver and the MIME mapper. Swapping providers of the same type would
        // not be caught at compile time.
        return new LocalDescriptionFactory(loggerProvider.get(), storageHelperProvider.get(), thumbnailProviderProvider.get(),screenshotsAlbumHelperProvider.get(), localPathResolverProvider.get(), mimeTypeMapperProvider.get());
    }
}
