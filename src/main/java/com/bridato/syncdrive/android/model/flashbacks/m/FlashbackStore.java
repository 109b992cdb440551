/*
 * Declares the store that persists flashback stories and exposes them as description items for
 * display; FlashbackStoreImpl backs it with a story repository and a description loader.
 */
package com.bridato.syncdrive.android.model.flashbacks.m;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.minonia.android.stories.api.dto.MediaStory;

import java.util.List;

public interface FlashbackStore {

    List<StoryDescriptionItem> getStories();

    int getFlashbackCount();

    DescriptionItem getFirstMedia(StoryDescriptionItem story);

    StoryDescriptionItem getCurrentStory();

    void saveFlashbacks(int flashbackCount, MediaStory mediaStory);
}
