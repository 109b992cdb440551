/*
 * Story-load callback used for renaming. A loaded story is handed to the shared static story
 * fragment, which opens the rename screen for this grid activity. A load error is only logged with
 * its exception.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTask;

class RenameStoryCallback implements StoryDescriptionTask.StoryDescriptionCallback {
    final GridActivity activity;

    RenameStoryCallback(GridActivity activity) {
        this.activity = activity;
    }

    @Override // com.bridato.syncdrive.android.model.story.StoryDescriptionTask.StoryDescriptionCallback
    public void onError(Exception e) {
        activity.log.e(GridActivity.TAG, "onRenameStorySelected().onStoryLoadedError(%s)", e, e);
    }

    @Override // com.bridato.syncdrive.android.model.story.StoryDescriptionTask.StoryDescriptionCallback
    public void onStoryLoaded(StoryDescriptionItem story) {
        activity.log.d(GridActivity.TAG, "onRenameStorySelected().onStoryLoaded(%s)", story);
        // storyFragment is static on GridActivity, so it must be set before the load completes.
        // The story is passed on even when it is null.
        GridActivity.storyFragment.showRenameStoryActivity(story, activity);
    }
}
