/*
 * Holds a provider for each dependency of MmNotificationHandler and builds a new handler on each
 * create call. Every provider is read at the moment create runs, not when the factory is made.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import android.content.Context;

import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.restore.AutoRestoreService;

import javax.inject.Provider;

public class MmNotificationHandlerFactory {
    private final Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<AutoRestoreService> autoRestoreServiceProvider;

    /**
     * Only stores the providers; none of them is called until create.
     */
    public MmNotificationHandlerFactory(Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider,
            Provider<Logger> loggerProvider, Provider<Context> contextProvider,
            Provider<NotificationController> notificationControllerProvider,
            Provider<AutoRestoreService> autoRestoreServiceProvider) {
        this.pausedStatusTextProviderProvider = pausedStatusTextProviderProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.autoRestoreServiceProvider = autoRestoreServiceProvider;
    }

    /**
     * Each call returns a separate handler with its own progress value, while all of them share
     * the static serviceRunning flag. RestoreTaskListenerImpl calls this once, in its constructor.
     */
    public MmNotificationHandler create() {
        return new MmNotificationHandler(pausedStatusTextProviderProvider.get(), loggerProvider.get(), contextProvider.get(), notificationControllerProvider.get(), autoRestoreServiceProvider.get());
    }
}
