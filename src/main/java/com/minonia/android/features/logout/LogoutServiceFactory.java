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
import com.bridato.syncdrive.android.model.util.UpgradeNotifier;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import app.backup.observer.SyncSource;
import core.mobile.components.app.compat.CompatItemHandler;
import app.toast.ToastMaker;

/**
 * Produces a LogOutTaskFactory, not a service, from nineteen f.a.a handles. get() is declared to
 * return Object, so callers must cast the result to LogOutTaskFactory.
 */
public final class LogoutServiceFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<CompatItemHandler> compatItemHandlerProvider;
    private final f.a.a<UpgradeNotifier> upgradeNotifierProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<AuthTokenStorage> authTokenStorageProvider;
    private final f.a.a<AuthService> authServiceProvider;
    private final f.a.a<VaultSyncManager> vaultSyncManagerProvider;
    private final f.a.a<UploadQueue> uploadQueueProvider;
    private final f.a.a<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider;
    private final f.a.a<SyncUploadTask> syncUploadTaskProvider;
    private final f.a.a<ToastMaker> toastMakerProvider;
    private final f.a.a<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final f.a.a<NotificationController> notificationControllerProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<SyncSource> syncSourceProvider;
    private final f.a.a<LogoutHelper> logoutHelperProvider;
    private final f.a.a<FavoriteCountTracker> favoriteCountTrackerProvider;
    private final f.a.a<LogoutStateClearable> logoutStateClearableProvider;

    /**
     * Every parameter is stored exactly as given, with no null checks. A null handle is only
     * noticed later, when LogOutTaskFactory tries to use it.
     */
    public LogoutServiceFactory(f.a.a<Logger> loggerProvider, f.a.a<Context> contextProvider, f.a.a<CompatItemHandler> compatItemHandlerProvider, f.a.a<UpgradeNotifier> upgradeNotifierProvider, f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<AuthTokenStorage> authTokenStorageProvider, f.a.a<AuthService> authServiceProvider, f.a.a<VaultSyncManager> vaultSyncManagerProvider, f.a.a<UploadQueue> uploadQueueProvider, f.a.a<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider, f.a.a<SyncUploadTask> syncUploadTaskProvider, f.a.a<ToastMaker> toastMakerProvider, f.a.a<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, f.a.a<NotificationController> notificationControllerProvider, f.a.a<SellaLio> sellaLioProvider, f.a.a<SyncSource> syncSourceProvider, f.a.a<LogoutHelper> logoutHelperProvider, f.a.a<FavoriteCountTracker> favoriteCountTrackerProvider, f.a.a<LogoutStateClearable> logoutStateClearableProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.compatItemHandlerProvider = compatItemHandlerProvider;
        this.upgradeNotifierProvider = upgradeNotifierProvider;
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
     * Each call builds a new LogOutTaskFactory and nothing is cached here, so every caller gets a
     * separate instance that shares the same handles.
     */
    @Override
    public Object get() {
        // The handles themselves are passed on and none is resolved here, so no dependency is
        // created by this call. Resolution happens only when LogOutTaskFactory resolves them. The
        // argument order must follow LogOutTaskFactory's constructor, which this class's own
        // constructor mirrors.
        return new LogOutTaskFactory(this.loggerProvider, this.contextProvider, this.compatItemHandlerProvider, this.upgradeNotifierProvider, this.apiConfigManagerProvider, this.authTokenStorageProvider, this.authServiceProvider, this.vaultSyncManagerProvider, this.uploadQueueProvider, this.cancelAllDownloadsTaskProvider, this.syncUploadTaskProvider, this.toastMakerProvider, this.serviceUnavailableHandlerProvider, this.notificationControllerProvider, this.sellaLioProvider, this.syncSourceProvider, this.logoutHelperProvider, this.favoriteCountTrackerProvider, this.logoutStateClearableProvider);
    }
}
