/*
 * Runs one tracked DATA_CHANGED sync through VaultSyncManager and reports the outcome to a
 * SyncCallback. start() tags the sync with a random id and, only if the manager accepts it,
 * registers a local broadcast receiver and posts a timeout on the handler. Broadcasts with that id
 * cancel the timeout (started) or end the request (failed, succeeded); without a started broadcast
 * in time, the timeout ends it. Ending unregisters the receiver and sets completed.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.bridato.syncdrive.android.model.util.sync.SyncCallback;
import app.permission.base.LocalBroadcastHelper;

import java.util.UUID;

public class VaultSyncRequest
{
    private final LocalBroadcastHelper broadcastRegistrar;

    private final Handler handler;

    private final long timeoutMillis;

    private final SyncCallback listener;

    private final VaultSyncManager vaultSyncManager;

    /**
     * Set by any ending, including cancel(); afterwards start() throws and cancel() does nothing.
     */
    private boolean completed;

    /**
     * True once triggerSync accepted the request; if it refused, both flags stay false and start()
     * can be retried with a new id.
     */
    private boolean requestPending;

    private String syncRequestId;

    private final BroadcastReceiver broadcastReceiver =
            new BroadcastReceiver()
            {
                @Override
                public void onReceive(
                        Context context, Intent intent)
                {
                    String id = intent.getStringExtra("vault_sunc_request_id");
                    // syncRequestId is set before registration, so it is never null here;
                    // broadcasts for other requests or without an id extra are ignored.
                    if (syncRequestId.equals(id))
                    {
                        String action = intent.getAction();
                        if (action == null)
                        {
                            throw new IllegalArgumentException("null actionp");
                        }
                        switch (action)
                        {
                            case "com.bridato.syncdrive.intent.action.VAULT_SYNC_STARTED":
                                // After a start broadcast no timeout remains, so the request waits
                                // for failed or succeeded without a time limit.
                                cancelPendingTimeout();
                                break;
                            case "com.bridato.syncdrive.intent.action.VAULT_SYNC_FAILED":
                                handleFailed();
                                break;
                            case "com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED":
                                handleSucceeded();
                                break;
                            // The filter in start() admits only the three actions above, so this
                            // branch is reached only if the filter and the switch fall out of
                            // step.
                            default:
                                throw new IllegalArgumentException("unrecognized action " + intent.getAction());
                        }
                    }
                }
            };

    private final Runnable timeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            handleTimeout();
        }
    };

    public VaultSyncRequest(
            VaultSyncManager vaultSyncManager,
            Handler handler,
            Context context,
            LocalBroadcastHelper broadcastRegistrar,
            SyncCallback listener,
            long timeoutMillis)
    {
        this.vaultSyncManager = vaultSyncManager;
        this.handler = handler;
        this.broadcastRegistrar = broadcastRegistrar;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    private void cancelPendingTimeout()
    {
        // A null token clears every callback and message on this handler, not only
        // timeoutRunnable, including anything other code posted there.
        handler.removeCallbacksAndMessages(null);
    }

    private void handleSucceeded()
    {
        // Here and in handleFailed, cleanup and completed come before the listener, so a cancel()
        // made from within the callback is a no-op.
        handler.removeCallbacks(timeoutRunnable);
        unregisterReceiver();
        completed = true;
        listener.onCompleted();
    }

    private void handleFailed()
    {
        handler.removeCallbacks(timeoutRunnable);
        unregisterReceiver();
        completed = true;
        listener.onFailed();
    }

    /**
     * Runs after timeoutMillis with no start broadcast; it reports onStopped without asking the
     * manager to cancel the sync.
     */
    private void handleTimeout()
    {
        unregisterReceiver();
        completed = true;
        listener.onStopped();
    }

    private void unregisterReceiver()
    {
        broadcastRegistrar.unregisterReceiver(broadcastReceiver);
    }

    public void cancel()
    {
        // Acts only on a pending, unfinished request: cancels through the manager, clears handler
        // and receiver, and calls no listener method.
        if (!completed)
        {
            if (requestPending)
            {
                vaultSyncManager.cancelSync(false);
                handler.removeCallbacksAndMessages(null);
                unregisterReceiver();
                completed = true;
            }
        }
    }

    public boolean start()
    {
        // Example: a new request passes; once triggerSync has returned true, or after any ending,
        // a second call throws IllegalStateException.
        boolean notStarted = !requestPending && !completed;
        if (!notStarted)
        {
            throw new IllegalStateException();
        }

        syncRequestId = UUID.randomUUID().toString();

        requestPending = vaultSyncManager.triggerSync(VaultSyncManager.RequestSyncType.DATA_CHANGED, syncRequestId);

        if (requestPending)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.bridato.syncdrive.intent.action.VAULT_SYNC_FAILED");
            intentFilter.addAction("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED");
            intentFilter.addAction("com.bridato.syncdrive.intent.action.VAULT_SYNC_STARTED");
            broadcastRegistrar.registerReceiver(broadcastReceiver, intentFilter);
            // fires the timeout unless a start broadcast arrives first
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }

        return requestPending;
    }

    /** The name some callers use for start. */
    public boolean execute()
    {
        return start();
    }

}
