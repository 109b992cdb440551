/*
 * Builds a backup sync adapter when the service is created and returns that adapter's binder to
 * clients that bind, so onCreate must have set the adapter before onBind can return anything.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.os.IBinder;
import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;

public class BackupService extends InjectingService {

    Logger logger;
    BackupSyncAdapterFactory adapterFactory;
    BackupSyncAdapter syncAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        // The adapter is set only in onCreate, so a missing factory there leaves binds returning
        // null.
        if (syncAdapter == null) {
            return null;
        }

        logger.debug("BackupService","onBind ",intent);
        return syncAdapter.getSyncAdapterBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Without a factory, onCreate stops early and no adapter is created.
        if (adapterFactory == null) {
            return;
        }
        logger.debug("BackupService","onCreate");
        syncAdapter = adapterFactory.createAdapter();
    }

}
