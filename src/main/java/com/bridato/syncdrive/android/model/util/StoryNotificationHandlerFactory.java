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

/**
 * Each get() builds a new StoriesAlarmHandler, so its pendingTask is not shared between instances.
 */
public final class StoryNotificationHandlerFactory implements e.b.d_2 {
    private final f.a.a<StoryNotificationLoaderFactory> notificationFactoryProvider;
    private final f.a.a<StoryPreferences> storyClientProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<StoryRepository> storyCacheProvider;
    private final f.a.a<MediaSelector> flashbacksProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<MediaFileQuery> storiesBuilderProvider;
    private final f.a.a<ImageLoader> imageLoaderProvider;
    private final f.a.a<FileContentMapper> contentMapperProvider;
    private final f.a.a<AlarmScheduler> callbacksProvider;
    private final f.a.a<StoryDescriptionTaskFactory> uploadConfigProvider;


    public StoryNotificationHandlerFactory(f.a.a<StoryNotificationLoaderFactory> notificationFactoryProvider,
                                           f.a.a<StoryPreferences> storyClientProvider, f.a.a<Logger> loggerProvider,
                                           f.a.a<Context> contextProvider, f.a.a<StoryRepository> storyCacheProvider,
                                           f.a.a<MediaSelector> flashbacksProvider, f.a.a<ApiConfigManager> apiConfigProvider,
                                           f.a.a<MediaFileQuery> storiesBuilderProvider, f.a.a<ImageLoader> imageLoaderProvider,
                                           f.a.a<FileContentMapper> contentMapperProvider, f.a.a<AlarmScheduler> callbacksProvider,
                                           f.a.a<StoryDescriptionTaskFactory> uploadConfigProvider) {
        this.notificationFactoryProvider = notificationFactoryProvider;
        this.storyClientProvider = storyClientProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.storyCacheProvider = storyCacheProvider;
        this.flashbacksProvider = flashbacksProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.storiesBuilderProvider = storiesBuilderProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.contentMapperProvider = contentMapperProvider;
        this.callbacksProvider = callbacksProvider;
        this.uploadConfigProvider = uploadConfigProvider;

    }

    /**
     * Every dependency except the repository source is resolved once here and stays fixed for the
     * handler's lifetime.
     */
    @Override
    public Object get() {
        final StoryNotificationLoaderFactory notificationFactory = notificationFactoryProvider.get();
        final StoryPreferences storyClient = storyClientProvider.get();
        final Logger logger = loggerProvider.get();
        final Context context = contextProvider.get();
        // The repository source itself is passed, not its result. StoriesAlarmHandler calls get()
        // each time it looks up a title or id list.
        final f.a.a<StoryRepository> storyCache = storyCacheProvider;
        final MediaSelector flashbacks = flashbacksProvider.get();
        final ApiConfigManager apiConfig = apiConfigProvider.get();
        final MediaFileQuery storiesBuilder = storiesBuilderProvider.get();
        final ImageLoader imageLoader = imageLoaderProvider.get();
        final FileContentMapper contentMapper = contentMapperProvider.get();
        final AlarmScheduler callbacks = callbacksProvider.get();
        final StoryDescriptionTaskFactory uploadTasksFactory = uploadConfigProvider.get();
        // Argument order must follow the StoriesAlarmHandler constructor: loader factory,
        // preferences, logger, context, repository source, selector, config, query, image loader,
        // mapper, scheduler, task factory.
        return new StoriesAlarmHandler(notificationFactory, storyClient, logger, context, storyCache,
                flashbacks, apiConfig, storiesBuilder, imageLoader, contentMapper, callbacks, uploadTasksFactory );
    }


}
