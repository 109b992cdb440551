/*
 * Decides whether and how media items are played as a story. processLinkItems checks link items
 * with the validator. It then shows the unsupported dialog, a warning whose OK plays the valid
 * items, or a size warning, or else it goes to playStories. playStories builds the story and may
 * fill its subtitle. It then warns about skipped items or calls playStory, which opens the player
 * and records an analytics event for the source screen. Dialogs are posted with runOnUiThread, and
 * the nested runnable and listeners call back into this helper.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.selection.DescriptionItemValidator
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.storybridge.api.StoryCapabilities
import com.minonia.android.stories.api.dto.MediaStory
import com.minonia.android.stories.api.dto.MediaStoryGenerationType
import com.tracfone.simple.cloud.R
import app.text.TextComparer
import java.io.IOException

/**
 * dialogFactory is internal so that the dialog runnables in this package can build and show
 * dialogs with it.
 */
class StoryPlaybackHelper (internal val dialogFactory: DialogFactory,
        private val storyPlayerBuilder: StoryBuilder,
        private val storiesFeatureFlag: StoryCapabilities,
        private val playStoryUtil: StoriesActivityHelper,
        private val analyticsService: AnalyticsService,
        private val textUtils: TextComparer,
        private val itemsValidator: DescriptionItemValidator) {

    /**
     * Builds a story from the given items and plays it, warning first when some items are not eligible.
     */
    fun playStories(descItems: List<DescriptionItem<*>>, index: Int, activity: Activity?, bundle: Bundle?, sourceKey: String?, fileActionListener: ActionListener) {
        // A null activity, or one already finishing, ends the call silently before any story is
        // built.
        activity ?: return
        if (activity.isFinishing) return
        // Builds a standard story starting at index. A null result stops here, with no dialog and
        // no playback.
        val story = storyPlayerBuilder.buildStory(descItems, index, MediaStoryGenerationType.STANDARD, null)
        story?.let {
            // A subtitle is filled in only when a source key is given, the sync flag is on, the
            // story's subtitle is empty and the bundle's group description item key is non-empty.
            if (sourceKey != null) {
                val descriptionItemKey = bundle?.getString("group_description_item_key")
                val subtitle = story.subtitle
                if (storiesFeatureFlag.isSyncEnabled && TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(descriptionItemKey)) {
                    story.subtitle = descriptionItemKey
                }
            }
            // skipCount is read after buildStory and counts the items the builder left out. The
            // warning path runs only when the notifications flag is on. Otherwise the story plays
            // directly, even with skips.
            val skipCount = storyPlayerBuilder.skipCount
            if (skipCount > 0 && storiesFeatureFlag.isNotificationsEnabled) {
                // Example: with 3 items and skipCount 3, the dialog gets a null story, so its OK
                // leads to playStory returning at once. With skipCount 1, OK plays the partial
                // story.
                if (skipCount == descItems.size) {
                    showNotEligibleDialog(R.string.all_items_selected_not_eligible_title, R.string.items_selected_not_eligible, null, activity, sourceKey, fileActionListener)
                } else {
                    showNotEligibleDialog(R.string.some_items_selected_not_eligible_title, R.string.items_selected_not_eligible, story, activity, sourceKey, fileActionListener)
                }
            } else {
                playStory(story, activity, sourceKey, fileActionListener)
            }
        }
    }

    /**
     * Splits link items into valid and invalid, then takes exactly one outcome. An empty list or a
     * null activity does nothing.
     */
    fun processLinkItems(descItems: List<DescriptionItem<LinkItem>>, position: Int, activity: Activity?, sourceKey: String?, bundle: Bundle?, fileActionListener: ActionListener) {
        val storyDescriptionItems = ArrayList<DescriptionItem<LinkItem>>()
        if (!descItems.isEmpty() && activity != null) {
            var invalidItemCount = 0
            for (item in descItems) {
                // Null entries are neither kept nor counted as invalid.
                item ?: continue
                if (itemsValidator.isItemValid(item)) {
                    storyDescriptionItems.add(item)
                } else {
                    invalidItemCount++
                }
            }
            // Checks only the valid items, and the result is used only when no item was invalid.
            val isSizeOfItemsValid: Boolean = itemsValidator.areItemsValid(storyDescriptionItems)
            // Invalid items take priority over the size check. Example: with 5 items and 2
            // invalid, the warning's OK plays the 3 valid ones. With 5 of 5 invalid, only the
            // unsupported dialog appears.
            if (invalidItemCount > 0) {
                if (invalidItemCount == descItems.size) {
                    activity.runOnUiThread(UnsupportedStoryDialogRunnable(this, activity))
                } else {
                    showWarningDialog(R.string.warning_supporting_nonmp4_file_head, R.string.warning_supporting_nonmp4_file_body, storyDescriptionItems, false, activity, bundle, sourceKey, fileActionListener)
                }
            } else if (!isSizeOfItemsValid) {
                // Passing true means no click listener is attached, so OK on the size warning
                // plays nothing.
                showWarningDialog(R.string.warning_story_size_header, R.string.warning_story_size_to_big, storyDescriptionItems, true, activity, bundle, sourceKey, fileActionListener)
            } else {
                playStories(storyDescriptionItems, position, activity, bundle, sourceKey, fileActionListener)
            }
        }
    }

    /**
     * Returns without effect if the activity or the story is null. An IOException from openStory
     * is printed, and the analytics event is skipped because tracking comes after the open call.
     */
    fun playStory(story: MediaStory?, activity: Activity?, sourceKey: String?, fileActionListener: ActionListener) {
        activity ?: return
        story ?: return
        try {
            playStoryUtil.openStory(story, false, true, activity, fileActionListener)
            trackGalleryScreen(sourceKey, activity)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    /**
     * isCancelable only chooses the listener: true gives none, and false gives one that plays
     * supportedItem. The dialog's own cancelable flag is not set here.
     */
    fun showWarningDialog(titleStringId: Int, messageStringId: Int, supportedItem: List<DescriptionItem<*>>, isCancelable: Boolean, activity: Activity?, bundle: Bundle?, sourceKey: String?, fileActionListener: ActionListener) {
        activity ?: return
        // The listener is created on the calling thread, while the dialog is built and shown on
        // the UI thread with the activity as its owner.
        val clickListener = if (isCancelable) null else PlayStoryClickListener(this, supportedItem, activity, bundle, sourceKey, fileActionListener)
        activity.runOnUiThread {
            val alertDialog = dialogFactory.createAlertDialogFromStrings(activity,
                    activity.getString(titleStringId),
                    activity.getString(messageStringId),
                    activity.getString(R.string.ok), clickListener)
            alertDialog.setOwnerActivity(activity)
            dialogFactory.showDialog(activity, alertDialog)
        }
    }

    /**
     * The story may be null; the posted runnable hands it to playStory when OK is pressed.
     */
    fun showNotEligibleDialog(titleStringId: Int, messageStringId: Int, story: MediaStory?, activity: Activity?, sourceKey: String?, fileActionListener: ActionListener) {
        activity ?: return
        activity.runOnUiThread(StoryDialogRunnable(this, activity, titleStringId, messageStringId, story, sourceKey, fileActionListener))
    }

    /**
     * Maps the source key to a screen string resource. Example: GALLERY_ALBUMS and
     * GALLERY_WITH_SPECIFIC_ALBUM both report the albums screen. Any other key, including null,
     * falls back to the gallery detail screen.
     */
    fun trackGalleryScreen(sourceKey: String?, context: Context) {
        var screen: Int? = null
        when (sourceKey) {
            "GALLERY_STORIES" -> screen = R.string.screen_photos_and_videos_stories
            "GALLERY_FAVORITES" -> screen = R.string.screen_photos_and_videos_favorites
            "GALLERY" -> screen = R.string.screen_photos_and_videos_all
            "GALLERY_WITH_SPECIFIC_ALBUM" -> screen = R.string.screen_photos_and_videos_albums
            "GALLERY_ALBUMS" -> screen = R.string.screen_photos_and_videos_albums
            "TYPE_STORY_WITH_SPECIFIC_SCENES" -> screen = R.string.screen_photos_and_videos_stories
            else -> {
            }
        }
        if (screen == null) {
            screen = R.string.screen_gallery_detail
        }
        // screen cannot be null after the fallback, so the assertion does not throw.
        trackSourceEvent(screen!!, context)
    }

    /**
     * Sends the slideshow-started event with a single Source parameter holding the resolved screen
     * string.
     */
    fun trackSourceEvent(sourceRes: Int, context: Context) {
        val param = ArrayMap<String, String>()
        param["Source"] = context.getString(sourceRes)
        analyticsService.trackEventWithParams(R.string.event_slideshow_started, param)
    }

    /**
     * A runnable posted to the UI thread that shows the not-eligible dialog; its OK button plays
     * the held story through the helper.
     */
    class StoryDialogRunnable(private val helper: StoryPlaybackHelper,
                              private val activity: Activity,
                              private val titleStringId: Int,
                              private val messageStringId: Int,
                              private val story: MediaStory?,
                              private val sourceKey: String?,
                              private val fileActionListener: ActionListener) : Runnable {

        override fun run() {
            val alertDialog = helper.dialogFactory.createAlertDialogFromStrings(activity,
                    activity.getString(titleStringId),
                    activity.getString(messageStringId),
                    activity.getString(R.string.ok), StoryDialogRetryListener(this))
            alertDialog.setOwnerActivity(activity)
            helper.dialogFactory.showDialog(activity, alertDialog)
        }

        /**
         * Reads the runnable's fields, so OK uses the same story, activity and source key as when
         * the dialog was posted.
         */
        private class StoryDialogRetryListener(private val storyDialog: StoryDialogRunnable) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                storyDialog.helper.playStory(storyDialog.story, storyDialog.activity, storyDialog.sourceKey, storyDialog.fileActionListener)
            }
        }
    }
}
