package com.minonia.android.features.screenshotsalbum;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

/**
 * Each get() builds a new ScreenshotsIdentifier. The logger goes first and the config second,
 * matching its constructor.
 */
public final class ScreenshotsAlbumTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> appProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

    public ScreenshotsAlbumTaskFactory(javax.inject.Provider<Logger> provider, javax.inject.Provider<ApiConfigManager> provider2) {
        this.appProvider = provider;
        this.apiConfigProvider = provider2;
    }

    @Override
    public ScreenshotsIdentifier get() {
        return new ScreenshotsIdentifier(this.appProvider.get(), this.apiConfigProvider.get());
    }
}
