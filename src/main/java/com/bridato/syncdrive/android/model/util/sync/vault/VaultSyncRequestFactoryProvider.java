package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.Context;
import android.os.Handler;

import app.permission.base.LocalBroadcastHelper;

/**
 * Passes its fields through unresolved. VaultSyncRequestFactory can then resolve them anew for
 * every request it creates.
 */
public final class VaultSyncRequestFactoryProvider implements e.b.d_2 {

    private final f.a.a<Handler> handlerProvider;

    private final f.a.a<LocalBroadcastHelper> broadcastRegistrarProvider;

    private final f.a.a<Context> contextProvider;

    private final f.a.a<VaultSyncManager> vaultSyncManagerProvider;

    public VaultSyncRequestFactoryProvider(
            f.a.a<VaultSyncManager> vaultSyncManagerProvider,
            f.a.a<Handler> handlerProvider,
            f.a.a<Context> contextProvider,
            f.a.a<LocalBroadcastHelper> broadcastRegistrarProvider
    ) {
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.handlerProvider = handlerProvider;
        this.contextProvider = contextProvider;
        this.broadcastRegistrarProvider = broadcastRegistrarProvider;
    }

    @Override
    public Object get() {
        return new VaultSyncRequestFactory(
                vaultSyncManagerProvider,
                handlerProvider,
                contextProvider,
                broadcastRegistrarProvider
        );
    }
}
