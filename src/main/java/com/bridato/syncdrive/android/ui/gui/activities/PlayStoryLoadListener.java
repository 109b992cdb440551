/*
 * Reacts to a loaded story description by building a playable MediaStory and handing it to the
 * static story fragment's action handler; load errors and playback errors are both logged rather
 * than rethrown.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTask;
import com.minonia.android.stories.api.dto.MediaStory;

class PlayStoryLoadListener implements StoryDescriptionTask.StoryDescriptionCallback{
    final GridActivity activity;

    PlayStoryLoadListener(GridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        activity.log.e(GridActivity.TAG,"onRenameStorySelected().onStoryLoadedError(%s)",e,e);
    }

    @Override
    public void onStoryLoaded(StoryDescriptionItem item) {
        activity.log.d(GridActivity.TAG,"playStory().onStoryLoaded(%s)",item);
        // The item's media ids are turned into description items by the activity's loader, then
        // combined with the item's story type, generated type and template.
        MediaStory story=activity.storyBuilder.buildStory(activity.descriptionItemLoader.constructDescriptionItemsFromMediaItems(item.getStoryMediaIdList()),item.getStoryType(),item.getGeneratedType(),item.getStoryTemplate());
        try{
            // storyFragment is reached through the class, so the shared static instance is used;
            // any exception from playStory stops here.
            GridActivity.storyFragment.actionHandler.playStory(story, activity, activity.adapterType,GridActivity.storyFragment);
        }catch(Exception e){
            activity.log.e(GridActivity.TAG,"onRenameStorySelected().onStoryLoaded(%s)",e,e);
        }
    }
}
