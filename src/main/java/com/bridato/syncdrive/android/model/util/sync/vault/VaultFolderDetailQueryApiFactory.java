/*
 * Dagger factory for VaultFolderDetailQueryApi; every get() asks the provider for a VaultCache and
 * builds a fresh adapter around it, so no two calls share an adapter.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

public final class VaultFolderDetailQueryApiFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<VaultCache> vaultApiProvider;

    public VaultFolderDetailQueryApiFactory(javax.inject.Provider<VaultCache> vaultApiProvider) {
        this.vaultApiProvider = vaultApiProvider;
    }

    @Override
    public Object get() {
        return new VaultFolderDetailQueryApi(vaultApiProvider.get());
    }
}
