/*
 * Maps story and flashback rows from the two DAOs of StoryDb into FlashbackDto objects through
 * StoryFormatter, and writes, renames and deletes those rows. Reads pass each header row to a
 * second query for its description items; a story found with no items is deleted during the read,
 * and StoryBroadcaster is notified once any such delete removes rows. saveFlashback writes the
 * flashback header first and then its items, and deletes the header again unless every item got a
 * positive id. Each DAO is fetched anew from StoryDb on every call, so the helper keeps no query
 * state of its own beyond its four collaborators. Most methods log their wall-clock duration
 * through elapsedSince.
 */
package com.minonia.android.stories.sharalike.db;

import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.android.stories.api.dto.FlashbackDto;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.stories.sharalike.db.description.DescriptionItem;
import com.minonia.android.stories.sharalike.db.description.FlashbackDescription;
import com.minonia.android.stories.sharalike.db.description.FlashbackDescriptionItem;
import com.minonia.android.stories.sharalike.db.description.StoryDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescriptionItem;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes stories and flashbacks in {@link StoryDb}.
 **/
public class StoryDbHelper {
    private final StoryFormatter descriptionMapper;
    /**
     * Source of both DAOs; storyQueries() and flashbackQueries() ask it for a DAO on each call
     * instead of holding one.
     */
    private final StoryDb storyDb;
    /**
     * Told of changes only when a delete or update count is above zero, from
     * getMediaStoryDescriptions, getStory and invalidateCache.
     */
    private final StoryBroadcaster storyBroadcaster;
    final Logger logger;

    String logTag = "StoryDbHelper";

    public StoryDbHelper(Logger logger, StoryDb storyDb, StoryFormatter descriptionMapper, StoryBroadcaster storyBroadcaster) {
        this.logger = logger;
        this.storyDb = storyDb;
        this.descriptionMapper = descriptionMapper;
        this.storyBroadcaster = storyBroadcaster;
    }

    /**
     * Runs work in one transaction, so no reader sees a story before its items are stored (a
     * reader deletes a story it finds without items).
     */
    public <V> V runInTransaction(Callable<V> work) {
        return storyDb.runInTransaction(work);
    }

    /**
     * Remove all stories and flashbacks together with their description items.
     */
    public void clearAll() {
        logger.debug(logTag, "clearAll()");
        final long elapsedRealtime = System.currentTimeMillis();

        logger.debug(logTag, "clearAll()");
        final long t = System.currentTimeMillis();
        // Stories are deleted before the story items, and flashbacks before the flashback items;
        // the four counts are only logged, and nothing is returned or broadcast.
        final int storyCount = storyQueries().deleteAllStories();
        logger.debug(logTag, "clearAll(), storyCount: %d", storyCount);

        final int storyItemsCount = storyQueries().deleteAllItems();
        logger.debug(logTag, "clearAll(), storyItemsCount: %d, t: %dms", storyItemsCount, elapsedSince(t));

        logger.debug(logTag, "clearAllFlashbacks()");
        final long t2 = System.currentTimeMillis();
        final int flashbacksCount = flashbackQueries().deleteAllFlashbacks();
        logger.debug(logTag, "clearAllFlashbacks(), flashbacksCount: %d", flashbacksCount);

        final int flashbacksItemsCount = flashbackQueries().deleteAllItems();
        logger.debug(logTag, "clearAllFlashbacks(), flashbacksItemsCount: %d, t: %dms", flashbacksItemsCount, elapsedSince(t2));

        // This total spans both the story and the flashback stages, measured from the first
        // timestamp.
        logger.debug(logTag, "clearAll(), t: %dms", elapsedSince(elapsedRealtime));
    }

    /**
     * @return number of ids greater than zero
     */
    public int countPositiveIds(List<Long> ids) {
        // Each element is unboxed for the comparison, so the list must hold no null; for example
        // [5, 0, 7, -2] gives 2.
        int count = 0;
        for (Long id : ids) {
            if (id > 0L) {
                count++;
            }
        }
        return count;
    }

