package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.restore.AutoRestoreService;

import dagger.MembersInjector;

/**
 * injectMembers sets nothing. The static setters must fill the logger, controller and auto restore
 * service before onStartCommand runs, since it uses all three.
 */
public final class MmNotificationHandlerService_MembersInjector implements MembersInjector<MmNotificationHandler.MmNotificationHandlerService> {
    @Override
    public void injectMembers(MmNotificationHandler.MmNotificationHandlerService instance) {
    }

    public static void injectSyncStatus(MmNotificationHandler.MmNotificationHandlerService instance, AutoRestoreService syncStatus) {
        instance.syncStatus = syncStatus;
    }

    public static void injectLogger(MmNotificationHandler.MmNotificationHandlerService instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectNotificationHelper(MmNotificationHandler.MmNotificationHandlerService instance, NotificationController notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }
}
