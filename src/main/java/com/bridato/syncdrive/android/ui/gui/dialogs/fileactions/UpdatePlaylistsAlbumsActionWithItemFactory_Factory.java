package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import app.album.cache.AlbumImageCache;
import app.toast.ToastMaker;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FolderPathsTaskFactory;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that passes the six providers unresolved. The built factory reads them only when
 * it creates an action, so each action gets the values current at that time.
 */
public final class UpdatePlaylistsAlbumsActionWithItemFactory_Factory implements Factory<UpdatePlaylistsAlbumsActionWithItemFactory> {
    private final Provider<Logger> logProvider;
    private final Provider<ToastMaker> analyticsProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FolderPathsTaskFactory> updateTasksProvider;
    private final Provider<ActivityLauncher2> navigationProvider;
    private final Provider<AlbumImageCache> thumbnailCacheProvider;

    public UpdatePlaylistsAlbumsActionWithItemFactory_Factory(
            Provider<Logger> logProvider,
            Provider<ToastMaker> analyticsProvider,
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<FolderPathsTaskFactory> updateTasksProvider,
            Provider<ActivityLauncher2> navigationProvider,
            Provider<AlbumImageCache> thumbnailCacheProvider) {
        this.logProvider = logProvider;
        this.analyticsProvider = analyticsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.updateTasksProvider = updateTasksProvider;
        this.navigationProvider = navigationProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
    }

    @Override
    public UpdatePlaylistsAlbumsActionWithItemFactory get() {
        // Each call returns a new factory instance. The argument order must match the constructor
        // of UpdatePlaylistsAlbumsActionWithItemFactory.
        return new UpdatePlaylistsAlbumsActionWithItemFactory(logProvider, analyticsProvider, dialogFactoryProvider, updateTasksProvider, navigationProvider, thumbnailCacheProvider);
    }
}
