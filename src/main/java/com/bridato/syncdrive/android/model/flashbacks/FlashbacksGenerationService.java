/*
 * Foreground intent service that, for each handled intent, logs its action and type and runs
 * FlashbacksGenerator. It passes startGeneration as the finish callback so a flashback completion
 * intent is broadcast locally once generation returns. Its fields are set by
 * FlashbacksGenerationService_MembersInjector and must be in place before onCreate and
 * handleIntent run.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.app.Notification;
import android.content.Intent;

import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.minonia.android.common.service.ForegroundIntentService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

public class FlashbacksGenerationService extends ForegroundIntentService {

    private final static String LOG_TAG = FlashbacksGenerationService.class.getSimpleName();

    Logger logger;

    NotificationController notificationFactory;

    FlashbacksGenerator flashbacksGenerator;

    AlarmIntents intentFactory;

    LocalBroadcastHelper localBroadcastHelper;

    ServiceHelper serviceHelper;

    public FlashbacksGenerationService() {
        super(FlashbacksGenerationService.class.getSimpleName());
    }

    @Override
    public ServiceHelper getServiceHelper() {
        return serviceHelper;
    }

    @Override
    public void handleIntent(final Intent intent) {
        logger.debug(LOG_TAG, "Flash Back Generation starting");
        if (intent != null) {
            logger.debug(LOG_TAG, "The intent action is %s", intent.getAction());
            logger.debug(LOG_TAG, "The intent type is %s", intent.getType());
        }

        // Generation runs synchronously here; the generator broadcasts its story completion intent
        // before calling back, so listeners see that one first.
        flashbacksGenerator.generateFlashbacks(this::startGeneration);
    }

    public void startGeneration() {
        final Intent intent = intentFactory.getFlashbackCompletionIntent();
        localBroadcastHelper.getBroadcastManager().sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final Notification notification = notificationFactory.buildNotification(101);
        logger.debug(LOG_TAG, "onCreate() notification: %s", notification);
        // A null notification leaves the service in the background; the same id is passed to both
        // calls.
        if (notification != null) {
            startForegroundCompat(101, notification);
        }
    }
}
