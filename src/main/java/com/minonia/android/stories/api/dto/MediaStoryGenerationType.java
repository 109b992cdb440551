package com.minonia.android.stories.api.dto;

/**
 * How a story was generated: from the photos' dates and places alone (STANDARD) or also from
 * their tags (ENHANCED).
 */
public enum MediaStoryGenerationType {
    STANDARD,
    ENHANCED
}
