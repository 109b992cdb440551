package com.minonia.android.photopuzzle.view

import android.view.View

/**
 * Hides the activity's progress bar when run.
 */
internal class PuzzleViewHider(private val activity: PuzzleViewActivity): Runnable {

    /**
     * Changes a view, so it must run on the main thread.
     */
    override fun run() {
        activity.progressBarWeb.visibility = View.GONE
    }

}
