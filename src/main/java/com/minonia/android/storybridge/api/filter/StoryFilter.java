package com.minonia.android.storybridge.api.filter;

/**
 * Empty marker type that StoryActivityHandler.openStory accepts as its filter.
 */
public interface StoryFilter {
}
