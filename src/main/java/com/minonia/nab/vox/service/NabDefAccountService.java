/*
 * Android service that hands the system a sync adapter binder; the adapter's onPerformSync does
 * nothing, so a requested sync runs and ends with no work and an untouched SyncResult.
 */
package com.minonia.nab.vox.service;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

public class NabDefAccountService extends Service {

    private SyncAdapter syncAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Built in onCreate, which Android calls before onBind, so onBind has an adapter to
        // return.
        syncAdapter = new SyncAdapter(this, true);
    }

    private class SyncAdapter extends AbstractThreadedSyncAdapter {

        public SyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras,
                                  String authority, ContentProviderClient provider, SyncResult syncResult) {
            // Empty
        }
    }
}
