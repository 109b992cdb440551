/*
 * Story-load callback that saves a loaded story as an album. It stores the story on the grid
 * activity, builds an image-album intent titled with the story's display name and an upper-cased
 * Save label, and starts it for a result. Errors are only logged.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTask;
import com.minonia.android.features.albumhandler.model.payload.AlbumType;
import com.tracfone.simple.cloud.R;

class SaveStoryAlbumCallback implements StoryDescriptionTask.StoryDescriptionCallback {
    final GridActivity activity;

    SaveStoryAlbumCallback(GridActivity activity) {
        this.activity = activity;
    }

    @Override // com.bridato.syncdrive.android.model.story.StoryDescriptionTask.StoryDescriptionCallback
    public void onError(Exception e) {
        activity.log.e(GridActivity.TAG, "saveStoryitemsAsAlbum().onStoryLoadedError(%s)", e, e);
    }

    @Override // com.bridato.syncdrive.android.model.story.StoryDescriptionTask.StoryDescriptionCallback
    public void onStoryLoaded(StoryDescriptionItem story) {
        activity.log.d(GridActivity.TAG, "saveStoryitemsAsAlbum().onStoryLoaded(%s)", story);
        // A null story starts nothing and leaves the previous storyItem in place.
        if (story != null) {
            activity.storyItem = story;
            Intent intent = activity.albumDialogHelperFactory.create(activity).createAlbumIntentWithTitle(activity.storyTitleFormatter.getStoryDisplayName(story), activity.getString(R.string.save).toUpperCase(), AlbumType.IMAGES);
            // Request code 1 tags the album screen's result when it returns to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 1);
        }
    }
}
