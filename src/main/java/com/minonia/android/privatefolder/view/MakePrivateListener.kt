/*
 * Confirm handler for moving content into the private folder: it logs analytics, closes the
 * dialog, shows progress, then starts the presenter's move.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface
import com.tracfone.simple.cloud.R

internal class MakePrivateListener(private val activity: PrivateFolderActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.privateFolderAnalytics.trackEventWithValue("User Action", "Make Private",
                R.string.event_private_folder_move_to_private_folder_dialog)
        activity.dialog.dismiss()
        val progressMessage = activity.getString(R.string.private_folder_moving_content_message)
        // The progress dialog appears before the move starts, so it stays visible while the
        // presenter works.
        activity.showProgressDialog(progressMessage)
        activity.privateFolderPresenter.moveToPrivateFolder()
    }
}
