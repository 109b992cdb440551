/*
 * Endpoint for cursor-backed items that loads a listing for a ListQueryDto and delivers a
 * DescriptionContainer of those items through a ListResultCallback, which can also cancel it.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public interface CursorEndPoint<T extends AbstractCursorDescriptionItem> extends EndPoint<T> {

    public void loadCursorListing(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);
}
