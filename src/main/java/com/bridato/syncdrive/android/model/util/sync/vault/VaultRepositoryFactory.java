/*
 * Dagger factory that creates a new VaultRepository from a DvApiService and a VaultCache, both
 * taken from their providers at each get() call rather than when the factory is built.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;

public final class VaultRepositoryFactory
        implements dagger.internal.Factory {
    /**
     * Source of the DvApiService handed to VaultRepository as its first argument.
     */
    private final javax.inject.Provider<DvApiService> dataLayerProvider;

    private final javax.inject.Provider<VaultCache> vaultApiProvider;

    public VaultRepositoryFactory(
            javax.inject.Provider<DvApiService> dataLayerProvider,
            javax.inject.Provider<VaultCache> vaultApiProvider) {
        this.dataLayerProvider = dataLayerProvider;
        this.vaultApiProvider = vaultApiProvider;
    }

    @Override
    public Object get() {
        return new VaultRepository(
                dataLayerProvider.get(),
                vaultApiProvider.get());
    }
}
