package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.LocalSyncChecker;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

import e.b.d_2;

/**
 * Builds TaskCreator objects that keep the holders themselves, not their values, so no dependency
 * is resolved until TaskCreator.create runs.
 */
public final class TaskCreatorFactory
                implements d_2
{
    private final f.a.a<Logger> settingsProvider;
    private final f.a.a<LocalSyncChecker> syncProvider;
    private final f.a.a<PreferencesStore> dataLayerStore;
    private final f.a.a<ApiConfigManager> apiConfigManager;
    private final f.a.a<AtpAuthService> syncJobQueue;
    private final f.a.a<SyncState> syncStateManager;
    private final f.a.a<DispatcherProvider> sessionProvider;
    private final f.a.a<SncConfigRequest> configRequest;


    public TaskCreatorFactory(f.a.a<Logger> settingsProvider,
                    f.a.a<LocalSyncChecker> syncProvider,
                    f.a.a<PreferencesStore> dataLayerStore,
                    f.a.a<ApiConfigManager> apiConfigManager,
                    f.a.a<AtpAuthService> syncJobQueue,
                    f.a.a<SyncState> syncStateManager,
                    f.a.a<DispatcherProvider> sessionProvider,
                    f.a.a<SncConfigRequest> configRequest)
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
