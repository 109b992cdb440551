/*
 * Resolves one folder: getFolderDetails takes a repository location and folder query parameters
 * and returns the folder as a FolderTreeNode.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderTreeNode;

public interface FolderDetailProvider {
    FolderTreeNode getFolderDetails(RepositoryLocation repositoryLocation, FolderDetailQueryParameters folderDetailQueryParameters);
}
