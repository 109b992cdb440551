/*
 * Dagger factory that builds a VaultSyncRequestFactory and passes it the four providers
 * themselves, not their values. Resolution therefore happens on every createRequest call rather
 * than once here, so each request gets whatever its providers yield at that time.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.Context;
import android.os.Handler;

import app.permission.base.LocalBroadcastHelper;

public final class VaultSyncRequestFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Handler> handlerProvider;

    private final javax.inject.Provider<LocalBroadcastHelper> broadcastRegistrarProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;

    public VaultSyncRequestFactoryProvider(
            javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider,
            javax.inject.Provider<Handler> handlerProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<LocalBroadcastHelper> broadcastRegistrarProvider
    ) {
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.handlerProvider = handlerProvider;
        this.contextProvider = contextProvider;
        this.broadcastRegistrarProvider = broadcastRegistrarProvider;
    }

    @Override
    public Object get() {
        // Argument order mirrors the VaultSyncRequestFactory constructor: manager, handler,
        // context, broadcast helper.
        return new VaultSyncRequestFactory(
                vaultSyncManagerProvider,
                handlerProvider,
                contextProvider,
                broadcastRegistrarProvider
        );
    }
}
