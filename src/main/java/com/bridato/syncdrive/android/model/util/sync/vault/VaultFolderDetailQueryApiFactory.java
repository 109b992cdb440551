package com.bridato.syncdrive.android.model.util.sync.vault;

/**
 * A new VaultFolderDetailQueryApi over the current VaultCache per get() call.
 */
public final class VaultFolderDetailQueryApiFactory implements e.b.d_2 {
    private final f.a.a<VaultCache> vaultApiProvider;

    public VaultFolderDetailQueryApiFactory(f.a.a<VaultCache> vaultApiProvider) {
        this.vaultApiProvider = vaultApiProvider;
    }

    @Override
    public Object get() {
        return new VaultFolderDetailQueryApi(vaultApiProvider.get());
    }
}