    /**
     * Delete flashbacks by their ids.
     *
     * @return deleted count
     */
    public int deleteFlashbacks(List<String> ids) {
        logger.debug(logTag, "deleteFlashbacks(%s)", ids);
        int c = 0;
        // Ids are deleted one at a time, each with its own timing log; per-id counts are summed
        // into c.
        for (String id : ids) {
            logger.debug(logTag, "deleteFlashback(%s)", id);
            final long tElapsedRealtime = System.currentTimeMillis();
            // A non-numeric id throws NumberFormatException here, leaving the deletes already done
            // for earlier ids in place.
            final int count = flashbackQueries().deleteById(Long.parseLong(id));
            logger.debug(logTag, "deleteFlashback(), count: %d, t: %dms", count, elapsedSince(tElapsedRealtime));
            c += count;
        }
        logger.debug(logTag, "deleteFlashbacks(), deleted: %d", c);
        return c;
    }

    /**
     * Remove a story.
     * @return Rows deleted result.
     */
    int deleteStory(long storyId) {
        logger.debug(logTag, "deleteStory(%d)", storyId);
        // No notification is sent here; getMediaStoryDescriptions and getStory notify when the
        // returned count is positive.
        final int count = storyQueries().deleteStory(storyId);
        logger.debug(logTag, "deleteStory(), delete result: %d", count);
        return count;
    }

    /**
     * @return ids of the flashbacks returned for the given year
     */
    public List<String> getFlashbackIdsListSince(final int year) {
        logger.debug(logTag, "getFlashbackIdsListSince(%d)", year);
        final long tElapsedRealtime = System.currentTimeMillis();
        // Which flashbacks count as after the year is decided by the DAO query; this method only
        // converts their numeric ids to strings.
        final List<FlashbackDescription> flashbackDescriptionList = flashbackQueries().getFlashbacksAfterYear(year);
        logger.debug(logTag, "getFlashbackIdsListSince(), flashbackDescriptionList: %s", flashbackDescriptionList);
        final List<String> ids = new ArrayList<>();
        for (FlashbackDescription flashbackDescription : flashbackDescriptionList) {
            ids.add(String.valueOf(flashbackDescription.getId()));
        }
        logger.debug(logTag, "getFlashbackIdsListSince(), ids: %s, t: %dms", ids, elapsedSince(tElapsedRealtime));
        return ids;
    }

    /**
     * Get all flashbacks from DB.
     *
     * @return List of Flashbacks with their media ids
     */
    public List<FlashbackDto> getFlashbacks() {
        logger.debug(logTag, "getFlashbacks()");
        final long tElapsedRealtime = System.currentTimeMillis();
        final List<FlashbackDescription> flashbackDescription = flashbackQueries().getAllFlashbacks();
        final List<FlashbackDto> flashbackDescriptionList = new ArrayList<>();
        // First pass maps every header row; media ids are filled in a second pass, costing one
        // items query per flashback.
        for (FlashbackDescription description : flashbackDescription) {
            flashbackDescriptionList.add(descriptionMapper.toPeriodDto(description));
        }
        for (FlashbackDto flashbackDto : flashbackDescriptionList) {
            // The dto name is passed as the flashback id and parsed with Long.parseLong
            // downstream, so the formatter must put the numeric id into the name or this throws.
            flashbackDto.setMediaIds(getMediaIdListFromFlashback(flashbackDto.getName()));
        }
        logger.debug(logTag,
                "getFlashbacks(), mediaStoryDescriptionList.size(): %d, t: %dms", flashbackDescriptionList.size(), elapsedSince(tElapsedRealtime));
        return flashbackDescriptionList;
    }

    /**
     * Package-private accessor used by every flashback read and write in this helper.
     */
    FlashbackDao flashbackQueries() {
        return storyDb.flashbackDao();
    }

    /**
     * @return Media ids of the description items.
     */
    public List<String> getMediaIdList(final List<? extends DescriptionItem> descriptionItems) {
        logger.debug(logTag, "getMediaIdListFromAbstractDescriptionItem(%s)", descriptionItems);
        final List<String> mediaIdList;
        // A null list would throw here; only a non-empty list reaches the formatter.
        if (!descriptionItems.isEmpty()) {
            mediaIdList = descriptionMapper.toNames(descriptionItems);
            logger.debug(logTag, "getMediaIdListFromFlashback(), descriptionItems.size(): %d", descriptionItems.size());
        } else {
            logger.debug(logTag, "getMediaIdListFromFlashback(), descriptionItems is empty");
            // The empty result is immutable, so callers must not add to the returned list.
            mediaIdList = Collections.emptyList();
        }
        return mediaIdList;
    }

