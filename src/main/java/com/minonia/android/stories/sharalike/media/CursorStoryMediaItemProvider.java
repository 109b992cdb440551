/*
 * Queries a timeline cursor for one story and range on this device and turns each row into a
 * MediaStoryItem through the item builder. Only items that exist and have a thumbnail URI are
 * kept. A null or empty cursor, or any exception, is logged and gives an immutable empty list. The
 * cursor is closed on every path.
 */
package com.minonia.android.stories.sharalike.media;

import android.database.Cursor;

import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.minonia.android.logging.Logger;
import com.minonia.android.stories.api.dto.MediaStoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CursorStoryMediaItemProvider implements StoryMediaItemProvider {

    private final MediaFileQuery storyCursorProvider;

    private final Logger logger;

    private final DeviceDetails deviceDetails;

    private final MediaItemBuilder mediaItemBuilder;

    public CursorStoryMediaItemProvider(final Logger logger,
            final DeviceDetails deviceDetails,
            final MediaFileQuery storyCursorProvider,
            final MediaItemBuilder mediaItemBuilder) {
        this.logger = logger;
        this.deviceDetails = deviceDetails;
        this.storyCursorProvider = storyCursorProvider;
        this.mediaItemBuilder = mediaItemBuilder;
    }

    @Override
    public List<MediaStoryItem> queryMediaItems(final long storyId, long rangeStart, long rangeEnd) {
        this.logger.debug("StoryMediaItemProviderImpl",
                "getStoryMediaItems(%d, %d, %d)", storyId, rangeStart, rangeEnd);
        Cursor cursor = null;
        try {
            // Passes the range first, then the device name from DeviceDetails, and the story id
            // last, an order unlike this method's own parameters.
            cursor = this.storyCursorProvider
                    .queryTimeline(rangeStart, rangeEnd, this.deviceDetails.getName(), storyId);
            this.logger.debug("StoryMediaItemProviderImpl",
                    "getStoryMediaItems(), cursor: %s", cursor);
            // Both a null cursor and a zero-count cursor fall through to the error log and the
            // empty list below.
            if (cursor != null && cursor.getCount() > 0) {
                this.logger.debug("StoryMediaItemProviderImpl",
                        "getStoryMediaItems(), cursor count: %d", cursor.getCount());
                final List<MediaStoryItem> items = new ArrayList<>();
                // The IMAGE prefix is computed once and reused for every row.
                final String prefix = ValueLoadRequest
                        .prefixFor(ValueLoadRequest.ValueType.IMAGE);
                MediaStoryItem item;
                // The cursor starts before the first row, so moveToNext visits each row once.
                while (cursor.moveToNext()) {
                    item = this.mediaItemBuilder.buildLocalStoryItem(cursor, prefix);
                    // If rows exist but none pass this filter, the result is an empty mutable
                    // ArrayList rather than Collections.emptyList.
                    if (item != null && item.getThumbnailUri() != null) {
                        items.add(item);
                    }
                }
                this.logger.debug("StoryMediaItemProviderImpl",
                        "getStoryMediaItems(), items.size(): %d", items.size());
                return items;
            }
            this.logger.error("StoryMediaItemProviderImpl",
                    "getStoryMediaItems() cursor is empty");
        } catch (final Exception e) {
            this.logger.error("StoryMediaItemProviderImpl",
                    "ERROR in getStoryMediaItems(), e: %s", e, e);
        } finally {
            // Runs even when the list is returned from inside the try, so the cursor is never left
            // open.
            if (cursor != null) {
                cursor.close();
            }
        }
        this.logger.error("StoryMediaItemProviderImpl",
                "getStoryMediaItems(), return empty list");
        // This list is immutable; callers that try to add to it get an
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
