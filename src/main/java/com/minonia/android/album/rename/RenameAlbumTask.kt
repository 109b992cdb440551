/*
 * Renames an album through the playlist repository and reports the outcome to a
 * RenameAlbumTaskActions callback. doInBackground performs the update and stores any thrown
 * exception in a field. onPostExecute then calls onSuccess for a non-null result and onError
 * otherwise. Cancelling calls neither callback.
 */
package com.minonia.android.album.rename

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.model.tasks.BackgroundTask
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition

class RenameAlbumTask(
    contextPool: DispatcherProvider,
    private val playlistManager: PlaylistDefinitionRepository,
    private val album: GroupDescriptionItem<*>,
    private val newName: String,
    private val taskActions: RenameAlbumTaskActions
) : BackgroundTask<PlaylistDefinition?>(contextPool) {

    /**
     * Carries a caught exception from doInBackground to onPostExecute. It stays null if the
     * repository returns null without throwing, so onError can receive null.
     */
    private var error: Exception? = null

    override fun doInBackground(): PlaylistDefinition? {
        return try {
            playlistManager.updatePlaylistMetadata(
                newName,
                album.getGroupUID(),
                emptyMap(),
                emptyMap(),
                album.getKeyOfGroupDescriptionItemType()
            )
        } catch (e: Exception) {
            // Catching the exception turns a failure into a null result, which onPostExecute
            // routes to onError.
            error = e
            null
        }
    }

    override fun onPostExecute(o: PlaylistDefinition?) {
        // A null here, whether from a caught exception or from the repository, selects the onError
        // branch.
        val result = o as PlaylistDefinition?

        result?.apply {
            taskActions.onSuccess(this)
        } ?: run {
            taskActions.onError(error)
        }
    }

    override fun onCancel() {
        // No action on cancel
    }

    interface RenameAlbumTaskActions {        
        fun onSuccess(result: PlaylistDefinition)
        fun onError(exception: Exception?)
    }

}
