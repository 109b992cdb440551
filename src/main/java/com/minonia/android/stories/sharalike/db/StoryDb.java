package com.minonia.android.stories.sharalike.db;

import androidx.room.RoomDatabase;

/**
 * A Room database
 *
 */
public abstract class StoryDb extends RoomDatabase {
    /**
     * Retrieves the story dao
     *
     * @return a {@link StoryDao} instance for performing the different database operations
     */
    public abstract StoryDao storyDao();

    /**
     * Retrieves the flashback dao
     *
     * @return a {@link FlashbackDao} instance for performing the different database operations
     */
    public abstract FlashbackDao flashbackDao();
}
