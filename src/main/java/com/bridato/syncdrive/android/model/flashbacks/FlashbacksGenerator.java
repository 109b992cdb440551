/*
 * Builds one flashback story for each past year, from last year back to the year of the oldest
 * timeline media, out of the media dated within the same week range in that year.
 * generateFlashbacks gets the week range from FlashbacksWeekCalculator, shifts it back a year per
 * loop, queries media through MediaFileQuery, turns rows into story items, titles the story by its
 * age and saves it in FlashbackStore. After the loop it broadcasts completion and calls the
 * caller's callback. Unless IS_FLASHBACK_ALARM_REGISTER was set, it then requests an image of the
 * first saved item for the notification, which arrives asynchronously in onComplete, and schedules
 * the next alarm.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.flashbacks.o.NumberToWordConverter;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationDisplay;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.cache.MediaImage;
import com.minonia.syncdrive.android.image.util.BitmapCallback;
import com.tracfone.simple.cloud.R;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own BitmapCallback, so the notification images requested at the end of
 * generateFlashbacks land in onComplete.
 */
public class FlashbacksGenerator implements BitmapCallback {

    /**
     * Called once per generateFlashbacks run, after the completion broadcast and before image
     * loading and alarm scheduling.
     */
    interface GenerationCallback {
        void onFinished();
    }

    private final Logger logger;

    private final LocalBroadcastHelper localBroadcastHelper;

    private final OldestTimelineYearQuery oldestDateQuery;

    private final FlashbacksWeekCalculator weekCalculator;

    private final FlashbackStore flashbackStore;

    private final MediaItemBuilder mediaItemBuilder;

    private final SellaLio sellaLio;

    private final AlarmIntents intentFactory;

    private final AlarmScheduler alarmHelper;

    private MediaFileQuery mediaItemQuery;

    private final VaultDatabaseHelper databaseHelper;

    private final DescriptionItemLoader descriptionProvider;

    private final NotificationDisplay notificationHelper;

    private final Provider<StoryRepository> storyFactory;
    private final FeatureFlags featureFlags;
    private final StoryCapabilities featureChecker;

    protected final ApiConfigManager apiConfigManager;
    private final ImageLoader imageLoader;
    private final FileContentMapper fileContentMapper;
    private final Context context;
    /**
     * Carries the first item of the first saved story across loop iterations for the notification
     * image; cleared at the end of each run.
     */
    private MediaStoryItem firstStoryItem;

    public FlashbacksGenerator(Context context,
            Logger logger,
            OldestTimelineYearQuery oldestDateQuery,
            MediaFileQuery mediaItemQuery,
            FlashbacksWeekCalculator weekCalculator,
            FlashbackStore flashbackStore,
            MediaItemBuilder mediaItemBuilder,
            SellaLio sellaLio,
            AlarmIntents intentFactory,
            AlarmScheduler alarmHelper,
            NotificationDisplay notificationHelper,
            DescriptionItemLoader descriptionProvider,
            ApiConfigManager apiConfigManager,
            ImageLoader imageLoader,
            FileContentMapper fileContentMapper,
            Provider<StoryRepository> storyFactory,
            StoryCapabilities featureChecker,
            FeatureFlags featureFlags,
            VaultDatabaseHelper databaseHelper,
            LocalBroadcastHelper localBroadcastHelper) {
        this.context = context;
        this.logger = logger;
        this.oldestDateQuery = oldestDateQuery;
        this.mediaItemQuery = mediaItemQuery;
        this.weekCalculator = weekCalculator;
        this.flashbackStore = flashbackStore;
        this.mediaItemBuilder = mediaItemBuilder;
        this.sellaLio = sellaLio;
        this.intentFactory = intentFactory;
        this.alarmHelper = alarmHelper;
        this.apiConfigManager = apiConfigManager;
        this.descriptionProvider = descriptionProvider;
        this.imageLoader = imageLoader;
        this.fileContentMapper = fileContentMapper;
        this.notificationHelper = notificationHelper;
        this.storyFactory = storyFactory;
        this.featureChecker = featureChecker;
        this.featureFlags = featureFlags;
        this.databaseHelper = databaseHelper;
        this.localBroadcastHelper = localBroadcastHelper;
    }

