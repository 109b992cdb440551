package com.bridato.syncdrive.android.model.util.sync.vault;

import android.os.Bundle;

import com.minonia.android.dispatchers.DispatcherProvider;

import javax.inject.Provider;

public class SyncTaskFactory {
    private final Provider<DispatcherProvider> settingsProvider;
    private final Provider<SyncAdapterHelper> taskProvider;

    public SyncTaskFactory(Provider<DispatcherProvider> settingsProvider,
                                     Provider<SyncAdapterHelper> productFamilySyncAdapterHelper) {
        this.settingsProvider = settingsProvider;
        this.taskProvider = productFamilySyncAdapterHelper;
    }

    /**
     * Both providers are asked again on every call, so each task gets whatever instances they
     * return at that moment, plus the given bundle.
     */
    public VaultSyncTask createTask(Bundle bundle) {
        return new VaultSyncTask(settingsProvider.get(), taskProvider.get(), bundle);
    }
}
