/*
 * Entry screen at app start. It marks the app alive and STARTING, records itself in the config
 * manager, and sends a feedback event when launched with one of seven shortcut actions. A
 * logged-in user is forwarded at once to SplashConnectingActivity with user_login_already set.
 * Other users see the splash for 2000 ms before SplashLogoConnectRunnable runs, and that post is
 * cancelled in onDestroy. sSavedOrientation pins the screen to the orientation seen at the first
 * creation in the process.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

public class SplashLogoActivity extends BaseMainActivity {
    static final String TAG = SplashLogoActivity.class.getCanonicalName();

    Handler handler;

    AppFeedbackManager appFeedbackManager;

    /**
     * Static, so it survives activity recreation within the process; -1 means no orientation has
     * been recorded yet.
     */
    private static int sSavedOrientation = -1;

    private int displayLength;

    private Runnable delayedRunnable;

    PreferenceManager loginPreferenceManager;

    boolean userLoggedIn;

    boolean isGetContentIntent;

    @Override
    public final void finishAllActivities() {
        super.finishAllActivities();
        log.d(TAG, "finishAllActivities()");
        // Replaces the default exit animation with the zoom exit when everything is closed.
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        log.d(TAG, "onConfigurationChanged()");
        // Every configuration change requests the saved orientation again; any value other than
        // portrait, including undefined, maps to landscape.
        if (Configuration.ORIENTATION_PORTRAIT == sSavedOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onConfigurationChanged(configuration);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Added before initActivity runs, so the extra is already on the intent during base
        // initialisation.
        getIntent().putExtra("is_app_entry_activity", true);
        super.initActivity(savedInstanceState, true);
        log.d(TAG, "onCreate()");
        mApiConfigManager.setLoggedOut(false);
        if (!dataStorage.isAppAlive) {
            log.d(TAG, "\tisAppAlive -> true");
            dataStorage.isAppAlive = true;
        }
        mIsListenToWifiInBase = false;
        // An exited app returns before the state is set to STARTING or any forwarding or timer is
        // scheduled.
        if (getExited()) {
            return;
        }
        mApiConfigManager.setApplicationState(ApplicationState.STARTING);
        ((SyncDriveApplication) getApplication()).resetStaleSyncStates();
        isGetContentIntent = getIntent().getBooleanExtra("is_get_content_intent", false);
        setContentView(R.layout.splashscreen);
        displayLength = 2000;
        userLoggedIn = loginPreferenceManager.isUserLoggedIn();
        log.d(TAG, "Saved getInstance state %s, userLogin: %b, mDisplayLength: %dms",
                savedInstanceState, userLoggedIn, displayLength);

        if (-1 == sSavedOrientation) {
            sSavedOrientation = getResources().getConfiguration().orientation;
        }

        String action = null;
        if (getIntent() != null) {
            action = getIntent().getAction();
        }
        boolean sendFeedback = false;
        // The action is compared case-insensitively against seven actions from the intent manager;
        // a null action never matches.
        if (action != null && (action
                .equalsIgnoreCase(intentActivityManager
                        .getBackupAction()) || action
                .equalsIgnoreCase(intentActivityManager
                        .getRestoreAction()) || action
                .equalsIgnoreCase(intentActivityManager
                        .getPhotosAction()) || action
                .equalsIgnoreCase(intentActivityManager
                        .getVideosAction()) || action
                .equalsIgnoreCase(intentActivityManager
                        .getMusicAction()) || action
                .equalsIgnoreCase(intentActivityManager
                        .getDocumentsAction()) || action
                .equalsIgnoreCase(intentActivityManager
                        .getSettingsAction()))) {
            sendFeedback = true;
        }

        if (sendFeedback) {
            appFeedbackManager
                    .sendFeedback("CLOUD_APP_INTERACTIONS");
        }

        // Recorded so SplashConnectingActivity can recognise this activity as its predecessor and
        // finish it.
        mApiConfigManager.setActivity(this);
        if (userLoggedIn) {
            final Intent intent = new Intent(this, SplashConnectingActivity.class);
            // The intent was just created, so its action is null and the intent manager's launch
            // action is always set.
            String currentAction = intent.getAction();
            intent.putExtra("user_login_already", userLoggedIn);
            if ("android.intent.action.MAIN".equals(currentAction) || TextUtils.isEmpty(currentAction)) {
                currentAction = intentActivityManager.getLaunchAction();
            }
            intent.setAction(currentAction);
            startActivity(intent);
            finish();
        } else {
            // Runs after displayLength (2000 ms) unless onDestroy removes it first.
            delayedRunnable = new SplashLogoConnectRunnable(this);
            handler.removeCallbacks(delayedRunnable);
            handler.postDelayed(delayedRunnable, displayLength);
            log.d(TAG, "Posted delayed Connecting activity");
        }

        // Tracked in both branches, including when the activity has already finished itself to
        // forward a logged-in user.
        HashMap<String, String> sessionParameters = new HashMap<>();
        sessionParameters.put("Accept", "Welcome");
        analyticsService.trackEventWithParams(R.string.event_provisioning_flow_step, sessionParameters);


    }

    @Override
    public void onDestroy() {
        log.d(TAG, "onDestroy");
        if (delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected void doAuthOnResume() {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsSessionStart();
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

}
