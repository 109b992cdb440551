/*
 * Dagger Factory for UpdatePlaylistsAlbumsActionWithItemFactory. It stores the six providers for
 * the logger, toast maker, dialog factory, folder-paths task factory, activity launcher and album
 * image cache, and on each get call passes those same providers, not values from them, into a new
 * factory. No value is resolved here; each is resolved only when that factory's create method
 * builds an action.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import app.album.cache.AlbumImageCache;
import app.toast.ToastMaker;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FolderPathsTaskFactory;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdatePlaylistsAlbumsActionWithItemFactory_Factory implements Factory<UpdatePlaylistsAlbumsActionWithItemFactory> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FolderPathsTaskFactory> folderPathsTaskFactoryProvider;
    private final Provider<ActivityLauncher2> activityLauncher2Provider;
    private final Provider<AlbumImageCache> albumImageCacheProvider;

    public UpdatePlaylistsAlbumsActionWithItemFactory_Factory(
            Provider<Logger> loggerProvider,
            Provider<ToastMaker> toastMakerProvider,
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<FolderPathsTaskFactory> folderPathsTaskFactoryProvider,
            Provider<ActivityLauncher2> activityLauncher2Provider,
            Provider<AlbumImageCache> albumImageCacheProvider) {
        this.loggerProvider = loggerProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.folderPathsTaskFactoryProvider = folderPathsTaskFactoryProvider;
        this.activityLauncher2Provider = activityLauncher2Provider;
        this.albumImageCacheProvider = albumImageCacheProvider;
    }

    @Override
    public UpdatePlaylistsAlbumsActionWithItemFactory get() {
        // Providers are passed in the same order the constructor declares, and each call returns a
        // new, uncached factory.
        return new UpdatePlaylistsAlbumsActionWithItemFactory(loggerProvider, toastMakerProvider, dialogFactoryProvider, folderPathsTaskFactoryProvider, activityLauncher2Provider, albumImageCacheProvider);
    }
}
