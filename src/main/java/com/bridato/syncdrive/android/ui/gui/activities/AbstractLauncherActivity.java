/*
 * Base for launcher screens that must wait for login, offline mode and the first sync before they
 * show content. Auth, network and sync callbacks set up either the shared UiLoadingRunnable or the
 * menu-invalidate runnable and post it with runOnUiThread. The loading runnable ends by calling
 * the subclass's setUpViews. While the activity is stopped, network events are only recorded in
 * mUiUpdateType and are replayed in onResume. A cancelable progress dialog covers the initial sync
 * and stays up until onInitialSyncFinished clears mWaitForInitialSync.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.appexit.AuthListener;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.ReprocessNoDimensionTask;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideShowControlDialog;
import com.bridato.syncdrive.android.ui.cast.slide.SlideCastingCallback;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.tracfone.simple.cloud.R;
import app.album.cache.GalleryIntentBuilder;
import app.options.Options;
import app.toast.ToastMaker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public abstract class AbstractLauncherActivity extends BaseActivity implements
        AuthListener, OfflineModeManager.OfflineModeListener,
        VaultSyncManager.SyncEventListener, SlideCastingCallback,
        DialogInterface.OnDismissListener {
    private static final String LOG_TAG = "AbstractLauncherActivity";

    GalleryIntentBuilder intentBuilder;

    CastController castController;

    SlideshowManager slideshowManager;

    Options launcherOptions;

    ApiConfigManager apiConfigManager;

    AlarmIntents intentsBuilder;

    ReprocessNoDimensionTask noDimensionImageScanner;

    ThreadFactory threadFactory;

    PreferencesStore mPreferencesEndPoint;

    protected ToastMaker mToastFactory;

    VaultSyncManager mVaultSyncManager;

    PrivateFolderActions privateFolderManagerApi;

    /**
     * Built by createProgressDialog. The IfNeeded overloads create it only while it is null, while
     * createDialogWhileSlideDataIsPrepared always replaces it.
     */
    public Dialog mProgressDialog;

    /**
     * Starts from the "waiting_for_auth" intent extra, is forced false when the app is blocked,
     * and is cleared by onAuthFailed, onInitialSyncFinished and the loading runnable.
     */
    protected boolean mWaitForAuth;
    protected boolean mOfflineModeRefreshed;
    protected boolean privateFolder;

    /**
     * True until onStop and set again in onResume. It decides whether UI updates run now or are
     * deferred through mUiUpdateType.
     */
    boolean mActivityForeground = true;

    public boolean mUIInitialised;

    /**
     * Set only when the initial-sync dialog is created. While true, the loading runnable keeps the
     * dialog up and onSyncSucceed skips its refresh.
     */
    private boolean mWaitForInitialSync;

    /**
     * Holds the activity through a WeakReference, so a posted runnable does not keep it reachable,
     * and does nothing once it has been collected.
     */
    private static class OptionMenuInvalidateRunnable implements Runnable {
        private final WeakReference<AbstractLauncherActivity> activityRef;

        OptionMenuInvalidateRunnable(AbstractLauncherActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            AbstractLauncherActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.supportInvalidateOptionsMenu();
        }
    }

    private Runnable mOptionMenuInvalidateRunnable = new OptionMenuInvalidateRunnable(this);

    /*
     * Sets up the views for the given auth stage; dismisses the progress dialog
     * unless the config is not loaded in offline mode or the initial sync is
     * still running.
     */
    class UiLoadingRunnable implements Runnable {
        AuthResponseStage authResponseStage;
        boolean configLoaded;
        /**
         * Defaults to true; onAuthReadOnly replaces it with shouldDismissProgressDialog().
         */
        boolean dismissDialog = true;

        @Override
        public void run() {
            if ((AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage)
                    && !configLoaded) {
                log.d(LOG_TAG, "config not loaded, still block!");
            } else {
                log.d(LOG_TAG, "waiting for initial sync : %b - ", mWaitForInitialSync);
                if (dismissDialog && !mWaitForInitialSync) {
                    log.d(LOG_TAG, "DISMISSING DIALOG");
                    dismissProgressDialog();
                }
                mWaitForAuth = false;
            }
            // Update the UI
            setUpViews(authResponseStage, configLoaded);
        }
    }

    private UiLoadingRunnable mUILoadingRunnable = new UiLoadingRunnable();

    /**
     * Runs on restart and reopens the private folder only when the activity was launched for it
     * and the folder is available.
     */
    private void checkAuthValidation() {
        if (privateFolder && privateFolderManagerApi.isPrivateFolderAvailable()) {
            privateFolderManagerApi.openPrivateFolder(this);
        }
    }

    public void createProgressDialog(boolean isInitSync, String message) {
        // With isInitSync the initial-sync text is shown and message is ignored. Cancelling the
        // dialog logs out and finishes, but only when intentActivityManager exists.
        mProgressDialog = dialogFactory.createCancelableProgressDialog(this, true, (isInitSync) ? getString(R.string.initial_sync_message) : message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (intentActivityManager != null) {
                            intentActivityManager.onLogout();
                            finish();
                        }
                    }
                });
        if (isInitSync) {
            log.d(LOG_TAG, "displaying InitSync Message, waiting for initial sync to complete");
            mWaitForInitialSync = true;
        }
    }

    /**
     * Shows mProgressDialog even when it already existed and no new one was made.
     */
    void createProgressDialogIfNeeded(boolean isInitSync) {
        createProgressDialogIfNeeded(isInitSync, null);
        displayProgressDialog();
    }

    void createProgressDialogIfNeeded(boolean isInitSync, String message) {
        if (mProgressDialog == null) {
            createProgressDialog(isInitSync, message);
        }
    }

    @Override
    public void closeApp() {
        finish();
    }

    @Override
    public void createDialogWhileSlideDataIsPrepared() {
        createProgressDialog(false, "Preparing slideshow content...");
        displayProgressDialog();
    }

    protected SlideShowControlDialog createSlideshowControlDialog() {
        return new SlideShowControlDialog(this);
    }

    protected void dismissProgressDialog() {
        dialogFactory.dismissDialog(this, mProgressDialog);
    }

    protected void displayProgressDialog() {
        dialogFactory.showDialog(this, mProgressDialog);
    }

    /**
     * Tries to log in on resume when the network is available and the user is not logged in yet.
     */
    protected void doAuthOnResume() {
        if (intentActivityManager.isNetworkAvailable() && !mAuthenticationStorage.isLoggedIn()) {
            log.d(LOG_TAG, "onResume, try to login");
            intentActivityManager.doAuth();
        }
    }

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
        // The activity is allowed while the application is running or exiting; any other state is
        // reported as invalid.
        return ((ApplicationState.RUNNING == applicationState)
                || ApplicationState.EXITING == applicationState);
    }

    boolean isShowSearchMenuItem() {
        return getResources().getBoolean(R.bool.show_search);
    }

    @Override
    public void notifyAppOnline() {
        // In the background, only a menu refresh is queued, and it overwrites any update already
        // pending.
        if (mActivityForeground) {
            runOnUiThread(mOptionMenuInvalidateRunnable);
        } else {
            log.d(LOG_TAG, "notifyAppOnline, %s, to update later", getClass().getName());
            mUiUpdateType = UiUpdateType.OPTION_MENU;
        }
    }

    @Override
    public void notifyNetworkConnected(final AuthResponseStage authResponseStage) {
        if (mActivityForeground) {
            runOnUiThread(mOptionMenuInvalidateRunnable);
            // A full pass also posts the online UI; in the background, ALL_PASS queues ALL and
            // every other stage queues only OPTION_MENU.
            if (AuthResponseStage.ALL_PASS == authResponseStage) {
                postAppOnlineInUiThread();
            }
        } else {
            log.d(LOG_TAG, "notifyNetworkConnected, %s, to update later", getClass().getName());
            if (AuthResponseStage.ALL_PASS == authResponseStage) {
                mUiUpdateType = UiUpdateType.ALL;
            } else {
                mUiUpdateType = UiUpdateType.OPTION_MENU;
            }
        }
    }

    @Override
    public void notifyNetworkError(Exception ex) {
        if (mActivityForeground) {
            runOnUiThread(mOptionMenuInvalidateRunnable);
        } else {
            log.d(LOG_TAG, "notifyNetworkError, %s, to update later", getClass().getName());
            mUiUpdateType = UiUpdateType.OPTION_MENU;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result or null data for 49379 is dropped without reaching super. Request 112 is
        // the slideshow started in slideCastingDataItemsLoaded; on success it shows the control
        // dialog, and its dismissal ends the action mode through onDismiss.
        if (49379 == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                // got item selected
                log.d(LOG_TAG, "Got result from a sub-picker: %s", data);
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (Activity.RESULT_OK == resultCode && 112 == requestCode) {
            SlideShowControlDialog dialog = createSlideshowControlDialog();
            dialog.setOnDismissListener(this);
            dialog.show();
            castController.setDialog(dialog);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAuthFailed(final AuthResponseStage authResponseStage, final boolean configLoaded) {
        log.d(LOG_TAG, "onAuthFailed. called, authResponseStage: %s", authResponseStage);
        // Views are set up for offline use only when the screen was waiting for auth and the
        // failure still allows offline mode. mWaitForAuth is cleared whatever the stage.
        if (mWaitForAuth && (AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage)) {
            mUILoadingRunnable.authResponseStage = AuthResponseStage.OFFLINE_MODE_ONLY;
            mUILoadingRunnable.configLoaded = configLoaded;
            runOnUiThread(mUILoadingRunnable);
        }
        mWaitForAuth = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();

                // The dialog is always dismissed; a toast is shown only when every mode is
                // blocked.
                if (AuthResponseStage.ALL_BLOCKED == authResponseStage) {
                    mToastFactory.makeToastText(getString(R.string.offline_mode_blocked), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onAuthReadOnly(final boolean configLoaded) {
        log.d(LOG_TAG, "onAuthReadOnly.called, configLoaded: %b", configLoaded);
        // Tells observers about read-only mode, then posts the loading runnable with the
        // subclass's choice about dismissing the dialog.
        onAppModeChangedObservable.notifyAuthResponse(AuthResponseStage.OFFLINE_MODE_ONLY, configLoaded);
        mUILoadingRunnable.authResponseStage = AuthResponseStage.OFFLINE_MODE_ONLY;
        mUILoadingRunnable.configLoaded = configLoaded;
        mUILoadingRunnable.dismissDialog = shouldDismissProgressDialog();
        runOnUiThread(mUILoadingRunnable);
    }

    @Override
    public void onAuthSucceed() {
        log.d(LOG_TAG, "onAuthSucceed.called");
        onAppModeChangedObservable.notifyAuthResponse(AuthResponseStage.ALL_PASS, true);
        postAppOnlineInUiThread();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Both extras are read before superOnCreateLauncher runs the base onCreate.
        mWaitForAuth = getIntent().getBooleanExtra(
                "waiting_for_auth", false);
        privateFolder = getIntent().getBooleanExtra("private_folder", false);
        superOnCreateLauncher(savedInstanceState);

        if (getExited()) {
            return;
        }

        if (privateFolder) {
            setSecureWindowFlag();
        }

        mVaultSyncManager.addListener(this);
        log.d(LOG_TAG, "%s, mWaitForAuth: %b", getClass().getName(), mWaitForAuth);
        // A blocked app neither waits for auth nor for config, whatever the intent asked.
        mWaitForAuth &= !mOfflineModeManager.isAppBlocked();

        mNeedsWaitForConfig &= !mOfflineModeManager.isAppBlocked();


        intentActivityManager.addAuthListener(this);
        boolean firstUseCompleted = preferenceManager.isInitialSyncFinished();
        // show the initial sync dialog on first use unless the config rules it out
        if (!firstUseCompleted && !mApiConfigManager.isInitialSyncSkipped() && !mApiConfigManager.isSharesLaunch() && !mSellaLio.isPrepaidAccount()) {
            if (!mApiConfigManager.isInitialSyncDialogHidden()) {
                // On a first launch that passes all these checks, the argument is true, so the
                // dialog shows the initial-sync text and mWaitForInitialSync is set.
                createProgressDialogIfNeeded(!firstUseCompleted);
            }
        }
        mOfflineModeManager.addListener(this);
    }

    @Override
    protected void onDestroy() {
        // The base onDestroy runs first. Only the offline manager is null-checked before its
        // listener is removed.
        superOnAbstractLauncherActivityDestroy();
        if (mOfflineModeManager != null) {
            mOfflineModeManager.removeListener(this);
        }
        mVaultSyncManager.removeListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        destroyActionMode();
    }

    /**
     * Clears the initial-sync block, dismisses the dialog and stops waiting for auth, so later
     * loading runs are no longer held back.
     */
    protected void onInitialSyncFinished() {
        log.d(LOG_TAG, "onInitialSyncFinished - DISMISSING DIALOG");
        mWaitForInitialSync = false;
        dismissProgressDialog();
        mWaitForAuth = false;
    }

    @Override
    protected void onRestart() {
        superOnRestartAbstractLauncherActivity();
        checkAuthValidation();
    }

    @Override
    protected void onResume() {
        // Login is retried before the deferred update is replayed. The update is reset to NONE so
        // it runs once, and BaseActivity.onResume is called last.
        doAuthOnResume();
        mActivityForeground = true;
        if (UiUpdateType.OPTION_MENU == mUiUpdateType) {
            runOnUiThread(mOptionMenuInvalidateRunnable);
        } else if (UiUpdateType.ALL == mUiUpdateType) {
            runOnUiThread(mOptionMenuInvalidateRunnable);
            postAppOnlineInUiThread();
        }
        mUiUpdateType = UiUpdateType.NONE;
        superOnAbstractLauncherActivityResume();
    }

    /**
     * The only path by which onResume reaches BaseActivity.onResume.
     */
    protected void superOnAbstractLauncherActivityResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityForeground = false;
    }

    @Override
    public void onSyncFailed() {
        log.d(LOG_TAG, "onSyncFailed.called");
    }

    @Override
    public void onSyncSucceed(final long syncedCount, final long deletedCount, final boolean isRefreshUi) {
        log.d(LOG_TAG, "onSyncSucceed[0x%h], syncedCount: %d, deletedCount: %d, " +
                "toRefreshUi: %b, mWaitForInitialSync : %b",
                this, syncedCount, deletedCount,
                isRefreshUi, mWaitForInitialSync);

        // The refresh is skipped when none was asked for, nothing was synced, or the initial sync
        // is still running. For example, syncedCount 0 skips doRefresh. The scanner and the
        // navigation count run on both paths.
        if (!isRefreshUi || 0L >= syncedCount || mWaitForInitialSync) {
            startNoDimensionImageScanner();
            refreshNavigationAdapterCount();
            return;
        }
        doRefresh(true);
        startNoDimensionImageScanner();
        refreshNavigationAdapterCount();
    }

    /**
     * Update held back while stopped: OPTION_MENU only invalidates the menu, ALL also posts the
     * online UI, and NONE means nothing is pending.
     */
    enum UiUpdateType {
        OPTION_MENU, ALL, NONE
    }

    UiUpdateType mUiUpdateType = UiUpdateType.NONE;

    /**
     * Refreshes the views on the UI thread if the activity is in the foreground.
     *
     * @param isMandatory is the refresh required.
     */
    private void doRefresh(final boolean isMandatory) {
        log.d(LOG_TAG, "doRefresh - is mandatory: %b", isMandatory);
        // Unlike network events, a refresh requested while in the background is dropped, not
        // deferred.
        if (mActivityForeground) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshViews(isMandatory);
                }
            });
        }
    }

    /**
     * Posts the online state to the UI thread.
     */
    protected void postAppOnlineInUiThread() {

        // Sets the shared runnable to ALL_PASS with config loaded and dismissal allowed, then
        // posts it.
        prepPostAppOnlineInUiThread(mUILoadingRunnable);
        runOnUiThread(mUILoadingRunnable);
    }

    protected void prepPostAppOnlineInUiThread(
            UiLoadingRunnable uiLoadingRunnable) {
        uiLoadingRunnable.authResponseStage = AuthResponseStage.ALL_PASS;
        uiLoadingRunnable.configLoaded = true;
        uiLoadingRunnable.dismissDialog = true;
    }

    void setSecureWindowFlag() {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // private folder is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void slideCastingDataItemsLoaded(List<DescriptionItem> itemList, Activity activity) {
        // Nothing happens once the activity is finishing. Otherwise the items go to the slideshow
        // manager before the slideshow starts under request 112.
        if (!isFinishing()) {
            slideshowManager.prepareItems(itemList);
            dismissProgressDialog();
            Intent showIntent = intentBuilder.slideshowIntent(this);
            castController.setActivity(activity);
            startActivityForResult(showIntent, 112);
        }
    }

    /**
     * Called on the UI thread from doRefresh; isMandatory is true for every call made here.
     */
    protected abstract void refreshViews(boolean isMandatory);

    void superOnCreateLauncher(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void superOnRestartAbstractLauncherActivity() {
        super.onRestart();
    }

    void superOnAbstractLauncherActivityDestroy() {
        super.onDestroy();
    }

    /**
     * Called on the UI thread by the loading runnable after each auth outcome, with the stage and
     * whether the config is loaded.
     */
    protected abstract void setUpViews(AuthResponseStage authResponseStage,
                                       boolean configLoaded);

    /**
     * indicate whether dialog should be dismissed
     *
     * @return return true to dismiss dialog, otherwise, return false
     */
    protected boolean shouldDismissProgressDialog() {
        // the default will dismiss the dialog
        return true;
    }

    /**
     * when replaceFragment is called replace the current fragment. Default implementation
     * does nothing, override in subclasses
     *
     * @param info bundle passed to next fragment
     */
    public void replaceFragment(Bundle info) {
        // default implementation does nothing, override in subclass
    }

    /**
     * Synchronized, so two concurrent sync callbacks cannot both start a scan. The flag is cleared
     * before the thread starts, so the scan runs at most once per true flag, and only while the
     * feature is enabled and no reprocessing is active.
     */
    public synchronized void startNoDimensionImageScanner() {

        boolean isAppFirstLaunch = mPreferencesEndPoint.getBoolean("app_first_launch");

        log.d(LOG_TAG, "onSyncSucceed is app upgraded : " + isAppFirstLaunch);

        if (!mApiConfigManager.isFeatureEnabled("imageEnrichment")) {
            log.d(LOG_TAG, "noDimensionImageScanner feature is disabled !");
            return;
        }

        if (!noDimensionImageScanner.isReprocessing() && isAppFirstLaunch) {
            mPreferencesEndPoint.putBoolean("app_first_launch", false);
            Thread scanThread = threadFactory.newThread(new Runnable() {

                @Override
                public void run() {
                    noDimensionImageScanner.reprocessNoDimensionImages();
                }
            });

            scanThread.start();
        } else {
            log.d(LOG_TAG, "noDimensionImageScanner skipped as already running or app is not first Launch");
        }
    }
}
