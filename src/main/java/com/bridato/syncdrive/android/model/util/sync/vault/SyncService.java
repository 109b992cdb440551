/*
 * When bound, this service returns its VaultSyncAdapter's binder, or null while no adapter is set.
 * It logs its creation and destruction only when a logger is present, so either field may be unset
 * without a crash.
 */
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
        if (this.syncAdapter != null) {
            return this.syncAdapter.getSyncAdapterBinder();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (this.logger != null) {
            this.logger.i("SyncService", "Service created");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.logger != null) {
            this.logger.i("SyncService", "Service destroyed");
        }
    }
}
