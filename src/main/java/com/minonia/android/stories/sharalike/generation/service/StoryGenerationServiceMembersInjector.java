/*
 * Static setters that assign each collaborator straight onto a StoryGenerationService field; this
 * works because the fields are package-private or protected within this package. onCreate and
 * handleIntent dereference the notifier, logger, generator, mapper and broadcaster without null
 * checks, so those setters have to be applied before either method runs.
 */
package com.minonia.android.stories.sharalike.generation.service;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryNotifier;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.stories.sharalike.generator.StoriesGenerator;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

public final class StoryGenerationServiceMembersInjector {
    public static void injectStoryRefresher(StoryGenerationService storyGenerationService, StoryBroadcaster storyRefresher) {
        storyGenerationService.storyRefresher = storyRefresher;
    }

    public static void injectStoryMapper(StoryGenerationService storyGenerationService, StoryFormatter storyMapper) {
        storyGenerationService.storyMapper = storyMapper;
    }

    public static void injectLogger(StoryGenerationService storyGenerationService, Logger logger) {
        storyGenerationService.logger = logger;
    }

    /**
     * The service exposes this helper through its getServiceHelper override.
     */
    public static void injectServiceHelper(StoryGenerationService storyGenerationService, ServiceHelper serviceHelper) {
        storyGenerationService.serviceHelper = serviceHelper;
    }

    public static void injectStoriesGenerator(StoryGenerationService storyGenerationService, StoriesGenerator storiesGenerator) {
        storyGenerationService.storiesGenerator = storiesGenerator;
    }

    public static void injectUnusedCount(StoryGenerationService storyGenerationService, int i) {
    }

    public static void injectNotificationHelper(StoryGenerationService storyGenerationService, StoryNotifier notificationHelper) {
        storyGenerationService.notificationHelper = notificationHelper;
    }

    public static void injectUnusedStoryItem(StoryGenerationService storyGenerationService, StoryPreferences storyPreferences) {
    }
}
