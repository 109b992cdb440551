/*
 * Shows the auto-clean warning banner, the time-remaining header and its divider, and fills the
 * warning text from the API config value. It then applies the auto-clean cutoff to the adapter and
 * rebinds it. The warning divider is shown only when the activity has no items.
 */
package com.minonia.android.features.trashcan.view

import android.view.View
import com.tracfone.simple.cloud.R

internal class ShowWarningRunnable(private val activity: TrashCanActivity) : Runnable {

    override fun run() {
        activity.trashCanWarning.visibility = View.VISIBLE
        activity.timeRemainingHeader.visibility = View.VISIBLE
        activity.timeRemainingDivider.visibility = View.VISIBLE
        activity.trashCanWarningText.text = activity.getString(R.string.trash_warning, activity.apiConfigManager.getTrashWarningValue())
        activity.trashCanAdapter.setDeletionCutoff(activity.trashCanPresentable.getAutoCleanDate(), true)
        activity.bindAdapter()
        if (activity.hasItems()) {
            activity.trashCanWarningDivider.visibility = View.GONE
        } else {
            activity.trashCanWarningDivider.visibility = View.VISIBLE
        }
    }
}
