/*
 * Adapts a StoryDescriptionProvider to the CursorListEndPoint contract. loadCursorItems hands the
 * query and callback to the provider unchanged, and results come back only through that callback.
 * onDestroy releases nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CursorListEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.query.StoryDescriptionProvider;

public class StoryItemEndPointImpl implements CursorListEndPoint<StoryItemDescription> {
    /**
     * Not final and set only by the constructor. It is not null-checked, so a null provider fails
     * at the first load.
     */
    private StoryDescriptionProvider dataSource;

    public StoryItemEndPointImpl(StoryDescriptionProvider dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loadCursorItems(ListQueryDto query, ListResultCallback<DescriptionContainer<StoryItemDescription>> callback) {
        this.dataSource.load(query, callback);
    }

    @Override
    public void onDestroy() {
    }
}