    void generateFlashbacks(GenerationCallback callback) {
        logger.debug("g", "Flash Backs Generation Started");
        // Get Previous years
        final int oldestYear = oldestDateQuery.findOldestTimelineYear();
        // The loop starts at last year; if the current year is Y and the oldest media year is Y-5,
        // previousYearsCount is 4 and the loop covers Y-1 down to Y-5, five passes.
        final int calendarInstanceYear = Calendar.getInstance(Locale.US).get(Calendar.YEAR) - 1;
        int previousYear = calendarInstanceYear;
        int previousYearsCount = calendarInstanceYear - oldestYear;

        // Get the Current Week time Range, calculated using the FirstDayOfWeek of
        // Locale.US.
        final boolean isDeleteTriggered = sellaLio.getNabPreferences().getBoolean(
                "IS_FLASHBACK_ALARM_REGISTER", false);
        androidx.core.util.Pair<Long, Long> currentWeek = weekCalculator.getCurrentWeekRange(
                isDeleteTriggered);
        flashbackStore.getFlashbackCount();
        final int calendarInstanceCurrentYear = Calendar.getInstance(Locale.US).get(Calendar.YEAR);

        while (previousYearsCount >= 0) {
            Cursor cursor = null;
            logger.debug("g", "Flashbacks Generation Started for %d", previousYear);
            // get the week time range for the previous year
            currentWeek = weekCalculator.toPreviousYearRange(currentWeek);

            try {
                // Private mode accepts two media types; otherwise only one type is queried and
                // heic files are left out. Both bind the week bounds as inclusive timelineDate
                // limits.
                if (featureChecker.isPrivate()) {
                    cursor = mediaItemQuery.queryWithOrder(
                            "mediaType not null AND timelineDate >=?  AND timelineDate <=?  AND (mediaType=?  OR mediaType=? ) ",
                            new String[]{String.valueOf(currentWeek.first), String.valueOf(currentWeek.second),
                                    String.valueOf(1), String.valueOf(3)}, null);
                } else {
                    cursor = mediaItemQuery.queryWithOrder(
                            "mediaType not null AND timelineDate >=?  AND timelineDate <=?  AND extension!=? AND mediaType=? ",
                            new String[]{String.valueOf(currentWeek.first), String.valueOf(currentWeek.second),
                                    "heic", String.valueOf(1)}, null);
                }
                // A null or empty cursor yields an empty list, so that year gets no story.
                final List<MediaStoryItem> medias = buildStoryItems(cursor);
                if (!medias.isEmpty()) {
                    final MediaStory flashback = buildFlashbackStory(previousYear, medias,
                            calendarInstanceCurrentYear);
                    // A null result from updateStory skips saving for that year.
                    if (flashback != null) {
                        flashbackStore.saveFlashbacks(previousYear, flashback);
                        // used for notification icon
                        final List<MediaStoryItem> storyItems = flashback.getItems();
                        // Only the first year that yields items, which is the most recent one
                        // since the loop counts down, supplies the notification item.
                        if (firstStoryItem == null && storyItems != null && !storyItems.isEmpty()) {
                            firstStoryItem = storyItems.get(0);
                        }
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when building or saving throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            previousYearsCount -= 1;
            previousYear -= 1;
        }

        // Send broadcast that the Flashback generation is completed
        final Intent intent = intentFactory.getStoryCompletionIntent();
        localBroadcastHelper.getBroadcastManager().sendBroadcast(intent);
        callback.onFinished();

        // Load the notification image and set the next flashback generation alarm
        if (!isDeleteTriggered) {
            // With no story saved this run, no image is loaded but the next alarm is still
            // scheduled.
            if (firstStoryItem != null) {
                DescriptionItem item = descriptionProvider.constructDescriptionItem(firstStoryItem.getMediaId());
                if (item != null) {
                    String localFilePath = item.getLocalFilePath();
                    // A non-empty local path loads through loadRemoteImage with both path and URI;
                    // otherwise the item is converted to a MediaImage and preloaded. Both pass
                    // getThumbnailSize as width and height and report to onComplete.
                    if (localFilePath != null && !localFilePath.isEmpty()) {
                        logger.debug("g", "print flashback Bitmap - Uri: %s", item.getUri());
                        imageLoader.loadRemoteImage(context, localFilePath, item.getUri(),
                                this, apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
                    } else {
                        MediaImage image = item.toStoriePhoto(fileContentMapper,
                                apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
                        imageLoader.preloadImage(context, image, this, apiConfigManager.getThumbnailSize(),
                                apiConfigManager.getThumbnailSize());
                    }
                }
            }
            // The returned time is only used for the log line.
            final long alarmTime = alarmHelper.scheduleFlashbackAlarm();
            logger.debug("g", "New flashback generation alarm set for %s",
                    FeedbackUtils.formatTimestamp(alarmTime));
        }
        // Cleared on every path, whether the run was delete-triggered or not, so the next run
        // picks its own notification item.
        firstStoryItem = null;
    }

    /**
     * Returns an empty list when the readable database is null or closed, the cursor is null or it
     * has no rows; otherwise reads every row from the current position through mediaItemBuilder,
     * dropping nulls.
     */
    private List<MediaStoryItem> buildStoryItems(Cursor cursor) {
        final SQLiteDatabase database = databaseHelper.getReadableDatabase();
        // get MediaItem
        if (database == null || !database.isOpen() || cursor == null
                || cursor.getCount() <= 0) {
            return Collections.emptyList();
        }
        List<MediaStoryItem> medias = new ArrayList<>();
        // Computed once and passed to every row so items share the image thumbnail prefix.
        String thumbnailPrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.prefixFor(
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
        while (cursor.moveToNext()) {
            final MediaStoryItem item = mediaItemBuilder.buildFilteredItem(cursor, thumbnailPrefix);
            if (item != null) {
                // With auto delete enabled, items lacking a thumbnail URI are dropped; otherwise
                // every non-null item is kept.
                if (featureChecker.isAutoDeleteEnabled()) {
                    if (item.getThumbnailUri() != null) {
                        medias.add(item);
                    }
                } else {
                    medias.add(item);
                }
            }
        }
        return medias;
    }

    /**
     * Titles the story by how many years back it lies: a difference of 1 uses the one-year string,
     * while a difference of 3 formats years_ago_flashback with 3, or with
     * NumberToWordConverter.toWords of 3 when the flashbacksConvertNumberToWord flag is on. The
     * result is whatever updateStory returns for the new story holding medias as hero items.
     */
    private MediaStory buildFlashbackStory(final int totalYearInPast, final List<MediaStoryItem> medias,
            final int currentYear) {
        String title;
        final int diff = currentYear - totalYearInPast;
        if (1 == diff) {
            title = context.getResources()
                    .getString(R.string.one_year_ago_flashback);
        } else {
            if (featureFlags.isEnabled("flashbacksConvertNumberToWord")) {
                //the numbers are converted to word
                title = context.getResources()
                        .getString(R.string.years_ago_flashback,
                                NumberToWordConverter.toWords(Integer.valueOf(diff)));
            } else {
                title = context.getResources()
                        .getString(R.string.years_ago_flashback, String.valueOf(diff));
            }
        }
        MediaStory flashback = new MediaStory(null, 2, title);
        flashback.setHeroItems(medias);
        // storyFactory.get runs once per story, so each call reaches the repository the provider
        // supplies at that moment.
        return storyFactory.get().updateStory(flashback);
    }

    @Override
    public void onComplete(final Bitmap result, final Exception error) {
        if (result != null) {
            logger.debug("g", "onBitmapLoaded: now show the  flashbacks notification");
            notificationHelper.setIcon(6628864, result);
        }
    }
}
