package com.minonia.android.features.screenshotsalbum;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

/**
 * Each get() builds a new ScreenshotsIdentifier. The logger goes first and the config second,
 * matching its constructor.
 */
public final class ScreenshotsAlbumTaskFactory implements e.b.d_2 {
    private final f.a.a<Logger> appProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;

    public ScreenshotsAlbumTaskFactory(f.a.a<Logger> provider, f.a.a<ApiConfigManager> provider2) {
        this.appProvider = provider;
        this.apiConfigProvider = provider2;
    }

    @Override
    public ScreenshotsIdentifier get() {
        return new ScreenshotsIdentifier(this.appProvider.get(), this.apiConfigProvider.get());
    }
}
