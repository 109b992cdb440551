/*
 * Answers a get-content request by opening this app's own picker and returning the picked item,
 * after making sure the app is provisioned. On a fresh create, one of two paths runs: an
 * MDN-change check that may lead to service call 26 handled by GetContentNabCallback, or
 * startPicker directly when the playback controller reports paused. startPicker asks
 * doProvisioningIfNecessary whether the app must be relaunched; if so, the launcher activity is
 * started for result and startPicker runs again when it returns. A second attempt that still lacks
 * provisioning throws ProvisioningNotFinishedException, which either schedules a retry on the
 * main-looper handler or finishes. Otherwise the MIME type picks an adapter type, and the picker's
 * result is passed back through setResult.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.playback.PlaybackController;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

import javax.inject.Inject;

public class GetContentActivity extends RootActivity {

    private static final String CLASSTAG = "GetContentActivity";

    // request code of the picker activity
    private static final int RESULT_CODE_PICK_VALUE = 49379;

    // request code of the relaunched app doing provisioning
    private static final int RESULT_CODE_PROVISIONING_VALUE = 2;

    @Inject
    AppUpdateHandler appUpdateHandler;

    @Inject
    SellaLio sellaLio;

    @Inject
    PlaybackController playbackController;

    @Inject
    NabSyncServiceHandlerFactory serviceHandlerFactory;

    @Inject
    PreferenceManager preferenceManager;

    @Inject
    AuthTokenStorage authTokenStorage;

    @Inject
    AppFeedbackManager appFeedbackManager;

    /**
     * Thrown by doProvisioningIfNecessary when provisioning was already started for this intent
     * but is still needed; startPicker catches it.
     */
    public static class ProvisioningNotFinishedException extends Exception {

        private static final long serialVersionUID = -6603746374353345140L;

        public ProvisioningNotFinishedException(String msg) {
            super(msg);
        }

    }

    /**
     * Bound to the main looper, so retryRunnable runs on the UI thread; onPause removes any
     * pending post of it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds this activity; it is posted with a 1000 ms delay while a token refresh keeps
     * provisioning pending.
     */
    private Runnable retryRunnable = new ProvisioningCheckRunnable(this);

    /**
     * Static entry point that queues retryRunnable again on the activity's handler, 1000 ms later.
     */
    static void scheduleRetry(GetContentActivity activity) {
        activity.handler.postDelayed(activity.retryRunnable, 1000);
    }

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
        // Accepts every application state and sets the inherited mResetAppStateToRunning flag each
        // time it is asked.
        mResetAppStateToRunning = true;
        return true;
    }

    protected void startPicker() {

        Intent intent = getIntent();

        if (intent == null) {
            finish();
            return;
        }

        // Sampled before doProvisioningIfNecessary, so the catch branch decides from the refresh
        // state at the start of this attempt.
        boolean wasRefreshing = authTokenStorage.isRefreshing();

        try {

            boolean notDoingProvisioning = !doProvisioningIfNecessary(intent);

            /**
             * We don't launch the picker, when doing provisioning. Either application will restart
             * and launch itself (getLaunchIntent case) or doProvisioningIfNecessary() will throw
             * ProvisioningNotFinishedException.
             */
            if (notDoingProvisioning) {
                log.d(CLASSTAG, "startPicker: %s", getIntent());
                /*
                 * Find out the optimal picker type
                 */
                String mimeType = getIntent().getType();
                log.d(CLASSTAG, "startPicker: mimeType=%s", mimeType);
                // A null or unmapped MIME type yields null, which launchPicker treats as pictures
                // with the drawer shown.
                String adapterType = mimeTypeToAdapterType(mimeType, null/* fallback type */);

                /*
                 * Pick the file
                 */
                launchPicker(adapterType);
            }

        } catch (final ProvisioningNotFinishedException e) {
            if (wasRefreshing) {
                /*
                 * A token refresh is still running, so check the situation again after a while.
                 */
                log.d(CLASSTAG, "Provisioning not finished yet, let us check later");
                setContentView(R.layout.get_content_waiting);
                handler.postDelayed(retryRunnable, 1000);
            } else {
                /*
                 * No refresh ongoing, provisioning was aborted while Get Content was running
                 */
                log.d(CLASSTAG, "Provisioning aborted, exiting picker");
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * @param intent the intent this activity was started with
     * @return true if the app was relaunched for provisioning
     * @throws ProvisioningNotFinishedException - if provisioning was already started before and is not finished
     */
    protected boolean doProvisioningIfNecessary(Intent intent) throws ProvisioningNotFinishedException {
        log.d(CLASSTAG, "doProvisioningIfNecessary: %s", intent);

        boolean relaunchApp = false;

        // A relaunch is needed when the user isn't logged in, or is logged in but the API config
        // has no location URI.
        if (preferenceManager.isUserLoggedIn()) {
            boolean emptyLocationUri = TextUtils.isEmpty(mApiConfigManager.getLocationUri());
            if (emptyLocationUri) {
                relaunchApp = true;
                /*
                 * Login is done, however we lack the Location Uri so doing provisioning again.
                 */
                log.d(CLASSTAG, "doProvisioningIfNecessary: calling relaunchApp because (emptyLocationUri:%b) == true", emptyLocationUri);
            }
        } else {
            relaunchApp = true;
            log.d(CLASSTAG, "doProvisioningIfNecessary: calling relaunchApp because loginStatus==false");
        }

        if (relaunchApp) {
            if (intent.getBooleanExtra("prov_started", false)) {
                /*
                 * We've already launched the app for provisioning and its result is lost.
                 */
                throw new ProvisioningNotFinishedException("Provisioning aborted or not completed yet");
            }

            // Stored on this activity's intent so that the next startPicker, run after the app
            // returns with request code 2, throws instead of relaunching again in a loop.
            intent.putExtra("prov_started", true);
            setIntent(intent);

            relaunchApp();

        } else {
            log.d(CLASSTAG, "doProvisioningIfNecessary: Already provisioned");
        }

        // true means a relaunch was started and the caller must not open the picker now.
        return relaunchApp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (RESULT_CODE_PICK_VALUE == requestCode) {

            // A canceled picker or a null result finishes without setResult, so the caller gets
            // the activity's default canceled result.
            if (RESULT_OK == resultCode && data != null) {
                log.d(CLASSTAG, "Got result from picker: %s", data);
                setResult(RESULT_OK, data);
                finish();
            } else {
                log.d(CLASSTAG, "Picker canceled");
                finish();
            }

        } else if (RESULT_CODE_PROVISIONING_VALUE == requestCode) {
            /**
             * We are back from provisioning, however it may have been aborted or not finished.
             */
            log.d(CLASSTAG, "Provisioning done, continue post startup check");
            // Shows the waiting layout while startPicker checks again; an app that still needs
            // provisioning now takes the exception path, because prov_started is set.
            setContentView(R.layout.get_content_waiting);
            startPicker();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a re-created activity does not start a second service
        // call or picker.
        if (savedInstanceState == null) {
            if (mApiConfigManager.isFeatureEnabled("checkMDNChange")) {
                // The service call runs only when checkMDNChange(true) returns false and no
                // upgrade is possible; params always carry appInForeground true and add type
                // config when not yet provisioned.
                if (!sellaLio.checkMDNChange(true)) {
                    if(!appUpdateHandler.canUpgrade()) {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("appInForeground", Boolean.TRUE);
                        if (!sellaLio.isStateProvisioned()) {
                            params.put("type", "config");
                        }
                        GetContentNabCallback getContentNabCallback = new GetContentNabCallback(this);
                        NabSyncServiceHandler handler = serviceHandlerFactory.create(getContentNabCallback);
                        handler.makeServiceCall(26, params);
                    }
                }
            } else {
                // Without that feature, the picker starts only when the playback controller
                // reports paused; otherwise nothing is launched here.
                if (playbackController.isPaused()) {
                    appFeedbackManager.sendFeedback("CLOUD_APP_INTERACTIONS");
                    startPicker();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        log.d(CLASSTAG, "onNewIntent");
        // The new intent isn't passed to setIntent, so getIntent() keeps returning the original
        // launch intent and its prov_started marker.
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        /*
         * if we're being paused, stop the pending provisioning check.
         */
        handler.removeCallbacks(retryRunnable);
        super.onPause();
    }

    @Override
    protected boolean checkIfAppForceCloseOrCrashed() {
        return false;
    }

    String mimeTypeToAdapterType(String mimeType, String fallBackType) {

        if (mimeType == null) {
            return null;
        }

        String type = mimeType.split("/")[0];

        switch (type) {
            case "image":
                return "PICTURE";

            case "video":
                return "MOVIE";

            case "audio":
                return "SONG";
        }

        return null;
    }

    protected void launchPicker(String adapterType) {
        log.d(CLASSTAG, "startPicker() adapterType: %s", adapterType);
        final Bundle bundle = new Bundle();
        bundle.putBoolean("is_picker_for_get_content", true);
        Intent nextIntent;

        // A null type means browse everything: the drawer is shown and pictures are listed by
        // default; an explicit PICTURE disables the drawer instead.
        if (adapterType == null) {
            bundle.putBoolean("show_drawer_menu", true);
            adapterType = "PICTURE";
        } else {
            if ("PICTURE".equals(adapterType)) {
                bundle.putBoolean("disable_drawer_menu", true);
            }
        }

        // SONG goes to the music pager without adapter_type or filter_by; other types go to the
        // grid pager with filter_by 1 for PICTURE, 2 for MOVIE and 0 otherwise.
        if ("SONG".equals(adapterType)) {
            nextIntent = new Intent(this, MusicViewPager.class);
        } else {
            bundle.putString("adapter_type", adapterType);

            int filterBy = 0;
            if (adapterType.equals("PICTURE")) {
                filterBy = 1;
            } else if (adapterType.equals("MOVIE")) {
                filterBy = 2;
            }
            bundle.putInt("filter_by", filterBy);

            nextIntent = new Intent(this, GridListViewPager.class);

        }
        nextIntent.putExtras(bundle);
        // The picker's result comes back through onActivityResult under request code 49379.
        startActivityForResult(nextIntent, RESULT_CODE_PICK_VALUE);
    }

    @Override
    void relaunchApp() {
        PackageManager pm = getPackageManager();
        // Starts this app's own launcher activity for result under request code 2, marked as a
        // get-content launch; setFlags(0) drops any flags the launch intent came with, and the
        // login status is then set to false.
        Intent launchIntent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.putExtra("is_get_content_intent", true);
        launchIntent.setFlags(0);
        startActivityForResult(launchIntent, RESULT_CODE_PROVISIONING_VALUE);
        authTokenStorage.setUserLoginStatus(false);
    }
}
