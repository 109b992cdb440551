/*
 * Drives an album rename from the UI: startRename builds and runs a rename task with this object
 * as its callback, then shows a cancelable progress dialog. The task reports back through
 * onSuccess or onError. Each of these closes that dialog, shows a toast and forwards the outcome
 * to the ActionUpdates listener given to startRename. Every step is skipped while the activity is
 * null, so then no task, dialog, toast or listener call happens.
 */
package com.minonia.android.album.rename

import android.app.Activity
import android.app.Dialog
import android.widget.Toast
import app.toast.ToastMaker
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition
import com.tracfone.simple.cloud.R

class RenameAlbumAction(
    private val toastFactory: ToastMaker,
    private val dialogFactory: DialogFactory,
    private val renameAlbumTaskFactory: GroupPresenterFactory,
    private val analyticsService: AnalyticsService,
    private val log: Logger,
    private val activity: Activity?,
    private val album: GroupDescriptionItem<*>,
    private val newName: String
) : RenameAlbumTask.RenameAlbumTaskActions {

    companion object {
        private val TAG = RenameAlbumAction::class.java.simpleName
    }

    /**
     * Created in startRename and dismissed by whichever callback runs.
     */
    private var progressDialog: Dialog? = null

    private var actionUpdates: ActionUpdates? = null

    /**
     * The exception may be null when the task produced no result without throwing; it is logged
     * and forwarded unchanged.
     */
    override fun onError(exception: Exception?) {
        activity?.apply {
            dialogFactory.dismissDialog(this, progressDialog)
            toastFactory.makeToastText(getString(R.string.albums_action_updating_error), Toast.LENGTH_LONG).show()
            log.error(TAG, "On rename album action error", exception)
            actionUpdates?.onActionError(album, exception)
        }
    }

    override fun onSuccess(result: PlaylistDefinition) {
        activity?.apply {
            // Records the rename event with no extra parameters before any UI feedback.
            analyticsService.trackEventWithParams(R.string.event_album_renamed, emptyMap())
            dialogFactory.dismissDialog(this, progressDialog)
            toastFactory.makeToastText(getString(R.string.rename_album_playlist_succeed), Toast.LENGTH_LONG).show()
            // Passes the name requested at construction, not a name read from the returned
            // PlaylistDefinition.
            actionUpdates?.onActionSuccess(album, newName)
        }
    }

    fun startRename(onActionUpdates: ActionUpdates) {
        activity?.apply {
            // The listener is stored before the task executes, so a callback from that task has
            // somewhere to report.
            actionUpdates = onActionUpdates
            // Passing this object as the task's RenameAlbumTaskActions links the task's result
            // back to onSuccess or onError.
            renameAlbumTaskFactory.createGroupPresenter(album, newName, this@RenameAlbumAction).execute()
            progressDialog = dialogFactory.createCancelableProgressDialog(
                this,
                true,
                getString(R.string.albums_action_updating),
                null
            )
            dialogFactory.showDialog(this, progressDialog)
        }
    }

    interface ActionUpdates {
        fun onActionError(item: GroupDescriptionItem<*>, exception: Exception?)
        fun onActionSuccess(item: GroupDescriptionItem<*>, newName: String)
    }

}
