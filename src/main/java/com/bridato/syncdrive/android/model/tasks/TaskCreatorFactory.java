package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.LocalSyncChecker;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

import dagger.internal.Factory;

/**
 * Builds TaskCreator objects that keep the holders themselves, not their values, so no dependency
 * is resolved until TaskCreator.create runs.
 */
public final class TaskCreatorFactory
                implements Factory
{
    private final javax.inject.Provider<Logger> settingsProvider;
    private final javax.inject.Provider<LocalSyncChecker> syncProvider;
    private final javax.inject.Provider<PreferencesStore> dataLayerStore;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManager;
    private final javax.inject.Provider<AtpAuthService> syncJobQueue;
    private final javax.inject.Provider<SyncState> syncStateManager;
    private final javax.inject.Provider<DispatcherProvider> sessionProvider;
    private final javax.inject.Provider<SncConfigRequest> configRequest;


    public TaskCreatorFactory(javax.inject.Provider<Logger> settingsProvider,
                    javax.inject.Provider<LocalSyncChecker> syncProvider,
                    javax.inject.Provider<PreferencesStore> dataLayerStore,
                    javax.inject.Provider<ApiConfigManager> apiConfigManager,
                    javax.inject.Provider<AtpAuthService> syncJobQueue,
                    javax.inject.Provider<SyncState> syncStateManager,
                    javax.inject.Provider<DispatcherProvider> sessionProvider,
                    javax.inject.Provider<SncConfigRequest> configRequest)
    {
        this.settingsProvider = settingsProvider;
        this.syncProvider = syncProvider;
        this.dataLayerStore = dataLayerStore;
        this.apiConfigManager = apiConfigManager;
        this.syncJobQueue = syncJobQueue;
        this.syncStateManager = syncStateManager;
        this.sessionProvider = sessionProvider;
        this.configRequest = configRequest;
    }


    /**
     * Returns a new TaskCreator on every call. Every creator it makes shares the same eight
     * holders, and the argument order follows TaskCreator's constructor.
     */
    @Override
    public Object get()
    {
        return new TaskCreator(settingsProvider, syncProvider, dataLayerStore, apiConfigManager, syncJobQueue, syncStateManager, sessionProvider, configRequest);
    }
}
