/*
 * Provides ScreenshotsConfigAdapter for dependency injection: each get() resolves the
 * ApiConfigManager provider and wraps the result in a new adapter.
 */
package com.minonia.android.features.screenshotsalbum;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class ScreenshotsAlbumFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

    public ScreenshotsAlbumFactory(javax.inject.Provider<ApiConfigManager> provider) {
        this.apiConfigProvider = provider;
    }

    @Override
    public ScreenshotsConfigAdapter get() {
        return new ScreenshotsConfigAdapter(this.apiConfigProvider.get());
    }
}
