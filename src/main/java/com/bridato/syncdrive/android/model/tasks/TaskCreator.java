/*
 * Builds SyncUtilsTask instances on demand. A caller passes its callback and the cloud-switch flag
 * to create, and TaskCreator fills in the other eight constructor arguments from the injected
 * holders. TaskCreatorFactory constructs this class with the same eight holders it keeps itself,
 * so no dependency is resolved until a task is requested.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.LocalSyncChecker;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

/**
 * Keeps the eight holders and reads them only inside create, so each task gets whatever the
 * holders return at that time.
 */
public class TaskCreator
{
    /**
     * Each holder field matches one create argument. Fields such as syncStateManager and
     * dataLayerStore hold Provider objects, not the services themselves.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<LocalSyncChecker> syncProvider;
    private final javax.inject.Provider<PreferencesStore> dataLayerStore;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManager;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<SyncState> syncStateManager;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;
    private final javax.inject.Provider<SncConfigRequest> configRequest;


    public TaskCreator(javax.inject.Provider<Logger> loggerProvider,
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


    /**
     * Every call fetches all eight dependencies in field order and returns a new task. Nothing is
     * cached between calls, so two tasks share a service only if the holder itself hands back the
     * same object. callback and isCloudSwitchOn pass through unchanged as the last two arguments.
     */
    public SyncUtilsTask create(AbstractTaskCallback<Boolean> callback, boolean isCloudSwitchOn)
    {
        Logger logger = loggerProvider.get();
        LocalSyncChecker syncChecker = syncProvider.get();
        PreferencesStore receivedPrefsStore = dataLayerStore.get();
        // These locals shadow the fields of the same name, so the holder has to be reached through
        // this.
        ApiConfigManager apiConfigManager = this.apiConfigManager.get();
        AtpAuthService atpAuthService = this.atpAuthServiceProvider.get();
        SyncState syncStateManager = this.syncStateManager.get();
        DispatcherProvider dispatchers = this.dispatchersProvider.get();
        SncConfigRequest configRequest = this.configRequest.get();
        return new SyncUtilsTask(logger, syncChecker, receivedPrefsStore, apiConfigManager, atpAuthService, syncStateManager, dispatchers, configRequest, callback, isCloudSwitchOn);
    }
}
