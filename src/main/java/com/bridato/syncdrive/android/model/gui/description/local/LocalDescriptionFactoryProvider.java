/*
 * Dagger factory that supplies LocalDescriptionFactory instances. It keeps one Provider per
 * constructor dependency. On each get call it asks every provider for a value and builds a new
 * factory from them, so nothing is cached between calls.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import app.gamma.GammaItem;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDescriptionFactoryProvider implements Factory<LocalDescriptionFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<GammaItem> gammaItemProvider;
    private final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;
    private final Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;
    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;

    public LocalDescriptionFactoryProvider(Provider<Logger> loggerProvider,
                                           Provider<GammaItem> gammaItemProvider,
                                           Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
                                           Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
                                           Provider<MediaStoreHelper> mediaStoreHelperProvider,
                                           Provider<MimeTypeHelper> mimeTypeHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.gammaItemProvider = gammaItemProvider;
        this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
        this.screenshotsIdentifierProvider = screenshotsIdentifierProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
    }

    @Override
    public LocalDescriptionFactory get() {
        // Arguments follow the constructor's order, in which the screenshots identifier comes
        // before the MediaStore helper and the MIME type helper comes last; any change to that
        // constructor must be matched here.
        return new LocalDescriptionFactory(loggerProvider.get(), gammaItemProvider.get(), localThumbnailsFactoryProvider.get(),screenshotsIdentifierProvider.get(), mediaStoreHelperProvider.get(), mimeTypeHelperProvider.get());
    }
}
