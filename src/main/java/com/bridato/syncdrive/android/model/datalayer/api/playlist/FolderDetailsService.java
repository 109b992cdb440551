package com.bridato.syncdrive.android.model.datalayer.api.playlist;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderNode2;

/**
 * Looks up one folder at a repository location, shaped by the query parameters.
 */
public interface FolderDetailsService {
    FolderNode2 getFolderDetails(RepositoryLocation repositoryLocation, FolderDetailQueryParameters
            queryParams);
}
