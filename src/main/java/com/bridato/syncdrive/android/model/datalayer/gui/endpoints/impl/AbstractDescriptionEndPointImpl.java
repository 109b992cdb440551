/*
 * Adapts a SmartAlbumDescriptionProvider to the SimpleListEndPoint contract. loadListing forwards
 * the query and callback unchanged to the provider, which delivers results through that callback.
 * onDestroy has nothing to release.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.query.SmartAlbumDescriptionProvider;

public class AbstractDescriptionEndPointImpl implements SimpleListEndPoint<AbstractDescriptionItem> {
    /**
     * Package-visible and not final, so code in this package can replace the provider after
     * construction. It is not null-checked, so a null provider fails only at the first loadListing
     * call.
     */
    SmartAlbumDescriptionProvider dataSource;

    public AbstractDescriptionEndPointImpl(SmartAlbumDescriptionProvider dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loadListing(ListQueryDto query, ListResultCallback<DescriptionContainer<AbstractDescriptionItem>> callback) {
        this.dataSource.load(query, callback);
    }

    @Override
    public void onDestroy() {
    }
}
