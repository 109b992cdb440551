/*
 * Implements StoryRepository on top of StoryDbHelper, where most methods log their arguments and
 * return the storage helper's result unchanged. purgeBefore compares the clock against a next-run
 * time kept in StoryPreferences to decide whether to start StoryGenerationService, then schedules
 * the following run for next Sunday morning. updateStory runs smart selection over a story's hero
 * items, and StoryFormatter turns that selection into the story returned.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.stories.api.dto.FlashbackDto;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.generation.service.StoryGenerationService;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryFormatter;
import com.minonia.android.stories.sharalike.u.SmartSelection;
import com.minonia.android.stories.sharalike.u.SmartSelector;
import com.tracfone.simple.cloud.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pik.PlateformeSpecificImageReader;

public class StoriesManagerImpl implements StoryRepository {
    private static final String TAG = "StoriesManagerImpl";
    /**
     * Preference key for the earliest time, in epoch milliseconds, after which purgeBefore may
     * start generation again.
     */
    private static final String PREFERENCE_STORIES_GENERATION_TIME = "stories_generation_time";
    private static final String BUNDLE_TIME_DELETE_KEY = "deleted_items_count";

    private final Logger log;
    private final Context context;
    private final StoryDbHelper storiesStorage;
    private final StoryPreferences preferences;
    private final StoryBroadcaster storyBroadcaster;
    private final StoryFormatter storyFormatter;
    private final ServiceHelper serviceHelper;
    /**
     * Passed on as a Provider to each SmartSelector, so image readers are obtained there rather
     * than when this manager is built.
     */
    private final javax.inject.Provider<PlateformeSpecificImageReader> imageReaderProvider;
    /**
     * When true, every purgeBefore call starts generation regardless of the stored next-run time.
     */
    private final boolean storiesDateCheckDisabled;

    public StoriesManagerImpl(Logger log,
            Context context,
            StoryDbHelper storiesStorage,
            StoryPreferences preferences,
            StoryBroadcaster storyBroadcaster,
            StoryFormatter storyFormatter,
            ServiceHelper serviceHelper,
            javax.inject.Provider<PlateformeSpecificImageReader> imageReaderProvider,
            boolean storiesDateCheckDisabled
    ) {
        this.log = log;
        this.context = context;
        this.storiesStorage = storiesStorage;
        this.preferences = preferences;
        this.storyBroadcaster = storyBroadcaster;
        this.storyFormatter = storyFormatter;
        this.storiesDateCheckDisabled = storiesDateCheckDisabled;
        this.serviceHelper = serviceHelper;
        this.imageReaderProvider = imageReaderProvider;
    }

    @Override
    public void clearAll() {
        log.debug(TAG, "clearAll()");
        storiesStorage.clearAll();
    }

    @Override
    public List<FlashbackDto> getAllStories() {
        log.debug(TAG, "getFlashbacks()");
        return storiesStorage.getFlashbacks();
    }

    @Override
    public void saveStory(int id, MediaStory flashback) {
        log.debug(TAG, "saveFlashback(%d, %s)", id, flashback);
        storiesStorage.saveFlashback(id, flashback);
    }

    @Override
    public void deleteStories(List<String> mediaIds) {
        log.debug(TAG, "removeMediaIdListFromStories(%s)", mediaIds);
        storiesStorage.removeMediaIdListFromStories(mediaIds);
    }

    @Override
    public List<String> getStoryIds(String flashbackId) {
        log.debug(TAG, "getMediaIdListFromStory(%s)", flashbackId);
        return storiesStorage.getMediaIdListFromStory(flashbackId);
    }

    @Override
    public int countStories(List<String> mediaIds) {
        log.debug(TAG, "deleteFlashbacks(%s)", mediaIds);
        return storiesStorage.deleteFlashbacks(mediaIds);
    }

    /**
     * Returns null for any argument after logging it, so callers must cope with a null title.
     */
    @Override
    public String getStoryTitle(String flashbackTitle) {
        log.debug(TAG, "getRenamedStoryTitle(%s)", flashbackTitle);
        return null;
    }

    @Override
    public String getStoryDescription(String narrationText) {
        log.debug(TAG, "getTitleNameFromFileName(%s)", narrationText);
        return null;
    }

    @Override
    public int countStoriesByTitle(String fileName, String storiesTitleNameExtension) {
        log.debug(TAG, "renameStory(%s, %s)", fileName, storiesTitleNameExtension);
        return storiesStorage.renameStory(fileName, storiesTitleNameExtension);
    }

    @Override
    public int getStoryCount() {
        log.debug(TAG, "getStoriesCount()");
        return storiesStorage.getStoriesCount();
    }

    /**
     * Starts generation when it is due, passing time to the service; otherwise it only notifies
     * the broadcaster for a positive time. The stored next-run time is rewritten only on the
     * generating branch.
     */
    @Override
    public void purgeBefore(long time) {
        log.debug(TAG, "generateStories(%d)", time);
        //decide whether stories are generated again
        long timestamp = preferences.getLong(PREFERENCE_STORIES_GENERATION_TIME, 0L);
        if (storiesDateCheckDisabled) {
            log.debug(TAG, "generateStories(), storiesDateCheckDisable: %b", storiesDateCheckDisabled);
        }
        // With no stored value, the default 0 is always in the past, so the first call generates;
        // the disabled flag forces the same branch.
        if (System.currentTimeMillis() > timestamp || storiesDateCheckDisabled) {
            log.debug(TAG, "startStoryGenerationService()");
            Intent intent = new Intent(context, StoryGenerationService.class);
            intent.putExtra(BUNDLE_TIME_DELETE_KEY, time);
            // The next-run time is written only after startService returns, so an exception from
            // it keeps the old time and the next call tries again.
            serviceHelper.startService(StoryGenerationService.class, intent);

            //save next generation time: next Sunday 10am + random delay
            Calendar calendar = Calendar.getInstance();
            //set day to sunday:
            int today = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.SUNDAY is 1 and DAY_OF_WEEK runs 1 to 7, so offset is 8 minus today.
            // Wednesday (4) gives 4 days, Saturday (7) gives 1, and Sunday itself gives 7, never
            // 0.
            int offset = Calendar.SUNDAY - today + 7; //always the next Sunday
            calendar.add(Calendar.DATE, offset);
            // Only hour and minute are reset; seconds and milliseconds keep their current values
            // and carry into the stored time.
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            //add a random delay
            calendar.add(Calendar.MINUTE, new Random().nextInt(90));
            // nextInt(90) adds 0 to 89 minutes, so the run falls between 10:00 and 11:29 local
            // time. For example, Wednesday 15:20:33 with a draw of 45 becomes Sunday 10:45:33.
            long nextGeneration = calendar.getTimeInMillis();
            log.debug(TAG, "generateStories(), save time for next generation: %s", new Date(nextGeneration));
            preferences.putLong(PREFERENCE_STORIES_GENERATION_TIME, nextGeneration);
        } else {
            // Nothing is regenerated on this branch. A zero or negative time sends no
            // notification.
            log.debug(TAG, "generateStories() ignored, will be in after: %s", new Date(timestamp));
            if (time > 0) {
                storyBroadcaster.notifyStoriesChanged();
            }
        }
    }

    /**
     * storyCount is only logged; the list is whatever getStoriesBasedOnSearchQuery returns for the
     * name, with no size limit applied here.
     */
    @Override
    public List<FlashbackDto> getStoriesPage(String selectedStoriesName, int storyCount) {
        log.debug(TAG, "getStoriesBasedOnSearchQuery(%s, %d)", selectedStoriesName, storyCount);
        return storiesStorage.getStoriesBasedOnSearchQuery(selectedStoriesName);
    }

    @Override
    public String getStoryName(String selectedValue, String storiesTitleName) {
        log.debug(TAG, "getFileIdFromFileName(%s, %s)", selectedValue, storiesTitleName);
        return null;
    }

    @Override
    public MediaStory updateStory(MediaStory story) {
        log.debug(TAG, "autoSelectHeroItems(%s)", story);
        // story.getStoryId() dereferences story, so a null argument fails here with a
        // NullPointerException.
        log.debug(TAG, "autoSelectHeroItems(%s), title: %s", story, story.getStoryId());
        // A new SmartSelector is built per call and picks among the story's hero items, labelled
        // with the provider name from string resources; no selector state survives between calls.
        SmartSelection smartSelection = new SmartSelector(log, context, storyFormatter, imageReaderProvider).select(story.getHeroItems(),
                context.getString(R.string.stories_sharalike_smart_select_provider_name));
        // The returned MediaStory comes from the formatter, which combines the selection with the
        // input story.
        return this.storyFormatter.toStoryDtoWithTemplate(smartSelection, story);
    }


    @Override
    public List<FlashbackDto> getStoriesRange(int minDate, int maxImageCount) {
        log.debug(TAG, "getStories(%d, %d)", minDate, maxImageCount);
        return storiesStorage.getStories(minDate, maxImageCount);
    }

    @Override
    public List<String> getStoryIdsForPage(int flashbackLastGenerationTime) {
        log.debug(TAG, "getFlashbackIdsListSince(%s)", flashbackLastGenerationTime);
        return storiesStorage.getFlashbackIdsListSince(flashbackLastGenerationTime);
    }

    @Override
    public FlashbackDto getStoryById(String flashbackId) {
        log.debug(TAG, "getStory(%s)", flashbackId);
        return storiesStorage.getStory(flashbackId);
    }

    @Override
    public FlashbackDto getLatestStory() {
        log.debug(TAG, "getRecentFlashback()");
        return storiesStorage.getRecentFlashback();
    }

    /**
     * No date is formatted: the three arguments go to the debug log and null is returned.
     */
    @Override
    public String formatStoryDate(String mediaId, String contentType, Date flashbackStartDate) {
        log.debug(TAG, "getImageAnalysis(%s, %s, %s)", mediaId, contentType, flashbackStartDate);
        return null;
    }

    /**
     * Routes through getStoriesRange with storyType as its first argument and 1 as the second, so
     * each call logs twice and reaches storiesStorage.getStories(storyType, 1).
     */
    @Override
    public List<FlashbackDto> getStoriesForType(int storyType) {
        log.debug(TAG, "getRecentStoryListBasedOnFlashbacks(%d)", storyType);
        return getStoriesRange(storyType, 1);
    }
}
