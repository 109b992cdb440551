package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import android.content.Context;

import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.restore.AutoRestoreService;

import javax.inject.Provider;

/**
 * Builds handlers with every dependency taken from its provider when create is called, not when
 * this factory is built.
 */
public class MmNotificationHandlerFactory {
    private final Provider<PausedStatusTextProvider> activityProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NotificationController> notificationHelperProvider;
    private final Provider<AutoRestoreService> syncStatusProvider;

    public MmNotificationHandlerFactory(Provider<PausedStatusTextProvider> activityProvider,
            Provider<Logger> loggerProvider, Provider<Context> contextProvider,
            Provider<NotificationController> notificationHelperProvider,
            Provider<AutoRestoreService> syncStatusProvider) {
        this.activityProvider = activityProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.syncStatusProvider = syncStatusProvider;
    }

    /**
     * Each call returns a separate handler. Handlers share only the static service-running flag.
     */
    public MmNotificationHandler create() {
        return new MmNotificationHandler(activityProvider.get(), loggerProvider.get(), contextProvider.get(), notificationHelperProvider.get(), syncStatusProvider.get());
    }
}
