/*
 * Provides ScreenshotsIdentifier instances for dependency injection. Each get() resolves the
 * Logger and ApiConfigManager providers and passes them, logger first, to a new
 * ScreenshotsIdentifier.
 */
package com.minonia.android.features.screenshotsalbum;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public final class ScreenshotsAlbumTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

    public ScreenshotsAlbumTaskFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider) {
        this.loggerProvider = loggerProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public ScreenshotsIdentifier get() {
        // Builds a new identifier on every call, so instances are not shared through this factory.
        return new ScreenshotsIdentifier(this.loggerProvider.get(), this.apiConfigProvider.get());
    }
}
