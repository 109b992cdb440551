package com.minonia.android.features.screenshotsalbum;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions;

/**
 * Each get() resolves all six dependencies again and returns a new ScreenshotsProcessingTask.
 */
public final class ScreenshotsProcessingTaskFactory implements e.b.d_2 {
    private final f.a.a<Logger> appProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<DispatcherProvider> coroutinesProvider;
    private final f.a.a<ScreenshotsAlbumItemActions> fileManagerProvider;
    private final f.a.a<VaultDatabaseHelper> mediaManagerProvider;
    private final f.a.a<PreferenceManager2> utilsProvider;

    /**
     * Arguments are stored by position and forwarded by get() in this same order, so the order
     * must match ScreenshotsProcessingTask's constructor, checked by type.
     */
    public ScreenshotsProcessingTaskFactory(f.a.a<Logger> provider, f.a.a<Context> provider2, f.a.a<VaultDatabaseHelper> provider3, f.a.a<PreferenceManager2> provider4, f.a.a<ScreenshotsAlbumItemActions> provider5, f.a.a<DispatcherProvider> provider6) {
        this.appProvider = provider;
        this.contextProvider = provider2;
        this.mediaManagerProvider = provider3;
        this.utilsProvider = provider4;
        this.fileManagerProvider = provider5;
        this.coroutinesProvider = provider6;
    }

    @Override
    public ScreenshotsProcessingTask get() {
        return new ScreenshotsProcessingTask(this.appProvider.get(), this.contextProvider.get(), this.mediaManagerProvider.get(), this.utilsProvider.get(), this.fileManagerProvider.get(), this.coroutinesProvider.get());
    }
}
