/*
 * Abstract splash-screen activity that decides, on each resume, whether the app goes to the main
 * screen, the sign-up flow, a permission screen, a pending-reset dialog or an app reset.
 * Permission state comes from PermissionManager groups, with tablets and phones checked
 * differently, and provisioning and logout state come from mSellaLio and mNabUiUtils. A reset goes
 * through startUpController and, when continued, through a logout task whose
 * ResetAppResultReceiver re-adds the app id header, clears the pending status and calls
 * downloadConfigAccountSummary. That download registers this activity as an observer of
 * sncConfigRequest, and configurationUpdated unregisters it and routes to onSuccess or onError,
 * which open the main activity or show dialogs. Subclasses supply the screens through the abstract
 * methods and may override the shouldPerformReset and handleResetResult hooks.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabHelper;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.features.logout.LogOutCallBackImpl;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SslErrorReporter;
import com.minonia.android.startup.StartUpController;
import com.minonia.android.startup.StartUpController.StartUpView;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.tracfone.simple.cloud.R;

import app.common.CommonHelpers;

import java.util.Map;
import java.util.concurrent.ThreadFactory;

public abstract class NabBaseSplashActivity extends NabBaseActivity implements StartUpView, SncConfigRequest.ConfigurationObserver {
    static final String LOG_TAG = "NabBaseSplashActivity";
    ActivityLauncher activityLauncher;
    LogWriterConfig logWriterConfig;
    LocalContentsTaskFactory mLocalContentsTaskFactory;
    LocalMediaScanner mLocalMediaScanner;
    LogOutTaskFactory mLogOutTaskFactory;
    public NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory;
    NetworkCheck mNetworkCheck;
    protected SyncSettingsManager mSyncConfigurationPrefHelper;
    ThreadFactory mThreadFactory;
    WifiStatusProvider mWifiStatusProvider;
    NabHelper nabHelper;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; onError shows its dialog only
     * while this is true.
     */
    protected boolean isAttachedToWindows;
    /**
     * Cached by initialize from mSellaLio; the other methods here ask mSellaLio again rather than
     * reading this copy.
     */
    protected boolean isStateProvisioned;
    PlaceholderHelper placeholderHelper;
    StartUpController startUpController;
    PermissionManager mPermissionManager;
    public SncConfigRequest sncConfigRequest;
    SslErrorReporter sncErrorEventHandler;
    /**
     * Reference to this activity, used to create the error displayer inside the onError lambda.
     */
    Activity activity = this;
    protected boolean confListenerAlreadyTriggered;

    /**
     * Receives the result of the logout task started by continueResetApp and then restores state
     * for a fresh setup, using its own references to the collaborators passed in by
     * createResetAppResultReceiver.
     */
    static class ResetAppResultReceiver extends ResultReceiver {
        private final ApiConfigManager apiConfigManager;
        private final NabUiUtils nabUiUtils;
        private final SyncSettingsManager syncConfigurationPrefHelper;
        private final SellaLio sellaLio;
        private final AuthTokenStorage authenticationStorage;
        private final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory;
        private final NabHelper nabHelper;
        private final NabBaseSplashActivity splashActivity;

        ResetAppResultReceiver(final ApiConfigManager apiConfigManager, final NabUiUtils nabUiUtils, final SyncSettingsManager syncConfigurationPrefHelper, final SellaLio sellaLio, final AuthTokenStorage authenticationStorage, final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory, final NabHelper nabHelper, final NabBaseSplashActivity splashActivity) {
            // A null handler means onReceiveResult runs directly on whichever thread calls send,
            // not on the main thread.
            super(null);
            this.apiConfigManager = apiConfigManager;
            this.nabUiUtils = nabUiUtils;
            this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
            this.sellaLio = sellaLio;
            this.authenticationStorage = authenticationStorage;
            this.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
            this.nabHelper = nabHelper;
            this.splashActivity = splashActivity;
        }

        /**
         * The result code and bundle are ignored. The app id header and the cleared pending status
         * are set before handleResetResult can stop the sequence, and account properties are
         * requested only for an unprovisioned state, before the config and account summary
         * download starts.
         */
        @Override
        protected void onReceiveResult(final int n, final Bundle bundle) {
            super.onReceiveResult(n, bundle);
            this.sellaLio.getSessionManagerInstance(this.splashActivity).addHeader("X-SNCR-APP-ID", this.apiConfigManager.getAppId());
            // After this removal, later reads of resetPendingWithStatusCode fall back to their
            // default of 0.
            this.nabUiUtils.getNabPreferences().edit().remove("resetPendingWithStatusCode").apply();
            this.sellaLio.setMediaDataclasses(this.syncConfigurationPrefHelper, this.authenticationStorage, true, false);
            // This hook returns false in this class, so by default the sequence goes on; a
            // subclass returning true ends it here.
            if (this.splashActivity.handleResetResult()) {
                return;
            }
            if (!this.sellaLio.isStateProvisioned()) {
                this.nabHelper.getAccountProperties(this.nabSyncServiceHandlerFactory);
            }
            this.splashActivity.downloadConfigAccountSummary();
        }
    }

    /**
     * onCreate calls the parent onCreate through this wrapper before it registers the
     * startUpController listener.
     */
    protected void superOnCreateParent(final Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Wrapper around the parent onResume; onResume calls it before running the launch checks.
     */
    void superNabBaseSplashOnResume() {
        super.onResume();
    }

    /**
     * Returns placeholderHelper's string for the given resource id; both dialog message getters
     * build on it.
     */
    private String getTextWithApplicationLabel(int textId) {
        return this.placeholderHelper.getPlaceholderString(textId);
    }

    private String getMediaServiceAddedMessage() {
        return this.getTextWithApplicationLabel(R.string.media_service_added_dialog_message);
    }

    @Override
    public abstract void showLoginActivity();

    /**
     * The condition groups as (A && B) || C, so when isVZTLoginFromTools is false the setup path
     * is always taken. Example: a phone with a mandatory phone-state permission missing makes A
     * and B true, so setup runs whatever C is; a tablet with its permissions granted makes A
     * false, so only C can select setup.
     */
    protected void initialize() {
        this.isStateProvisioned = this.mSellaLio.isStateProvisioned();
        if ((this.mApiConfigManager.isTablet() ? !this.checkPermissionsForTablet() : true) && this.checkMandatorySelfPermissionsForMobile() || !this.mSellaLio.isVZTLoginFromTools()) {
            this.initializeSetUp(this.isStateProvisioned);
        } else {
            this.processGetStarted(false);
        }
    }

    /**
     * Starts startUpController's initial setup only for a state that is not provisioned; a
     * provisioned state does nothing here.
     */
    protected void initializeSetUp(final boolean b) {
        if (!b) {
            this.startUpController.onInitialSetup();
        }
    }

    /**
     * This hook returns false here; a subclass returning true makes checkAndLaunchMainActivity
     * reset the app before any other launch step.
     */
    protected boolean shouldPerformReset() {
        return false;
    }

    protected abstract void runThroughTheSignUpFlow();

    /**
     * Empty here; initialize calls it with false when it skips the setup path.
     */
    protected void processGetStarted(final boolean b) {
    }

    /**
     * Runs on every onResume and after the mandatory permission screen returns OK. With
     * permissions in place it resets, shows the pending-reset dialog, or routes to the main screen
     * or sign-up, then starts the runtime state. Without them, a provisioned install that requires
     * mandatory permissions is sent to the permission screen instead.
     */
    protected void checkAndLaunchMainActivity() {
        final boolean subsequentLaunch = this.mSellaLio.isStateProvisioned();
        this.mLog.d(this.getLocalClassName(), "subsequentLaunch FLAG : %b", new Object[]{subsequentLaunch});
        boolean permissionsGranted;
        if (this.mApiConfigManager.isTablet()) {
            permissionsGranted = this.checkPermissionsForTablet();
        }
        else {
            // On phones permissionsGranted means no mandatory permission is missing; on tablets it means the
            // tablet permissions are granted.
            permissionsGranted = (this.checkMandatorySelfPermissionsForMobile() ^ true);
        }
        if (permissionsGranted) {
            // The reset branch returns before initRunTimeState, unlike the other branches taken
            // when permissions are granted.
            if (this.shouldPerformReset()) {
                this.mLog.d("NabBaseSplashActivity", "performing reset app");
                this.resetApp();
                return;
            }
            if (this.isResetPending()) {
                // A stored status of 4546 resets at once; any other stored value, including the
                // default 0, shows the status dialog, whose buttons let the user reset or exit.
                final int statusCode = this.mNabUiUtils.getNabPreferences().getInt("resetPendingWithStatusCode", 0);
                this.mLog.d(this.getLocalClassName(), "RESET_PENDING_WITH_STATUS_CODE: %d", new Object[]{statusCode});
                if (4546 == statusCode) {
                    this.resetApp();
                }
                else {
                    this.showDvStatusDialog();
                }
            }
            else if (!this.mSellaLio.checkMDNChange(true)) {
                if (this.isMainActivityToLaunch()) {
                    this.checkIfAccountExistsAndAddAccount();
                }
                else {
                    this.runThroughTheSignUpFlow();
                }
            }
            this.initRunTimeState();
            return;
        }
        // subsequentLaunch was read before the permission checks; a first launch without
        // permissions skips the permission screen and only starts the runtime state.
        if (subsequentLaunch && this.mApiConfigManager.isMandatoryPermissionRequired()) {
            // onActivityResult handles request code 4 as the mandatory permission result and
            // reruns this method on RESULT_OK.
            this.mActivityLauncher.launchPermissionActivity(this, 4, 2, true);
            return;
        }
        this.initRunTimeState();
    }

    /**
     * True only when mandatory permissions are required and both the phone-state and the storage
     * groups are missing; one fully granted group makes it false.
     */
    boolean checkMandatorySelfPermissionsForTablet() {
        return this.mApiConfigManager.isMandatoryPermissionRequired() && ! this.checkPermissionTabletWithSimSlot() && ! this.checkSelfPermissionsWithOutSim();
    }

    private boolean checkSelfPermissionsWithOutSim() {
        return this.mPermissionManager.allPermissionsGranted(this, PermissionGroups.STORAGE_PERMISSIONS);
    }

    private boolean checkPermissionTabletWithSimSlot() {
        return this.mPermissionManager.allPermissionsGranted(this, PermissionGroups.PHONE_STATE_PERMISSIONS);
    }

    /**
     * True when mandatory permissions are required and the phone-state group is not fully granted;
     * when no mandatory permissions are configured it is always false.
     */
    boolean checkMandatorySelfPermissionsForMobile() {
        return this.mApiConfigManager.isMandatoryPermissionRequired() && ! this.mPermissionManager.allPermissionsGranted(this, PermissionGroups.PHONE_STATE_PERMISSIONS);
    }

    /**
     * A device with telephony is judged on the phone-state group, a device without it on the
     * storage group.
     */
    boolean checkPermissionsForTablet() {
        if (this.mPermissionManager.hasTelephony()) {
            return this.checkPermissionTabletWithSimSlot();
        }
        return this.checkSelfPermissionsWithOutSim();
    }

    /**
     * Starts sync through the application object; downloadConfigAccountSummary makes the same call
     * first.
     */
    protected void initRunTimeState() {
        ((SyncDriveApplication)this.getApplication()).startSyncOnLaunch();
    }

    /**
     * Without an Android account it adds one and stops; only an existing account leads on to the
     * network-checked home screen launch.
     */
    protected void checkIfAccountExistsAndAddAccount() {
        if (!this.androidAccountHelper.hasAccount()) {
            this.addAccountIfNotPresent();
            return;
        }
        this.launchHomeScreenWithNetworkCheck();
    }

    /**
     * Tablets need a provisioned state and no recorded logout; phones need a provisioned state and
     * the not-first-run preference, and do not look at the logout flag.
     */
    protected boolean isMainActivityToLaunch() {
        if (this.mApiConfigManager.isTablet()) {
            this.mLog.d(this.getLocalClassName(), "isMainActivityToLaunch ");
            return this.mSellaLio.isStateProvisioned() && ! this.mNabUiUtils.hasTheUserBeenLoggedOut();
        }
        final boolean preferenceNotFirstRun = this.nabHelper.getPreferenceNotFirstRun();
        this.mLog.d(this.getLocalClassName(), CommonHelpers.concatWithBoolean("isCloundAccountFirstRun ", preferenceNotFirstRun));
        return this.mSellaLio.isStateProvisioned() && preferenceNotFirstRun;
    }

    /**
     * The reachability check and the config fetch run on a new thread from mThreadFactory, so the
     * no-network dialog is posted back to the UI thread, while launchMainActivity is called from
     * that worker thread.
     */
    protected void launchHomeScreenWithNetworkCheck() {
        this.setProgressFirstVisibility(0);
        this.mThreadFactory.newThread(new Runnable() {
            public void run() {
                if (NabBaseSplashActivity.this.mNetworkCheck.isNetworkNotReachable()) {
                    NabBaseSplashActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            NabBaseSplashActivity.this.constructDialogForNetwork(NabBaseSplashActivity.this.getString(R.string.no_internet_connectivity), NabBaseSplashActivity.this.getString(R.string.no_internet_connectivity_message));
                        }
                    });
                    return;
                }
                NabBaseSplashActivity.this.mLog.d("NabBaseSplashActivity", "launchHomeScreenWithNetworkCheck : Network Available");
                // The pin-expiry fetch is tried only when no reset is pending; when it returns
                // true the main activity is not launched from here, otherwise it is.
                if (!NabBaseSplashActivity.this.isResetPending() && NabBaseSplashActivity.this.sncConfigRequest.fetchConfigIfPinsExpired(NabBaseSplashActivity.this)) {
                    return;
                }
                NabBaseSplashActivity.this.mLog.d("NabBaseSplashActivity", "launchMainActivity");
                NabBaseSplashActivity.this.launchMainActivity();
            }
        }).start();
    }

    protected void launchHomeScreenWithoutNetworkCheck() {
        this.launchMainActivity();
    }

    public abstract void handlePostAccountSummary(Map<String, Object> p0);

    /**
     * Request code 4 with RESULT_OK (-1) reruns the launch checks; request code 4 with any other
     * result finishes and then continues to the checks below. For other request codes, RESULT_OK
     * launches the main screen without a network check and finishes, RESULT_CANCELED (0) finishes,
     * and any other result code does nothing.
     */
    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        this.mLog.d(this.getLocalClassName(), "resultCode: %d", new Object[]{n2});
        if (4 == n) {
            if (-1 == n2) {
                this.mLog.d(this.getLocalClassName(), "Mandatory granted so launching normal flow");
                this.checkAndLaunchMainActivity();
                return;
            }
            this.finish();
        }
        if (-1 == n2) {
            this.launchHomeScreenWithoutNetworkCheck();
            this.finish();
            return;
        }
        if (n2 == 0) {
            this.finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Format 1 is PixelFormat.RGBA_8888, which gives the window a 32-bit surface.
        this.getWindow().setFormat(1);
        this.isAttachedToWindows = true;
    }

    /**
     * onSuccess calls this when the user is not provisioned or has logged out; the Wi-Fi login
     * screen opens only when the configuration requires it and no login is recorded.
     */
    protected void onConfigDownloadSuccess() {
        this.mSellaLio.settingUpVobsFeature();
        if (this.mApiConfigManager.isWifiScreenRequired() && !this.mApiConfigManager.isLoggedIn()) {
            this.mActivityLauncher.launchWifiLogin(this);
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        // The listener registered here is removed in onDestroy.
        this.superOnCreateParent(bundle);
        this.startUpController.setListener(this);
        // Stores the string false under ssl_pin_mismatch_shown on every creation.
        CommonHelpers.putStringPreference(this.preferenceManager, "ssl_pin_mismatch_shown", String.valueOf(false));
    }

    @Override
    protected void onDestroy() {
        // Removing the observer here covers a config download still running at destruction, since
        // configurationUpdated is what normally removes it.
        this.startUpController.removeListener(this);
        this.sncConfigRequest.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.isAttachedToWindows = false;
    }

    /**
     * The observer is single-shot: it unregisters before handling, so each download needs a fresh
     * addObserver from downloadGlobalSncConfig. The updated flag is not read; a non-null exception
     * alone selects onError.
     */
    @Override
    public void configurationUpdated(final boolean updated, final SncException ex) {
        this.sncConfigRequest.removeObserver(this);
        if (ex != null) {
            this.onError(ex);
        } else {
            this.onSuccess();
        }
    }

    /**
     * A pin error before provisioning is dropped with no report and no dialog. Any other error is
     * reported; if any pins are configured the main activity still opens, otherwise a dialog
     * appears only while the window is attached, and it is the SSL dialog when the configuration
     * flags a pin mismatch.
     */
    public void onError(final SncException ex) {
        this.mLog.d("NabBaseSplashActivity", "SNC Config download - onError");
        if ("err_io_snc_pin".equals(ex.getCode()) && !this.mSellaLio.isStateProvisioned()) {
            this.mLog.d("NabBaseSplashActivity", "onError - Pin mismatch error, user is not logged in.");
            return;
        }
        this.sncErrorEventHandler.reportSslError(ex);
        if (this.mApiConfigManager.getPins().size() > 0) {
            this.mLog.d("NabBaseSplashActivity", "onError - Pins exist, open main activity.");
            this.launchMainActivity();
            return;
        }
        if (this.isAttachedToWindows) {
            this.mLog.d("NabBaseSplashActivity", "onError - display error dialog");
            // runOnUiThread keeps the progress update and dialog on the UI thread, whichever
            // thread delivered the error.
            this.runOnUiThread(() -> {
                NabBaseSplashActivity.this.updateProgress();
                if (NabBaseSplashActivity.this.mApiConfigManager.isSslPinMismatchError()) {
                    NabBaseSplashActivity.this.mErrorDisplayerFactory.create(NabBaseSplashActivity.this.activity).showSslErrorDialog(ex, true);
                } else {
                    NabBaseSplashActivity.this.mErrorDisplayerFactory.create(NabBaseSplashActivity.this.activity).showErrorDialog(NabBaseSplashActivity.this.getString(R.string.initialize_error));
                }
            });
        }
    }

    /**
     * Every resume reruns the whole launch decision, including when returning from screens this
     * activity started.
     */
    @Override
    protected void onResume() {
        this.superNabBaseSplashOnResume();
        this.checkAndLaunchMainActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Starts the local contents task, then opens the main activity for a provisioned user who has
     * not logged out, or runs onConfigDownloadSuccess otherwise; the account properties check runs
     * in both cases.
     */
    public void onSuccess() {
        this.mLog.d("NabBaseSplashActivity", "SNC Config Download - onSuccess");
        this.mLocalContentsTaskFactory.create(null).execute(new Void[0]);
        if (this.mSellaLio.isStateProvisioned() && !this.mNabUiUtils.hasTheUserBeenLoggedOut()) {
            this.launchMainActivity();
        }
        else {
            this.onConfigDownloadSuccess();
        }
        this.accountPropertiesManager.checkAndUpdateAccountProperties();
    }

    /**
     * Clears the logged-out flag and runs the local contents task before handing the reset to
     * startUpController; continueResetApp is the separate step that runs the logout task.
     */
    protected void resetApp() {
        this.setProgressFirstVisibility(0);
        this.mSellaLio.setLoggedOutFalse();
        this.mLocalContentsTaskFactory.create(null).execute(new Void[0]);
        this.startUpController.onReset();
    }

    /**
     * Each call builds a new receiver bound to the current collaborators and to this activity.
     */
    ResetAppResultReceiver createResetAppResultReceiver() {
        return new ResetAppResultReceiver(this.mApiConfigManager, this.mNabUiUtils, this.syncConfigurationPrefHelper, this.mSellaLio, this.authenticationStorage, this.mNabSyncServiceHandlerFactory, this.nabHelper, this);
    }

    /**
     * Reads the stored status once (default 0) for both title and message. Example: 4548 gives the
     * backup-available header, 4546 the activated header, and 0 the information title.
     */
    protected void showDvStatusDialog() {
        final int statusCode = this.mNabUiUtils.getNabPreferences().getInt("resetPendingWithStatusCode", 0);
        this.displayAlertDialog(this.constructDialogTitle(statusCode), this.getDvStatusDialogMessage(statusCode));
    }

    /**
     * Only 4548 uses the block-removed message; 4546 and every other value use the service-added
     * message. The reactivation note is added only for 4546 and 4548, and only when a
     * datetoreactivatedv value is stored; for example, 4548 with a stored date gives the
     * block-removed message, a newline, the note, a space, the formatted month and date, and a
     * final period.
     */
    String getDvStatusDialogMessage(final int n) {
        final String string = this.mNabUiUtils.getNabPreferences().getString("datetoreactivatedv", (String)null);
        if (4548 == n) {
            if (string != null) {
                return this.getMediaBlockRemovedMessage() + "\n" + this.getString(R.string.media_block_removed_note) + " " + NabUiUtils.getDvAccountDeletePendingMonthAndDate(this.getApplicationContext(), string) + ".";
            }
            return this.getMediaBlockRemovedMessage();
        }
        else {
            if (4546 == n) {
                if (string != null) {
                    return this.getMediaServiceAddedMessage() + "\n" + this.getString(R.string.media_block_removed_note) + " " + NabUiUtils.getDvAccountDeletePendingMonthAndDate(this.getApplicationContext(), string) + ".";
                }
                return this.getMediaServiceAddedMessage();
            }
            return this.getMediaServiceAddedMessage();
        }
    }

    protected String constructDialogTitle(final int n) {
        String s;
        if (4548 == n) {
            s = this.getString(R.string.media_backup_available_notification_header);
        }
        else if (4546 == n) {
            s = this.getString(R.string.media_activated_notification_header);
        }
        else {
            s = this.getString(R.string.information_dialog_title);
        }
        return s;
    }

    /**
     * Runs the logout task with a fresh ResetAppResultReceiver, whose onReceiveResult performs the
     * steps that follow the logout.
     */
    public void continueResetApp() {
        this.mLogOutTaskFactory.createLogOutTask(new LogOutCallBackImpl(this.getApplicationContext(), this.mLog), true, this.createResetAppResultReceiver(), false).execute(new Void[0]);
    }

    public String getMediaBlockRemovedMessage() {
        return this.getTextWithApplicationLabel(R.string.media_block_removed_dialog_message);
    }

    /**
     * The get-started button restarts the reset through resetApp, and the exit button closes the
     * splash activity.
     */
    protected void displayAlertDialog(final String s, final String s2) {
        this.mNabUiUtils.showAlertDialog(this, DialogDetails.MessageType.INFORMATION, s, s2, this.getString(R.string.splash_screen_getStarted), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                NabBaseSplashActivity.this.resetApp();
            }
        }, this.getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                NabBaseSplashActivity.this.finish();
            }
        });
    }

    @Override
    public void handleAnyNabExceptionAndDisplayErrorMessage(final NabException ex) {
        super.handleAnyNabExceptionAndDisplayErrorMessage(ex);
        final ErrorDisplayer create = this.mErrorDisplayerFactory.create(this);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NabBaseSplashActivity.this.setProgressFirstVisibility(8);
                create.showErrorDialog(ex);
            }
        });
    }

    public abstract void updateProgress();

    public abstract void showMainActivity();

    @Override
    public abstract void setInitialSetup();

    @Override
    public abstract void showNetworkErrorDialog();

    /**
     * This hook returns false here, so ResetAppResultReceiver goes on to the account properties
     * and config download.
     */
    protected boolean handleResetResult() {
        return false;
    }

    /**
     * Called after a reset: starts sync, requests a local media rescan, then downloads the global
     * configuration, whose outcome arrives in configurationUpdated.
     */
    protected void downloadConfigAccountSummary() {
        this.mLog.d("NabBaseSplashActivity", "downloadConfigAccountSummary");
        ((SyncDriveApplication)this.getApplication()).startSyncOnLaunch();
        this.mLocalMediaScanner.requestRescan();
        this.downloadGlobalSncConfig(true);
    }

    /**
     * The observer is registered before the request starts, so a result delivered during
     * downloadGlobalSnc still reaches configurationUpdated.
     */
    public void downloadGlobalSncConfig(final boolean b) {
        this.mLog.d("NabBaseSplashActivity", "downloadGlobalSncConfig(%b)", new Object[]{b});
        this.sncConfigRequest.addObserver(this);
        this.sncConfigRequest.downloadGlobalSnc(b);
    }

    @Override
    public void initView() {
    }
}
