/*
 * Creates LogOutTaskFactory objects for dependency injection. The constructor stores nineteen
 * providers. Each get() call builds a new LogOutTaskFactory from those same provider objects and
 * calls get() on none of them, so no dependency is resolved here. The only rule the code here
 * imposes is positional: the arguments in get() must line up with LogOutTaskFactory's constructor.
 */
package com.minonia.android.features.logout;

import android.content.Context;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.SyncUploadTask;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import app.backup.observer.SyncSource;
import app.platform.tools.android.compat.LooperUtils;
import app.toast.ToastMaker;

/**
 * Implements the raw Factory type, so get() is declared to return Object and a caller has to cast
 * the result to LogOutTaskFactory itself.
 */
public final class LogoutServiceFactory implements dagger.internal.Factory {
    /**
     * There is one final field per dependency of the built object. Each is set once in the
     * constructor, so every LogOutTaskFactory this factory creates receives the same nineteen
     * provider handles, not copies or resolved values.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    private final javax.inject.Provider<BackupTimerManager> backupTimerManagerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<AuthService> authServiceProvider;
    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
    private final javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider;
    private final javax.inject.Provider<SyncUploadTask> syncUploadTaskProvider;
    private final javax.inject.Provider<ToastMaker> toastMakerProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final javax.inject.Provider<NotificationController> notificationControllerProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<SyncSource> syncSourceProvider;
    private final javax.inject.Provider<LogoutHelper> logoutHelperProvider;
    private final javax.inject.Provider<FavoriteCountTracker> favoriteCountTrackerProvider;
    private final javax.inject.Provider<LogoutStateClearable> logoutStateClearableProvider;

    /**
     * Performs no checks and calls no provider. A null provider is stored as it is and reaches
     * LogOutTaskFactory only when get() passes it on, so a missing binding does not fail while
     * this factory is being built.
     */
    public LogoutServiceFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LooperUtils> looperUtilsProvider, javax.inject.Provider<BackupTimerManager> backupTimerManagerProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider, javax.inject.Provider<AuthService> authServiceProvider, javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider, javax.inject.Provider<UploadQueue> uploadQueueProvider, javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider, javax.inject.Provider<SyncUploadTask> syncUploadTaskProvider, javax.inject.Provider<ToastMaker> toastMakerProvider, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, javax.inject.Provider<NotificationController> notificationControllerProvider, javax.inject.Provider<SellaLio> sellaLioProvider, javax.inject.Provider<SyncSource> syncSourceProvider, javax.inject.Provider<LogoutHelper> logoutHelperProvider, javax.inject.Provider<FavoriteCountTracker> favoriteCountTrackerProvider, javax.inject.Provider<LogoutStateClearable> logoutStateClearableProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.backupTimerManagerProvider = backupTimerManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.authServiceProvider = authServiceProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.cancelAllDownloadsTaskProvider = cancelAllDownloadsTaskProvider;
        this.syncUploadTaskProvider = syncUploadTaskProvider;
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
     * Returns a new LogOutTaskFactory on every call and caches nothing. Two calls therefore give
     * two distinct objects that share the same provider handles.
     */
    @Override
    public Object get() {
        // Arguments bind by position. syncUploadTaskProvider is passed ahead of
        // cancelAllDownloadsTaskProvider, the reverse of the order in this class's own constructor
        // and fields. When reordering either list, check the order here against
        // LogOutTaskFactory's parameters rather than against the fields above.
        return new LogOutTaskFactory(this.loggerProvider, this.contextProvider, this.looperUtilsProvider, this.backupTimerManagerProvider, this.apiConfigManagerProvider, this.authTokenStorageProvider, this.authServiceProvider, this.vaultSyncManagerProvider, this.uploadQueueProvider, this.syncUploadTaskProvider, this.cancelAllDownloadsTaskProvider, this.toastMakerProvider, this.serviceUnavailableHandlerProvider, this.notificationControllerProvider, this.sellaLioProvider, this.syncSourceProvider, this.logoutHelperProvider, this.favoriteCountTrackerProvider, this.logoutStateClearableProvider);
    }
}
