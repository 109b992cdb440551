package com.minonia.android.features.screenshotsalbum;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

/**
 * Each get() builds a new ScreenshotsConfigAdapter from the current config value.
 */
public final class ScreenshotsAlbumFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> apiConfigProvider;

    public ScreenshotsAlbumFactory(f.a.a<ApiConfigManager> provider) {
        this.apiConfigProvider = provider;
    }

    @Override
    public ScreenshotsConfigAdapter get() {
        return new ScreenshotsConfigAdapter(this.apiConfigProvider.get());
    }
}
