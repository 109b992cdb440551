/*
 * Declares the operations on stories and their items: inserts, deletes by id, by list or of all
 * rows, lookups by id or of the first story, a count, a limit/offset page, a title search and a
 * title update. StoryDb_Impl.storyDao() returns the instance it builds for this interface.
 */
package com.minonia.android.stories.sharalike.db;

import com.minonia.android.stories.sharalike.db.description.StoryDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescriptionItem;

import java.util.List;

/**
 * Provides the different database operations for the <VN>StoryDescription</VN> and
 * the <VN>StoryDescriptionItem</VN> objects.
 */
public interface StoryDao {

    int deleteAllItems();

    int deleteAllStories();

    int deleteItems(List<StoryDescriptionItem> items);

    int deleteStory(long id);

    StoryDescription getFirstStory();

    List<StoryDescriptionItem> getItemsByStoryId(long storyId);

    int getStoryCount();

    StoryDescription getStoryById(long id);

    List<StoryDescription> getStoriesPage(int limit, int offset);

    List<StoryDescription> searchStoriesByTitle(String title);

    long insertStory(StoryDescription description);

    List<Long> insertItems(List<StoryDescriptionItem> items);

    int updateStoryTitle(long id, String title);
}
