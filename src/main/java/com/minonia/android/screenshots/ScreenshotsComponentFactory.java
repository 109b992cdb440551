/*
 * Builds a ScreenshotsAlbumManager from eleven injected dependencies each time get() is called, so
 * every call yields a new manager rather than a shared one. The constructor only stores the
 * Provider handles and resolves nothing. At get() time ten providers are resolved, while the
 * playlist endpoint provider is handed over unresolved, leaving the manager to decide when to
 * obtain that endpoint.
 */
package com.minonia.android.screenshots;

import android.content.Context;

import app.options.Options;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenshotsComponentFactory implements Factory<ScreenshotsAlbumManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsService> eventTrackerProvider;
    private final Provider<FileContentMapper> fileContentMapperProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Options> optionsProvider;
    /**
     * Kept as a Provider and passed as-is in get(), unlike the other fields, so the
     * PlaylistEndPoint instance is obtained by ScreenshotsAlbumManager rather than here.
     */
    private final Provider<PlaylistEndPoint> playlistEndPointProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<VaultContentUris.ScreenshotUris> screenshotUrisProvider;
    private final Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;
    private final Provider<VaultSyncManager> vaultSyncManagerProvider;

    /**
     * Parameter order fixes the positional order callers must use. It differs from the field
     * declarations, which are alphabetical, so match by parameter name rather than by the field
     * list.
     */
    public ScreenshotsComponentFactory(Provider<Logger> loggerVar, Provider<Options> optionsVar, Provider<PlaylistEndPoint> playlistEndPointVar, Provider<VaultContentUris.ScreenshotUris> screenshotUrisVar, Provider<VaultSyncManager> vaultSyncManagerVar, Provider<Context> contextVar, Provider<ImageLoader> imageLoaderVar, Provider<PreferenceManager> preferenceManagerVar, Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorVar, Provider<FileContentMapper> fileContentMapperVar, Provider<AnalyticsService> eventTrackerVar) {
        this.loggerProvider = loggerVar;
        this.optionsProvider = optionsVar;
        this.playlistEndPointProvider = playlistEndPointVar;
        this.screenshotUrisProvider = screenshotUrisVar;
        this.vaultSyncManagerProvider = vaultSyncManagerVar;
        this.contextProvider = contextVar;
        this.imageLoaderProvider = imageLoaderVar;
        this.preferenceManagerProvider = preferenceManagerVar;
        this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorVar;
        this.fileContentMapperProvider = fileContentMapperVar;
        this.eventTrackerProvider = eventTrackerVar;
    }

    @Override
    public ScreenshotsAlbumManager get() {
        // Arguments follow the constructor's parameter order. Each get() resolves the providers
        // anew, so whether two managers share a Logger or Context depends on how those providers
        // are bound.
        return new ScreenshotsAlbumManager(
            this.loggerProvider.get(),
            this.optionsProvider.get(),
            this.playlistEndPointProvider,
            this.screenshotUrisProvider.get(),
            this.vaultSyncManagerProvider.get(),
            this.contextProvider.get(),
            this.imageLoaderProvider.get(),
            this.preferenceManagerProvider.get(),
            this.thumbnailSizeCalculatorProvider.get(),
            this.fileContentMapperProvider.get(),
            this.eventTrackerProvider.get());
    }
}
