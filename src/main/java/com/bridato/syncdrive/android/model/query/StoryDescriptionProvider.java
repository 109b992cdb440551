/*
 * Builds a single page of story entries for a filter and delivers it through a list callback. It
 * reads story ids from the StoryRepository and keeps only those the DescriptionItemLoader can
 * describe. load creates a StoryDescriptionTask, keeps it in the task field and runs it. The
 * task's background step calls buildContainer, and its post-execute step passes the cast result to
 * onSuccess. The repository is obtained from its Provider on every build, while the loader, logger
 * and LooperUtils are fixed at construction.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import app.common.CommonHelpers;
import app.platform.tools.android.compat.LooperUtils;

import java.util.List;

import javax.inject.Provider;

public class StoryDescriptionProvider {

    private final LooperUtils looperUtils;
    private final DescriptionItemLoader
            descriptionItemLoader;
    /**
     * Holds the most recent task; each load replaces it without touching an earlier one.
     */
    protected StoryDescriptionTask
            task;
    private Logger
            logger;
    private final Provider<StoryRepository>
            storyRepositoryProvider;

    public StoryDescriptionProvider(Logger log,
                                    Provider<StoryRepository> storyRepProvider,
                                    LooperUtils looperUtils,
                                    DescriptionItemLoader loader)
    {
        logger = log;
        storyRepositoryProvider = storyRepProvider;
        this.looperUtils = looperUtils;
        descriptionItemLoader = loader;
    }

    DescriptionContainer<StoryItemDescription> buildContainer(ListQueryDto query)
    {
        StoryItemDescription item;
        DescriptionContainer<StoryItemDescription> container;
        List<String> newResults;
        List<StoryItemDescription> items = CommonHelpers.newSynchronizedList();

        // The repository is resolved here on each build. A null id list makes the method return
        // null.
        newResults = storyRepositoryProvider.get().getStoryIds(query.getFilterUid());
        if (newResults != null)
        {
            for (String mediaId : newResults) {
                item = new StoryItemDescription();
                item.setMediaId(mediaId);
                // The loader's result is used only as a filter: ids for which it returns null are
                // dropped, and the StoryItemDescription that is added carries only the media id.
                if (descriptionItemLoader.constructDescriptionItem(mediaId) != null)
                {
                    items.add(item);
                }
            }

            container = new DescriptionContainer<>();

            // The total counts the kept items, not the ids returned. With start item 1 and 8 ids,
            // of which 6 are kept, it is 6 + 1 - 1 = 6.
            container.setTotalCount(items.size() + query.getStartItem() - 1);
            container.setResultList(items);
            container.setStartItem(query.getStartItem());
            container.setEndItem(query.getEndItem());
            container.setFinalContainer(true);
            container.setFirstContainer(false);
            return container;

        }

        return null;

    }

    public void load(ListQueryDto query, ListResultCallback<DescriptionContainer<StoryItemDescription>> callback)
    {

        task = new StoryDescriptionTask(logger, looperUtils, query, callback);

        task.execute();

    }

    protected class StoryDescriptionTask extends AsyncTask
    {
        ListResultCallback<DescriptionContainer<StoryItemDescription>> callback;
        ListQueryDto dto;

        StoryDescriptionTask(Logger log, LooperUtils looperUtils, ListQueryDto queryDto, ListResultCallback<DescriptionContainer<StoryItemDescription>> callbackF)
        {
            super(log, looperUtils);
            dto = queryDto;
            callback = callbackF;
        }

        @Override
        protected Object doInBackground(Object[] params)
        {
            return buildContainer(dto);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            DescriptionContainer<StoryItemDescription> container;

            container = (DescriptionContainer<StoryItemDescription>) result;

            // A null container is passed to onSuccess unchanged; there is no failure path.
            callback.onSuccess(container);

        }
    }

}
