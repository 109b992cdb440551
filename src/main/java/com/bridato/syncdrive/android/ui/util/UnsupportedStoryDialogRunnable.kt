/*
 * When run, builds an alert from resource ids saying the files cannot play as a story, with no
 * button listener. It sets the activity as the dialog's owner and shows it through the helper's
 * factory.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import com.tracfone.simple.cloud.R

internal class  UnsupportedStoryDialogRunnable(private val helper: StoryPlaybackHelper,
                                              private val activity: Activity) : Runnable {

    override fun run() {
        val alertDialog = helper.dialogFactory.createAlertDialogFromResources(activity,
                R.string.warning_supporting_nonmp4_file_head,
                R.string.no_file_support_to_play_story, R.string.ok,
                null)
        alertDialog.setOwnerActivity(activity)
        helper.dialogFactory.showDialog(activity, alertDialog)
    }
}
