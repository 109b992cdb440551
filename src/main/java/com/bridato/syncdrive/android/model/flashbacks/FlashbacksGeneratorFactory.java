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

import f.a.a;

/**
 * Builds a new generator on every get(), reading each dependency at that call.
 */
public final class FlashbacksGeneratorFactory implements e.b.d_2 {

  private final a<Context> contextProvider;
  private final a<Logger> loggerProvider;
  private final a<OldestTimelineYearQuery> oldestDateQueryProvider;
  private final a<MediaFileQuery> mediaItemQueryProvider;
  private final a<FlashbacksWeekCalculator> weekCalculatorProvider;
  private final a<FlashbackStore> alarmSchedulerProvider;
  private final a<MediaItemBuilder> mediaItemBuilderProvider;
  private final a<SellaLio> sellaLioProvider;
  private final a<AlarmIntents> intentFactoryProvider;
  private final a<AlarmScheduler> alarmHelperProvider;
  private final a<NotificationDisplay> notificationHelperProvider;
  private final a<DescriptionItemLoader> descriptionProvider;
  private final a<ApiConfigManager> apiConfigProvider;
  private final a<ImageLoader> imageLoaderProvider;
  private final a<FileContentMapper> fileContentMapperProvider;
  private final a<StoryRepository> storyFactoryProvider;
  private final a<StoryCapabilities> featureCheckerProvider;
  private final a<FeatureFlags> featureFlagsProvider;
  private final a<VaultDatabaseHelper> databaseHelperProvider;
  private final a<LocalBroadcastHelper> intentHelperProvider;

  public FlashbacksGeneratorFactory(
          a<Context> contextProvider,
          a<Logger> loggerProvider,
          a<OldestTimelineYearQuery> oldestDateQueryProvider,
          a<MediaFileQuery> mediaItemQueryProvider,
          a<FlashbacksWeekCalculator> weekCalculatorProvider,
          a<FlashbackStore> alarmSchedulerProvider,
          a<MediaItemBuilder> mediaItemBuilderProvider,
          a<SellaLio> sellaLioProvider,
          a<AlarmIntents> intentFactoryProvider,
          a<AlarmScheduler> alarmHelperProvider,
          a<NotificationDisplay> notificationHelperProvider,
          a<DescriptionItemLoader> descriptionProvider,
          a<ApiConfigManager> apiConfigProvider,
          a<ImageLoader> imageLoaderProvider,
          a<FileContentMapper> fileContentMapperProvider,
          a<StoryRepository> storyFactoryProvider,
          a<StoryCapabilities> featureCheckerProvider,
          a<FeatureFlags> featureFlagsProvider,
          a<VaultDatabaseHelper> databaseHelperProvider,
          a<LocalBroadcastHelper> intentHelperProvider) {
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
