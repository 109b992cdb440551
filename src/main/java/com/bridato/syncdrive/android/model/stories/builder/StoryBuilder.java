/*
 * Assembles a MediaStory from hero descriptions. Each description is looked up by checksum through
 * MediaFileQuery, and its first matching row is converted by MediaItemBuilder in USER_DRIVEN mode.
 * buildStory resets the builder's skip count at its start, and getSkipCount reads it back, so it
 * reflects only the latest build on that builder. Rows that are missing or rejected are dropped
 * without error. A story exists only if at least one item survives.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import android.database.Cursor;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.stories.api.dto.MediaStoryItem;

import java.util.ArrayList;
import java.util.List;

public class StoryBuilder {
    private final Logger logger;
    private final VaultDatabaseHelper vaultDatabaseHelper;
    private final MediaItemBuilder itemBuilder;
    private final MediaFileQuery mediaQuery;

    public StoryBuilder(Logger logger, VaultDatabaseHelper vaultDatabaseHelper, MediaItemBuilder itemBuilder, MediaFileQuery mediaQuery) {
        this.logger = logger;
        this.vaultDatabaseHelper = vaultDatabaseHelper;
        this.itemBuilder = itemBuilder;
        this.mediaQuery = mediaQuery;
    }

    /**
     * This function will build the story to Play with Real Networks
     */
    public MediaStory buildStory(List<DescriptionItem> mHeroItemDtos,
                                 int totalItems,
                                 MediaStoryGenerationType type, String message) {
        logger.debug("b", "Constructing a story to Play with Real Networks");
        ArrayList<MediaStoryItem> items = new ArrayList<>();

        MediaStoryItem item;
        itemBuilder.resetSkipCount();

        for (DescriptionItem description : mHeroItemDtos) {
            // try-with-resources closes the cursor even if buildItem throws, and it accepts the
            // null cursor returned for a null checksum. When several rows share a checksum, only
            // the first is used.
            try (Cursor cursor = mediaQuery.getCursorByChecksum(description.getChecksum())) {
                item = null;
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    item = itemBuilder.buildItem(cursor, MediaItemBuilder.ItemType.USER_DRIVEN);
                }
            }

            if (item != null) {
                items.add(item);
            }
        }

        MediaStory story = null;
        if (!items.isEmpty()) {
            story = new MediaStory(null, totalItems, "");
            story.setHeroItems(items);
            story.setGenerationType(type);
            story.setSummary(message);
        }

        return story;
    }

    public int getSkipCount() {
        return itemBuilder.getSkipCount();
    }
}
