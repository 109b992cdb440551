/*
 * Contract for loading one item's DescriptionDto from an ItemQueryDto; the result or failure goes
 * to the TaskResultCallback instead of being returned.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;

/**
 * Loads the details (description) of one item.
 */
public interface ItemDetailsEndPoint {

    void getItemDetails(ItemQueryDto query, TaskResultCallback<DescriptionDto> callback);
}
