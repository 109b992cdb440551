/*
 * Receives the outcome of a story lookup for a GridActivity: success sends the activity back to
 * its gallery list. Either outcome clears the activity's storyLoadTask.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.story.FindStoryTask;

class StoryExistCallback implements FindStoryTask.FindStoryCallback {
    final GridActivity activity;

    StoryExistCallback(GridActivity gridActivity) {
        activity = gridActivity;
    }

    @Override
    public void onError(Exception e) {
        ((RootActivity)activity).log.d(GridActivity.TAG, "CheckIfStoryExistTask.Callback().onError()");
        activity.storyLoadTask = null;
    }

    @Override
    public void onSuccess() {
        ((RootActivity)activity).log.d(GridActivity.TAG, "CheckIfStoryExistTask.Callback().onSuccess()");
        activity.returnToGalleryList();
        // Cleared only after returnToGalleryList has run.
        activity.storyLoadTask = null;
    }
}
