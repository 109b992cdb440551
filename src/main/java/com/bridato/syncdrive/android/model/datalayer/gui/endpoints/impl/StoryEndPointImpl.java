/*
 * Adapts a StoryDescriptionQuery to the CursorEndPoint contract. loadCursorListing passes the
 * query and callback straight to the query object, which reports results through the callback.
 * onDestroy releases nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CursorEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.query.StoryDescriptionQuery;

public class StoryEndPointImpl implements CursorEndPoint<StoryDescriptionItem> {
    private StoryDescriptionQuery dataSource;

    public StoryEndPointImpl(StoryDescriptionQuery dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loadCursorListing(ListQueryDto query, ListResultCallback<DescriptionContainer<StoryDescriptionItem>> callback) {
        // Nothing is returned, cached or changed here, so paging and any error reporting belong to
        // the data source.
        this.dataSource.load(query, callback);
    }

    @Override
    public void onDestroy() {
    }
}
