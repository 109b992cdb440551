/*
 * Dagger members injector for the story card views. Each static helper writes one dependency into
 * a field of a RecentStoriesCardView or a StoryDetailsView. injectMembers fills a
 * RecentStoriesCardView from five held providers, calling get() on each once per call in a fixed
 * order: config manager, flashback store, task executor, options, logger. The StoryDetailsView
 * helpers supply the click tracker, task executor, options, description view, description cache
 * and name helper, and injectMembers calls none of them.
 */
package com.bridato.syncdrive.android.ui.gui.widget.home;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import app.album.cache.StoryNameHelper;
import app.compat.TaskExecutor;
import app.options.Options;

public final class StoryCardMembersInjector implements dagger.MembersInjector<RecentStoriesCardView> {
    /**
     * Sets clickTracker, which StoryCardClickListener uses to record its open events.
     */
    public static void injectTracker(StoryDetailsView instance, AnalyticsService tracker) {
        instance.clickTracker = tracker;
    }

    public static void injectConfigManager(RecentStoriesCardView instance, ApiConfigManager configManager) {
        instance.configManager = configManager;
    }

    public static void injectFlashbackManager(RecentStoriesCardView instance, FlashbackStore flashbackManager) {
        instance.flashbackManager = flashbackManager;
    }

    /**
     * This and injectCardFlashbackHelper both write a TaskExecutor into a field named
     * taskExecutor, one on each view type.
     */
    public static void injectFlashbackHelper(RecentStoriesCardView instance, TaskExecutor flashbackHelper) {
        instance.taskExecutor = flashbackHelper;
    }

    public static void injectCardFlashbackHelper(StoryDetailsView instance, TaskExecutor imageBinder) {
        instance.taskExecutor = imageBinder;
    }

    public static void injectNavigator(RecentStoriesCardView instance, Options options) {
        instance.options = options;
    }

    public static void injectCardNavigator(StoryDetailsView instance, Options options) {
        instance.options = options;
    }

    public static void injectSyncStatusProvider(RecentStoriesCardView instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * Puts the StoryDescriptionView into descriptionBinder. The StoryDescriptionCache below goes
     * into localDescription, where the click listener caches the tapped item.
     */
    public static void injectMetadataRepository(StoryDetailsView instance, StoryDescriptionView subject) {
        instance.descriptionBinder = subject;
    }

    public static void injectDescriptionStore(StoryDetailsView instance, StoryDescriptionCache descriptionStore) {
        instance.localDescription = descriptionStore;
    }

    public static void injectNameProvider(StoryDetailsView instance, StoryNameHelper nameProvider) {
        // The target field is storyNameHelper; StoryCardClickListener calls getStoryDisplayName on it for
        // the "name" extra.
        instance.storyNameHelper = nameProvider;
    }

    /**
     * These providers are read only inside injectMembers, never at construction.
     */
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<FlashbackStore> flashbackManagerProvider;
    private final javax.inject.Provider<TaskExecutor> taskExecutorProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public StoryCardMembersInjector(javax.inject.Provider<ApiConfigManager> configManagerProvider, javax.inject.Provider<FlashbackStore> flashbackManagerProvider, javax.inject.Provider<TaskExecutor> taskExecutorProvider, javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.configManagerProvider = configManagerProvider;
        this.flashbackManagerProvider = flashbackManagerProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.optionsProvider = optionsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Only the five RecentStoriesCardView helpers run here; nothing on the StoryDetailsView side
     * is filled by this method.
     */
    @Override
    public void injectMembers(RecentStoriesCardView instance) {
        injectConfigManager(instance, configManagerProvider.get());
        injectFlashbackManager(instance, flashbackManagerProvider.get());
        injectFlashbackHelper(instance, taskExecutorProvider.get());
        injectNavigator(instance, optionsProvider.get());
        injectSyncStatusProvider(instance, loggerProvider.get());
    }
}
