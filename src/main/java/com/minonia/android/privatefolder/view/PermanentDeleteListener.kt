/*
 * Confirm handler for permanently deleting private folder items: it logs analytics with the item
 * type, closes the dialog, shows progress, then asks the presenter to delete.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface
import com.tracfone.simple.cloud.R

internal class PermanentDeleteListener(private val activity: PrivateFolderActivity)
                : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.privateFolderAnalytics.trackEventWithValue("Items Deleted",
                activity.intent.getStringExtra("type_of_item_for_analytics_tag") ?:
                        "", R.string.event_private_folder_permanent_delete)
        activity.dialog.dismiss()
        val progressMessage = activity.getString(R.string.file_action_deleting)
        // The progress dialog is shown before the delete starts, so it is visible while the
        // presenter works.
        activity.showProgressDialog(progressMessage)
        activity.privateFolderPresenter.deleteItems()
    }
}
