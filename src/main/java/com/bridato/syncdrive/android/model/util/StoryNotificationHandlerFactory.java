/*
 * Dagger factory that builds a StoriesAlarmHandler. Its get() resolves eleven of its twelve
 * providers and passes them positionally to the handler's constructor. The StoryRepository
 * provider is passed through unresolved, so the handler fetches the repository each time it needs
 * one rather than holding a single instance. A new handler is built on every call, typed as Object
 * for the raw Factory interface.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.StoryNotificationLoaderFactory;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.syncdrive.android.image.ImageLoader;

public final class StoryNotificationHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<StoryNotificationLoaderFactory> notificationFactoryProvider;
    /**
     * Despite the name, this supplies StoryPreferences, which becomes the handler's preferences
     * field.
     */
    private final javax.inject.Provider<StoryPreferences> storyClientProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies StoryRepository; it is handed on as a provider, not resolved here.
     */
    private final javax.inject.Provider<StoryRepository> storyCacheProvider;
    private final javax.inject.Provider<MediaSelector> mediaSelectorProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider;
    private final javax.inject.Provider<ImageLoader> imageLoaderProvider;
    private final javax.inject.Provider<FileContentMapper> contentMapperProvider;
    private final javax.inject.Provider<AlarmScheduler> alarmSchedulerProvider;
    /**
     * Supplies the factory the handler uses to create its StoryDescriptionTask.
     */
    private final javax.inject.Provider<StoryDescriptionTaskFactory> storyDescriptionTaskFactoryProvider;


    /**
     * Parameter order mirrors the handler's constructor, which keeps the field-to-argument mapping
     * in get() easy to check.
     */
    public StoryNotificationHandlerFactory(javax.inject.Provider<StoryNotificationLoaderFactory> notificationFactoryProvider,
                                           javax.inject.Provider<StoryPreferences> storyClientProvider, javax.inject.Provider<Logger> loggerProvider,
                                           javax.inject.Provider<Context> contextProvider, javax.inject.Provider<StoryRepository> storyCacheProvider,
                                           javax.inject.Provider<MediaSelector> mediaSelectorProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider,
                                           javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider, javax.inject.Provider<ImageLoader> imageLoaderProvider,
                                           javax.inject.Provider<FileContentMapper> contentMapperProvider, javax.inject.Provider<AlarmScheduler> alarmSchedulerProvider,
                                           javax.inject.Provider<StoryDescriptionTaskFactory> storyDescriptionTaskFactoryProvider) {
        this.notificationFactoryProvider = notificationFactoryProvider;
        this.storyClientProvider = storyClientProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.storyCacheProvider = storyCacheProvider;
        this.mediaSelectorProvider = mediaSelectorProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.mediaFileQueryProvider = mediaFileQueryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.contentMapperProvider = contentMapperProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.storyDescriptionTaskFactoryProvider = storyDescriptionTaskFactoryProvider;

    }

    @Override
    public Object get() {
        // Each provider except the repository one is resolved on every get(), so each handler
        // receives whatever instances the providers return at that moment.
        final StoryNotificationLoaderFactory notificationFactory = notificationFactoryProvider.get();
        final StoryPreferences storyClient = storyClientProvider.get();
        final Logger logger = loggerProvider.get();
        final Context context = contextProvider.get();
        // Kept as a Provider because the handler's constructor takes
        // javax.inject.Provider<StoryRepository> and calls get() inside showNotification.
        final javax.inject.Provider<StoryRepository> storyCache = storyCacheProvider;
        final MediaSelector mediaSelector = mediaSelectorProvider.get();
        final ApiConfigManager apiConfig = apiConfigProvider.get();
        final MediaFileQuery mediaFileQuery = mediaFileQueryProvider.get();
        final ImageLoader imageLoader = imageLoaderProvider.get();
        final FileContentMapper contentMapper = contentMapperProvider.get();
        final AlarmScheduler alarmScheduler = alarmSchedulerProvider.get();
        // The local name differs, but this is the StoryDescriptionTaskFactory the handler uses in
        // startNotificationTask.
        final StoryDescriptionTaskFactory uploadTasksFactory = storyDescriptionTaskFactoryProvider.get();
        // Twelve positional arguments, in the same order as the StoriesAlarmHandler constructor.
        // Reordering two arguments of the same type would still compile but wire the wrong
        // dependency.
        return new StoriesAlarmHandler(notificationFactory, storyClient, logger, context, storyCache,
                mediaSelector, apiConfig, mediaFileQuery, imageLoader, contentMapper, alarmScheduler, uploadTasksFactory );
    }


}
