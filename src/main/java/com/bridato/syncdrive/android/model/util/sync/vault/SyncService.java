package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;

public class SyncService extends InjectingService {
    Logger logger;
    VaultSyncAdapter syncAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        // If syncAdapter has not been set, binding returns a null binder instead of throwing.
        VaultSyncAdapter vaultSyncAdapter = this.syncAdapter;
        if (vaultSyncAdapter != null) {
            return vaultSyncAdapter.getSyncAdapterBinder();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The logger is null-checked here and in onDestroy, so creating or destroying the service
        // never depends on it being set.
        Logger serviceLogger = this.logger;
        if (serviceLogger != null) {
            serviceLogger.i("SyncService", "Service created");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger serviceLogger = this.logger;
        if (serviceLogger != null) {
            serviceLogger.i("SyncService", "Service destroyed");
        }
    }
}
