package com.minonia.android.features.logout;

import android.content.Context;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.SyncUploadTask;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import app.platform.tools.android.compat.LooperUtils;
import app.toast.ToastMaker;
import app.backup.observer.SyncSource;

/**
 * Builds LogOutTask instances from stored providers. Nothing is resolved in the constructor; every
 * get() happens in createLogOutTask.
 */
public class LogOutTaskFactory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<LooperUtils> sessionProvider;
    private final javax.inject.Provider<BackupTimerManager> syncHelperProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AuthTokenStorage> userManagerProvider;
    private final javax.inject.Provider<AuthService> photoSyncManagerProvider;
    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
    private final javax.inject.Provider<SyncUploadTask> cancelableTaskProvider;
    private final javax.inject.Provider<CancelAllDownloadsTask> backgroundServiceProvider;
    private final javax.inject.Provider<ToastMaker> sessionHelperProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final javax.inject.Provider<NotificationController> stateManagerProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<SyncSource> memoryManagerProvider;
    private final javax.inject.Provider<LogoutHelper> logoutHelperProvider;
    private final javax.inject.Provider<FavoriteCountTracker> uploadControllerProvider;
    private final javax.inject.Provider<LogoutStateClearable> callBackProvider;

    /**
     * Only stores providers. callBackProvider supplies the LogoutStateClearable that becomes the
     * task's clearableStore. It is not the LogOutCallBack passed to createLogOutTask.
     */
    public LogOutTaskFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LooperUtils> sessionProvider, javax.inject.Provider<BackupTimerManager> syncHelperProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<AuthTokenStorage> userManagerProvider, javax.inject.Provider<AuthService> photoSyncManagerProvider, javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider, javax.inject.Provider<UploadQueue> uploadQueueProvider, javax.inject.Provider<SyncUploadTask> cancelableTaskProvider, javax.inject.Provider<CancelAllDownloadsTask> backgroundServiceProvider, javax.inject.Provider<ToastMaker> sessionHelperProvider, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, javax.inject.Provider<NotificationController> stateManagerProvider, javax.inject.Provider<SellaLio> sellaLioProvider, javax.inject.Provider<SyncSource> memoryManagerProvider, javax.inject.Provider<LogoutHelper> logoutHelperProvider, javax.inject.Provider<FavoriteCountTracker> uploadControllerProvider, javax.inject.Provider<LogoutStateClearable> callBackProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.syncHelperProvider = syncHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.photoSyncManagerProvider = photoSyncManagerProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.cancelableTaskProvider = cancelableTaskProvider;
        this.backgroundServiceProvider = backgroundServiceProvider;
        this.sessionHelperProvider = sessionHelperProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.memoryManagerProvider = memoryManagerProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.uploadControllerProvider = uploadControllerProvider;
        this.callBackProvider = callBackProvider;
    }

    /**
     * Returns a new task on every call. Most dependencies are resolved here, once per task.
     * cancelableTaskProvider and backgroundServiceProvider are passed unresolved, so the task
     * calls get() on them inside doInBackground. The argument order must match the LogOutTask
     * constructor. That includes callBackProvider.get() in the clearableStore slot and the four
     * call-specific values at the end. clearHashTable, resultReceiver and resetApp are passed
     * straight through. resultReceiver may be null, because the task checks it before each use.
     */
    public LogOutTask createLogOutTask(LogOutCallBack logOutCallBack, boolean clearHashTable, ResultReceiver resultReceiver, boolean resetApp) {
        return new LogOutTask(loggerProvider.get(), contextProvider.get(), sessionProvider.get(), syncHelperProvider.get(), apiConfigManagerProvider.get(), userManagerProvider.get(), photoSyncManagerProvider.get(), vaultSyncManagerProvider.get(), uploadQueueProvider.get(), cancelableTaskProvider, backgroundServiceProvider, sessionHelperProvider.get(), serviceUnavailableHandlerProvider.get(), stateManagerProvider.get(), sellaLioProvider.get(), memoryManagerProvider.get(), logoutHelperProvider.get(), uploadControllerProvider.get(), callBackProvider.get(), logOutCallBack, clearHashTable, resultReceiver, resetApp);
    }
}
