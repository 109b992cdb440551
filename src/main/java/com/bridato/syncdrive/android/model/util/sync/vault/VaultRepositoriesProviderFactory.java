/*
 * Dagger factory for VaultRepositoriesProvider holding one provider per constructor argument.
 * Nothing is resolved at construction; each get() resolves all four in constructor order
 * (delegate, VaultCache, private vault database, config manager) and returns a new instance.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;

public final class VaultRepositoriesProviderFactory
        implements dagger.internal.Factory {
    /**
     * Supplies the RepositoryProvider that the built object wraps as its delegate.
     */
    private final javax.inject.Provider<RepositoryProvider> delegateProvider;

    private final javax.inject.Provider<VaultCache> vaultApiProvider;

    private final javax.inject.Provider<PrivateVaultDatabase> privateFolderProvider;

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public VaultRepositoriesProviderFactory(
            javax.inject.Provider<RepositoryProvider> delegateProvider,
            javax.inject.Provider<VaultCache> vaultApiProvider,
            javax.inject.Provider<PrivateVaultDatabase> privateFolderProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.delegateProvider = delegateProvider;
        this.vaultApiProvider = vaultApiProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the VaultRepositoriesProvider constructor; since the four
        // types differ, a mismatch fails to compile instead of misrouting a dependency.
        return new VaultRepositoriesProvider(
                delegateProvider.get(),
                vaultApiProvider.get(),
                privateFolderProvider.get(),
                apiConfigManagerProvider.get());
    }
}
