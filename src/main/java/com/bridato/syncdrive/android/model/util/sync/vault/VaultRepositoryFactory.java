package com.bridato.syncdrive.android.model.util.sync.vault;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;

/**
 * Builds a new VaultRepository per get() call, from the DvApiService and VaultCache fields in that
 * order.
 */
public final class VaultRepositoryFactory
        implements e.b.d_2 {
    private final f.a.a<DvApiService> dataLayerProvider;

    private final f.a.a<VaultCache> vaultApiProvider;

    public VaultRepositoryFactory(
            f.a.a<DvApiService> dataLayerProvider,
            f.a.a<VaultCache> vaultApiProvider) {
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
