/*
 * Exposes the VaultRepository from its provider as a binding, returned as is after a null check.
 * Its lifetime follows that provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.vault.VaultRepository;

public final class VaultRepositoryFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<VaultRepository> vaultRepositoryProvider;

    public VaultRepositoryFactory(DiModule module, javax.inject.Provider<VaultRepository> vaultRepositoryProvider) {
        this.module = module;
        this.vaultRepositoryProvider = vaultRepositoryProvider;
    }

    @Override
    public Object get() {
        // Resolved before module is tested, so the provider is called on every get().
        VaultRepository vaultRepository = this.vaultRepositoryProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(vaultRepository, "Cannot return null from a non-@Nullable @Provides method");
            return vaultRepository;
        }
        // A null module makes every get() throw a NullPointerException.
        throw null;
    }
}
