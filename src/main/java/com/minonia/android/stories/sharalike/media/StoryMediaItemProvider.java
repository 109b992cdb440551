package com.minonia.android.stories.sharalike.media;

import com.minonia.android.stories.api.dto.MediaStoryItem;

import java.util.List;

public interface StoryMediaItemProvider {

    /**
     * Takes storyId first, then the start and end of the range.
     */
    List<MediaStoryItem> queryMediaItems(long storyId, long rangeStart, long rangeEnd);
}
