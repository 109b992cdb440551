/*
 * Builds VaultSyncRequest objects on demand: it keeps four providers and, on each createRequest
 * call, resolves all of them and combines them with the caller's callback and timeout. Every call
 * returns a separate request with its own id and flags, so each tracked sync needs its own
 * request.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.Context;
import android.os.Handler;

import com.bridato.syncdrive.android.model.util.sync.SyncCallback;
import app.permission.base.LocalBroadcastHelper;

public class VaultSyncRequestFactory
{
    private final javax.inject.Provider<Handler> handlerProvider;

    private final javax.inject.Provider<LocalBroadcastHelper> broadcastRegistrarProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;

    public VaultSyncRequestFactory(
            javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider,
            javax.inject.Provider<Handler> handlerProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<LocalBroadcastHelper> broadcastRegistrarProvider)
    {
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.handlerProvider = handlerProvider;
        this.contextProvider = contextProvider;
        this.broadcastRegistrarProvider = broadcastRegistrarProvider;
    }

    /**
     * timeoutMillis is how long the request waits after a successful trigger for the started
     * broadcast before reporting onStopped.
     */
    public VaultSyncRequest createRequest(SyncCallback listener, long timeoutMillis)
    {
        return new VaultSyncRequest(
                vaultSyncManagerProvider.get(), handlerProvider.get(), contextProvider.get(), broadcastRegistrarProvider.get(), listener,
                timeoutMillis);
    }
}
