/*
 * Creates LogOutTask instances. It holds one javax.inject.Provider for each shared dependency and
 * combines the resolved instances with four values supplied per call. Nothing is resolved when the
 * factory is built. Every get() happens inside createLogOutTask, except the two task providers,
 * which LogOutTask resolves itself.
 */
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
 * Holds no state beyond its providers, so createLogOutTask can be called repeatedly and each call
 * yields a separate task.
 */
public class LogOutTaskFactory {
    /**
     * Each provider is asked for its instance on every createLogOutTask call. Whether that yields
     * a shared or a fresh object depends on how the provider is bound.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    private final javax.inject.Provider<BackupTimerManager> backupTimerManagerProvider;
    /**
     * The resolved ApiConfigManager is where the task sets the logged-out flag and the EXITING
     * state in onPreExecute.
     */
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<AuthService> authServiceProvider;
    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
    /**
     * Kept as a provider rather than an instance, unlike most of the other fields.
     */
    private final javax.inject.Provider<SyncUploadTask> cancelableTaskProvider;
    private final javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider;
    /**
     * The ToastMaker is used by the task only when a backup timer was set at logout.
     */
    private final javax.inject.Provider<ToastMaker> toastMakerProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    /**
     * The NotificationController is used by the task only in onPostExecute.
     */
    private final javax.inject.Provider<NotificationController> notificationControllerProvider;
    /**
     * The resolved SellaLio supplies the preferences from which the task removes
     * "home_screen_ever_shown".
     */
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    /**
     * The SyncSource is checked and freed at the very start of the task's doInBackground.
     */
    private final javax.inject.Provider<SyncSource> syncSourceProvider;
    /**
     * The resolved LogoutHelper performs the inline wipe and the application-exit broadcast for
     * the task.
     */
    private final javax.inject.Provider<LogoutHelper> logoutHelperProvider;
    private final javax.inject.Provider<FavoriteCountTracker> favoriteCountTrackerProvider;
    private final javax.inject.Provider<LogoutStateClearable> logoutStateClearableProvider;

    /**
     * Only stores providers. logoutStateClearableProvider supplies the LogoutStateClearable that becomes the
     * task's clearableStore.
     */
    public LogOutTaskFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LooperUtils> looperUtilsProvider, javax.inject.Provider<BackupTimerManager> backupTimerManagerProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider, javax.inject.Provider<AuthService> authServiceProvider, javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider, javax.inject.Provider<UploadQueue> uploadQueueProvider, javax.inject.Provider<SyncUploadTask> cancelableTaskProvider, javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider, javax.inject.Provider<ToastMaker> toastMakerProvider, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, javax.inject.Provider<NotificationController> notificationControllerProvider, javax.inject.Provider<SellaLio> sellaLioProvider, javax.inject.Provider<SyncSource> syncSourceProvider, javax.inject.Provider<LogoutHelper> logoutHelperProvider, javax.inject.Provider<FavoriteCountTracker> favoriteCountTrackerProvider, javax.inject.Provider<LogoutStateClearable> logoutStateClearableProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.backupTimerManagerProvider = backupTimerManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.authServiceProvider = authServiceProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.cancelableTaskProvider = cancelableTaskProvider;
        this.cancelAllDownloadsTaskProvider = cancelAllDownloadsTaskProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.syncSourceProvider = syncSourceProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.favoriteCountTrackerProvider = favoriteCountTrackerProvider;
        this.logoutStateClearableProvider = logoutStateClearableProvider;
    }

    /**
     * Returns a new task on every call. Most dependencies are resolved here, once per task.
     * cancelableTaskProvider and cancelAllDownloadsTaskProvider are passed unresolved, so the task
     * calls get() on them inside doInBackground. The argument order must match the LogOutTask
     * constructor. That includes logoutStateClearableProvider.get() in the clearableStore slot and the four
     * call-specific values at the end. clearHashTable, resultReceiver and resetApp are passed
     * straight through. resultReceiver may be null, because the task checks it before each use.
     */
    public LogOutTask createLogOutTask(LogOutCallBack logOutCallBack, boolean clearHashTable, ResultReceiver resultReceiver, boolean resetApp) {
        // Java evaluates the arguments left to right. If a provider's get() throws, the providers
        // to its left have already been resolved and no task is returned. Several parameters share
        // the Provider type, so swapping two of them would still compile.
        return new LogOutTask(loggerProvider.get(), contextProvider.get(), looperUtilsProvider.get(), backupTimerManagerProvider.get(), apiConfigManagerProvider.get(), authTokenStorageProvider.get(), authServiceProvider.get(), vaultSyncManagerProvider.get(), uploadQueueProvider.get(), cancelableTaskProvider, cancelAllDownloadsTaskProvider, toastMakerProvider.get(), serviceUnavailableHandlerProvider.get(), notificationControllerProvider.get(), sellaLioProvider.get(), syncSourceProvider.get(), logoutHelperProvider.get(), favoriteCountTrackerProvider.get(), logoutStateClearableProvider.get(), logOutCallBack, clearHashTable, resultReceiver, resetApp);
    }
}
