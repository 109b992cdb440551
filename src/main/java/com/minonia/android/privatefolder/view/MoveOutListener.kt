/*
 * Confirm handler for moving items back out of the private folder: it logs analytics, closes the
 * dialog, shows a progress message, then starts the presenter's move.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface
import com.tracfone.simple.cloud.R

internal class MoveOutListener(private val activity: PrivateFolderActivity)
                : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A missing item-type extra is logged as an empty string rather than null.
        activity.privateFolderAnalytics.trackEventWithValue("Items Moved",
                activity.intent.getStringExtra("type_of_item_for_analytics_tag") ?:
                        "", R.string.event_private_folder_move_out)
        activity.dialog.dismiss()
        val progressMessage = activity.getString(R.string.private_folder_move_back_progress_dialog_message)
        activity.showProgressDialog(progressMessage)
        activity.privateFolderPresenter.moveOutOfPrivateFolder()
    }
}
