/*
 * Adapts a VaultCache to FolderDetailsService by forwarding the location and query parameters
 * unchanged and returning whatever tree node comes back.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderTreeNode;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.FolderDetailsService;

public class VaultFolderDetailApi implements FolderDetailsService {

    private final VaultCache vaultApi;

    public VaultFolderDetailApi(VaultCache vaultApi) {
        this.vaultApi = vaultApi;
    }

    @Override
    public FolderTreeNode getFolderDetails(RepositoryLocation location, FolderDetailQueryParameters params) {

        // Calls getFolderEx, whereas VaultFolderDetailQueryApi answers the same signature through
        // getFolder.
        return vaultApi.getFolderEx(location, params);
    }
}
