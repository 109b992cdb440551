package com.bridato.syncdrive.android.model.vault;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;

import e.b.d_2;

public final class SyncProviderFactory implements d_2 {
    private final f.a.a<VaultDatabaseHelper> syncProvider;

    public SyncProviderFactory(f.a.a<VaultDatabaseHelper> paramProvider) {
        this.syncProvider = paramProvider;
    }

    /**
     * Each call builds a new VaultChecksumLookup around the provider's current
     * VaultDatabaseHelper.
     */
    @Override
    public Object get() {
        return new VaultChecksumLookup(syncProvider.get());
    }
}
