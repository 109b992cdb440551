/*
 * Dagger factory that builds a new FlashbacksGenerator on each get call, pulling one value from
 * every stored provider and handing them to the constructor in its parameter order. No instance is
 * cached here, so each generator has its own firstStoryItem state and any sharing of collaborators
 * depends on how the providers are scoped. The raw Factory type makes get return Object, so
 * callers have to cast the result.
 */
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

public final class FlashbacksGeneratorFactory implements dagger.internal.Factory {

  private final Provider<Context> contextProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<OldestTimelineYearQuery> oldestTimelineYearQueryProvider;
  private final Provider<MediaFileQuery> mediaFileQueryProvider;
  private final Provider<FlashbacksWeekCalculator> weekCalculatorProvider;
  /**
   * Feeds flashbackStore, where each year's story is saved keyed by that year.
   */
  private final Provider<FlashbackStore> flashbackStoreProvider;
  private final Provider<MediaItemBuilder> mediaItemBuilderProvider;
  /**
   * Supplies the object whose nab preferences hold the flag that marks a run as delete-triggered.
   */
  private final Provider<SellaLio> sellaLioProvider;
  /**
   * Feeds the generator's intentFactory, which builds the story completion intent.
   */
  private final Provider<AlarmIntents> alarmIntentsProvider;
  /**
   * Feeds alarmHelper, which schedules the next generation alarm at the end of runs that are not
   * delete-triggered.
   */
  private final Provider<AlarmScheduler> alarmSchedulerProvider;
  /**
   * Feeds notificationHelper, which receives the loaded bitmap as the notification icon.
   */
  private final Provider<NotificationDisplay> notificationDisplayProvider;
  /**
   * Despite its name this is the provider of the DescriptionItemLoader used to resolve the first
   * story item's file for the notification image.
   */
  private final Provider<DescriptionItemLoader> descriptionProvider;
  /**
   * Feeds apiConfigManager, read for the thumbnail size of the notification image.
   */
  private final Provider<ApiConfigManager> apiConfigProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<FileContentMapper> fileContentMapperProvider;
  private final Provider<StoryRepository> storyRepositoryProvider;
  /**
   * Feeds featureChecker, which decides the private-mode media query and whether items without
   * thumbnails are dropped.
   */
  private final Provider<StoryCapabilities> storyCapabilitiesProvider;
  /**
   * Supplies the flag set consulted when titling stories older than one year.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;
  /**
   * Supplies the database whose readable state gates item building.
   */
  private final Provider<VaultDatabaseHelper> databaseHelperProvider;
  private final Provider<LocalBroadcastHelper> localBroadcastHelperProvider;

  /**
   * Each parameter is only stored; no provider is called until get, so construction creates no
   * collaborator.
   */
  public FlashbacksGeneratorFactory(
          Provider<Context> contextProvider,
          Provider<Logger> loggerProvider,
          Provider<OldestTimelineYearQuery> oldestTimelineYearQueryProvider,
          Provider<MediaFileQuery> mediaFileQueryProvider,
          Provider<FlashbacksWeekCalculator> weekCalculatorProvider,
          Provider<FlashbackStore> flashbackStoreProvider,
          Provider<MediaItemBuilder> mediaItemBuilderProvider,
          Provider<SellaLio> sellaLioProvider,
          Provider<AlarmIntents> alarmIntentsProvider,
          Provider<AlarmScheduler> alarmSchedulerProvider,
          Provider<NotificationDisplay> notificationDisplayProvider,
          Provider<DescriptionItemLoader> descriptionProvider,
          Provider<ApiConfigManager> apiConfigProvider,
          Provider<ImageLoader> imageLoaderProvider,
          Provider<FileContentMapper> fileContentMapperProvider,
          Provider<StoryRepository> storyRepositoryProvider,
          Provider<StoryCapabilities> storyCapabilitiesProvider,
          Provider<FeatureFlags> featureFlagsProvider,
          Provider<VaultDatabaseHelper> databaseHelperProvider,
          Provider<LocalBroadcastHelper> localBroadcastHelperProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.oldestTimelineYearQueryProvider = oldestTimelineYearQueryProvider;
    this.mediaFileQueryProvider = mediaFileQueryProvider;
    this.weekCalculatorProvider = weekCalculatorProvider;
    this.flashbackStoreProvider = flashbackStoreProvider;
    this.mediaItemBuilderProvider = mediaItemBuilderProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.alarmIntentsProvider = alarmIntentsProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.notificationDisplayProvider = notificationDisplayProvider;
    this.descriptionProvider = descriptionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.storyCapabilitiesProvider = storyCapabilitiesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.localBroadcastHelperProvider = localBroadcastHelperProvider;
  }

  /**
   * The constructor takes twenty arguments by position; all their types differ, so a misordered
   * list fails to compile rather than mixing collaborators.
   */
  @Override
  public Object get() {
    // storyRepositoryProvider is passed itself rather than its value, so the repository is looked up
    // on each story build instead of once here.
    return new FlashbacksGenerator(contextProvider.get(), loggerProvider.get(), oldestTimelineYearQueryProvider.get(), mediaFileQueryProvider.get(), weekCalculatorProvider.get(), flashbackStoreProvider.get(), mediaItemBuilderProvider.get(), sellaLioProvider.get(), alarmIntentsProvider.get(), alarmSchedulerProvider.get(), notificationDisplayProvider.get(), descriptionProvider.get(), apiConfigProvider.get(), imageLoaderProvider.get(), fileContentMapperProvider.get(), storyRepositoryProvider, storyCapabilitiesProvider.get(), featureFlagsProvider.get(), databaseHelperProvider.get(), localBroadcastHelperProvider.get());
  }

}
