package com.minonia.android.features.screenshotsalbum;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions;

/**
 * Each get() resolves all six dependencies again and returns a new ScreenshotsProcessingTask.
 */
public final class ScreenshotsProcessingTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> appProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DispatcherProvider> coroutinesProvider;
    private final javax.inject.Provider<ScreenshotsAlbumItemActions> fileManagerProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> mediaManagerProvider;
    private final javax.inject.Provider<PreferenceManager> utilsProvider;

    /**
     * Arguments are stored by position and forwarded by get() in this same order, so the order
     * must match ScreenshotsProcessingTask's constructor, checked by type.
     */
    public ScreenshotsProcessingTaskFactory(javax.inject.Provider<Logger> appProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<VaultDatabaseHelper> mediaManagerProvider, javax.inject.Provider<PreferenceManager> utilsProvider, javax.inject.Provider<ScreenshotsAlbumItemActions> fileManagerProvider, javax.inject.Provider<DispatcherProvider> coroutinesProvider) {
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.mediaManagerProvider = mediaManagerProvider;
        this.utilsProvider = utilsProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.coroutinesProvider = coroutinesProvider;
    }

    @Override
    public ScreenshotsProcessingTask get() {
        return new ScreenshotsProcessingTask(this.appProvider.get(), this.contextProvider.get(), this.mediaManagerProvider.get(), this.utilsProvider.get(), this.fileManagerProvider.get(), this.coroutinesProvider.get());
    }
}
