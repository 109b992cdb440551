/*
 * Decides what happens when description items are picked for a story. Too many items shows the
 * max-items warning and builds nothing. Otherwise a story is built from index 0, and the builder's
 * skipCount decides whether the story plays right away or goes to onStoryReady with a notice.
 * skipCount is read from the builder after buildStory, so the two calls must stay in that order.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.stories.api.dto.MediaStoryGenerationType
import com.tracfone.simple.cloud.R

internal class HandleDescriptionItemsForStories(
    private val impl: SearchItemActionProviderImpl,
    private val items: List<DescriptionItem<*>>,
    private val activity: FragmentActivity,
) {
    fun run() {
        // Strict comparison, so exactly maxStories items is allowed: with a limit of 50, 50 items
        // builds a story and 51 warns.
        if (impl.storiesFeatureFlag.maxStories < items.size) {
            impl.onStoryReady(
                activity,
                R.string.warning_max_items_Selected,
                R.string.max_items_selected,
                null,
            )
        } else {
            val story =
                impl.storyPlayerBuilder.buildStory(items, 0, MediaStoryGenerationType.STANDARD, null)
            // number of items that were not eligible for the story
            val count = impl.storyPlayerBuilder.skipCount
            // Skips are only reported when notifications are enabled; with them off, the story
            // plays even if some items were skipped.
            if (count > 0 && impl.storiesFeatureFlag.isNotificationsEnabled) {
                // Every item was skipped, so a null story is passed and there is nothing to play.
                if (count == items.size) {
                    impl.onStoryReady(
                        activity,
                        R.string.all_items_selected_not_eligible_title,
                        R.string.items_selected_not_eligible,
                        null,
                    )

                }
                else {
                    // Only some items were skipped, so the built story travels with the notice and
                    // can still be played from there.
                    impl.onStoryReady(
                        activity,
                        R.string.some_items_selected_not_eligible_title,
                        R.string.items_selected_not_eligible,
                        story,
                    )
                }
            } else {
                impl.playStory(activity, story)
            }
        }
    }

}
