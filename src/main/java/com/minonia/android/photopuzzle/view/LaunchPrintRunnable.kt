/*
 * Runs once the launch delay expires and checks puzzleLaunchable for network. With network it
 * shows the progress bar and starts printing; otherwise it hides the bar and shows a no-internet
 * dialog whose OK button finishes the activity.
 */
package com.minonia.android.photopuzzle.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tracfone.simple.cloud.R

class LaunchPrintRunnable internal constructor(private val activity: PrintPuzzleLaunchActivity) : Runnable {

    override fun run() {
        if (activity.puzzleLaunchable.hasNetwork()) {
            activity.log.debug(PrintPuzzleLaunchActivity.TAG, "launchPrintServiceWithDelay with network")
            val progressBar = activity.progressBar
            progressBar?.visibility = View.VISIBLE

            activity.puzzleLaunchable.startPrint(activity, activity.puzzleState)
        } else {
            activity.log.debug(PrintPuzzleLaunchActivity.TAG, "launchPrintServiceWithDelay no network")
            val progressBar = activity.progressBar
            progressBar?.visibility = View.GONE

            val builder = AlertDialog.Builder(activity, R.style.photo_puzzle_alert_theme)

            builder.setMessage(activity.getString(R.string.photo_puzzle_no_internet_message))
            builder.setPositiveButton(R.string.photo_puzzle_ok, FinishOnClickListener(activity))
            // Non-cancelable, so back or an outside tap cannot dismiss it and the OK button stays
            // the only way out.
            builder.setCancelable(false)
            val alert = builder.create()
            alert.show()
        }
    }
}
