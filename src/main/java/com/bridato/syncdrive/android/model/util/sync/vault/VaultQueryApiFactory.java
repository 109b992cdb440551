/*
 * Dagger factory that builds a new VaultQueryApi around a freshly requested VaultCache on each
 * get(); the constructor only keeps the provider.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

public final class VaultQueryApiFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<VaultCache> vaultApiProvider;

    public VaultQueryApiFactory(javax.inject.Provider<VaultCache> vaultApiProvider) {
        this.vaultApiProvider = vaultApiProvider;
    }

    @Override
    public Object get() {
        return new VaultQueryApi(vaultApiProvider.get());
    }
}
