/*
 * Builds a SelveTroAlbumLauncher from ten injected providers. The constructor only stores them,
 * and get() resolves nine of them on each call while passing the playlist endpoint provider
 * through untouched. The factory holds no other state.
 */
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
    /**
     * The fields mirror the constructor parameters one to one, in the same order in which get()
     * passes their values to the launcher.
     */
    private final Provider<SelveTroDao> selveTroDaoProvider;
    private final Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * This provider is passed on unresolved, so building a launcher never creates a
     * PlaylistEndPoint; when one is obtained is left to the launcher.
     */
    private final Provider<PlaylistEndPoint> playlistEndPointProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;
    private final Provider<FileContentMapper> fileContentMapperProvider;
    private final Provider<IntentProvider> intentProviderProvider;
    private final Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider;

    /**
     * Each provider is stored without being called, so no dependency is created when the factory
     * itself is built; all resolution is deferred to get().
     */
    public VaultSyncFactory(Provider<SelveTroDao> selveTroDaoProvider, Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<Logger> loggerProvider, Provider<PlaylistEndPoint> playlistEndPointProvider, Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider, Provider<FileContentMapper> fileContentMapperProvider, Provider<IntentProvider> intentProviderProvider, Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider) {
        this.selveTroDaoProvider = selveTroDaoProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.loggerProvider = loggerProvider;
        this.playlistEndPointProvider = playlistEndPointProvider;
        this.contextProvider = contextProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.intentProviderProvider = intentProviderProvider;
        this.fileSelveTroUrisProvider = fileSelveTroUrisProvider;
    }

    /**
     * Each call asks nine providers for a value at that moment, so whether two launchers share,
     * say, the same Logger depends on how that provider is scoped, not on this factory.
     */
    @Override
    public SelveTroAlbumLauncher get() {
        // The endpoints are handed over as a provider, not resolved here
        return new SelveTroAlbumLauncher(selveTroDaoProvider.get(), vaultSyncManagerProvider.get(), loggerProvider.get(), playlistEndPointProvider, contextProvider.get(), imageLoaderProvider.get(), thumbnailSizeCalculatorProvider.get(), fileContentMapperProvider.get(), intentProviderProvider.get(), fileSelveTroUrisProvider.get());
    }
}
