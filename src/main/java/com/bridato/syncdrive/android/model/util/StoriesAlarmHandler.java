/*
 * Handles story notifications. showNotification stores the latest story title in preferences,
 * under a key chosen by generation type, and adds to a running story count. On the first
 * notification it allows, it builds a StoryDescriptionItem, loads a cover thumbnail into a
 * notification loader and schedules both story alarms. The check methods read a stored id back and
 * start a StoryDescriptionTask. That task's onStoryLoaded callback then either shows the thumbnail
 * using the accumulated count or reschedules the alarms. displayHeroThumbnail sets
 * FIRST_STORY_NOTIFICATION, which blocks later displays through showNotification.
 */
package com.bridato.syncdrive.android.model.util;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTask;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.StoryNotificationLoader;
import com.minonia.android.notifications.StoryNotificationLoaderFactory;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.storybridge.api.StoryNotifier;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.cache.MediaImage;

import java.util.List;

/**
 * Class responsible for handling stories notification and scheduling the checks for new stories
 * notifications.
 */
public class StoriesAlarmHandler implements StoryNotifier, StoryDescriptionTask.StoryDescriptionCallback {

    private static final String TAG = "q2";

    /**
     * Used both when building the notification and in getNotificationId, so both refer to the same
     * notification.
     */
    private static final int ID = 6759680;

    private static final String STORIES_NOTIFICATION_SIZE = "STORIES_NOTIFICATION_SIZE";

    private static final String STORIES_NOTIFICATION_ID = "STORIES_NOTIFICATION_ID";

    private static final String TAG_ENHANCED_STORIES_NOTIFICATION_ID = "TAG_ENHANCED_STORIES_NOTIFICATION_ID";

    private static final String FIRST_STORY_NOTIFICATION = "FIRST_STORY_NOTIFICATION";

    private final Logger logger;

    private final ImageLoader imageLoader;

    private final Context context;

    /**
     * At most one task is kept; startNotificationTask cancels it before replacing it.
     */
    private StoryDescriptionTask pendingTask;

    private final MediaSelector mediaSelector;

    private FileContentMapper contentMapper;

    protected final ApiConfigManager apiConfigManager;

    private final MediaFileQuery mediaFileQuery;

    private final AlarmScheduler alarmScheduler;

    private final StoryDescriptionTaskFactory taskFactory;

    private final StoryNotificationLoaderFactory notificationFactory;

    private final StoryPreferences preferences;

    private final javax.inject.Provider<StoryRepository> storyRepositoryProvider;

    public StoriesAlarmHandler(
            StoryNotificationLoaderFactory notificationFactory,
            StoryPreferences preferences,
            Logger logger,
            Context context,
            javax.inject.Provider<StoryRepository> storyRepositoryProvider,
            MediaSelector mediaSelector,
            ApiConfigManager apiConfigManager,
            MediaFileQuery mediaFileQuery,
            ImageLoader imageLoader,
            FileContentMapper contentMapper,
            AlarmScheduler alarmScheduler,
            StoryDescriptionTaskFactory taskFactory) {
        this.notificationFactory = notificationFactory;
        this.preferences = preferences;
        this.logger = logger;
        this.context = context;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.mediaSelector = mediaSelector;
        this.apiConfigManager = apiConfigManager;
        this.mediaFileQuery = mediaFileQuery;
        this.imageLoader = imageLoader;
        this.contentMapper = contentMapper;
        this.alarmScheduler = alarmScheduler;
        this.taskFactory = taskFactory;
    }

    @Override
    public Notification buildNotification() {
        // Asks a fresh loader for the notification under the fixed ID.
        return notificationFactory.createLoader().getNotification(ID);
    }

    /***
     * Shows a notification for a new story
     * @param mediaStory - the story, may be null
     * @param storySize - the story size
     */
    @Override
    public void showNotification(MediaStory mediaStory, int storySize) {
        // A null story skips the stores; the gate below then fails too, because it also requires a
        // non-null story.
        if (mediaStory != null) {
            String said = mediaStory.getTitle();
            // Running total: stored 3 plus storySize 2 stores 5. This class never resets it.
            int localSaidsize = preferences.getInt(STORIES_NOTIFICATION_SIZE, 0);
            logger.debug(TAG, "Story generation type - %s", mediaStory.getGenerationType());
            if (MediaStoryGenerationType.ENHANCED == mediaStory.getGenerationType()) {
                // The literal equals TAG_ENHANCED_STORIES_NOTIFICATION_ID's value, so
                // checkNewTagEnhancedStoriesForPastWeek reads this write.
                preferences.putString("TAG_ENHANCED_STORIES_NOTIFICATION_ID", said);
            } else {
                preferences.putString("STORIES_NOTIFICATION_ID", said);
            }
            // The literal keys match the constants, so onStoryLoaded reads this total.
            preferences.putInt("STORIES_NOTIFICATION_SIZE", localSaidsize + storySize);
        }
        boolean firstStoryNotification = preferences.getBoolean(FIRST_STORY_NOTIFICATION);
        boolean isStoryNotificationAllowed = apiConfigManager.isStoryNotificationEnabled();
        // All four conditions must hold; once displayHeroThumbnail has set the flag, this branch
        // no longer runs.
        if (!firstStoryNotification && isStoryNotificationAllowed
                && mediaStory != null && storySize > 0) {
            logger.debug(TAG, "The story size is -->" + storySize);
            final String said = mediaStory.getTitle();
            // The story title supplies the item's id and content token, while getStoryId supplies
            // the item's title and the renamed-title fallback.
            StoryDescriptionItem item = new StoryDescriptionItem();
            item.setStoryId(said);
            item.setContentToken(said);
            item.setStoryType(mediaStory.getVersion());
            item.setStoryStartDate(String.valueOf(mediaStory.getStartDate()));
            item.setStoryEndDate(String.valueOf(mediaStory.getEndDate()));
            item.setStoryTitle(mediaStory.getStoryId());
            item.setGeneratedType(mediaStory.getGenerationType());
            item.setStoryTemplate(mediaStory.getSummary());
            item.setTemplateTitle(null);
            // Provisional count; it is overwritten below when the repository has ids.
            if(mediaStory.getItems() != null) {
                item.setTotalStoryItemsCount(mediaStory.getItems().size());
            }
            //add renamed title
            String renamedTitle = storyRepositoryProvider.get().getStoryTitle(said);

            item.setRenamedTitle(renamedTitle == null ? mediaStory.getStoryId() : renamedTitle);

            // isEmpty is called directly, so this lookup is expected to return a non-null list.
            List<String> storyData = storyRepositoryProvider.get().getStoryIds(said);

            if(!storyData.isEmpty()) {
                item.setStoryMediaIdList(storyData);
                item.setTotalStoryItemsCount(storyData.size());
                // Saved-video count comes from the media query for this title.
                item.setTotalSavedVideosCount(mediaFileQuery.countBySaid(said));
            }

            displayHeroThumbnail(item, storySize);
            // Both alarms are scheduled after the display request, whether or not a cover was
            // found.
            alarmScheduler.scheduleStoryAlarm();
            alarmScheduler.scheduleTagEnhancedStoryAlarm();


        }
    }

