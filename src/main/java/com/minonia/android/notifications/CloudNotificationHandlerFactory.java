/*
 * Supplies CloudNotificationHandler instances to the dependency graph by keeping one Provider for
 * each of the handler's constructor dependencies and assembling a handler on request. Nothing is
 * resolved when this factory is built; resolution happens when get() runs, and partly inside the
 * handler's constructor.
 */
package com.minonia.android.notifications;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.syncdrive.android.image.ImageLoader;

import app.album.cache.StoryNameHelper;
import app.permission.base.LocalBroadcastHelper;
import app.graphics.bitmap.BitmapConverter;
import app.options.Options;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers cast the result. Every
 * get() call constructs a new handler; nothing is cached here.
 */
public final class CloudNotificationHandlerFactory implements Factory {
   private final Provider<ApiConfigManager> apiConfigManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<JsonStore> jsonStoreProvider;
   private final Provider<SellaLio> sellaLioProvider;
   private final Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
   private final Provider<Options> optionsProvider;
   private final Provider<ImageLoader> imageLoaderProvider;
   private final Provider<ActivityNavigator> activityNavigatorProvider;
   private final Provider<StoryNameHelper> storyNameHelperProvider;
   private final Provider<SyncState> syncStateProvider;
   private final Provider<BitmapConverter> bitmapConverterProvider;
   /**
    * Forwarded as a Provider rather than an instance, so the handler asks the graph for an
    * AutoRestoreService each time it checks whether a restore is running.
    */
   private final Provider<AutoRestoreService> autoRestoreServiceProvider;
   private final Provider<AlarmScheduler> alarmSchedulerProvider;
   /**
    * Forwarded unresolved. The handler calls get() on it once in its constructor and keeps the
    * resulting factory for all later sync-service calls.
    */
   private final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
   private final Provider<Logger> loggerProvider;
   private final Provider<LocalContentsTaskFactory> localContentsTaskFactoryProvider;
   private final Provider<StoryPreferences> storyPreferencesProvider;
   private final Provider<PreferencesStore> preferencesStoreProvider;
   private final Provider<NotificationController> notificationControllerProvider;
   private final Provider<AnalyticsService> analyticsServiceProvider;
   private final Provider<ConverterUtil> converterUtilProvider;
   /**
    * Also forwarded unresolved and resolved once by the handler's constructor; the handler keeps
    * the resulting factory to create logout tasks during resets.
    */
   private final Provider<LogOutTaskFactory> logOutTaskFactoryProvider;

   /**
    * Parameters follow the order of the handler's constructor, while the fields are declared in
    * another order, so the assignments are matched by name. No provider is checked for null here.
    * A null provider is stored silently, and calling get() on it throws a NullPointerException
    * later, in this factory's get() or inside the handler.
    */
   public CloudNotificationHandlerFactory(Provider<Context> context, Provider<Logger> loggerProvider, Provider<NotificationController> notificationControllerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SellaLio> sellaLioProvider, Provider<SyncState> syncStateProvider, Provider<LocalContentsTaskFactory> localContentsTaskFactoryProvider, Provider<LogOutTaskFactory> logOutTaskFactoryProvider, Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<Options> optionsProvider, Provider<LocalBroadcastHelper> localBroadcastHelperProvider, Provider<StoryNameHelper> storyNameHelperProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<JsonStore> jsonStoreProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AlarmScheduler> alarmSchedulerProvider, Provider<StoryPreferences> storyPreferencesProvider, Provider<BitmapConverter> bitmapConverterProvider, Provider<ConverterUtil> converterUtilProvider, Provider<AutoRestoreService> autoRestoreServiceProvider) {
      this.contextProvider = context;
      this.loggerProvider = loggerProvider;
      this.notificationControllerProvider = notificationControllerProvider;
      this.apiConfigManagerProvider = apiConfigManagerProvider;
      this.sellaLioProvider = sellaLioProvider;
      this.syncStateProvider = syncStateProvider;
      this.localContentsTaskFactoryProvider = localContentsTaskFactoryProvider;
      this.logOutTaskFactoryProvider = logOutTaskFactoryProvider;
      this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
      this.preferencesStoreProvider = preferencesStoreProvider;
      this.optionsProvider = optionsProvider;
      this.localBroadcastHelperProvider = localBroadcastHelperProvider;
      this.storyNameHelperProvider = storyNameHelperProvider;
      this.analyticsServiceProvider = analyticsServiceProvider;
      this.activityNavigatorProvider = activityNavigatorProvider;
      this.jsonStoreProvider = jsonStoreProvider;
      this.imageLoaderProvider = imageLoaderProvider;
      this.alarmSchedulerProvider = alarmSchedulerProvider;
      this.storyPreferencesProvider = storyPreferencesProvider;
      this.bitmapConverterProvider = bitmapConverterProvider;
      this.converterUtilProvider = converterUtilProvider;
      this.autoRestoreServiceProvider = autoRestoreServiceProvider;
   }

   @Override
   public Object get() {
      // The logout and sync-service providers are passed unresolved: the handler's constructor
      // calls get() on them once. autoRestoreServiceProvider also stays a Provider and is resolved on
      // each restore check. Argument order must match the handler's constructor, which differs
      // from this class's field order.
      return new CloudNotificationHandler(this.contextProvider.get(), this.loggerProvider.get(), this.notificationControllerProvider.get(), this.apiConfigManagerProvider.get(), this.sellaLioProvider.get(), this.syncStateProvider.get(), this.localContentsTaskFactoryProvider.get(), this.logOutTaskFactoryProvider, this.nabSyncServiceHandlerFactoryProvider, this.preferencesStoreProvider.get(), this.optionsProvider.get(), this.localBroadcastHelperProvider.get(), this.storyNameHelperProvider.get(), this.analyticsServiceProvider.get(), this.activityNavigatorProvider.get(), this.jsonStoreProvider.get(), this.imageLoaderProvider.get(), this.alarmSchedulerProvider.get(), this.storyPreferencesProvider.get(), this.bitmapConverterProvider.get(), this.converterUtilProvider.get(), this.autoRestoreServiceProvider);
   }
}
