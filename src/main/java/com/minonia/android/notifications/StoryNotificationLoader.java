/*
 * Waits for a story image to load, then shows the story notification through NotificationDisplay,
 * choosing one of two ids from the story's generation type and story count. A null bitmap does
 * nothing, and the exception argument is not examined.
 */
package com.minonia.android.notifications;

import android.app.Notification;
import android.graphics.Bitmap;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.minonia.android.logging.Logger;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.syncdrive.android.image.util.BitmapCallback;

public class StoryNotificationLoader implements BitmapCallback {
    private final NotificationDisplay notificationController;
    private final StoryDescriptionItem storyItem;
    /**
     * Count of stories; only a value above 1 changes the id chosen in onComplete.
     */
    private final int storyCount;
    private final Logger logger;

    public StoryNotificationLoader(NotificationDisplay controller, Logger logger) {
        this.storyItem = null;
        this.notificationController = controller;
        this.storyCount = 0;
        this.logger = logger;
    }

    public StoryNotificationLoader(NotificationDisplay controller, Logger logger,
                                   StoryDescriptionItem storyItem, int count) {
        this.storyItem = storyItem;
        this.notificationController = controller;
        this.storyCount = count;
        this.logger = logger;
    }

    /**
     * Passes the id straight to NotificationDisplay; the story fields are not used here.
     */
    public Notification getNotification(int channelId) {
        return notificationController.buildNotification(channelId);
    }

    @Override
    public void onComplete(Bitmap bitmap, Exception e) {
        if (bitmap != null) {
            logger.debug("m", "onBitmapLoaded: now show the story notification");
            int channelId;
            // several non-enhanced stories use a different notification id than a single or enhanced story
            if (MediaStoryGenerationType.ENHANCED != storyItem.getGeneratedType() && storyCount > 1) {
                channelId = 6759697;
            } else {
                channelId = 6759696;
            }
            notificationController.showStoryNotification(channelId, storyItem, bitmap);
        }
    }
}
