package com.bridato.syncdrive.android.ui.cast;

import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.MembersInjector;

/**
 * Static setters that write CastNotificationService fields directly. They do no null checks.
 */
public final class CastNotificationServiceInjector implements MembersInjector<CastNotificationService> {
	public static void injectNotificationHelper(CastNotificationService castNotificationService,
			NotificationController notificationHelper) {
		castNotificationService.notificationHelper = notificationHelper;
	}

	public static void injectLogger(CastNotificationService castNotificationService, Logger logger) {
		castNotificationService.logger = logger;
	}

	/**
	 * Sets castController; the method name stays as it is.
	 */
	public static void injectPresenter(CastNotificationService castNotificationService, CastController castController) {
		castNotificationService.castController = castController;
	}
}
