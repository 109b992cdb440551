/*
 * Mirrors restore progress into a foreground service notification and into the on-screen restore
 * view, or into the auto restore service when an auto restore is running. On first use,
 * updateProgress starts MmNotificationHandlerService with the percentage and text. Once
 * onStartCommand has set the shared static serviceRunning flag, later calls update the
 * notification directly. stopNotificationService and onDestroy clear that flag. notifyFinished
 * stops the service before it shows a result notification and sends 100 percent, the only place
 * the view receives 100.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.minonia.android.features.restore.RestoreTask.RestoreType;
import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.restore.AutoRestoreService;
import com.tracfone.simple.cloud.R;

public class MmNotificationHandler {
    /**
     * Static, so every handler and the service share one flag. It is set only after
     * startForeground has been called, and it is cleared on stop and on destroy.
     */
    private static boolean serviceRunning;
    private final Logger logger;
    private final Context context;
    private final PausedStatusTextProvider restoreActivity;
    private final NotificationController notificationHelper;
    private final AutoRestoreService autoRestoreService;
    /**
     * Holds the last percentage given to updateProgress. It is stored before the range check, so
     * an out-of-range value is kept too. updateRestoreStatus sends it again with new text.
     */
    private int progress;

    public MmNotificationHandler(PausedStatusTextProvider pausedStatusTextProvider, Logger logger, Context context,
            NotificationController notificationHelper, AutoRestoreService autoRestoreService) {
        this.logger = logger;
        this.autoRestoreService = autoRestoreService;
        logger.d("MmNotificationHandler", "MmNotificationHandler()");
        this.context = context;
        this.restoreActivity = pausedStatusTextProvider;
        this.notificationHelper = notificationHelper;
    }

    public void notifyFinished(boolean isSuccess) {
        // Stopping first removes the foreground service and clears serviceRunning before the
        // result is shown.
        stopNotificationService();
        logger.d("MmNotificationHandler", "onFinished()");
        String description = context.getString(
                isSuccess ? R.string.notification_restore_complete : R.string.notification_restore_failed);
        int notificationId = isSuccess ? 6559570 : 6559571;
        notificationHelper.showNotification(notificationId);
        // updateProgress caps at 99, but this sends the full 100 to the view.
        restoreActivity.updateRestoreProgress(100, description);
        restoreActivity.displayOperationFinished(description, "");
    }

    public void stopNotificationService() {
        context.stopService(new Intent(context, MmNotificationHandlerService.class));
        notificationHelper.cancelNotification(6559568);
        serviceRunning = false;
    }

    public void updateRestoreStatus(RestoreType messages, String description) {
        // Under auto restore, code 3 and the stored progress go to the auto restore service.
        // Otherwise the stored progress goes back through updateProgress with the new description.
        if (autoRestoreService.isAutoRestoreRunning()) {
            autoRestoreService.updateRestoreTypeStatus(messages, 3, progress);
        } else {
            updateProgress(messages, progress, description);
        }
    }

    public void updateProgress(RestoreType messages, int percentage, String description) {
        progress = percentage;
        // Values outside 0 to 100 cause no notification, view or auto restore update.
        if (percentage < 0 || 100 < percentage) {
            return;
        }

        logger.d("MmNotificationHandler", "updateProgress(percentage=%d, description=%s", percentage, description);
        // 100% is reserved as finished notification
        if (percentage == 100) {
            percentage = 99;
        }
        // Until the service marks itself running, each call starts it again with the latest values
        // in the intent. On a service that is already running, startService only delivers another
        // onStartCommand.
        if (serviceRunning) {
            // While auto restore runs, the service shows the auto restore notification and the
            // progress notification is left alone.
            if (!autoRestoreService.isAutoRestoreRunning()) {
                notificationHelper.showNotification(
                        6559569, null, percentage, description);
            }
        } else {
            Intent intent = new Intent(context, MmNotificationHandlerService.class);
            intent.putExtra("extra_notification_percentage", percentage);
            intent.putExtra("extra_notification_description", description);
            context.startService(intent);
        }

        // Under auto restore, code 2 goes out with the capped percentage. Otherwise the view gets
        // the same value and text.
        if (autoRestoreService.isAutoRestoreRunning()) {
            autoRestoreService.updateRestoreTypeStatus(messages, 2, percentage);
        } else {
            restoreActivity.updateRestoreProgress(percentage, description);
        }
    }

    /**
     * Foreground service that keeps a notification up while a restore runs. It is started with the
     * two extras above, and MmNotificationHandlerService_MembersInjector fills its three
     * package-private fields.
     */
    public static class MmNotificationHandlerService extends InjectingService {

        static final String TAG = MmNotificationHandlerService.class.getSimpleName();

        Logger logger;

        NotificationController notificationHelper;

        AutoRestoreService syncStatus;

        @Override
        public IBinder onBind(Intent intent) {
            // Returning null means the service can only be started, not bound.
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            logger.d(TAG, "onStartCommand");
            int notificationId = 6559569;
            Notification restoreProgressNotification;
            // Auto restore has its own notification id, and it is built without progress values.
            if (syncStatus.isAutoRestoreRunning()) {
                restoreProgressNotification = notificationHelper.buildNotification(6567425);
                notificationId = 6567425;
            } else {
                // A null intent falls back to 0 percent and an empty description.
                int percentage = intent != null ? intent.getIntExtra("extra_notification_percentage", 0) : 0;
                String description = intent != null ? intent.getStringExtra("extra_notification_description") : "";
                restoreProgressNotification = notificationHelper.buildNotification(
                        6559569, null, percentage, description);
            }
            // If the controller returns no notification, the service never goes foreground and
            // serviceRunning stays false, so the next updateProgress starts it again. Worked id:
            // 6559569 shifted right 8 bits is 25623, whose low byte is 23, and 6567425 gives 54.
            if (restoreProgressNotification != null) {
                // This is the call that makes this Service a foreground Service;
                // the foreground id is the second byte of the notification id
                startForeground(notificationId >> 8 & 0xff, restoreProgressNotification);
                serviceRunning = true;
            }
            // With START_NOT_STICKY, the system does not recreate a killed service until another
            // startService call.
            return Service.START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            // Cleared here too, so a stop that comes from outside the handler still makes the next
            // updateProgress restart the service.
            serviceRunning = false;
            logger.d(TAG, "onDestroy()");
            super.onDestroy();

            // Remove the foreground priority
            stopForeground(true);
        }
    }
}
