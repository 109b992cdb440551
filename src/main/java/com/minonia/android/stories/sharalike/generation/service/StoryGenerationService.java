/*
 * Foreground intent service that runs story generation for each non-null intent it receives. It
 * passes a StoriesListener bound to itself and that intent, so results come back through the
 * service's notifier, mapper and broadcaster. Its collaborators arrive as fields set by the
 * members injector, not through the constructor. On creation it builds a notification from the
 * notifier and, if that succeeds, promotes itself to the foreground.
 */
package com.minonia.android.stories.sharalike.generation.service;

import android.app.Notification;
import android.content.Intent;

import com.minonia.android.common.service.ForegroundIntentService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryNotifier;
import com.minonia.android.stories.sharalike.generator.StoriesGenerator;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

public class StoryGenerationService extends ForegroundIntentService {
    protected StoryNotifier notificationHelper;
    protected Logger logger;
    ServiceHelper serviceHelper;
    protected StoriesGenerator storiesGenerator;
    protected StoryFormatter storyMapper;
    protected StoryBroadcaster storyRefresher;

    public StoryGenerationService() {
        super("StoryGenerationService");
    }

    @Override
    public ServiceHelper getServiceHelper() {
        return this.serviceHelper;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A null intent is ignored, so no listener is created and no callback fires.
        if (intent != null) {
            this.logger.debug("StoryGenerationService", "onHandleIntent(), action: %s, type: %s", intent.getAction(), intent.getType());
            // In the shown generator code, generation runs synchronously, so the listener's
            // callbacks fire before this method returns.
            this.storiesGenerator.generateStories(new StoriesListener(this, intent));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = this.notificationHelper.buildNotification();
        // Without a notification or its extras, the service logs and returns without calling
        // startForegroundCompat, so it is not promoted to the foreground.
        if (notification == null || notification.extras == null) {
            this.logger.error("StoryGenerationService", "showForegroundNotification() - notification null");
            return;
        }
        // The standard text and title extras are read only for this debug log.
        this.logger.debug("StoryGenerationService", "showForegroundNotification(), text : %s, title: %s", notification.extras.getString("android.text"), notification.extras.getString("android.title"));
        startForegroundCompat(this.notificationHelper.getNotificationId(), notification);
    }
}
