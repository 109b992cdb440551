/*
 * Foreground service that shows the ongoing cast notification and tears the session down on
 * request. Start intents carry an action and optionally a Device under the cast_device_parcelable
 * extra. CAST_SHOW_NOTIFICATION posts the notification naming that device.
 * CAST_CANCEL_NOTIFICATION, which CastController sends on app disconnect, posts it and then stops.
 * Stopping dismisses the cast dialog through CastController, cancels the notification and ends the
 * service; removing the app's task does the same.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.model.Device;

public class CastNotificationService extends ForegroundService {

    CastController castController;

    Logger logger;

    NotificationController notificationHelper;

    @Override
    public int handleStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            final Device castDevice =
                    intent.getParcelableExtra("cast_device_parcelable");

            if (action != null) {
                switch (action) {
                    case "CAST_SHOW_NOTIFICATION":
                        showNotification(castDevice);
                        break;
                    case "CAST_CANCEL_NOTIFICATION":
                        showNotification(castDevice);
                        stopCastingService();
                        break;
                    default:
                        throw new UnsupportedOperationException("Not yet implemented");
                }
            }
        }
        // A null intent or null action does nothing; START_REDELIVER_INTENT asks the system to
        // restart the service with the last intent if its process is killed.
        return START_REDELIVER_INTENT;
    }

    void showNotification(final Device device) {
        // Without a device the subtext carries no name; the notification id passed below is the
        // one stopCastingService cancels, so the two must change together.
        final String subtext = device != null ? getString(R.string.cast_connected, device.getName()) : "";
        final Notification notification =
                notificationHelper.buildNotification(6566400, subtext);

        if (null != notification) {
            startForegroundNotification(50, notification);
        } else {
            logger.d("CastNotificationService",
                    "startForegroundNotification not called due to null notification");
        }
    }

    void stopCastingService() {
        logger.d("CastNotificationService", "stopCastingService ");
        // Disconnects the TV before removing the notification, then drops the foreground state
        // together with its notification and stops the service.
        castController.dismissDialog();
        notificationHelper.cancelNotification(6566400);
        stopForeground(true);
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopCastingService();
        super.onTaskRemoved(rootIntent);
    }
}
