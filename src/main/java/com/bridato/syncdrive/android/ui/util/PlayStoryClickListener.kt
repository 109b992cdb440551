/*
 * A dialog button listener that reacts the same way to any button. If there are supported items,
 * it plays them as a story starting at the first item. If there are none, it posts the
 * unsupported-story dialog to the UI thread.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal class PlayStoryClickListener(private val helper: StoryPlaybackHelper,
                             private val supportedItems: List<DescriptionItem<*>>,
                             private val activity: Activity?,
                             private val bundle: Bundle?,
                             private val sourceKey: String?,
                             private val fileActionListener: ActionListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!supportedItems.isEmpty()) {
            helper.playStories(supportedItems, 0, activity, bundle, sourceKey, fileActionListener)
        } else {
            // If the list is empty and there is no activity, nothing happens.
            if (activity != null) {
                activity.runOnUiThread(UnsupportedStoryDialogRunnable(helper, activity))
            }
        }
    }
}
