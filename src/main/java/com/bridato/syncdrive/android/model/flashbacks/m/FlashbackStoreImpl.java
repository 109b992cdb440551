/*
 * Implements FlashbackStore by delegating storage to a StoryRepository and conversion to a
 * DescriptionItemLoader. Stories are read from the repository as FlashbackDto objects and turned
 * into StoryDescriptionItem objects by the loader, while a single media item is built from the
 * first id of a story's media id list. The logger and loader are fixed at construction, and the
 * repository comes from its provider at each call.
 */
package com.bridato.syncdrive.android.model.flashbacks.m;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.stories.api.dto.FlashbackDto;
import com.minonia.android.stories.api.dto.MediaStory;

import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

public class FlashbackStoreImpl  implements FlashbackStore {

    private final Logger logger;
    private final Provider<StoryRepository> storyRepositoryProvider;
    private final DescriptionItemLoader descriptionRepository;

    /**
     * Uses the interface's simple name, so log lines are tagged FlashbackStore rather than with
     * this implementation's class name.
     */
    private static final String TAG = FlashbackStore.class.getSimpleName();

    public FlashbackStoreImpl(final Logger logger,
            final DescriptionItemLoader descriptionRepository,
            final Provider<StoryRepository> storyRepositoryProvider) {
        this.logger = logger;
        this.descriptionRepository = descriptionRepository;
        this.storyRepositoryProvider = storyRepositoryProvider;
    }

    @Override
    public List<StoryDescriptionItem> getStories() {

        // get() is called on storyRepositoryProvider in every operation rather than once in the constructor.
        List<FlashbackDto> flashbacks = storyRepositoryProvider.get().getAllStories();

        List<StoryDescriptionItem> descriptionItemList = descriptionRepository.convertStoriesToDescriptionItems(flashbacks);

        return descriptionItemList;
    }

    @Override
    public void saveFlashbacks(final int flashbackCount, final MediaStory mediaStory) {
        logger.debug(TAG, "Saving flashbacks into Flashback Store");
        storyRepositoryProvider.get().saveStory(flashbackCount, mediaStory);
    }

    @Override
    public int getFlashbackCount() {

        // Only the ids of page 0 are counted, so the result covers the first page of stories, not
        // every stored story.
        List<String> storyIds = storyRepositoryProvider.get().getStoryIdsForPage(0);

        return storyRepositoryProvider.get().countStories(storyIds);
    }

    @Override
    public DescriptionItem getFirstMedia(final StoryDescriptionItem story) {

        DescriptionItem descriptionItem = null;

        // Returns null when the story has no media id list or an empty one; only the first id is
        // converted and the rest are ignored.
        if (story.getStoryMediaIdList() != null) {
            Iterator<String> iterator = story.getStoryMediaIdList().iterator();

            if (iterator.hasNext()) {

                String mediaId = iterator.next();

                descriptionItem = descriptionRepository.constructDescriptionItem(mediaId);
            }
        }

        return descriptionItem;
    }

        @Override
    public StoryDescriptionItem getCurrentStory() {

        // No null check: whatever the repository returns as the latest story goes straight to the
        // loader.
        FlashbackDto latestFlashback =  storyRepositoryProvider.get().getLatestStory();

            return descriptionRepository.convertStoryToDescriptionItem(latestFlashback);
    }
}