    /**
     * Checks for new stories of the past week, or schedules the story alarm when there is no stored story id.
     */
    public void checkNewStoriesForPastWeek() {
        logger.debug(TAG, "checkIfNewStoriesAvailableForPastWeek()");
        // Reads the key showNotification writes for non-enhanced stories.
        String latestStoryNotificationId = preferences.getValue(STORIES_NOTIFICATION_ID);

        // TextUtils.isEmpty covers both null and "", so a missing id schedules the alarm instead
        // of starting a task.
        if (!TextUtils.isEmpty(latestStoryNotificationId)) {
            startNotificationTask(latestStoryNotificationId);
        } else {
            alarmScheduler.scheduleStoryAlarm();
        }
    }

    /**
     * Same flow as the past-week check, using the enhanced-story key and alarm.
     */
    public void checkNewTagEnhancedStoriesForPastWeek() {
        logger.debug(TAG, "checkIfNewTagEnhancedStoriesAvailableForPastWeek()");
        String latestTagEnhancedStoryNotificationId = preferences.getValue(TAG_ENHANCED_STORIES_NOTIFICATION_ID);

        if (!TextUtils.isEmpty(latestTagEnhancedStoryNotificationId)) {
            startNotificationTask(latestTagEnhancedStoryNotificationId);
        } else {
            alarmScheduler.scheduleTagEnhancedStoryAlarm();
        }
    }

    @Override
    public void onError(Exception ex) {
        // The exception is passed both as a format argument and as the logged throwable.
        logger.error(TAG, "checkIfNewStoriesAvailableForPastWeek().onError(%s)", ex, ex);
    }

    @Override
    public void onStoryLoaded(StoryDescriptionItem item) {
        logger.debug(TAG, "checkIfNewStoriesAvailableForPastWeek().onStoryLoaded(%s)", item);
        // Uses the total accumulated in showNotification; 0 means nothing is shown.
        int storySize = preferences.getInt(STORIES_NOTIFICATION_SIZE, 0);
        logger.debug(TAG, "displayHeroThumbnailImageOrReSheduleAlarm(), storySize: %d", storySize);

        // A null item or a zero count reschedules both alarms instead of displaying.
        if (item != null && storySize > 0) {
            displayHeroThumbnail(item, storySize);
        } else {
            alarmScheduler.scheduleStoryAlarm();
            alarmScheduler.scheduleTagEnhancedStoryAlarm();
        }
    }

    void displayHeroThumbnail(final StoryDescriptionItem story, int storySize) {

        // A null cover skips image loading, but the first-notification flag below is still set.
        DescriptionItem selected = mediaSelector.selectCover(story);
        if (selected != null) {
            StoryNotificationLoader loader = notificationFactory.createLoader(story, storySize);
            String source = selected.getLocalFilePath();
            // A non-empty local path loads through loadRemoteImage with that path and URI;
            // otherwise the item is converted to a MediaImage and preloaded. Both routes use the
            // configured thumbnail size for width and height.
            if (source != null && !source.isEmpty()) {
                imageLoader.loadRemoteImage(context, source, selected.getUri(), loader, apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
            } else {
                MediaImage image = selected.toStoriePhoto(contentMapper, apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
                imageLoader.preloadImage(context, image, loader, apiConfigManager.getThumbnailSize(), apiConfigManager.getThumbnailSize());
            }

        }

        // Set after every call, which closes the showNotification display gate.
        preferences.putBoolean("FIRST_STORY_NOTIFICATION", true);
    }

    /**
     * Cancels any pending task and starts a new story description task for the given story id.
     */
    void startNotificationTask(String latestStoryNotificationId) {
        // Cancelling first keeps only one task running against this callback.
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
        // Passes this handler as callback, so results arrive in onStoryLoaded or onError.
        pendingTask = taskFactory.createTask(latestStoryNotificationId, this);
        pendingTask.execute();
    }

    @Override
    public int getNotificationId() {
        return ID;
    }
}
