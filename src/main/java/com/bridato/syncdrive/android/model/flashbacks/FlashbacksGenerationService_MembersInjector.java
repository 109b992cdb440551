package com.bridato.syncdrive.android.model.flashbacks;

import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.MembersInjector;

/**
 * Each static method sets one package-private field of the service directly. onCreate needs
 * notificationFactory, and handleIntent needs logger and flashbacksGenerator, set before they run.
 */
public final class FlashbacksGenerationService_MembersInjector implements
    MembersInjector<FlashbacksGenerationService> {

  public static void injectLogger(FlashbacksGenerationService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectNotificationFactory(FlashbacksGenerationService instance,
      NotificationController notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  public static void injectFlashbacksGenerator(FlashbacksGenerationService instance,
      FlashbacksGenerator flashbacksGenerator) {
    instance.flashbacksGenerator = flashbacksGenerator;
  }

  public static void injectIntentFactory(FlashbacksGenerationService instance,
      AlarmIntents intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectIntentHelper(FlashbacksGenerationService instance,
      LocalBroadcastHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectServiceHelper(FlashbacksGenerationService instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
