/*
 * Builds one RenameAlbumTask per rename request. It combines a dispatcher provider and a playlist
 * definition repository, taken from providers, with the group item, the new name and a callback
 * listener. GroupPresenterProvider creates this factory, and GroupDialogFactory passes it into
 * RenameAlbumAction.
 */
package com.minonia.android.album.rename;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.minonia.android.dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class GroupPresenterFactory {
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider;

    public GroupPresenterFactory(Provider<DispatcherProvider> dispatcherProvider,
                                 Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.playlistDefinitionRepositoryProvider = playlistDefinitionRepositoryProvider;
    }

    /**
     * Both providers are resolved on every call, so each task gets whatever instances the bindings
     * yield at that time. The listener is passed straight through as the task's
     * RenameAlbumTaskActions callback.
     */
    public RenameAlbumTask createGroupPresenter(GroupDescriptionItem<?> groupDescriptionItem,
                                                String newGroupName,
                                                RenameAlbumTask.RenameAlbumTaskActions listener) {

        return new RenameAlbumTask(dispatcherProvider.get(),
                playlistDefinitionRepositoryProvider.get(),
                groupDescriptionItem,
                newGroupName,
                listener);
    }

}
