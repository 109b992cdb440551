/*
 * Same shape as the cursor listing endpoint but its method is loadCursorItems; items must extend
 * AbstractCursorDescriptionItem and results arrive as a DescriptionContainer through a
 * ListResultCallback.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public interface CursorListEndPoint<T extends AbstractCursorDescriptionItem> extends EndPoint<T> {

    public void loadCursorItems(ListQueryDto query, ListResultCallback<DescriptionContainer<T>> callback);
}
