/*
 * Contract for opening a MediaStory with two flags, a position and a StoryFilter, and for
 * reporting through a boolean whether an activity result was handled.
 */
package com.minonia.android.storybridge.api;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.storybridge.api.filter.StoryFilter;
import com.minonia.android.stories.api.dto.MediaStory;

public interface StoryActivityHandler {
    void openStory(Context context, MediaStory mediaStory, boolean option, boolean secondaryOption, int position, StoryFilter storyFilter);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
