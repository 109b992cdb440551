package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;

/**
 * Builds a new VaultRepositoriesProvider per get() call. Its arguments are the delegate, cache,
 * private folder database and config, in that order.
 */
public final class VaultRepositoriesProviderFactory
        implements e.b.d_2 {
    private final f.a.a<RepositoryProvider> delegateProvider;

    private final f.a.a<VaultCache> vaultApiProvider;

    private final f.a.a<PrivateVaultDatabase> privateFolderProvider;

    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;

    public VaultRepositoriesProviderFactory(
            f.a.a<RepositoryProvider> delegateProvider,
            f.a.a<VaultCache> vaultApiProvider,
            f.a.a<PrivateVaultDatabase> privateFolderProvider,
            f.a.a<ApiConfigManager> apiConfigManagerProvider) {
        this.delegateProvider = delegateProvider;
        this.vaultApiProvider = vaultApiProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        return new VaultRepositoriesProvider(
                delegateProvider.get(),
                vaultApiProvider.get(),
                privateFolderProvider.get(),
                apiConfigManagerProvider.get());
    }
}
