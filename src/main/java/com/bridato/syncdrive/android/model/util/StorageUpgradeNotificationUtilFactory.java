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

/**
 * Every get() builds a new StorageUpgradeNotificationUtil, pulling all nine dependencies from
 * their providers at call time.
 */
public final class StorageUpgradeNotificationUtilFactory implements e.b.d_2 {
  private final f.a.a<Context> contextProvider;

  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<UsageTaskFactory> taskFactoryProvider;

  private final f.a.a<PreferencesStore> storageInfoProvider;

  private final f.a.a<ApiConfigManager> apiConfigProvider;

  private final f.a.a<NotificationController> analyticsProvider;

  private final f.a.a<NotificationDisplay> notificationProvider;

  private final f.a.a<JsonStore> jsonStoreProvider;

  private final f.a.a<SellaLio> sellaLioProvider;

  public StorageUpgradeNotificationUtilFactory(
      f.a.a<Context> contextProvider,
      f.a.a<Logger> loggerProvider,
      f.a.a<UsageTaskFactory> taskFactoryProvider,
      f.a.a<PreferencesStore> storageInfoProvider,
      f.a.a<ApiConfigManager> apiConfigProvider,
      f.a.a<NotificationController> analyticsProvider,
      f.a.a<NotificationDisplay> notificationProvider,
      f.a.a<JsonStore> jsonStoreProvider,
      f.a.a<SellaLio> sellaLioProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.taskFactoryProvider = taskFactoryProvider;
    this.storageInfoProvider = storageInfoProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationProvider = notificationProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.sellaLioProvider = sellaLioProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Logger logger = loggerProvider.get();
    UsageTaskFactory taskFactory = taskFactoryProvider.get();
    PreferencesStore storageInfo = storageInfoProvider.get();
    ApiConfigManager apiConfig = apiConfigProvider.get();
    NotificationController analytics = analyticsProvider.get();
    NotificationDisplay notificationManager = notificationProvider.get();
    JsonStore jsonStore = jsonStoreProvider.get();
    SellaLio sellaLio = sellaLioProvider.get();
    // The argument order must match the constructor exactly; several parameters share nothing in
    // type but position, and a swap between two of the same interface would still compile.
    return new StorageUpgradeNotificationUtil(context, logger, taskFactory, storageInfo, apiConfig, analytics, notificationManager, jsonStore, sellaLio);
  }
}
