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
 * Builds a new CloudNotificationHandler on each get(), resolving most dependencies from their
 * providers at that moment.
 */
public final class CloudNotificationHandlerFactory implements Factory {
   private final Provider<ApiConfigManager> apiConfigManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<JsonStore> jsonStoreProvider;
   private final Provider<SellaLio> sellaLioProvider;
   private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;
   private final Provider<Options> broadcastHelperProvider;
   private final Provider<ImageLoader> imageProcessorProvider;
   private final Provider<ActivityNavigator> flashBackUploaderProvider;
   private final Provider<StoryNameHelper> storyTextFormatterProvider;
   private final Provider<SyncState> syncManagerProvider;
   private final Provider<BitmapConverter> bitmapLoaderProvider;
   private final Provider<AutoRestoreService> cloudFeatureProvider;
   private final Provider<AlarmScheduler> storiesStatsProvider;
   private final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
   private final Provider<Logger> loggerProvider;
   private final Provider<LocalContentsTaskFactory> localContentsTaskFactoryProvider;
   private final Provider<StoryPreferences> notificationStateHelperProvider;
   private final Provider<PreferencesStore> backupStatusStoreProvider;
   private final Provider<NotificationController> notifierProvider;
   private final Provider<AnalyticsService> analyticsTrackerProvider;
   private final Provider<ConverterUtil> storageSizeFormatterProvider;
   private final Provider<LogOutTaskFactory> logoutManagerProvider;

   /**
    * Only stores the providers. Nothing is resolved until get() is called.
    */
   public CloudNotificationHandlerFactory(Provider<Context> context, Provider<Logger> loggerProvider, Provider<NotificationController> notifierProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SellaLio> sellaLioProvider, Provider<SyncState> syncManagerProvider, Provider<LocalContentsTaskFactory> localContentsTaskFactoryProvider, Provider<LogOutTaskFactory> logoutManagerProvider, Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider, Provider<PreferencesStore> backupStatusStoreProvider, Provider<Options> broadcastHelperProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<StoryNameHelper> storyTextFormatterProvider, Provider<AnalyticsService> analyticsTrackerProvider, Provider<ActivityNavigator> flashBackUploaderProvider, Provider<JsonStore> jsonStoreProvider, Provider<ImageLoader> imageProcessorProvider, Provider<AlarmScheduler> storiesStatsProvider, Provider<StoryPreferences> notificationStateHelperProvider, Provider<BitmapConverter> bitmapLoaderProvider, Provider<ConverterUtil> storageSizeFormatterProvider, Provider<AutoRestoreService> cloudFeatureProvider) {
      this.contextProvider = context;
      this.loggerProvider = loggerProvider;
      this.notifierProvider = notifierProvider;
      this.apiConfigManagerProvider = apiConfigManagerProvider;
      this.sellaLioProvider = sellaLioProvider;
      this.syncManagerProvider = syncManagerProvider;
      this.localContentsTaskFactoryProvider = localContentsTaskFactoryProvider;
      this.logoutManagerProvider = logoutManagerProvider;
      this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
      this.backupStatusStoreProvider = backupStatusStoreProvider;
      this.broadcastHelperProvider = broadcastHelperProvider;
      this.localBroadcastManagerProvider = localBroadcastManagerProvider;
      this.storyTextFormatterProvider = storyTextFormatterProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.flashBackUploaderProvider = flashBackUploaderProvider;
      this.jsonStoreProvider = jsonStoreProvider;
      this.imageProcessorProvider = imageProcessorProvider;
      this.storiesStatsProvider = storiesStatsProvider;
      this.notificationStateHelperProvider = notificationStateHelperProvider;
      this.bitmapLoaderProvider = bitmapLoaderProvider;
      this.storageSizeFormatterProvider = storageSizeFormatterProvider;
      this.cloudFeatureProvider = cloudFeatureProvider;
   }

   @Override
   public Object get() {
      // The logout and sync-service providers are passed unresolved: the handler's constructor
      // calls get() on them once. cloudFeatureProvider also stays a Provider and is resolved on
      // each restore check. Argument order must match the handler's constructor, which differs
      // from this class's field order.
      return new CloudNotificationHandler(this.contextProvider.get(), this.loggerProvider.get(), this.notifierProvider.get(), this.apiConfigManagerProvider.get(), this.sellaLioProvider.get(), this.syncManagerProvider.get(), this.localContentsTaskFactoryProvider.get(), this.logoutManagerProvider, this.nabSyncServiceHandlerFactoryProvider, this.backupStatusStoreProvider.get(), this.broadcastHelperProvider.get(), this.localBroadcastManagerProvider.get(), this.storyTextFormatterProvider.get(), this.analyticsTrackerProvider.get(), this.flashBackUploaderProvider.get(), this.jsonStoreProvider.get(), this.imageProcessorProvider.get(), this.storiesStatsProvider.get(), this.notificationStateHelperProvider.get(), this.bitmapLoaderProvider.get(), this.storageSizeFormatterProvider.get(), this.cloudFeatureProvider);
   }
}
