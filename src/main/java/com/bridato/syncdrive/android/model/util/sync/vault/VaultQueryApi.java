/*
 * Implements FolderQueryService as a thin mapping onto VaultCache: each of the seven methods makes
 * one VaultCache call and returns its page or summary unchanged. Method names do not match the
 * VaultCache calls they route to, and three of the four methods that take a RepositoryLocation
 * pass null in its place.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FileNodePage;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryListResponse;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.ProviderContract;

public class VaultQueryApi implements FolderQueryService {

    private final VaultCache vaultApi;

    public VaultQueryApi(VaultCache vaultApi) {
        this.vaultApi = vaultApi;
    }

    /**
     * Passes null instead of location but forwards the ProviderContract; getFolderForContext below
     * makes the same call the other way round.
     */
    @Override
    public FileNodePage getFolderSorted(RepositoryLocation location,
                                        FolderDetailQueryParameters params,
                                        ProviderContract providerContract) {

        return vaultApi.searchFilesInScope(null, params, providerContract);
    }

    /**
     * The location is not forwarded; getSummary receives null and the search parameters.
     */
    @Override
    public SummaryListResponse searchFolder(RepositoryLocation location,
                                            SearchQueryParameters params) {
        return vaultApi.getSummary(null, params);
    }

    @Override
    public FileNodePage getFolderByPath(FolderDetailQueryParameters params) {
        return vaultApi.queryFilesByType(params);
    }

    @Override
    public FileNodePage getFolderCached(FolderDetailQueryParameters params) {
        // searchAll also has a location slot, filled here with null.
        return vaultApi.searchAll(null, params);
    }

    @Override
    public FileNodePage getFolderForContext(RepositoryLocation location,
                                            FolderDetailQueryParameters params) {
        // The only method that forwards its location; here the ProviderContract slot gets null
        // instead.
        return vaultApi.searchFilesInScope(location, params, null);
    }

    @Override
    public FileNodePage getFolderRoot(FolderDetailQueryParameters params) {
        return vaultApi.queryFamilyShare(params);
    }

    @Override
    public FileNodePage getFolderWithContext(RepositoryLocation location,
                                             FolderDetailQueryParameters params) {
        // Routes to searchDocuments with a null location, so the location argument is not used
        // here.
        return vaultApi.searchDocuments(null, params);
    }
}