    /**
     * Received all related media resources ids for the Flashback.
     *
     * @return List of media ids.
     */
    public List<String> getMediaIdListFromFlashback(final String flashbackId) {
        final List<String> mediaIdFlashbackRelated;
        final long tElapsedRealtime = System.currentTimeMillis();
        logger.debug(logTag, "getMediaIdListFromFlashback(%s)", flashbackId);
        // A non-numeric flashbackId throws NumberFormatException from parseLong.
        final List<? extends DescriptionItem> descriptionItems = flashbackQueries().getItemsByStoryId(Long.parseLong(flashbackId));
        mediaIdFlashbackRelated = getMediaIdList(descriptionItems);
        logger.debug(logTag, "getMediaIdListFromFlashback(), list: %s, t: %dms", mediaIdFlashbackRelated, elapsedSince(tElapsedRealtime));
        return mediaIdFlashbackRelated;
    }

    /**
     * @return Media ids of the story.
     */
    public List<String> getMediaIdListFromStory(final String storyId) {
        logger.debug(logTag, "getMediaIdListFromStory(%s)", storyId);
        final long tElapsedRealtime = System.currentTimeMillis();
        // Same parsing rule as for flashbacks: storyId must be a decimal long or parseLong throws.
        final List<? extends DescriptionItem> descriptionItems = storyQueries().getItemsByStoryId(Long.parseLong(storyId));
        final List<String> mediaIdList = getMediaIdList(descriptionItems);
        logger.debug(logTag, "getMediaIdListFromStory(), list: %s, t: %dms", mediaIdList, elapsedSince(tElapsedRealtime));
        return mediaIdList;
    }

    /**
     * Stories without description items are deleted and excluded from the returned list;
     * if any was deleted, listeners are notified.
     *
     * @param storyDescriptions list w/o children description items
     * @return Story with children description items if it exists, empty list otherwise
     */
    List<FlashbackDto> getMediaStoryDescriptions(final List<StoryDescription> storyDescriptions) {
        logger.debug(logTag, "getMediaStoryDescriptions(%s)", storyDescriptions);
        final List<FlashbackDto> flashbackDtos;
        // An empty input returns an immutable empty list without touching the database.
        if (!storyDescriptions.isEmpty()) {
            boolean isStoriesEliminated = false;
            flashbackDtos = new ArrayList<>();
            // One items query per story; for example three stories where the second has no items
            // give two dtos, one deleteStory call and, if it removed a row, one notification.
            for (StoryDescription storyDescription : storyDescriptions) {
                // Same DAO that storyQueries() returns, fetched directly from storyDb.
                final List<? extends DescriptionItem> storyDescriptionItems = storyDb.storyDao().getItemsByStoryId(storyDescription.getId());
                if (!storyDescriptionItems.isEmpty()) {
                    flashbackDtos.add(descriptionMapper.toSummaryDto(storyDescription, storyDescriptionItems));
                } else {
                    final int count = deleteStory(storyDescription.getId());
                    if (count > 0) {
                        isStoriesEliminated = true;
                    }
                }
            }
            // Notification happens once after the loop, not per deleted story.
            if (isStoriesEliminated) {
                storyBroadcaster.notifyStoriesChanged();
            }
        } else {
            flashbackDtos = Collections.emptyList();
        }
        return flashbackDtos;
    }

