package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.selvetro.SelveTroDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.hints.ui.model.IntentProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SelveTroAlbumLauncher on every get() call; this factory never caches an
 * instance.
 */
public final class VaultSyncFactory implements Factory<SelveTroAlbumLauncher> {
    private final Provider<SelveTroDao> modelSettingsProvider;
    private final Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final Provider<Logger> syncPreferencesProvider;
    /**
     * Kept as a Provider and passed on unresolved, so this factory never obtains a
     * PlaylistEndPoint itself.
     */
    private final Provider<PlaylistEndPoint> dataEndpointsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ImageLoader> imageProcessorProvider;
    private final Provider<ThumbnailSizeCalculator> thumbnailManagerProvider;
    private final Provider<FileContentMapper> fileContentMapperProvider;
    private final Provider<IntentProvider> analyticsTrackerProvider;
    private final Provider<VaultContentUris.FileSelveTroUris> vaultProviderSourceProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() is called.
     */
    public VaultSyncFactory(Provider<SelveTroDao> modelSettingsProvider, Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<Logger> syncPreferencesProvider, Provider<PlaylistEndPoint> dataEndpointsProvider, Provider<Context> contextProvider, Provider<ImageLoader> imageProcessorProvider, Provider<ThumbnailSizeCalculator> thumbnailManagerProvider, Provider<FileContentMapper> fileContentMapperProvider, Provider<IntentProvider> analyticsTrackerProvider, Provider<VaultContentUris.FileSelveTroUris> vaultProviderSourceProvider) {
        this.modelSettingsProvider = modelSettingsProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.syncPreferencesProvider = syncPreferencesProvider;
        this.dataEndpointsProvider = dataEndpointsProvider;
        this.contextProvider = contextProvider;
        this.imageProcessorProvider = imageProcessorProvider;
        this.thumbnailManagerProvider = thumbnailManagerProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.vaultProviderSourceProvider = vaultProviderSourceProvider;
    }

    /**
     * Each call resolves nine providers once and passes them in the launcher constructor's
     * parameter order. Reordering the arguments here must match that constructor.
     */
    @Override
    public SelveTroAlbumLauncher get() {
        // The endpoints are handed over as a provider, not resolved here
        return new SelveTroAlbumLauncher(modelSettingsProvider.get(), vaultSyncManagerProvider.get(), syncPreferencesProvider.get(), dataEndpointsProvider, contextProvider.get(), imageProcessorProvider.get(), thumbnailManagerProvider.get(), fileContentMapperProvider.get(), analyticsTrackerProvider.get(), vaultProviderSourceProvider.get());
    }
}
