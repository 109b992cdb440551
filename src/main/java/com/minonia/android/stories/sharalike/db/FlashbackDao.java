/*
 * Declares the flashback operations: bulk and by-id deletes, reads of items by story id and of
 * flashbacks by year, and single and list inserts, all carried out with fixed SQL in
 * FlashbackDaoImpl.
 */
package com.minonia.android.stories.sharalike.db;

import com.minonia.android.stories.sharalike.db.description.FlashbackDescription;
import com.minonia.android.stories.sharalike.db.description.FlashbackDescriptionItem;

import java.util.List;

/**
 * Provides the different database operations for the <VN>FlashbackDescription</VN> and
 * the <VN>FlashbackDescriptionItem</VN> objects.
 */
public interface FlashbackDao {

    int deleteAllItems();

    int deleteAllFlashbacks();

    int deleteById(long id);

    List<FlashbackDescriptionItem> getItemsByStoryId(long storyId);

    List<FlashbackDescription> getAllFlashbacks();

    List<FlashbackDescription> getFlashbacksAfterYear(int year);

    /**
     * FlashbackDaoImpl returns null when the table has no rows.
     */
    FlashbackDescription getLatestFlashback();

    long insertFlashback(FlashbackDescription description);

    List<Long> insertItems(List<FlashbackDescriptionItem> items);
}
