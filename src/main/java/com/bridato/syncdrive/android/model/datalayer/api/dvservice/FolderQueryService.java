/*
 * Declares folder listing and search queries. Each method returns a FileNodePage except
 * searchFolder, which returns a SummaryListResponse. getFolderByPath, getFolderCached and
 * getFolderRoot take only query parameters, while the other methods also take a
 * RepositoryLocation. getFolderSorted alone takes a ProviderContract as well.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FileNodePage;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryListResponse;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.ProviderContract;

public interface FolderQueryService {
    FileNodePage getFolderSorted(RepositoryLocation repositoryLocation, FolderDetailQueryParameters folderDetailQueryParameters, ProviderContract projectionSources);
    /**
     * Search takes SearchQueryParameters, unlike the FolderDetailQueryParameters used by every
     * other method here.
     */
    SummaryListResponse searchFolder(RepositoryLocation repositoryLocation, SearchQueryParameters searchQueryParameters);
    FileNodePage getFolderByPath(FolderDetailQueryParameters parameters);
    FileNodePage getFolderCached(FolderDetailQueryParameters parameters);
    FileNodePage getFolderForContext(RepositoryLocation repositoryLocation, FolderDetailQueryParameters parameters);
    FileNodePage getFolderRoot(FolderDetailQueryParameters parameters);
    FileNodePage getFolderWithContext(RepositoryLocation repositoryLocation, FolderDetailQueryParameters parameters);
}
