/*
 * Callback created for one intent and passed to the generator. On success it maps the selection to
 * a story DTO through the service's mapper, shows a notification for it and tells the broadcaster
 * the story is complete. On failure it logs the error and signals a change only when the intent
 * reports deleted items. It reads the service's injected fields directly, so those fields must be
 * set before generation runs.
 */
package com.minonia.android.stories.sharalike.generation.service;

import android.content.Intent;

import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.sharalike.generator.StoriesGenerator;
import com.minonia.android.stories.sharalike.u.SmartSelection;

class StoriesListener implements StoriesGenerator.GeneratorListener {
    final Intent intent;
    final StoryGenerationService service;

    StoriesListener(StoryGenerationService storyGenerationService, Intent intent) {
        this.service = storyGenerationService;
        this.intent = intent;
    }

    @Override
    public void onStoriesGenerated(SmartSelection smartSelection) {
        this.service.logger.debug("StoryGenerationService", "StoriesListener().storiesGenerationComplete()");
        MediaStory mediaStory = this.service.storyMapper.toStoryDto(smartSelection);
        this.service.logger.debug("StoryGenerationService", "StoriesListener().storiesGenerationComplete(), mediaStory: %s", mediaStory);
        this.service.notificationHelper.showNotification(mediaStory, 1);
        this.service.storyRefresher.notifyStoryCompleted();
    }

    @Override
    public void onStoriesError(Exception e) {
        this.service.logger.error("StoryGenerationService", "StoriesListener().storiesGenerationError(%s)", e, e);
        // A null intent, a missing extra (read as 0) or a count of 0 sends nothing; a count of 3
        // makes the broadcaster report changed stories even though generation failed.
        if (this.intent != null && this.intent.getLongExtra("deleted_items_count", 0) > 0) {
            this.service.storyRefresher.notifyStoriesChanged();
        }
    }
}
