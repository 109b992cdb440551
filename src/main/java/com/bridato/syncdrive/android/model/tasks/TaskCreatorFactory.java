/*
 * Acts as the Dagger factory for TaskCreator. It stores eight Provider holders at construction,
 * and each get hands those same holder objects to a new TaskCreator. Nothing is resolved here: the
 * holders are read only later, when TaskCreator.create runs, so each task sees the values current
 * at that moment rather than at injection time.
 */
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

public final class TaskCreatorFactory
                implements Factory
{
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<LocalSyncChecker> syncProvider;
    private final javax.inject.Provider<PreferencesStore> dataLayerStore;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManager;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<SyncState> syncStateManager;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;
    private final javax.inject.Provider<SncConfigRequest> configRequest;


    /**
     * The parameter order matches TaskCreator's constructor, and get relies on that when it
     * forwards the fields.
     */
    public TaskCreatorFactory(javax.inject.Provider<Logger> loggerProvider,
                    javax.inject.Provider<LocalSyncChecker> syncProvider,
                    javax.inject.Provider<PreferencesStore> dataLayerStore,
                    javax.inject.Provider<ApiConfigManager> apiConfigManager,
                    javax.inject.Provider<AtpAuthService> atpAuthServiceProvider,
                    javax.inject.Provider<SyncState> syncStateManager,
                    javax.inject.Provider<DispatcherProvider> dispatchersProvider,
                    javax.inject.Provider<SncConfigRequest> configRequest)
    {
        this.loggerProvider = loggerProvider;
        this.syncProvider = syncProvider;
        this.dataLayerStore = dataLayerStore;
        this.apiConfigManager = apiConfigManager;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.syncStateManager = syncStateManager;
        this.dispatchersProvider = dispatchersProvider;
        this.configRequest = configRequest;
    }


    @Override
    public Object get()
    {
        // Returns a fresh TaskCreator on every call. The result is typed Object because Factory is
        // implemented as a raw type.
        return new TaskCreator(loggerProvider, syncProvider, dataLayerStore, apiConfigManager, atpAuthServiceProvider, syncStateManager, dispatchersProvider, configRequest);
    }
}
