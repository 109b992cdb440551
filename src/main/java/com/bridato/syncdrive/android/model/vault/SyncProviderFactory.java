/*
 * Dagger factory that builds a new VaultChecksumLookup on every get call, passing it the
 * VaultDatabaseHelper the injected provider returns.
 */
package com.bridato.syncdrive.android.model.vault;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;

import dagger.internal.Factory;

public final class SyncProviderFactory implements Factory {
    private final javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

    public SyncProviderFactory(javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider) {
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
    }

    @Override
    public Object get() {
        // The provider is asked on each call, so whether lookups share a helper depends on that
        // provider's scope.
        return new VaultChecksumLookup(vaultDatabaseHelperProvider.get());
    }
}
