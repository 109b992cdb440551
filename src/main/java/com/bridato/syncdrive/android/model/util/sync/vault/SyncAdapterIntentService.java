/*
 * A foreground intent service that passes each received intent's extras, together with a fresh
 * SyncResult, to SyncAdapterHelper.startSync. VaultSyncManager starts it for an initial sync
 * instead of making a platform sync request. On creation it builds its notification and enters the
 * foreground, passing the same constant as the notification id. The notificationController and
 * logger fields must be set before onCreate, because it dereferences both.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.app.Notification;
import android.content.Intent;
import android.content.SyncResult;

import com.minonia.android.common.service.ForegroundIntentService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

public class SyncAdapterIntentService extends ForegroundIntentService {
    private static final String TAG = SyncAdapterIntentService.class.getName();
    SyncAdapterHelper syncAdapterHelper;
    ServiceHelper serviceHelper;
    NotificationController notificationController;
    Logger logger;

    public SyncAdapterIntentService() {
        super("SyncAdapterIntentService");
    }

    @Override
    public ServiceHelper getServiceHelper() {
        return this.serviceHelper;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A null intent is ignored. The extras hold the "account" entry that VaultSyncManager puts
        // into the intent.
        if (intent != null) {
            this.syncAdapterHelper.startSync(intent.getExtras(), new SyncResult());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = this.notificationController.buildNotification(6570240);
        this.logger.d(TAG, "onCreate() notification: %s", notification);
        startForegroundCompat(6570240, notification);
    }
}
