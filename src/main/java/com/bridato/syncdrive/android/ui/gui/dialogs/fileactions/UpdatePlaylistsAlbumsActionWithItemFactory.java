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

/**
 * Builds an UpdatePlaylistsAlbumsAction for one activity and group item. The dependencies are read
 * from the providers on each create call, not when the factory is built.
 */
public class UpdatePlaylistsAlbumsActionWithItemFactory {

    private final Provider<Logger> logProvider;
    private final Provider<ToastMaker> analyticsProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FolderPathsTaskFactory> updateTasksProvider;
    private final Provider<ActivityLauncher2> navigationProvider;
    private final Provider<AlbumImageCache> thumbnailCacheProvider;

    public UpdatePlaylistsAlbumsActionWithItemFactory(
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

    /**
     * removeMode true makes the action ask for confirmation and remove. False starts the add or
     * create task as soon as it is executed.
     */
    public UpdatePlaylistsAlbumsAction create(Activity activity, GroupDescriptionItem groupItem, boolean removeMode) {
        return new UpdatePlaylistsAlbumsAction(logProvider.get(), analyticsProvider.get(), dialogFactoryProvider.get(), updateTasksProvider.get(), navigationProvider.get(), thumbnailCacheProvider.get(), activity, groupItem, removeMode);
    }
}
