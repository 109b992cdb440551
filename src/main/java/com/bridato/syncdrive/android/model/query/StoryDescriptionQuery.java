/*
 * Loads a page of stories for a story query on a background task and reports it through a list
 * callback. Each load cancels a still-running task before starting a new one. buildContainer reads
 * either a range of stories by count and start item, or a page keyed by a title held in the
 * DescriptionItemLoader, which is cleared after use. The loader then turns the returned
 * FlashbackDto list into description items. Only non-null containers reach the callback.
 */
package com.bridato.syncdrive.android.model.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.api.stories.StoryDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.StoryQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.stories.api.dto.FlashbackDto;
import app.common.CommonHelpers;
import app.platform.tools.android.compat.LooperUtils;

import java.util.List;

import javax.inject.Provider;

public class StoryDescriptionQuery {

    private final LooperUtils looperUtils;
    private final DescriptionItemLoader descriptionItemLoader;
    /**
     * Task of the latest load, checked on the next call so a running one can be cancelled.
     */
    StoryQueryTask task;
    private final Logger logger;
    private final Provider<StoryRepository> storyRepositoryProvider;

    public StoryDescriptionQuery(Logger log, LooperUtils looperUtils, DescriptionItemLoader loader,
                                 Provider<StoryRepository> storyRepositoryProvider) {
        logger = log;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.looperUtils = looperUtils;
        descriptionItemLoader = loader;
    }

    public void load(ListQueryDto dtoQuery,
                     ListResultCallback<DescriptionContainer<StoryDescriptionItem>> callback) {

        // Don't stack up requests, abort any previous ones.
        if ((task != null) && (AsyncTask.Status.RUNNING == task.getStatus())) {
            task.cancel(true);
        }

        // A pending or finished previous task is not cancelled, only replaced.
        task = new StoryQueryTask(logger, looperUtils, dtoQuery, callback);
        task.execute();
    }

    DescriptionContainer<StoryDescriptionItem> buildContainer(ListQueryDto query)
    {
        StoryDescriptionItem item;
        DescriptionContainer<StoryDescriptionItem> container;

        List<StoryDescriptionItem> items = CommonHelpers.newSynchronizedList();
        List<FlashbackDto> newResults;

        // Only a StoryQueryDto carries story definition parameters. Any other query type yields
        // null and, through the task, no callback at all.
        if (query instanceof StoryQueryDto) {
            StoryQueryDto aQuery = (StoryQueryDto) query;
            StoryDefinitionParameters params = aQuery.getStoryeDefinitionParameters();
            String currentTitle = descriptionItemLoader.getTitle();
            // The title is shared state kept in the loader. When it is null or empty, the read
            // falls back to a range that begins at the query's start item.
            if (TextUtils.isEmpty(currentTitle)) {
                newResults = storyRepositoryProvider.get().getStoriesRange(
                        params.getCount(), query.getStartItem());
            } else {
                int pageSize = descriptionItemLoader.getCount();
                newResults = storyRepositoryProvider.get().getStoriesPage(currentTitle, pageSize);
				/* reset the currenttTitle after the result found */
                descriptionItemLoader.setTitle(null);
            }
            if (newResults != null) {
                List<StoryDescriptionItem> newItems;
                newItems = descriptionItemLoader.convertStoriesToDescriptionItems(newResults);
                items.addAll(newItems);
                container = new DescriptionContainer<>();
                // With start item 11 and 5 converted items, the total is 5 + 11 - 1 = 15 and the
                // end item is 11 + 5 = 16. The end item comes from the item count, not from the
                // query's end item.
                container.setTotalCount(items.size() + query.getStartItem() - 1);
                container.setResultList(items);
                container.setStartItem(query.getStartItem());
                container.setEndItem(query.getStartItem() + items.size());
                container.setFinalContainer(true);
                container.setFirstContainer(false);

                return container;
            }
        }
        return null;

    }

    class StoryQueryTask extends AsyncTask {
        ListResultCallback<DescriptionContainer<StoryDescriptionItem>> callback;
        ListQueryDto dto;

        StoryQueryTask(Logger log, LooperUtils looperUtils, ListQueryDto dtoQuery,
                       ListResultCallback<DescriptionContainer<StoryDescriptionItem>> nodesLoadCallback) {
            super(log, looperUtils);
            dto = dtoQuery;
            callback = nodesLoadCallback;
        }

        @Override
        protected Object doInBackground(Object[] params) {

            return buildContainer(dto);
        }

        @Override
        protected void onPostExecute(Object result) {
            DescriptionContainer<StoryDescriptionItem> container;

            container = (DescriptionContainer<StoryDescriptionItem>) result;
            // A null container, from a non-story query or a null repository result, produces no
            // callback, so the caller gets neither success nor failure.
            if (container != null) {
                callback.onSuccess(container);
            }

        }
    }

}
