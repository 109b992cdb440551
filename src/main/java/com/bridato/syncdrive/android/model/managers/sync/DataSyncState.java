package com.bridato.syncdrive.android.model.managers.sync;

import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;

import javax.inject.Inject;

/**
 * Tells the data screens whether what they loaded at creation may already be stale: a reload is
 * required while a vault sync runs or while the local data is not in sync with the cloud.
 */
public class DataSyncState {
    private final VaultSyncManager vaultSyncManager;

    @Inject
    public DataSyncState(VaultSyncManager vaultSyncManager) {
        this.vaultSyncManager = vaultSyncManager;
    }

    public boolean isReloadRequired() {
        return vaultSyncManager.isSyncInProgress() || !vaultSyncManager.isLocalDataInSync();
    }
}
