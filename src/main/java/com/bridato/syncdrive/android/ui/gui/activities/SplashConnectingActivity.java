/*
 * Shows a splash screen, or a transparent one, while the user is authenticated, then hands off to
 * MainMenuActivity. onCreate first checks storage. It then either passes the launch intent to the
 * auth manager, or sets the auth stage, creates authCallback and schedules authRunnable.
 * authRunnable runs at once when Wi-Fi or an active network is connected, and otherwise after 7000
 * ms, with a service-state receiver that can start it sooner once mobile data connects.
 * authenticateUser unregisters that receiver and calls fetchDetails. handleAuthError turns a
 * result into authSucceeded or a warning screen, and onResume opens the main menu once
 * authSucceeded is set and a short-lived token exists.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.tracfone.simple.cloud.R;

public class SplashConnectingActivity extends BaseMainActivity {
    private final String logTag = "SplashConnectingActivity";

    /**
     * Registered on the application context only when mobile data is not connected at start, so it
     * is also unregistered through the application context.
     */
    private final BroadcastReceiver serviceStateReceiver = new ServiceStateReceiver();

    ProgressBar progressBar;

    /**
     * Created with the activity, so it posts to the activity's thread; onDestroy and
     * authenticateUser rely on it to cancel pending authRunnable and restartRunnable posts.
     */
    private final Handler handler = new Handler();

    private final Runnable authRunnable = new Runnable() {
        @Override
        public void run() {
            authenticateUser(SplashConnectingActivity.this);
        }
    };

    /**
     * Posted 500 ms after onRestart. When an auth dialog is flagged pending, one refetch is
     * skipped and the flag is cleared, so the next restart fetches again; otherwise it fetches
     * only while the application state is RUNNING.
     */
    private final Runnable restartRunnable = new Runnable() {
        public void run() {
            log.d(logTag, "resume, mRestartRunnable, mAuthDialogPending: %b", mAuthDialogPending);
            if (!mAuthDialogPending) {
                if (ApplicationState.RUNNING == mApiConfigManager.getApplicationState()) {
                    authSucceeded = false;
                    downloadEndPoint.fetchDetails(authCallback, true);
                }
            } else {
                mAuthDialogPending = false;
            }
        }
    };

    DownloadEndPoint downloadEndPoint;

    AuthTokenStorage userSession;

    StorageDirectories storageConfig;

    TelephonyManager telephonyManager;

    ConnectivityManager connectivityManager;

    AuthService authManager;

    private TaskResultCallback<ValueHolder> authCallback;

    /**
     * True only between the register call in onCreate and the first unregister, so the receiver is
     * never unregistered twice.
     */
    private boolean receiverRegistered;

    /**
     * Cleared before each fetch and set by handleAuthError when called with a null exception;
     * onResume reads it to decide whether to launch the main menu.
     */
    private boolean authSucceeded;

    private boolean mAuthDialogPending;

    private boolean isTablet;

    private boolean isTransparent;

    /**
     * When true, launchMainMenu starts no activity and only finishes.
     */
    private boolean isGetContentIntent;

    /**
     * Kept only when the activity recorded in the config manager is a SplashLogoActivity, so
     * launchMainMenu can finish it as well.
     */
    private Activity previousActivity;

    /**
     * True when authentication is left to the auth manager's intent handling; it then also
     * disables the restart refetch and the resume launch.
     */
    private boolean handledByIntent;

    class ServiceStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (getExited()) {
                finishAllActivities();
            } else {
                if (TelephonyManager.DATA_CONNECTED == telephonyManager.getDataState()) {
                    authenticateUser(SplashConnectingActivity.this);
                }
            }
        }
    }

    /**
     * Reached from authRunnable or the receiver. Locking on the activity serialises it with the
     * unregister block in onDestroy, so receiverRegistered is checked and cleared only once.
     */
    static void authenticateUser(final SplashConnectingActivity activity) {
        synchronized (activity) {
            activity.log.d(activity.logTag, "authenticateUser start");
            // Drops any authRunnable that is still waiting, so a delayed 7000 ms post cannot start
            // a second fetch after the receiver has already started one.
            activity.handler.removeCallbacks(activity.authRunnable);
            if (activity.receiverRegistered) {
                // Unregistering can throw if the receiver is already gone; the error is printed
                // and the flag is still cleared.
                try {
                    activity.getApplicationContext().unregisterReceiver(activity.serviceStateReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.receiverRegistered = false;
            }
            if (!activity.getExited()) {
                // Cleared first so that a success from an earlier fetch cannot let onResume launch
                // the main menu before this fetch reports.
                activity.authSucceeded = false;
                activity.downloadEndPoint.fetchDetails(activity.authCallback, true);
            }
        }
    }

    final void launchMainMenu() {
        log.d(logTag, "Check if first launch");
        Intent intent = null;

        if (!isGetContentIntent) {
            // The main menu is told to wait for auth only when the auth manager says no login is
            // required.
            final boolean waitingForAuth = !authManager.isLoginRequired();
            log.d(logTag, "launch main menu activity: waitForAuth: %b", waitingForAuth);
            intent = new Intent(this, MainMenuActivity.class);
            intent.putExtra("waiting_for_auth", waitingForAuth);
        }

        if (intent != null) {
            startActivity(intent);
        }
        finish();

        if (!isTablet) {
            finish();
        }

        // Also closes the logo splash that started this activity, so back navigation does not
        // return to it.
        if (previousActivity != null) {
            previousActivity.finish();
        }
        mOfflineModeManager.startNetworkMonitoring();
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        // The splash layout is inflated again so that it matches the new configuration.
        super.onConfigurationChanged(configuration);
        setContentView(R.layout.splashscreen);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, true);
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        log.d(logTag, "> onCreate(), action: %s", getIntent().getAction());

        overridePendingTransition(R.anim.short_fade_out, R.anim.short_fade_out);
        // True when the auth manager accepts the intent action as a valid token, or when the user
        // is logged in but the initial sync has not finished.
        handledByIntent = authManager.isValidToken(getIntent().getAction())
                || (preferenceManager.isUserLoggedIn() && !preferenceManager.isInitialSyncFinished());
        isTransparent = getIntent().getBooleanExtra("is_transparent", false) || handledByIntent;
        isGetContentIntent = getIntent().getBooleanExtra("is_get_content_intent", false);
        // An exited app returns here before any layout, receiver or callback is set up, so
        // progressBar stays null.
        if (getExited()) {
            return;
        }
        mIsListenToWifiInBase = false;
        if (!isTransparent) {
            setContentView(R.layout.splashscreen, false);
        } else {
            setContentView(R.layout.transparent_activity, false);
        }
        previousActivity = mApiConfigManager.getActivity();
        if (!(previousActivity instanceof SplashLogoActivity)) {
            previousActivity = null;
        } else {
            // When started by SplashLogoActivity, only that activity's user_login_already extra
            // decides, and it replaces the value computed above.
            handledByIntent = getIntent().getBooleanExtra("user_login_already", false);
        }
        receiverRegistered = false;
        isTablet = showTabletUI();
        // Falls back when phone storage is not mounted but external storage is, and public files
        // are not already kept on the external card.
        if (!"mounted".equals(storageConfig
                .getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))
                && "mounted".equals(storageConfig
                .getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))
                && !dataStorage.getPublicFilesOnExternalSdCard()) {
            dataStorage.storageFallBack("SplashConnectingActivity",
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        }
        // Without writable public storage, an exiting warning is shown in a new task and this
        // activity finishes, but the progress-bar block below still runs.
        if (!dataStorage.isPublicFileStorageConnected(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)) {
            final Bundle extras = new Bundle();
            extras.putInt("TITLE", R.string.warning);
            extras.putInt("HEAD", R.string.warning_no_card_head);
            extras.putInt("BODY", R.string.warning_no_card_body);
            extras.putBoolean("DO_EXIT", true);
            final Intent intent = new Intent(this, WarningActivity.class);
            intent.putExtras(extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            log.d(logTag, "mHandledByIntentActivityManager: %b", handledByIntent);
            // Intent-driven launches hand the whole intent to the auth manager and return, so no
            // callback, receiver or progress bar is set up here.
            if (handledByIntent) {
                if (!nabUiUtils.isHomeScrFirstUse()) {
                    mSellaLio.setAppLaunch(true);
                }
                authManager.handleIntent(getIntent());
                return;
            } else {
                // The stage ends as ALL_PASS in every case except one: a prior OFFLINE_MODE_ONLY
                // or ALL_PASS stage with a locked account, which is left unchanged.
                if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authManager
                        .getAuthStage()
                        || Constants.AuthResponseStage.ALL_PASS == authManager
                        .getAuthStage()) {
                    if (authManager.isAccountLocked()) {
                        log.d(logTag, "sync db, ignore");
                    } else {
                        authManager
                                .setAuthStage(Constants.AuthResponseStage.ALL_PASS);
                    }
                } else {
                    authManager.setAuthStage(Constants.AuthResponseStage.ALL_PASS);
                }
                log.d(logTag, "initCallback()");
                // Must exist before authRunnable runs, because authenticateUser passes it to
                // fetchDetails.
                authCallback = new SplashConnectingCallback(this);
                // Wi-Fi skips both the receiver and the network check, and authentication is
                // posted at once.
                if (mWifiStatusProvider.isWifiConnected()) {
                    log.d(logTag, "post to auth!");
                    handler.post(authRunnable);
                } else {
                    if (TelephonyManager.DATA_CONNECTED != telephonyManager
                            .getDataState()) {
                        getApplicationContext().registerReceiver(serviceStateReceiver,
                                new IntentFilter(
                                        "android.intent.action.SERVICE_STATE"));
                        receiverRegistered = true;
                    }

                    NetworkInfo activeNetworkInfo = null;
                    if (connectivityManager != null) {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    }

                    // A connected active network posts at once; a disconnected one, or none at
                    // all, waits 7000 ms. Example: Wi-Fi off and mobile data still connecting
                    // registers the receiver, and auth runs after 7000 ms unless a DATA_CONNECTED
                    // broadcast arrives first.
                    if (activeNetworkInfo != null) {
                        if (!activeNetworkInfo.isConnected()) {
                            handler.postDelayed(authRunnable, 7000);
                        } else {
                            handler.post(authRunnable);
                        }
                    } else {
                        handler.postDelayed(authRunnable, 7000);
                    }
                }
            }
        }

        if (!isTransparent) {
            progressBar = (ProgressBar) findViewById(R.id.progressSplash);
            progressBar.setVisibility(View.VISIBLE);
        }
        log.d(logTag, "< onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending posts are removed first, so no runnable can start a fetch after destruction.
        handler.removeCallbacks(authRunnable);
        handler.removeCallbacks(restartRunnable);
        // Uses the same lock as authenticateUser, so the two never unregister the receiver
        // concurrently.
        synchronized (this) {
            if (receiverRegistered) {
                try {
                    getApplicationContext().unregisterReceiver(serviceStateReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                receiverRegistered = false;
            }
        }
        if (downloadEndPoint != null) {
            // Cancels any fetch still in flight so that its callback is not delivered to a
            // destroyed activity.
            downloadEndPoint.cancel();
        }
        if (getExited()) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!handledByIntent) {
            log.d(logTag, "resume, onRestart, mAuthDialogPending: %b", mAuthDialogPending);
            // The 500 ms delay lets onResume run first, so a success that is already recorded
            // launches the menu before any refetch.
            handler.postDelayed(restartRunnable, 500);
        }
    }

    /**
     * Left empty; authentication here starts only from authenticateUser and restartRunnable.
     */
    @Override
    protected void doAuthOnResume() {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!handledByIntent) {
            // Both a successful result and a non-empty short-lived token are needed; without a
            // token the splash stays up.
            if (authSucceeded && !TextUtils.isEmpty(userSession.getShortLivedToken())) {
                launchMainMenu();
            }
        }

        if (!isTransparent) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // Looks the view up again when onCreate returned before finding it.
                progressBar = (ProgressBar) findViewById(R.id.progressSplash);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean isApplicationStateValidForActivity(final ApplicationState state) {
        return true;
    }

    @Override
    protected void refreshViews(final boolean isAuthFinished) {
        // do nothing
    }

    @Override
    protected void setUpViews(final Constants.AuthResponseStage prevAuthResult, final boolean isAuthFinished) {
        // do nothing
    }

    /**
     * Returns true when this activity should be finished. A null exception only records success.
     * Non-ModelException errors, and any error while the activity is not in the foreground, cause
     * no action and return false.
     */
    public boolean handleAuthError(final Exception e) {
        boolean finishCurrentActivity = false;
        if (e == null) {
            authSucceeded = true;
        } else if (e instanceof ModelException && isInForeground()) {
            Intent i;
            Bundle extras = new Bundle();
            ModelException ex = (ModelException) e;
            String errorCode = ex.getCode();
            // With no space left, the warning returns to the main screen when a token exists and
            // otherwise exits the app.
            if ("err_no_space_on_device".equals(errorCode)) {
                i = mWarningFactory.getWarningIntent(this, "err_no_space_on_device");
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (!TextUtils.isEmpty(userSession.getShortLivedToken())) {
                    extras.putBoolean("BACK_TO_MAIN", true);
                } else {
                    extras.putBoolean("DO_EXIT", true);
                }
                i.putExtras(extras);
                startActivity(i);
                finishCurrentActivity = true;
                return finishCurrentActivity;
            }

            // Connection failures are recognised by substring, so codes that merely contain these
            // texts also show the no-connectivity warning.
            if (errorCode != null &&
                    (errorCode.contains("Network unreachable")
                            || errorCode.contains("java.net.UnknownHostException")
                            || errorCode.contains("err_conn"))) {
                extras.putInt("TITLE", R.string.no_internet_connectivity_title);
                extras.putInt("HEAD", R.string.no_internet_connectivity_body);
                extras.putBoolean("checking_initial_sync", false);
                i = new Intent(this, WarningActivity.class);
                i.putExtras(extras);
                startActivity(i);
                finishAllActivities();
                finishCurrentActivity = true;
            } else if ("err_io_snc_pin".equals(errorCode)) {
                log.d(logTag, "Ignoring SNC pin error, errorCode: %s", errorCode);
            } else {
                String errorMsg = ex.getMessage();
                // Only code 401 with a null or empty message counts as a failed login. Example:
                // 401 with message "x" is only logged, while 401 with an empty message shows the
                // authorisation warning and closes all activities.
                if (errorMsg != null && !errorMsg.isEmpty()
                        || !String.valueOf(401).equals(ex.getCode())) {
                    log.e(logTag, "Exception caught, %s", errorMsg);
                } else {
                    // Login failed
                    extras.putInt("TITLE", R.string.warning_authorization_fail_head);
                    extras.putInt("HEAD", R.string.warning_authorization_fail_head);
                    extras.putInt("BODY", R.string.warning_authorization_fail_body);
                    extras.putBoolean("SEND_TO_LOCALYTICS", true);
                    i = new Intent(this, WarningActivity.class);
                    i.putExtras(extras);
                    startActivity(i);
                    finishAllActivities();
                    finishCurrentActivity = true;
                }
            }
        }
        return finishCurrentActivity;
    }

}
