/*
 * Fills the three injectable fields of a CastNotificationService from the providers given at
 * construction. injectMembers fetches one value from each provider on every call and assigns it
 * through the static setters. Those setters can also be called on their own to set a single field
 * without the providers.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.MembersInjector;

public final class CastNotificationServiceInjector implements MembersInjector<CastNotificationService> {

    private final javax.inject.Provider<NotificationController> notificationHelperProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<CastController> castControllerProvider;

    public CastNotificationServiceInjector(
            javax.inject.Provider<NotificationController> notificationHelperProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<CastController> castControllerProvider) {
        this.notificationHelperProvider = notificationHelperProvider;
        this.loggerProvider = loggerProvider;
        this.castControllerProvider = castControllerProvider;
    }

    @Override
    public void injectMembers(CastNotificationService instance) {
        // Each provider is queried on every call, so each injected service gets whatever the
        // provider's get() returns at that moment.
        injectNotificationHelper(instance, this.notificationHelperProvider.get());
        injectLogger(instance, this.loggerProvider.get());
        injectPresenter(instance, this.castControllerProvider.get());
    }
	public static void injectNotificationHelper(CastNotificationService castNotificationService,
			NotificationController notificationHelper) {
		castNotificationService.notificationHelper = notificationHelper;
	}

	public static void injectLogger(CastNotificationService castNotificationService, Logger logger) {
		castNotificationService.logger = logger;
	}

	/**
	 * Assigns the castController field of the service.
	 */
	public static void injectPresenter(CastNotificationService castNotificationService, CastController castController) {
		castNotificationService.castController = castController;
	}
}
