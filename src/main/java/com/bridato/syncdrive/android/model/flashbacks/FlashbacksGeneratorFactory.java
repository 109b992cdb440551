package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;

import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationDisplay;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.syncdrive.android.image.ImageLoader;

import javax.inject.Provider;

/**
 * Builds a new generator on every get(), reading each dependency at that call.
 */
public final class FlashbacksGeneratorFactory implements dagger.internal.Factory {

  private final Provider<Context> contextProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<OldestTimelineYearQuery> oldestDateQueryProvider;
  private final Provider<MediaFileQuery> mediaItemQueryProvider;
  private final Provider<FlashbacksWeekCalculator> weekCalculatorProvider;
  private final Provider<FlashbackStore> alarmSchedulerProvider;
  private final Provider<MediaItemBuilder> mediaItemBuilderProvider;
  private final Provider<SellaLio> sellaLioProvider;
  private final Provider<AlarmIntents> intentFactoryProvider;
  private final Provider<AlarmScheduler> alarmHelperProvider;
  private final Provider<NotificationDisplay> notificationHelperProvider;
  private final Provider<DescriptionItemLoader> descriptionProvider;
  private final Provider<ApiConfigManager> apiConfigProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<FileContentMapper> fileContentMapperProvider;
  private final Provider<StoryRepository> storyFactoryProvider;
  private final Provider<StoryCapabilities> featureCheckerProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<VaultDatabaseHelper> databaseHelperProvider;
  private final Provider<LocalBroadcastHelper> intentHelperProvider;

  public FlashbacksGeneratorFactory(
          Provider<Context> contextProvider,
          Provider<Logger> loggerProvider,
          Provider<OldestTimelineYearQuery> oldestDateQueryProvider,
          Provider<MediaFileQuery> mediaItemQueryProvider,
          Provider<FlashbacksWeekCalculator> weekCalculatorProvider,
          Provider<FlashbackStore> alarmSchedulerProvider,
          Provider<MediaItemBuilder> mediaItemBuilderProvider,
          Provider<SellaLio> sellaLioProvider,
          Provider<AlarmIntents> intentFactoryProvider,
          Provider<AlarmScheduler> alarmHelperProvider,
          Provider<NotificationDisplay> notificationHelperProvider,
          Provider<DescriptionItemLoader> descriptionProvider,
          Provider<ApiConfigManager> apiConfigProvider,
          Provider<ImageLoader> imageLoaderProvider,
          Provider<FileContentMapper> fileContentMapperProvider,
          Provider<StoryRepository> storyFactoryProvider,
          Provider<StoryCapabilities> featureCheckerProvider,
          Provider<FeatureFlags> featureFlagsProvider,
          Provider<VaultDatabaseHelper> databaseHelperProvider,
          Provider<LocalBroadcastHelper> intentHelperProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.oldestDateQueryProvider = oldestDateQueryProvider;
    this.mediaItemQueryProvider = mediaItemQueryProvider;
    this.weekCalculatorProvider = weekCalculatorProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.mediaItemBuilderProvider = mediaItemBuilderProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.alarmHelperProvider = alarmHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.descriptionProvider = descriptionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.storyFactoryProvider = storyFactoryProvider;
    this.featureCheckerProvider = featureCheckerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  @Override
  public Object get() {
    // storyFactoryProvider is passed itself rather than its value, so the repository is looked up
    // on each story build instead of once here.
    return new FlashbacksGenerator(contextProvider.get(), loggerProvider.get(), oldestDateQueryProvider.get(), mediaItemQueryProvider.get(), weekCalculatorProvider.get(), alarmSchedulerProvider.get(), mediaItemBuilderProvider.get(), sellaLioProvider.get(), intentFactoryProvider.get(), alarmHelperProvider.get(), notificationHelperProvider.get(), descriptionProvider.get(), apiConfigProvider.get(), imageLoaderProvider.get(), fileContentMapperProvider.get(), storyFactoryProvider, featureCheckerProvider.get(), featureFlagsProvider.get(), databaseHelperProvider.get(), intentHelperProvider.get());
  }

}
