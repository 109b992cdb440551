/*
 * Saves a SmartSelection as a story. It inserts the description, stamps the new id on every item,
 * and inserts the items. It then either keeps the story and deletes stories until the count is
 * back within maxStories, or deletes the new story when too few items were stored. The selection
 * must already have a description, because the description is read without a null check.
 */
package com.minonia.android.stories.sharalike.u;

import app.common.CommonHelpers;

import com.minonia.android.logging.Logger;
import com.minonia.android.stories.sharalike.db.StoryDescriptionDaoImpl;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.db.description.Description;
import com.minonia.android.stories.sharalike.db.description.StoryDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescriptionItem;

import java.util.List;

public class StorySaveTask {
    private final Logger logger;
    private final StoryDbHelper database;
    private final int maxStories;

    public StorySaveTask(Logger logger, StoryDbHelper database, int maxStories) {
        this.logger = logger;
        this.database = database;
        this.maxStories = maxStories;
    }

    /**
     * Returns true only when the story is kept. If the story insert fails (id -1), no items are
     * inserted.
     */
    public boolean save(SmartSelection smartSelection, int minimumImagesCount) {
        logger.debug("SaveSelectionAsStoryTask", "doSave()");
        StoryDescription description = smartSelection.getDescription();
        long storyId = ((StoryDescriptionDaoImpl) this.database.storyQueries()).insertStory(description);
        // The id is written to the description before the -1 check, so on failure the description
        // carries -1.
        description.setId(storyId);
        logger.debug("SaveSelectionAsStoryTask", "doSave(), inserted storyId: %d", new Object[]{Long.valueOf(storyId)});
        if (storyId == -1) {
            return false;
        } else {
            // Each item must carry the story id before the batch insert so it links to the new
            // row.
            for (StoryDescriptionItem item : smartSelection.getItems()) {
                item.setStoryId(storyId);
            }
            List<Long> insertedItemIds = ((StoryDescriptionDaoImpl) this.database.storyQueries()).insertItems(smartSelection.getItems());
            logger.debug("SaveSelectionAsStoryTask", "doSave(), insertedItemIds: %s", new Object[]{insertedItemIds});
            // Only positive ids count as stored rows.
            int insertedCount = this.database.countPositiveIds(insertedItemIds);
            // The story is kept if every item was stored, or if at least one was and the count
            // reaches the minimum. For example, with 10 items and 7 stored, a minimum of 5 keeps
            // the story and a minimum of 8 deletes it. An empty selection passes, because 0 equals
            // 0.
            if (insertedCount == smartSelection.getItemCount() || (insertedCount != 0 && insertedCount >= minimumImagesCount)) {
                logger.debug("SaveSelectionAsStoryTask", "removeExpiredStories()");
                long t = System.currentTimeMillis();
                int count = ((StoryDescriptionDaoImpl) this.database.storyQueries()).getStoryCount();
                logger.debug("SaveSelectionAsStoryTask", "removeExpiredStories(), count: %d, max_stories_count: %d", new Object[]{Integer.valueOf(count), Integer.valueOf(this.maxStories)});
                // Deletes whatever getFirstStory returns, one story at a time, and subtracts the
                // row count deleteStory reports. The loop stops early when no story with a
                // positive id comes back.
                while (count > this.maxStories) {
                    Description storyDescription = ((StoryDescriptionDaoImpl) this.database.storyQueries()).getFirstStory();
                    logger.debug("SaveSelectionAsStoryTask", "removeExpiredStories(), story to delete: %s", new Object[]{storyDescription});
                    if (storyDescription == null || storyDescription.getId() <= 0) {
                        break;
                    }
                    count -= ((StoryDescriptionDaoImpl) this.database.storyQueries()).deleteStory(storyDescription.getId());
                }
                logger.debug("SaveSelectionAsStoryTask", "removeExpiredStories(), time: %dms", new Object[]{Long.valueOf(CommonHelpers.elapsedSince(t))});
                return true;
            }
            // On rejection, the story row inserted above is deleted and false is returned.
            logger.error("SaveSelectionAsStoryTask", "ERROR in doSave(), insertedCount: %d when smartSelection.getItemsSize(): %d and minimumImagesCount: %d, so remove story", new Object[]{Integer.valueOf(insertedCount), Integer.valueOf(smartSelection.getItemCount()), Integer.valueOf(minimumImagesCount)});
            ((StoryDescriptionDaoImpl) this.database.storyQueries()).deleteStory(storyId);
            return false;
        }
    }
}