    /**
     * Most recent flashback.
     *
     * @return Flashback with its media ids, or null
     */
    public FlashbackDto getRecentFlashback() {
        logger.debug(logTag, "getRecentFlashback()");
        final long tElapsedRealtime = System.currentTimeMillis();
        // A null row or a null mapper result both end in the null return below.
        final FlashbackDescription flashbackDescription = flashbackQueries().getLatestFlashback();
        if (flashbackDescription != null) {
            logger.debug(logTag, "getRecentFlashback(), flashbackDescription: %s", flashbackDescription);
            final FlashbackDto flashbackDto = descriptionMapper.toPeriodDto(flashbackDescription);
            if (flashbackDto != null) {
                // Media ids are loaded only after mapping, using the same name-as-id rule as
                // getFlashbacks.
                flashbackDto.setMediaIds(getMediaIdListFromFlashback(flashbackDto.getName()));
                logger.debug(logTag, "getRecentFlashback(), mediaStoryDescription: %s, t: %dms", flashbackDto, elapsedSince(tElapsedRealtime));
                return flashbackDto;
            }
        }
        logger.debug(logTag, "getRecentFlashback(), mediaStoryDescription: null, t: %dms", elapsedSince(tElapsedRealtime));
        return null;
    }

    /**
     * @return Page of stories.
     */
    public List<FlashbackDto> getStories(final int offset, final int limit) {
        logger.debug(logTag, "getStories(%d, %d)", offset, limit);
        final long tElapsedRealtime = System.currentTimeMillis();
        // getStoriesPage takes (limit, offset): offset here is the page size and limit the 1-based
        // start item, so limit - 1 is the rows to skip (see StoryDescriptionQuery.buildContainer).
        final List<StoryDescription> storyDescriptionList = storyQueries().getStoriesPage(offset, limit - 1);
        logger.debug(logTag, "getStories(), storyDescriptionList: %d", storyDescriptionList.size());
        // Empty stories in the page are deleted and dropped, so the result can be shorter than the
        // requested page size.
        final List<FlashbackDto> mediaStoryDescriptionList = getMediaStoryDescriptions(storyDescriptionList);
        logger.debug(logTag, "getStories(), t: %dms", elapsedSince(tElapsedRealtime));
        return mediaStoryDescriptionList;
    }

