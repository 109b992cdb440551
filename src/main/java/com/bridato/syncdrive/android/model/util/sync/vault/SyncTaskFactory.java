/*
 * Creates a VaultSyncTask for each call, from a freshly resolved dispatcher provider and sync
 * helper plus the Bundle the caller passes.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.os.Bundle;

import com.minonia.android.dispatchers.DispatcherProvider;

import javax.inject.Provider;

public class SyncTaskFactory {
    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

    public SyncTaskFactory(Provider<DispatcherProvider> dispatcherProviderProvider,
                                     Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.syncAdapterHelperProvider = syncAdapterHelperProvider;
    }

    /**
     * The bundle goes straight to the task. This factory neither reads nor checks it, so a null
     * bundle reaches the task as it is.
     */
    public VaultSyncTask createTask(Bundle bundle) {
        return new VaultSyncTask(dispatcherProviderProvider.get(), syncAdapterHelperProvider.get(), bundle);
    }
}
