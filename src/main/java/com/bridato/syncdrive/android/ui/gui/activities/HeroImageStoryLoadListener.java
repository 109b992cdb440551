/*
 * Receives the result of a story description load and, on success, passes the loaded item to
 * GridActivity.loadHeroImage; failures are only logged with GridActivity's tag.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTask;

class HeroImageStoryLoadListener implements StoryDescriptionTask.StoryDescriptionCallback {
    final GridActivity activity;

    HeroImageStoryLoadListener(GridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        activity.log.e(GridActivity.TAG, "updateHeroImageIfExists().onStoryLoadedError(%s)", e, e);
    }

    @Override
    public void onStoryLoaded(StoryDescriptionItem item) {
        activity.log.d(GridActivity.TAG, "updateHeroImageIfExists().onStoryLoaded(%s)", item);
        // The item goes to the activity unchanged; the listener keeps no state beyond the activity
        // it was built with.
        activity.loadHeroImage(item);
    }
}
