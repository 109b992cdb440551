/*
 * Dagger members injector that sets the three package-private fields of
 * MmNotificationHandlerService from providers, with one provider lookup per field on each
 * injectMembers call.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.restore.AutoRestoreService;

import dagger.MembersInjector;

/**
 * Fills the logger, controller and auto restore service, which onStartCommand uses, so injection
 * must run before it.
 */
public final class MmNotificationHandlerService_MembersInjector implements MembersInjector<MmNotificationHandler.MmNotificationHandlerService> {
    private final javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<NotificationController> notificationHelperProvider;

    /**
     * Providers are kept rather than resolved, so each injection receives whatever the providers
     * return at that moment.
     */
    public MmNotificationHandlerService_MembersInjector(javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<NotificationController> notificationHelperProvider) {
        this.autoRestoreServiceProvider = autoRestoreServiceProvider;
        this.loggerProvider = loggerProvider;
        this.notificationHelperProvider = notificationHelperProvider;
    }

    @Override
    public void injectMembers(MmNotificationHandler.MmNotificationHandlerService instance) {
        // Fields are set one after another, so a provider that throws leaves the later fields
        // unset.
        injectSyncStatus(instance, autoRestoreServiceProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectNotificationHelper(instance, notificationHelperProvider.get());
    }

    /**
     * Each static setter assigns one field and leaves the others alone. They can reach the fields
     * because those fields are package-private and this class is in the same package.
     */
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
