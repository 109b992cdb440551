/*
 * Handles a loaded story description for the detail screen: on success the activity loads the hero
 * image and then builds the story sections from the same item; errors are only logged.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTask;

class StoryDetailLoadListener implements StoryDescriptionTask.StoryDescriptionCallback {
    final GridActivity activity;

    StoryDetailLoadListener(GridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        activity.log.e(GridActivity.TAG, "setupDetailScreenForStories().onStoryLoadedError(%s)", e, e);
    }

    @Override
    public void onStoryLoaded(StoryDescriptionItem item) {
        activity.log.d(GridActivity.TAG, "setupDetailScreenForStories().onStoryLoaded(%s)", item);

        // Both calls receive the same item, with the hero image requested before the sections are
        // set up.
        activity.loadHeroImage(item);
        activity.setupStorySections(item);
    }
}
