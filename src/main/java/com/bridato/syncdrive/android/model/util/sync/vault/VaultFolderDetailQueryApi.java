/*
 * Adapts a VaultCache to FolderDetailProvider, passing the location and query parameters straight
 * through and returning the resulting folder tree node.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderTreeNode;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderDetailProvider;

public class VaultFolderDetailQueryApi implements FolderDetailProvider {

    private final VaultCache vaultApi;

    public VaultFolderDetailQueryApi(VaultCache vaultApi) {
        this.vaultApi = vaultApi;
    }

    @Override
    public FolderTreeNode getFolderDetails(RepositoryLocation location, FolderDetailQueryParameters params) {
        // Goes through getFolder, not the getFolderEx call that VaultFolderDetailApi makes with
        // the same two arguments.
        return vaultApi.getFolder(location, params);
    }

}
