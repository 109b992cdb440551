/*
 * Dagger factory that builds StorageUpgradeNotificationUtil from nine providers. Each get call
 * reads every provider once and returns a new instance; anything shared between instances comes
 * only from what the providers themselves return.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.notifications.NotificationDisplay;

public final class StorageUpgradeNotificationUtilFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<UsageTaskFactory> taskFactoryProvider;

  /**
   * Supplies the store from which the notification class reads the saved online storage totals.
   */
  private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;

  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

  /**
   * Supplies the controller, which the notification class uses only to cancel notifications.
   */
  private final javax.inject.Provider<NotificationController> notificationControllerProvider;

  /**
   * Supplies the display that shows the percentage notifications; it becomes the util's
   * notificationManager field.
   */
  private final javax.inject.Provider<NotificationDisplay> notificationProvider;

  private final javax.inject.Provider<JsonStore> jsonStoreProvider;

  private final javax.inject.Provider<SellaLio> sellaLioProvider;

  public StorageUpgradeNotificationUtilFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<UsageTaskFactory> taskFactoryProvider,
      javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
      javax.inject.Provider<ApiConfigManager> apiConfigProvider,
      javax.inject.Provider<NotificationController> notificationControllerProvider,
      javax.inject.Provider<NotificationDisplay> notificationProvider,
      javax.inject.Provider<JsonStore> jsonStoreProvider,
      javax.inject.Provider<SellaLio> sellaLioProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.taskFactoryProvider = taskFactoryProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.notificationProvider = notificationProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.sellaLioProvider = sellaLioProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Logger logger = loggerProvider.get();
    UsageTaskFactory taskFactory = taskFactoryProvider.get();
    PreferencesStore preferencesStore = preferencesStoreProvider.get();
    ApiConfigManager apiConfig = apiConfigProvider.get();
    NotificationController notificationController = notificationControllerProvider.get();
    NotificationDisplay notificationManager = notificationProvider.get();
    JsonStore jsonStore = jsonStoreProvider.get();
    SellaLio sellaLio = sellaLioProvider.get();
    // The order must match the constructor: context, logger, task factory, preferences store,
    // configuration, controller, display, JSON store, then sellaLio.
    return new StorageUpgradeNotificationUtil(context, logger, taskFactory, preferencesStore, apiConfig, notificationController, notificationManager, jsonStore, sellaLio);
  }
}
