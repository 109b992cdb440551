/*
 * Declares one lookup that takes a repository location and folder query parameters and returns a
 * FolderTreeNode for that folder; the transport and parsing are left to the implementing class.
 */
package com.bridato.syncdrive.android.model.datalayer.api.playlist;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderTreeNode;

public interface FolderDetailsService {
    FolderTreeNode getFolderDetails(RepositoryLocation repositoryLocation, FolderDetailQueryParameters
            queryParams);
}
