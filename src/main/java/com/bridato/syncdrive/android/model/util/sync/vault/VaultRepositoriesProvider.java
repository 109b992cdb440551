/*
 * Supplies repositories from two sources: getRepositories reads the list from VaultCache and may
 * append the private-folder repository from PrivateVaultDatabase, while refreshes and
 * single-repository lookups go to the wrapped RepositoryProvider. Because of this split, a refresh
 * acts on the delegate, not on the VaultCache list that getRepositories returns.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

public class VaultRepositoriesProvider implements RepositoryProvider {

    /**
     * Serves refreshRepositories and getRepository; getRepositories never calls it.
     */
    private final RepositoryProvider delegate;

    private final VaultCache vaultApi;

    private final PrivateVaultDatabase privateFolderManager;

    private final ApiConfigManager apiConfigManager;

    public VaultRepositoriesProvider(RepositoryProvider delegate, VaultCache vaultApi, PrivateVaultDatabase privateFolderManager, ApiConfigManager apiConfigManager) {
        this.delegate = delegate;
        this.vaultApi = vaultApi;
        this.privateFolderManager = privateFolderManager;
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    public Repositories getRepositories() {

        Repositories repositories = vaultApi.listRepositories();

        // adds the private folder repository when that feature applies
        if (apiConfigManager.isPrivateFolderEnabled() && !apiConfigManager.isPrivateFolderHidden()) {
            // Queried only when the private folder is enabled and not hidden; a null result leaves
            // the list as VaultCache returned it.
            Repository repository = privateFolderManager.queryRepository();
            if (repository != null) {
                // Appends into the list held by the object VaultCache returned, so that list has
                // to accept additions.
                repositories.getRepositoryList().add(repository);
            }
        }

        return repositories;
    }

    @Override
    public void refreshRepositories() {
        delegate.refreshRepositories();
    }

    @Override
    public Repository getRepository(RepositoryLocation name) {
        return delegate.getRepository(name);
    }

}
