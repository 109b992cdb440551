/*
 * Binds the VaultFolderDetailQueryApi from its provider and returns the same object after a null
 * check. Sharing across consumers is set by that provider, not here.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.vault.VaultFolderDetailQueryApi;

public final class VaultFolderDetailQueryApiFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<VaultFolderDetailQueryApi> vaultFolderDetailQueryApiProvider;

    public VaultFolderDetailQueryApiFactory(DiModule module, javax.inject.Provider<VaultFolderDetailQueryApi> vaultFolderDetailQueryApiProvider) {
        this.module = module;
        this.vaultFolderDetailQueryApiProvider = vaultFolderDetailQueryApiProvider;
    }

    @Override
    public Object get() {
        // Obtained before the module test, so this provider runs on every call.
        VaultFolderDetailQueryApi vaultFolderDetailQueryApi = this.vaultFolderDetailQueryApiProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(vaultFolderDetailQueryApi, "Cannot return null from a non-@Nullable @Provides method");
            // A null value from the provider fails here with a NullPointerException carrying this
            // message.
            return vaultFolderDetailQueryApi;
        }
        throw null;
    }
}
