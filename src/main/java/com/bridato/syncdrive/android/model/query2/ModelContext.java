/*
 * Maps the UI's query objects to server request parameters: an item query gives file-detail
 * parameters, while a list query gives folder-detail, search or playlist-definition parameters.
 * Implementations supply the four abstract mappings. Each default method only forwards to one of
 * them, so an alias and its main name give the same result unless an implementation overrides the
 * alias.
 */
package com.bridato.syncdrive.android.model.query2;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * Turns the UI's query DTOs into the server's request parameters.
 */
public interface ModelContext {

    FileDetailQueryParameters toFileDetailParameters(ItemQueryDto query);

    FolderDetailQueryParameters toFolderDetailParameters(ListQueryDto query);

    SearchQueryParameters toSearchParameters(ListQueryDto query);

    PlaylistDefinitionParameters toPlaylistDefinitionParameters(ListQueryDto query);

    /* The same mappings under the names some callers use. */

    default FileDetailQueryParameters toFileParameters(ItemQueryDto query) {
        return toFileDetailParameters(query);
    }

    default FolderDetailQueryParameters toFolderParameters(ListQueryDto query) {
        return toFolderDetailParameters(query);
    }

    /**
     * This is the same mapping as toFolderParameters above, since both forward to
     * toFolderDetailParameters.
     */
    default FolderDetailQueryParameters buildFolderDetailQueryParameters(ListQueryDto query) {
        return toFolderDetailParameters(query);
    }

    default SearchQueryParameters buildSearchQueryParameters(ListQueryDto query) {
        return toSearchParameters(query);
    }

    /**
     * Despite the general name, this yields playlist-definition parameters only.
     */
    default PlaylistDefinitionParameters toParameters(ListQueryDto query) {
        return toPlaylistDefinitionParameters(query);
    }
}
