/*
 * Dagger factory whose get builds a VaultSyncAdapter from a context and a SyncAdapterHelper, each
 * resolved from its provider at call time.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncContextFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

    public SyncContextFactory(Provider<Context> contextProvider,
            Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
        this.contextProvider = contextProvider;
        this.syncAdapterHelperProvider = syncAdapterHelperProvider;
    }

    /**
     * Nothing is cached, so each call yields a separate adapter instance.
     */
    @Override public Object get() {
        return new VaultSyncAdapter(contextProvider.get(), syncAdapterHelperProvider.get());
    }
}
