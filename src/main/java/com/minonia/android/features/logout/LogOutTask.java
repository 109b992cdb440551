/*
 * Logs the current user out through the three hooks of its AsyncTask base. onPreExecute marks the
 * API config as logged out and exiting, cancels a pending backup timer, finishes the host activity
 * and broadcasts application exit. doInBackground stops contact sync, uploads, downloads and vault
 * sync, and clears the login flags and per-user state. It then wipes app data in one of two ways:
 * inline through LogoutHelper when the callback has an activity context, or by starting
 * WipeService with intent extras that the service reads back. onPostExecute cancels all
 * notifications.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AsyncTask;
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
 * Takes every collaborator from its constructor. LogOutTaskFactory builds one task per logout, so
 * the four call-specific values at the end of the constructor belong to that one logout.
 */
public class LogOutTask extends AsyncTask {

    private final AuthTokenStorage authTokenStorage;
    private LogoutStateClearable clearableStore;
    private final javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider;
    private final javax.inject.Provider<SyncUploadTask> cancelableTaskProvider;
    private final NotificationController notificationController;
    private final ServiceUnavailableHandler serviceUnavailableHandler;
    private final UploadQueue uploadQueue;
    private final BackupTimerManager backupTimerManager;
    private final SyncSource syncSource;
    private final VaultSyncManager vaultSyncManager;
    private final ToastMaker toastMaker;
    private final ApiConfigManager apiConfigManager;
    private final Context context;
    private final LogoutHelper logoutHelper;
    private final LogOutCallBack logOutCallBack;
    private final AuthService authService;
    private final FavoriteCountTracker favoriteCountTracker;
    /**
     * Sent to LogoutHelper.clearApplicationData as deleteFileHashTable on the inline path, or as
     * the "clear_hash_table" extra on the service path.
     */
    private final boolean clearHashTable;
    /**
     * May be null. On the inline path it is sent code 0 with a null bundle. On the service path it
     * travels as the "result_receiver" extra, and WipeService reports back to it.
     */
    private final ResultReceiver resultReceiver;
    /**
     * Decides whether clearApplicationData also resets the NAB auth status and empties ch_prefs.
     * On the service path it is encoded in reverse as the "no_nab_reset_app" extra.
     */
    private final boolean resetApp;
    private SellaLio sellaLio;

