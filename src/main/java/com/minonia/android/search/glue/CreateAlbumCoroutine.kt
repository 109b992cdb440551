/*
 * Opens the dialog that adds the selected items to the album picked in the result intent, which
 * fragmentAlbumHelper reads. The dialog comes from a helper built for the activity, which may be
 * null. The listener reacts only when a request starts.
 */
package com.minonia.android.search.glue

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem

internal suspend fun SearchItemActionProviderImpl.createAlbum(
                selectedItems: List<DescriptionItem<*>>,
                result: Intent?,
                activity: FragmentActivity?
) {
    // An empty selection, a null result intent or a missing picked group means no dialog is shown.
    if (selectedItems.isNotEmpty()) {
        result?.let { fragmentAlbumHelper.getPickedGroup(it) }?.let { descItem ->
            newAlbumHelperFactory.create(activity).launchListDialog(
                    // The media type of the album follows the first selected item
                    selectedItems.first().let { desc ->
                        if (desc is SongDescriptionItem) {
                            "SONG"
                        } else {
                            "PICTURE"
                        }
                    },
                    selectedItems,
                    descItem,
                    selectedItems.size,
                    object : ActionListener {
                        override fun onCountChanged(i: Int) = Unit
                        // Cancellation is always refused, and progress and count updates are
                        // ignored.
                        override fun canCancelRequest(f: ActionRequest) = false
                        override fun onRequestProgress(f: ActionRequest, i: Int) = Unit
                        // Always lets the request start. Before that it clears the current
                        // download request, records both album events and stores the current time
                        // under the album change timestamp key.
                        override fun canStartRequest(f: ActionRequest): Boolean {
                            downloadHelper.currentRequest = null
                            appFeedbackManager.recordAppEvent("NEW_ALBUM")
                            appFeedbackManager.recordAppEvent("ADD_PICTURE_TO_ALBUM")
                            preferencesEndPoint.putLong("data_change_type_album_timestamp", System.currentTimeMillis())
                            return true
                        }
                    }
            )
        }
    }
}