    /**
     * @return Stories whose title matches the query.
     */
    public List<FlashbackDto> getStoriesBasedOnSearchQuery(final String searchQuery) {
        logger.debug(logTag, "getStoriesBasedOnSearchQuery(%s)", searchQuery);
        final long tElapsedRealtime = System.currentTimeMillis();
        // The pattern is the query wrapped in percent signs, for example "50%_off" becomes
        // "%50\%\_off%".
        final StringBuilder sb = new StringBuilder("%");
        if (!TextUtils.isEmpty(searchQuery)) {
            // Escape LIKE wildcards so they match literally.
            sb.append(searchQuery.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_"));
        } else {
            // Reached for null or empty input, which appends nothing, leaving the all-wildcard
            // pattern "%%".
            sb.append(searchQuery == null ? "" : searchQuery);
        }
        sb.append("%");
        final List<StoryDescription> searchItems = storyQueries().searchStoriesByTitle(sb.toString());
        logger.debug(logTag, "getStoriesBasedOnSearchQuery(), storyDescriptionList: %d", searchItems.size());
        // Matches go through the same empty-story cleanup as paged reads.
        final List<FlashbackDto> searchResult = getMediaStoryDescriptions(searchItems);
        logger.debug(logTag, "getStoriesBasedOnSearchQuery(), t: %dms", elapsedSince(tElapsedRealtime));
        return searchResult;
    }

    /**
     * @return count of stories
     */
    public int getStoriesCount() {
        logger.debug(logTag, "getStoriesCount()");
        final long tElapsedRealtime = System.currentTimeMillis();
        final int count = storyQueries().getStoryCount();
        logger.debug(logTag, "getStoriesCount(), count: %d, t: %dms", count, elapsedSince(tElapsedRealtime));
        return count;
    }

    /**
     * Get One story from DB by requested ID.
     *
     * @return story from db with includes descriptionItem
     */
    public FlashbackDto getStory(final String storyId) {
        logger.debug(logTag, "getStory(%s)", storyId);
        final long tElapsedRealtime = System.currentTimeMillis();
        FlashbackDto mediaStoryDescription = null;
        //checking that id is not empty
        if (!TextUtils.isEmpty(storyId)) {
            long storyIdLong;
            try {
                storyIdLong = Long.parseLong(storyId);
            } catch (NumberFormatException e) {
                // This early return skips the final timing log.
                return mediaStoryDescription;
            }
            final StoryDescription storyDescription = storyQueries().getStoryById(storyIdLong);
            logger.debug(logTag, "getStory(), storyDescription: %s", storyDescription);
            //checking that result is not null
            if (storyDescription != null) {
                // Items are looked up by the row's own id, while the delete below uses the parsed
                // id; both are the requested story.
                final List<? extends DescriptionItem> storyDescriptionItems = storyQueries().getItemsByStoryId(storyDescription.getId());
                if (!storyDescriptionItems.isEmpty()) {
                    mediaStoryDescription = descriptionMapper.toSummaryDto(storyDescription, storyDescriptionItems);
                } else {
                    // The same cleanup as in getMediaStoryDescriptions applies: an empty story is
                    // deleted and null is returned.
                    final int count = deleteStory(storyIdLong);
                    if (count > 0) {
                        storyBroadcaster.notifyStoriesChanged();
                    }
                }
            }
        }
        logger.debug(logTag, "getStory(), t: %dms", elapsedSince(tElapsedRealtime));
        return mediaStoryDescription;
    }

    /**
     * Public accessor that other classes use to reach story queries through this helper.
     */
    public StoryDao storyQueries() {
        return storyDb.storyDao();
    }

    /**
     * A result of zero or below sends nothing, so a failed or empty change leaves listeners
     * untouched.
     */
    void invalidateCache(long result) {
        // Notify only when rows were affected.
        if (result > 0) {
            storyBroadcaster.notifyStoriesChanged();
        }
    }

    public void removeMediaIdListFromStories(final List<String> ids) {
        logger.debug(logTag, "removeMediaIdListFromStories(%s)", ids);
        // A fresh task is built per call and given this helper; when and on which thread the
        // removal runs is set by RemoveStoriesTask.execute.
        RemoveStoriesTask task = new RemoveStoriesTask(this);
        task.execute(ids);
    }

    /**
     * Delete story description items with the given media ids.
     */
    int removeStoryDescriptionItems(List<String> storyDescriptionDtoList) {
        final int count;
        final long tElapsedRealtime = System.currentTimeMillis();
        // The DAO is fetched once here and reused for the single batch delete below.
        final StoryDao storyQueries = storyQueries();
        final ArrayList<StoryDescriptionItem> storyDescriptionItems = new ArrayList<>();
        for (String mediaId : storyDescriptionDtoList) {
            // Each placeholder carries only a media id; the other fields keep their defaults, and
            // how rows are matched is decided by StoryDao.deleteItems.
            final StoryDescriptionItem storyDescriptionItem = new StoryDescriptionItem();
            storyDescriptionItem.setMediaId(mediaId);
            storyDescriptionItems.add(storyDescriptionItem);
        }
        // The count is returned without notifying listeners.
        count = storyQueries.deleteItems(storyDescriptionItems);
        logger.debug(logTag, "removeStoryDescriptionItems(), count: %d, t: %dms", count, elapsedSince(tElapsedRealtime));
        return count;
    }

    /**
     * @return updated rows count
     */
    public int renameStory(final String id, final String name) {
        logger.debug(logTag, "renameStory(%s, %s)", id, name);
        final long tElapsedRealtime = System.currentTimeMillis();
        // A non-numeric id throws from parseLong; the updated row count comes straight from the
        // DAO and triggers no notification.
        final int renameResult = storyQueries().updateStoryTitle(Long.parseLong(id), name);
        logger.debug(logTag, "renameStory(), count: %d, t: %dms", renameResult, elapsedSince(tElapsedRealtime));
        return renameResult;
    }

    /**
     * Save a flashback with its items. If not all items were inserted, the flashback is removed again.
     *
     * @param year year
     * @param mediaStory media request
     */
    public void saveFlashback(final int year, final MediaStory mediaStory) {
        logger.debug(logTag, "saveFlashback(%d, %s)", year, mediaStory);
        // Null input or no hero items writes nothing, so no header is left without items from this
        // path.
        if (mediaStory == null || mediaStory.getHeroItems() == null || mediaStory.getHeroItems().isEmpty()) {
            logger.error(logTag, "ERROR in saveFlashback() mediaStoryItems is empty");
            return;
        }
        final FlashbackDao queries = flashbackQueries();
        final FlashbackDescription flashbackDescription = new FlashbackDescription();
        flashbackDescription.setYear(year);
        flashbackDescription.setTitle(mediaStory.getTitle());
        final List<MediaStoryItem> heroItems = mediaStory.getHeroItems();
        if (heroItems != null) {
            // Earliest and latest date of the items.
            long startTime = 0L;
            long endTime = 0L;
            for (MediaStoryItem item : heroItems) {
                final Date date = item.getDate();
                if (date != null) {
                    final long time = date.getTime();
                    if (startTime == 0L || time < startTime) {
                        startTime = date.getTime();
                    }
                    if (endTime == 0L || time > endTime) {
                        endTime = date.getTime();
                    }
                }
            }
            flashbackDescription.setStartDate(startTime);
            flashbackDescription.setEndDate(endTime);
        }
        // The header must exist before the items, since each item needs its generated id.
        final long storyId = queries.insertFlashback(flashbackDescription);
        logger.debug(logTag, "saveFlashback(), storyId: %d", storyId);
        // The caller's MediaStory is changed here: its title becomes the new row id, and the item
        // loop below reads the id back from this title, so this line must come first.
        mediaStory.setTitle(String.valueOf(storyId));
        final List<FlashbackDescriptionItem> flashbackDescriptionItemList = new ArrayList<>();
        final List<MediaStoryItem> items = mediaStory.getHeroItems();
        if (items != null) {
            for (MediaStoryItem item : items) {
                final FlashbackDescriptionItem flashbackDescriptionItem = new FlashbackDescriptionItem();
                // Every item gets the same story id, parsed from the title set above.
                flashbackDescriptionItem.setStoryId(Long.parseLong(mediaStory.getTitle()));
                flashbackDescriptionItem.setMediaId(item.getMediaId());
                final Date date = item.getDate();
                if (date != null) {
                    flashbackDescriptionItem.setCreationDate(date.getTime());
                }
                flashbackDescriptionItemList.add(flashbackDescriptionItem);
            }
        }
        final List<Long> insertedItemIds = flashbackQueries().insertItems(flashbackDescriptionItemList);
        logger.debug(logTag, "saveFlashback(), insertedItemIds: %s", insertedItemIds);
        // Only positive ids are counted as stored rows.
        final int insertedCount = countPositiveIds(insertedItemIds);
        logger.debug(logTag, "saveFlashback(), insertedCount: %d", insertedCount);
        // All items must succeed; for example four items with ids [11, 12, 0, 14] give 3, not 4,
        // so the header is deleted and the method returns.
        if (insertedCount == 0 || insertedCount != flashbackDescriptionItemList.size()) {
            logger.error(logTag, "ERROR in saveFlashback(), insertedCount: %d when flashbackDescriptionItemList.size()"
                + ": %d, so remove story", insertedCount, flashbackDescriptionItemList.size());
            // The MediaStory title stays set to the deleted id on this path.
            flashbackQueries().deleteById(storyId);
            return;
        }
        // Pick the first successfully inserted item.
        FlashbackDescriptionItem storedDescriptionItem = null;
        // The bounds check on i keeps a longer id list from indexing past the built items.
        for (int i = 0; i < insertedItemIds.size(); i ++) {
            long id = insertedItemIds.get(i);
            if (id > 0 && i < flashbackDescriptionItemList.size() && flashbackDescriptionItemList.get(i) != null) {
                storedDescriptionItem = flashbackDescriptionItemList.get(i);
                break;
            }
        }
        // On success the caller's MediaStory ends with the new id as its title and its items
        // replaced by a one-element list built from the chosen item.
        if (storedDescriptionItem != null) {
            final ArrayList<MediaStoryItem> mediaStoryItemList = new ArrayList<>();
            mediaStoryItemList.add(descriptionMapper.toMediaItem(storedDescriptionItem));
            mediaStory.setItems(mediaStoryItemList);
        }
    }

    /**
     * Wall-clock milliseconds since startTime, used only in log messages.
     */
    private static long elapsedSince(final long startTime) {
        return System.currentTimeMillis() - startTime;
    }
}