    /**
     * Only stores its arguments; logger and session go to the AsyncTask base.
     */
    public LogOutTask(Logger logger, Context context, LooperUtils session, BackupTimerManager backupTimerManager, ApiConfigManager apiConfigManager, AuthTokenStorage authTokenStorage, AuthService authService, VaultSyncManager vaultSyncManager, UploadQueue uploadQueue, javax.inject.Provider<SyncUploadTask> cancelableTaskProvider, javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider, ToastMaker toastMaker, ServiceUnavailableHandler serviceUnavailableHandler, NotificationController notificationController, SellaLio sellaLio, SyncSource syncSource, LogoutHelper logoutHelper, FavoriteCountTracker favoriteCountTracker, LogoutStateClearable clearableStore, LogOutCallBack logOutCallBack, boolean clearHashTable, ResultReceiver resultReceiver, boolean resetApp) {
        super(logger, session);
        this.context = context;
        this.backupTimerManager = backupTimerManager;
        this.apiConfigManager = apiConfigManager;
        this.authTokenStorage = authTokenStorage;
        this.uploadQueue = uploadQueue;
        this.cancelableTaskProvider = cancelableTaskProvider;
        this.cancelAllDownloadsTaskProvider = cancelAllDownloadsTaskProvider;
        this.toastMaker = toastMaker;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.notificationController = notificationController;
        this.authService = authService;
        this.vaultSyncManager = vaultSyncManager;
        this.syncSource = syncSource;
        this.logoutHelper = logoutHelper;
        this.favoriteCountTracker = favoriteCountTracker;
        this.logOutCallBack = logOutCallBack;
        this.clearHashTable = clearHashTable;
        this.resultReceiver = resultReceiver;
        this.resetApp = resetApp;
        this.sellaLio = sellaLio;
        this.clearableStore = clearableStore;
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfParams) {
        Void[] paramVarArgs = (Void[])paramArrayOfParams;
        mLog.d("LogOutTask", "doInBackground()");
        // Captured before any logout step runs. The same value is later saved through LogoutHelper
        // or sent to WipeService as "user_id".
        String previousUserId = this.authTokenStorage.getDvUserUid();
        mLog.d("LogOutTask", "doInBackground... logging out user with id %s", previousUserId);
        mLog.d("LogOutTask", "Cancelling contacts Sync...");
        this.syncSource.isAvailable();
        this.syncSource.free();
        mLog.d("LogOutTask", "Canceling UploadQueue...");
        // The queue is flagged cancelled and stopped before its contents are cleared.
        this.uploadQueue.setCancelled(true);
        this.uploadQueue.setStopped(true);
        this.uploadQueue.clearQueue();
        clearableStore.clear();
        // The SyncUploadTask and CancelAllDownloadsTask are obtained from their providers at this
        // point, not when the task is constructed.
        this.cancelableTaskProvider.get().execute(new Void[0]);
        this.cancelAllDownloadsTaskProvider.get().execute(new Void[0]);
        this.serviceUnavailableHandler.cancelUnpause(this.context);
        // Both login flags are cleared before authService.onLogout and the later resets run.
        this.authTokenStorage.setUserLoginStatus(false);
        this.authTokenStorage.setLoggedIn(false);
        this.authService.onLogout();
        this.favoriteCountTracker.reset();
        this.vaultSyncManager.cancelSync();
        // Removes only "home_screen_ever_shown" from the preferences that getNabPreferences
        // returns. apply updates the in-memory copy at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = this.sellaLio.getNabPreferences().edit();
        editor.remove("home_screen_ever_shown");
        editor.apply();
        // An activity context selects the inline wipe. Otherwise the wipe is handed to
        // WipeService.
        if (((LogOutCallBackImpl)this.logOutCallBack).hasActivityContext()) {
            mLog.d("LogOutTask", "doInBackground() logOutCallBack.isContextActivity()");
            // The inline wipe runs the same sequence as WipeService: clear data, force the cache
            // manager shutdown, then save the previous user id.
            this.logoutHelper.clearApplicationData(this.clearHashTable, this.resetApp);
            this.logoutHelper.shutdownCacheManager(true);
            this.logoutHelper.saveLastLoggedInUserId(previousUserId);
            if (resultReceiver != null) {
                this.resultReceiver.send(0, null);
            }
        } else {
            mLog.d("LogOutTask", "starting WipeService");
            // The extra keys set here must match the ones WipeService reads in onStartCommand.
            Intent subscriptionIntent = new Intent(this.context, WipeService.class);
            subscriptionIntent.putExtra("clear_hash_table", clearHashTable);
            subscriptionIntent.putExtra("user_id", previousUserId);
            if (this.resultReceiver != null) {
                subscriptionIntent.putExtra("result_receiver", this.resultReceiver);
            }
            // The flag is set only when resetApp is false, and WipeService defaults it to false.
            // For example, resetApp=false puts true here, and the service then calls
            // clearApplicationData(clearHashTable, false).
            if (!this.resetApp) {
                subscriptionIntent.putExtra("no_nab_reset_app", true);
            }

            // If the start fails, the failure is logged and the wipe runs here on this task
            // instead, as on the inline path.
            try {
                this.context.startService(subscriptionIntent);
            } catch (Exception e) {
                mLog.e("LogOutTask", "Exception while starting the service:", e, new Object[0]);
                this.logoutHelper.clearApplicationData(this.clearHashTable, this.resetApp);
                this.logoutHelper.shutdownCacheManager(true);
                this.logoutHelper.saveLastLoggedInUserId(previousUserId);
                if (resultReceiver != null) {
                    this.resultReceiver.send(0, null);
                }
            }
        }
        ((LogOutCallBackImpl)logOutCallBack).stopMusicService();
        mLog.d("LogOutTask", "doInBackground() done");
        return null;
    }

    @Override
    protected void onPostExecute(Object paramObject) {
        Void paramVoid = (Void)paramObject;
        // Cancels every notification after doInBackground returns. WipeService cancels them again
        // once its own wipe completes.
        this.notificationController.cancelAllNotifications();
    }

    @Override
    protected void onPreExecute() {
        // Both logged-out flags are set before any background work begins.
        this.apiConfigManager.setLoggedOut(true);
        this.vaultSyncManager.setLogoutInProgress(true);
        // The disabled toast is shown only when a backup timer was actually set and then
        // cancelled.
        if (this.backupTimerManager.isTimerSet()) {
            this.backupTimerManager.cancelTimer();
            ((LogOutCallBackImpl)this.logOutCallBack).showDisabledToast(this.toastMaker);
        }
        ((LogOutCallBackImpl)this.logOutCallBack).finishHostActivity();
        // The state moves to EXITING before the exit broadcast goes out.
        this.apiConfigManager.setApplicationState(ApplicationState.EXITING);
        this.logoutHelper.broadcastApplicationExit();
    }
}
