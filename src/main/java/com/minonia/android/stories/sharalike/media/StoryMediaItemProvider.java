package com.minonia.android.stories.sharalike.media;

import com.minonia.android.stories.api.dto.MediaStoryItem;

import java.util.List;

public interface StoryMediaItemProvider {

    /**
     * Takes storyId first, then two ids whose meaning is up to the implementation.
     */
    List<MediaStoryItem> queryMediaItems(long storyId, long id, long id1);
}
