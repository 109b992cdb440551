/*
 * Bound service that gives the system a sync adapter which performs no sync: each requested sync
 * for an account and authority is cancelled right away.
 */
package com.bridato.syncdrive.android.model.nab;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

public class SyncAdapterService extends Service {
    /**
     * Static and created on first bind, so one adapter, holding the first service instance's
     * context, is reused for the rest of the process's life.
     */
    private static SyncAdapter theSyncAdapter;

    private static class SyncAdapter extends AbstractThreadedSyncAdapter {
        public SyncAdapter(Context context) {
            // The true argument turns on auto-initialization for the adapter.
            super(context, true);
        }

        @Override
        public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {
            ContentResolver.cancelSync(account, authority);
        }
    }

    private SyncAdapter getSyncAdapter() {
        if (theSyncAdapter == null) {
            theSyncAdapter = new SyncAdapter(this);
        }
        return theSyncAdapter;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getSyncAdapter().getSyncAdapterBinder();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            // Exceptions from the base teardown are printed and swallowed.
            e.printStackTrace();
        }
    }
}
