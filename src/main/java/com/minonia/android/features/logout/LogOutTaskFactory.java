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

import app.compat.CompatItemH;
import app.toast.ToastMaker;
import app.backup.observer.SyncSource;

/**
 * Builds LogOutTask instances from stored providers. Nothing is resolved in the constructor; every
 * get() happens in createLogOutTask.
 */
public class LogOutTaskFactory {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<CompatItemH> sessionProvider;
    private final f.a.a<BackupTimerManager> syncHelperProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<AuthTokenStorage> userManagerProvider;
    private final f.a.a<AuthService> photoSyncManagerProvider;
    private final f.a.a<VaultSyncManager> vaultSyncManagerProvider;
    private final f.a.a<UploadQueue> uploadQueueProvider;
    private final f.a.a<SyncUploadTask> cancelableTaskProvider;
    private final f.a.a<CancelAllDownloadsTask> backgroundServiceProvider;
    private final f.a.a<ToastMaker> sessionHelperProvider;
    private final f.a.a<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final f.a.a<NotificationController> stateManagerProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<SyncSource> memoryManagerProvider;
    private final f.a.a<LogoutHelper> logoutHelperProvider;
    private final f.a.a<FavoriteCountTracker> uploadControllerProvider;
    private final f.a.a<LogoutStateClearable> callBackProvider;

    /**
     * Only stores providers. callBackProvider supplies the LogoutStateClearable that becomes the
     * task's clearableStore. It is not the LogOutCallBack passed to createLogOutTask.
     */
    public LogOutTaskFactory(f.a.a<Logger> loggerProvider, f.a.a<Context> contextProvider, f.a.a<CompatItemH> sessionProvider, f.a.a<BackupTimerManager> syncHelperProvider, f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<AuthTokenStorage> userManagerProvider, f.a.a<AuthService> photoSyncManagerProvider, f.a.a<VaultSyncManager> vaultSyncManagerProvider, f.a.a<UploadQueue> uploadQueueProvider, f.a.a<SyncUploadTask> cancelableTaskProvider, f.a.a<CancelAllDownloadsTask> backgroundServiceProvider, f.a.a<ToastMaker> sessionHelperProvider, f.a.a<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, f.a.a<NotificationController> stateManagerProvider, f.a.a<SellaLio> sellaLioProvider, f.a.a<SyncSource> memoryManagerProvider, f.a.a<LogoutHelper> logoutHelperProvider, f.a.a<FavoriteCountTracker> uploadControllerProvider, f.a.a<LogoutStateClearable> callBackProvider) {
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
