package com.minonia.android.stories.sharalike.db;

/**
 * Provides the different database operations for the <VN>StoryDescription</VN> and
 * the <VN>StoryDescriptionItem</VN> objects.
 */
public interface StoryDao {

}
