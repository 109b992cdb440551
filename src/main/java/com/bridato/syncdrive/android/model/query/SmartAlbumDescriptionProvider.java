/*
 * Loads the items of one smart album off the calling thread and hands them to a list callback as a
 * single, final page. load starts a SmartAlbumTask. Its background step calls buildContainer,
 * which asks the DescriptionItemLoader for the album's items and wraps them in a
 * DescriptionContainer. The task then casts that result back and passes it to the callback. The
 * logger and LooperUtils are used only by the task's base class.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import app.common.CommonHelpers;
import app.platform.tools.android.compat.LooperUtils;

import java.util.List;

public class SmartAlbumDescriptionProvider {

    private Logger
            logger;
    private final LooperUtils looperUtils;
    private DescriptionItemLoader
            descriptionItemLoader;

    public SmartAlbumDescriptionProvider(Logger log,
            DescriptionItemLoader loader,
            LooperUtils looperUtils)
    {
        logger = log;
        descriptionItemLoader = loader;
        this.looperUtils = looperUtils;
    }

    /**
     * Returns null when the loader yields null, so callers must handle a missing container. The
     * query's start and end items are copied onto the container but do not select items: the whole
     * loaded list becomes the result.
     */
    protected DescriptionContainer<AbstractDescriptionItem> buildContainer(ListQueryDto query)
    {
        String albumID = query.getSmartAlbumIdentifier();
        DescriptionContainer<AbstractDescriptionItem> container;
        // The loaded items are copied into this synchronized list, so the container holds its own
        // list rather than the loader's.
        List<AbstractDescriptionItem> items = CommonHelpers.newSynchronizedList();

        List<AbstractDescriptionItem> newResults;
        newResults = descriptionItemLoader.loadSmartAlbumItems(albumID);

        if (newResults != null)
        {
            items.addAll(newResults);

            container = new DescriptionContainer<>();

            // The total counts the items before this page plus the ones loaded. With start item 21
            // and 10 results this gives 10 + 21 - 1 = 30.
            container.setTotalCount(newResults.size() + query.getStartItem() - 1);
            container.setResultList(items);
            container.setStartItem(query.getStartItem());
            container.setEndItem(query.getEndItem());
            container.setFinalContainer(true);
            container.setFirstContainer(false);

            return container;

        }

        return null;

    }

    public void load(ListQueryDto query, ListResultCallback<DescriptionContainer<AbstractDescriptionItem>> callback)
    {

        new SmartAlbumTask(logger, looperUtils, query, callback).execute();

    }

    protected class SmartAlbumTask extends AsyncTask
    {
        ListResultCallback<DescriptionContainer<AbstractDescriptionItem>> callback;
        ListQueryDto dto;

        public SmartAlbumTask(Logger log, LooperUtils looperUtils, ListQueryDto queryDto, ListResultCallback<DescriptionContainer<AbstractDescriptionItem>> callbackF)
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
            DescriptionContainer<AbstractDescriptionItem> container;

            container = (DescriptionContainer<AbstractDescriptionItem>) result;

            // A null result from buildContainer is passed to onSuccess as is; this task has no
            // failure path.
            callback.onSuccess(container);

        }
    }

}
