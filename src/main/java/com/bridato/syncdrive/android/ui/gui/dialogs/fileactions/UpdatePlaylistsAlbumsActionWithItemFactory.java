/*
 * Builds UpdatePlaylistsAlbumsAction objects by joining the six shared collaborators, supplied
 * through providers, with the per-call activity, group item and mode. Each create call asks every
 * provider for a value at that moment, so whether two actions share a logger, toast maker, dialog
 * factory, task factory, launcher or image cache is left to the providers. The returned action
 * does nothing until execute or startWithQuery is called on it.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import app.album.cache.AlbumImageCache;
import app.toast.ToastMaker;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FolderPathsTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class UpdatePlaylistsAlbumsActionWithItemFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FolderPathsTaskFactory> folderPathsTaskFactoryProvider;
    private final Provider<ActivityLauncher2> activityLauncher2Provider;
    private final Provider<AlbumImageCache> albumImageCacheProvider;

    public UpdatePlaylistsAlbumsActionWithItemFactory(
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

    /**
     * removeMode chooses between a confirmed removal and an immediate add or create. The group
     * item is held by the action, and its repos list is what copyAndStartTask and restoreCopy
     * change.
     */
    public UpdatePlaylistsAlbumsAction create(Activity activity, GroupDescriptionItem groupItem, boolean removeMode) {
        return new UpdatePlaylistsAlbumsAction(loggerProvider.get(), toastMakerProvider.get(), dialogFactoryProvider.get(), folderPathsTaskFactoryProvider.get(), activityLauncher2Provider.get(), albumImageCacheProvider.get(), activity, groupItem, removeMode);
    }
}
