/*
 * Builds and saves one story from recent media. It queries items from a configured source over a
 * time window ending now, runs a smart selection over them, and saves the selection inside a
 * database transaction. The minimum item count is checked twice, once on the queried list and once
 * on the selection. Every failed check, and every failed save, ends in onStoriesError through
 * notifyNoStories. All configuration values are fixed at construction.
 */
package com.minonia.android.stories.sharalike.generator;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.ProgressListener;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.media.StoryMediaItemProvider;
import com.minonia.android.stories.sharalike.u.SmartSelection;
import com.minonia.android.stories.sharalike.u.SmartSelector;
import com.minonia.android.stories.sharalike.u.StorySaveTask;
import com.minonia.android.stories.sharalike.v.StoryFormatter;
import com.tracfone.simple.cloud.R;

import java.util.List;

import javax.inject.Provider;

import pik.PlateformeSpecificImageReader;

public class StoriesGenerator {
    private final ProgressListener analytics;
    private final Context context;
    private final Provider<PlateformeSpecificImageReader> imageReaderProvider;
    private final Logger logger;
    private final int maxStoryItems;
    private final int mediaSourceId;
    private final StoryMediaItemProvider mediaItemProvider;
    private final int minimumItems;
    private final StoryDbHelper storyDao;
    private final StoryFormatter storyMapper;
    private final long timeWindowMillis;

    /**
     * Receives the result of one generateStories call: either the saved selection, or a generic
     * exception when nothing was saved.
     */
    public interface GeneratorListener {
        void onStoriesError(Exception exception);

        void onStoriesGenerated(SmartSelection smartSelection);
    }

    public StoriesGenerator(Logger logger, Context context, StoryDbHelper dao, StoryFormatter storyMapper, StoryMediaItemProvider mediaItemProvider, ProgressListener analytics, Provider<PlateformeSpecificImageReader> imageReaderProvider, int minimumItems, long timeWindowMillis, int maxStoryItems, int mediaSourceId) {
        this.logger = logger;
        this.context = context;
        this.storyDao = dao;
        this.storyMapper = storyMapper;
        this.mediaItemProvider = mediaItemProvider;
        this.analytics = analytics;
        this.imageReaderProvider = imageReaderProvider;
        this.minimumItems = minimumItems;
        this.timeWindowMillis = timeWindowMillis;
        this.maxStoryItems = maxStoryItems;
        this.mediaSourceId = mediaSourceId;
    }

    /**
     * A null listener is skipped. The exception carries only a fixed message, so the receiver
     * cannot tell which check failed.
     */
    private void notifyNoStories(GeneratorListener listener) {
        if (listener != null) {
            listener.onStoriesError(new Exception("No stories generated"));
        }
    }

    public void generateStories(GeneratorListener listener) {
        this.logger.debug("StoriesGenerator", "generateStories(%s)", listener);
        long currentTime = System.currentTimeMillis();
        this.logger.debug("StoriesGenerator", "generateStories(), currentTime: %dms", currentTime);
        // The query range runs from now minus the window to now; with now at 1,000,000,000 and a
        // window of 86,400,000, it asks for 913,600,000 to 1,000,000,000.
        List<MediaStoryItem> queryMediaItems = this.mediaItemProvider.queryMediaItems(this.mediaSourceId, currentTime - this.timeWindowMillis, currentTime);
        this.logger.debug("StoriesGenerator", "generateStories(), list size for smart selection: %d", queryMediaItems.size());
        // A count equal to the minimum passes: with a minimum of 5, five queried items go on to
        // selection, while four end in onStoriesError.
        if (queryMediaItems.size() >= this.minimumItems) {
            this.logger.debug("StoriesGenerator", "doSmartSelection()");
            // A new selector is built on every call, and its provider name comes from a string
            // resource.
            SmartSelection smartSelection = new SmartSelector(this.logger, this.context, this.storyMapper, this.imageReaderProvider).select(queryMediaItems, this.context.getString(R.string.stories_sharalike_smart_select_provider_name));
            this.logger.debug("StoriesGenerator", "doSmartSelection(), smartSelection: %s", smartSelection);
            // Selection can shrink the list, so the minimum is checked again; ten queried items
            // trimmed to three, with a minimum of 5, are not saved.
            if (smartSelection.isInvalid() || smartSelection.getItemCount() < this.minimumItems) {
                if (smartSelection.isInvalid()) {
                    this.logger.debug("StoriesGenerator", "doSmartSelection(), ignore saving as smartSelection is empty!");
                } else {
                    this.logger.debug("StoriesGenerator", "doSmartSelection(), ignore saving as we have only: %d item(-s) selected when the minimum is: %d items!", smartSelection.getItemCount(), this.minimumItems);
                }
                notifyNoStories(listener);
                return;
            }
            this.logger.debug("StoriesGenerator", "doSaveSelectionAsStory()");
            long startTime = System.currentTimeMillis();
            // The save task runs inside the helper's transaction, receiving maxStoryItems at
            // construction and minimumItems at save. The boolean that runInTransaction returns
            // decides which branch follows.
            if (this.storyDao.runInTransaction(() -> new StorySaveTask(this.logger, this.storyDao, this.maxStoryItems).save(smartSelection, this.minimumItems))) {
                // Progress is reported only on a successful save, and before the listener is told.
                this.analytics.onProgress(1);
                listener.onStoriesGenerated(smartSelection);
            } else {
                notifyNoStories(listener);
            }
            // The elapsed time covers both the transaction and the listener callback, because it
            // is logged after both.
            this.logger.debug("StoriesGenerator", "doSaveSelectionAsStory(), done: %dms", System.currentTimeMillis() - startTime);
            return;
        }
        this.logger.debug("StoriesGenerator", "generateStories(), ignored, list.size(): %d item(-s) - minimum is: %d items!", queryMediaItems.size(), this.minimumItems);
        notifyNoStories(listener);
    }
}
