/*
 * Simplest listing endpoint: one loadListing call that takes a ListQueryDto and delivers a
 * DescriptionContainer of T through a ListResultCallback that can also cancel it.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public interface SimpleListEndPoint<T extends AbstractDescriptionItem> extends EndPoint<T> {

    void loadListing(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);
}
