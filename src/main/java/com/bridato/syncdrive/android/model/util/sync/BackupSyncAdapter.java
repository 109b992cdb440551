/*
 * Runs a local backup session from an Android sync request, but only when the request's extras
 * carry the app's own sync flag. onPerformSync gets a Looper for the sync thread, records it in a
 * lock-guarded field and passes it, with the request flags, to a new session from the factory.
 * onSyncCanceled is called from another thread and quits that recorded Looper. The finally block
 * clears the field whatever the session does, so a later cancel finds nothing to quit.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class BackupSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = "BackupAdapter";

    private final LooperUtils looperUtils;

    private final Logger log;

    /**
     * Guards looper, which the sync thread writes and the cancel thread reads.
     */
    private final Object lock = new Object();

    private Looper looper;

    private final LocalBackupSessionFactory backupSessionFactory;

    /**
     * Set up the sync adapter
     */
    public BackupSyncAdapter(Context context,
            Logger log,
            LooperUtils looperUtils,
            LocalBackupSessionFactory backupSessionFactory) {
        // Passing true, false asks the framework to auto-initialize the adapter and not to run its
        // syncs in parallel, so one onPerformSync runs at a time.
        super(context, true, false);
        this.log = log;
        this.looperUtils = looperUtils;
        this.backupSessionFactory = backupSessionFactory;
    }

    Looper acquireLooper() {
        synchronized (lock) {
            // A thread that already has a Looper reuses it; Looper.prepare throws if a thread
            // prepares a second one, which is why it is only called when myLooper is null.
            Looper myLooper = Looper.myLooper();
            if (myLooper == null) {
                Looper.prepare();
                myLooper = Looper.myLooper();
            }
            looper = myLooper;
            return looper;
        }
    }

    void releaseLooper(Looper myLooper) {
        synchronized (lock) {
            // The field is cleared only when it still holds the given Looper.
            if (looper == myLooper) {
                looper = null;
            }
        }
    }

    /**
     * Runs a backup session only when the sync was requested by the app; other syncs are ignored.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        // A missing key reads as false, so any sync without this extra takes the else branch and
        // does nothing.
        boolean createNewProcess = extras.getBoolean("com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP");
        log.info(TAG, "onPerformSync, appInitiatedSync==%b", createNewProcess);
        if (createNewProcess) {
            try {
                long startTime = System.currentTimeMillis();
                log.info(TAG, "backup session started: %d", startTime);
                int flags = extras.getInt("com.bridato.syncdrive.android.model.util.sync.extra.FLAGS");
                // Sets bit 0x40 on the incoming flags; with no FLAGS extra getInt gives 0, so the
                // session receives 64.
                flags |= 0x40;
                Looper myLooper = acquireLooper();
                backupSessionFactory.newSession(myLooper, flags).start();
            } finally {
                long endTime = System.currentTimeMillis();
                log.info(TAG, "backup session finished: %d", endTime);
                releaseLooper(looper);
            }
        } else {
            log.info(TAG, "sync not requested, not doing background content sync");
        }
    }

    @Override
    public void onSyncCanceled() {
        log.info(TAG, "onSyncCanceled called");
        synchronized (lock) {
            if (looper != null){
                // quit makes the Looper's loop return, which is how a cancel reaches a session
                // running on it; when no session is running the field is null and nothing happens.
                looper.quit();
            }
        }
    }
}
