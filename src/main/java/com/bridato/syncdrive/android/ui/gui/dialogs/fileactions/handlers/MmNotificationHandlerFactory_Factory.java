/*
 * Dagger factory that builds MmNotificationHandlerFactory from the same five providers. It hands
 * the providers over as they are, so their values are fetched only when that factory's create
 * runs.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import android.content.Context;

import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.restore.AutoRestoreService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get is declared to return Object.
 */
public final class MmNotificationHandlerFactory_Factory implements Factory {
    private final Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<AutoRestoreService> autoRestoreServiceProvider;

    /**
     * Keeps the providers without resolving them.
     */
    public MmNotificationHandlerFactory_Factory(Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider,
            Provider<Logger> loggerProvider, Provider<Context> contextProvider,
            Provider<NotificationController> notificationControllerProvider,
            Provider<AutoRestoreService> autoRestoreServiceProvider) {
        this.pausedStatusTextProviderProvider = pausedStatusTextProviderProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.autoRestoreServiceProvider = autoRestoreServiceProvider;
    }

    @Override
    public Object get() {
        // Each get makes a new MmNotificationHandlerFactory, and none of the providers' get
        // methods is called here.
        return new MmNotificationHandlerFactory(pausedStatusTextProviderProvider, loggerProvider, contextProvider, notificationControllerProvider, autoRestoreServiceProvider);
    }
}
