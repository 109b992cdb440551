/*
 * Runs the trash-can dialog action chosen by type when a button is clicked, whichever button it
 * was. Every branch casts target to TrashCanActivity, so any other target throws
 * ClassCastException. A type outside 0 to 3 throws NullPointerException.
 */
package com.minonia.android.features.trashcan.view

import android.content.DialogInterface

internal class TrashCanActionClickListener(val type: Int, val target: Any) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The three confirming branches follow one order: log the answer as "Yes", show the
        // progress dialog, then start the presenter call. This puts the progress dialog on screen
        // before the purge or restore begins.
        when (type) {
            // permanently delete the selected items
            0 -> {
                val trashCanActivity = target as TrashCanActivity
                trashCanActivity.trackInteraction("Permanently Delete", "Yes")
                trashCanActivity.showProgressDialog()
                val list = trashCanActivity.trashCanAdapter.selectedNodes
                trashCanActivity.trashCanPresentable.purgeItems(list)
            }
            // recover the selected items
            1 -> {
                val trashCanActivity = target as TrashCanActivity
                trashCanActivity.trackInteraction("Recover Item(s)", "Yes")
                trashCanActivity.showProgressDialog()
                val list = trashCanActivity.trashCanAdapter.selectedNodes
                trashCanActivity.trashCanPresentable.restoreItems(list)
            }
            // delete every item in the trash can
            2 -> {
                val trashCanActivity = target as TrashCanActivity
                trashCanActivity.trackInteraction("Empty Trash", "Yes")
                trashCanActivity.showProgressDialog()
                // Takes every adapter item rather than the selection, so nothing has to be
                // selected first.
                val allItems = trashCanActivity.trashCanAdapter.items
                trashCanActivity.trashCanPresentable.purgeItems(allItems)
            }
            // the dialog was declined
            3 -> {
                val trashCanActivity = target as TrashCanActivity
                trashCanActivity.trackInteraction(trashCanActivity.getSelectedActionLabel(), "No")
                trashCanActivity.warningDialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
