/*
 * Dagger factory for VaultFolderDetailApi: each get() pulls a VaultCache from the provider and
 * wraps it in a new adapter, so nothing is resolved before get() runs.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

public final class VaultFolderDetailApiFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<VaultCache> vaultApiProvider;

    public VaultFolderDetailApiFactory(javax.inject.Provider<VaultCache> vaultApiProvider) {
        this.vaultApiProvider = vaultApiProvider;
    }

    @Override
    public Object get() {
        return new VaultFolderDetailApi(vaultApiProvider.get());
    }
}
