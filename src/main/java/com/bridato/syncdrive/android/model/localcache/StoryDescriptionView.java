/*
 * Display contract for stories: a whole story and its details go into a StoryViewHolder, while a
 * single story entry uses the general ContentViewHolder.
 */
package com.bridato.syncdrive.android.model.localcache;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.descriptioncache.view.StoryViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;

public interface StoryDescriptionView {
    public void showStory(StoryDescriptionItem storyDescriptionItem, StoryViewHolder storyViewHolder);

    public void showStoryItem(StoryItemDescription storyItemDescription, ContentViewHolder contentViewHolder);

    /**
     * Has the same parameters as showStory; only the method chosen tells the two views apart.
     */
    void showStoryDetails(StoryDescriptionItem storyDescriptionItem, StoryViewHolder storyViewHolder);
}
