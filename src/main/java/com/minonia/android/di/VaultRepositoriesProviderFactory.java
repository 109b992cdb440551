/*
 * Exposes the VaultRepositoriesProvider from its Dagger provider as a binding and returns it
 * unchanged once it passes the null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.vault.VaultRepositoriesProvider;

public final class VaultRepositoriesProviderFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<VaultRepositoriesProvider> vaultRepositoriesProvider;

    public VaultRepositoriesProviderFactory(DiModule module, javax.inject.Provider<VaultRepositoriesProvider> vaultRepositoriesProvider) {
        this.module = module;
        this.vaultRepositoriesProvider = vaultRepositoriesProvider;
    }

    @Override
    public Object get() {
        // Resolved first, so the Dagger provider runs even on a call that ends in the throw below.
        VaultRepositoriesProvider vaultRepositoriesProvider = this.vaultRepositoriesProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(vaultRepositoriesProvider, "Cannot return null from a non-@Nullable @Provides method");
            return vaultRepositoriesProvider;
        }
        // Only a null module reaches this line, raising a NullPointerException.
        throw null;
    }
}
