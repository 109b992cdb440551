/*
 * Dagger members injector for FlashbacksGenerationService: it keeps one provider per injectable
 * field and, in injectMembers, takes a value from each and writes it straight into the service's
 * package-private fields. The static inject methods set a single field each, so a caller can fill
 * fields one at a time without an injector instance. Writing those fields directly works because
 * this class sits in the same package as the service.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.MembersInjector;

public final class FlashbacksGenerationService_MembersInjector implements
    MembersInjector<FlashbacksGenerationService> {
  private final javax.inject.Provider<Logger> loggerProvider;
  private final javax.inject.Provider<NotificationController> notificationFactoryProvider;
  private final javax.inject.Provider<FlashbacksGenerator> flashbacksGeneratorProvider;
  private final javax.inject.Provider<AlarmIntents> intentFactoryProvider;
  /**
   * Despite its name this provider supplies the LocalBroadcastHelper that ends up in the service's
   * localBroadcastHelper field.
   */
  private final javax.inject.Provider<LocalBroadcastHelper> intentHelperProvider;
  private final javax.inject.Provider<ServiceHelper> serviceHelperProvider;

  public FlashbacksGenerationService_MembersInjector(javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<NotificationController> notificationFactoryProvider,
      javax.inject.Provider<FlashbacksGenerator> flashbacksGeneratorProvider,
      javax.inject.Provider<AlarmIntents> intentFactoryProvider,
      javax.inject.Provider<LocalBroadcastHelper> intentHelperProvider,
      javax.inject.Provider<ServiceHelper> serviceHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.flashbacksGeneratorProvider = flashbacksGeneratorProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  /**
   * Calls get on every provider for each injection, so whether services share instances depends on
   * how each provider is scoped; a null from a provider is stored as is.
   */
  @Override
  public void injectMembers(FlashbacksGenerationService instance) {
    injectLogger(instance, loggerProvider.get());
    injectNotificationFactory(instance, notificationFactoryProvider.get());
    injectFlashbacksGenerator(instance, flashbacksGeneratorProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }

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

  /**
   * Assigns to localBroadcastHelper, the field startGeneration uses to send the completion
   * broadcast.
   */
  public static void injectIntentHelper(FlashbacksGenerationService instance,
      LocalBroadcastHelper intentHelper) {
    instance.localBroadcastHelper = intentHelper;
  }

  /**
   * getServiceHelper returns this field, so it stays null until injection has run.
   */
  public static void injectServiceHelper(FlashbacksGenerationService instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
