package com.minonia.android.stories.sharalike.db;

/**
 * Provides the different database operations for the <VN>FlashbackDescription</VN> and
 * the <VN>FlashbackDescriptionItem</VN> objects.
 */
public interface FlashbackDao {

}
