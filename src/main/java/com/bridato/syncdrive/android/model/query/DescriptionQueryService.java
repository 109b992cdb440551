/*
 * Declares the query operations for description items. These are a list query that both returns a
 * container and reports through a callback, a deletion check by file id, and favourite setters
 * addressed by file id or by file query parameters. It also covers detail lookup for a single item
 * and resolving repository Paths for several items in one call. Every method except
 * queryDescriptions and checkDeleted declares ModelException.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.List;

public interface DescriptionQueryService {

    /**
     * Retrieve the description container for the specified query parameters.
     */
    DescriptionContainer<DescriptionItem> queryDescriptions(ListQueryDto queryParameters, ListResultCallback<DescriptionContainer<DescriptionItem>> listener);

    /**
     * Takes only a file id, with no parent or item context, unlike the favourite setters.
     */
    Boolean checkDeleted(long fileId);

    Boolean setFavorite(long fileId, boolean newValue, Long itemId) throws ModelException;

    /**
     * Identifies the file through FileDetailQueryParameters rather than a bare id, with the parent
     * id given separately as a Long.
     */
    Boolean setFavoriteForFile(FileDetailQueryParameters queryParameters, boolean newValue, Long parentId) throws ModelException;

    DescriptionDto getItemDescription(ItemQueryDto queryParameters) throws ModelException;

    /**
     * The single isHttpsDownloadNeeded flag applies to every item in the list.
     */
    List<Path> getPathsForItems(List<ItemQueryDto> queryParametersList, boolean isHttpsDownloadNeeded) throws ModelException;
}
