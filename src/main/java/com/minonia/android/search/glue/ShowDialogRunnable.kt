/*
 * Builds an alert dialog from string resources, with an OK-labelled listener that plays the story,
 * and shows it. activity.run returns the created dialog, and also passes it to
 * impl.dialogFactory.showDialog, so the dialog is always created before it is shown.
 */
package com.minonia.android.search.glue

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.minonia.android.stories.api.dto.MediaStory
import com.tracfone.simple.cloud.R

internal class ShowDialogRunnable(
    private val impl: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
    private val titleRes: Int,
    private val messageRes: Int,
    private val story: MediaStory?
): Runnable {
    override fun run() {
        activity.run {
            impl.dialogFactory.createAlertDialogFromStrings(
                    this,
                    activity.getString(titleRes),
                    activity.getString(messageRes),
                    activity.getString(R.string.ok),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                            // The story may be null and is passed on as it is.
                            impl.playStory(activity, story)
                        }
                    }
            )
        }.also {
            impl.dialogFactory.showDialog(activity, it)
        }
    }
}
