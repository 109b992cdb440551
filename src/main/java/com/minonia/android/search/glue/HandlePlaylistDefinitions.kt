/*
 * Checks a playlist selection against the stories limit before downloading its description items
 * with a progress dialog. Over the limit, the max-items warning is shown instead.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.tracfone.simple.cloud.R

internal class HandlePlaylistDefinitions(
    private val impl: SearchItemActionProviderImpl,
    private val noOfPicsInTimeline: Int,
    private val descItems: ArrayList<DescriptionItem<*>>,
    private val activity: FragmentActivity,
) {
    fun run() {
        // Both counts must be at or under maxStories: with a limit of 50, 50 timeline pictures and
        // 10 items pass, while 51 pictures fails even with few items.
        if (noOfPicsInTimeline <= impl.storiesFeatureFlag.maxStories &&
            descItems.size <= impl.storiesFeatureFlag.maxStories
        ) {
            // An empty list within the limit does nothing, and no progress dialog is created,
            // since it is built only inside this branch.
            if (descItems.size > 0) {
                impl.downloadDescriptionItems(
                    descItems,
                    impl.createProgressDialog(activity),
                    activity,
                )
            }
        } else {
            impl.onStoryReady(
                activity,
                R.string.warning_max_items_Selected,
                R.string.max_items_selected,
                null,
            )
        }
    }

}
