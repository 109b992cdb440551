/*
 * Runs the splash and get-started part of onboarding. onCreate first checks whether the user may
 * continue and may open developer options; otherwise phones get the get-started layout and tablets
 * get the splash layout, with missing permissions requested first on tablets. On phones, a delayed
 * runnable leads either to a permission request or to the sign-up flow. The get-started buttons
 * are kept in one list, disabled while work runs and re-enabled when the second progress bar is
 * hidden. A click saves the chosen index, may wipe stored authentication, and then either
 * downloads the global SNC config or continues with onSuccess; a successful download registers
 * this activity for config changes, authenticates and checks eligibility.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.SncConfigDownloadCallBack;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.minonia.android.features.logout.LogoutHelper;
import com.tracfone.simple.cloud.R;

import common.platform.util.thread.handler.HandlerFactory;
import app.text.spans.SpanUtils;
import app.playservices.PlayServicesChecker;
import telephony.subscription.SubscriptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NabSplashLogoActivity extends NabBaseSplashActivity implements ApiConfigManager.ConfigChangeListener, SncConfigDownloadCallBack {
    private static final String TAG = "NabSplashLogoActivity";
    /**
     * Intent extra; when true, initCloudGetStartedScreen shows no buttons and acts at once as a
     * click with index -1, showing the first progress bar.
     */
    public static final String SKIP_GET_STARTED = "skip_get_started";
    /**
     * Splash delay in milliseconds, used when the "splashDebugTime" property is not set.
     */
    protected static final long SPLASH_DEFAULT_TIME = 1000;
    @Inject
    ConfigProperties debugProperties;
    @Inject
    SncConfigTaskFactory sncConfigTaskFactory;
    @Inject
    HandlerFactory mHandlerFactory;
    @Inject
    PlayServicesChecker securityProviderChecker;
    @Inject
    AuthService authService;
    @Inject
    public SubscriptionHelper subscriptionManager;
    @Inject
    PlaceholderHelper placeholderHelper;
    @Inject
    LogoutHelper logOutHelper;
    @Inject
    FeatureFlags featureFlag;
    @Inject
    SpanUtils mSpanTokensHelper;
    protected boolean isTablet;
    protected ProgressBar progressSecond;
    protected static final int DUAL_SIM_COUNT = 2;
    protected TypefaceSpan mCustomTypefaceSpan;

    /**
     * Filled by configureGetStartButton and enabled or disabled as a group; cleared on destroy and
     * on configuration change, because the layout is inflated again there and the old Button
     * objects no longer belong to it.
     */
    private List<Button> getStartedButtonList = new ArrayList<Button>();
    /**
     * Mirrors the visibility of the second progress bar, so onConfigurationChanged can restore the
     * bar and the button states after it rebuilds the layout.
     */
    private boolean progress;
    /**
     * Kept together with the runnable so onDestroy can remove the pending callback, and
     * launchSignUpOrPermissionsEvent does not run after the activity is gone.
     */
    private Handler splashTimerHandler;
    private Runnable splashTimerRunnable;

    /**
     * Looks up the terms and privacy views in the current layout and uses them without a null
     * check, so both must exist there.
     */
    private void setTermsPrivacyClickListener() {
        TextView more = (TextView) findViewById(R.id.text_termsandcond);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityLauncher.launchTermsOfService(activity.getApplicationContext());
            }
        });

        TextView link = (TextView) findViewById(R.id.text_priavacypolicy);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean resource chooses whether the privacy policy is opened with its full
                // URL.
                mActivityLauncher.launchPrivacyPolicy(activity.getApplicationContext(),
                        getBooleanResource(R.bool.enable_privacy_policy_full_url_in_get_started));
            }
        });

        // The do-not-sell link is made visible and clickable only when this resource is true;
        // otherwise its visibility stays as the layout sets it.
        if (getBooleanResource(R.bool.enable_do_not_sell_my_data_in_get_started)) {
            TextView doNotSellMyInfo = findViewById(R.id.text_do_not_sell_my_info);
            doNotSellMyInfo.setVisibility(View.VISIBLE);
            doNotSellMyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivityLauncher.launchDoNotSellMyInfo(activity.getApplicationContext());
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedState) {
        superOnCreate(savedState);

        initialSetupOnLaunch();
        // When the user is not allowed, only the non-owner message is shown and no layout is set
        // here.
        if (mNabUiUtils.isPhoneUserAllowed()) {
            isTablet = mApiConfigManager.isTablet();
            // If developer options open, the startup screen is skipped for now; a result with
            // request code 9 later reaches launchStartupScreen through onActivityResult.
            if (!launchDevOptionsActivityIfNeeded()) {
                launchStartupScreen();
            }
        } else {
            nabHelper.showNonOwnerMessage(this);
        }
    }

    protected void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    protected void initialSetupOnLaunch() {
        mApiConfigManager.initLaunchForCleanState();
        hideActionBar();
        nabHelper.toggleFullScreenVisibility(false, this);
    }

    private void launchStartupScreen() {
        if (!isTablet) {
            launchPhoneAndInitialize();
        } else {
            launchTabletScreen();
        }
    }

    private void launchTabletScreen() {
        // A true result means permissions must be requested first; the splash layout is then set
        // in handleMandatoryPermissionResult once they are granted.
        if (checkMandatorySelfPermissionsForTablet()) {
            int requestCode = getPermissionRequestCodeForTablet();
            mPermissionManager.requestMissingPermissions(this, requestCode);
        } else {
            setContentView(R.layout.splashscreen);
            initialize();
        }
    }

    private int getPermissionRequestCodeForTablet() {
        // Request code 10 when login is required, 11 otherwise; unless the base class handles
        // them, both end in handleRequestedPermissionResult.
        return authService.isLoginRequired() ? 10 : 11;
    }

    /**
     * The observer runs on the main looper. Once the state is provisioned, it dismisses the dialog
     * and feeds a RESULT_OK sign-up exit (request code 2, null data) through onActivityResult, as
     * if the sign-up screen had returned.
     */
    protected ContentObserver getContentObserver() {
        return new ContentObserver(mHandlerFactory.newHandler(getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                if (mSellaLio.isStateProvisioned()) {
                    dismissProgressDialog();
                    NabSplashLogoActivity.this.onActivityResult(2, RESULT_OK, null);
                }
            }
        };
    }

    private void onGetStartedButtonClick(boolean showProgress, int id) {
        // The id is the button's index set in configureGetStartButton, or -1 for the default
        // button and the skip path.
        subscriptionManager.saveUserSelection(id);
        onGetStartedButtonClick(showProgress);
    }

    public void onGetStartedButtonClick(boolean showProgress) {
        // Buttons are disabled before any work starts, so further taps have no effect until
        // setProgressSecond(false) or an explicit enable.
        nabHelper.savePreferencesNotFirstRun();
        isLaunchSignUpFlowCalled = false;
        disableGetStartedButtons();

        if (!mSellaLio.isStateProvisioned()) {
            nabHelper.getAccountProperties(mNabSyncServiceHandlerFactory);
        }
        // Stored authentication is wiped only when hux provisioning has not succeeded and the
        // payment-flow flag is unset.
        if (!huxManager.isHuxProvisionSuccess()) {
            // Keep the stored authentication when returning from the payment flow
            if (!isUserReturningFromPaymentFlow()) {
                mSellaLio.wipePreferenceFile(authenticationStorage);
            }
        }
        processGetStarted(showProgress);
    }

    boolean isUserReturningFromPaymentFlow() {
        // Reads the "ott_payment_flow" NAB preference; false when it is absent.
        return mSellaLio.getNabPreferences().getBoolean("ott_payment_flow", false);
    }

    void disableGetStartedButtons() {
        updateGetStartedButtonsState(false);
    }

    public void enableGetStartedButtons() {
        updateGetStartedButtonsState(true);
    }

    /**
     * Without the debug property the delay is 1000 ms, after which launchSignUpOrPermissionsEvent
     * runs. The splash screen is tracked right away, not when the timer fires.
     */
    public void startSplashScreenTimer() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                NabSplashLogoActivity.this.launchSignUpOrPermissionsEvent();
            }
        };
        splashTimerRunnable = r;
        splashTimerHandler = mHandlerFactory.newHandler();
        splashTimerHandler.postDelayed(r, debugProperties.getLong("splashDebugTime", SPLASH_DEFAULT_TIME));
        analytics.trackScreen(R.string.screen_splash);
    }

    @Override
    protected void onResume() {
        // If the security provider cannot be installed, the empty view is shown and a different
        // resume hook runs. The early return also skips the debug analytics session start.
        if (securityProviderChecker.installSecurityProvider(this)) {
            super.onResume();
        } else {
            setContentView(R.layout.empty_view);
            superOnResumeNabBaseActivity();
            return;
        }

        // Analytics sessions start here and stop in onPause only in debug mode.
        if(isInDebugMode()){
            analyticsSessionStart();
        }
    }




    @Override
    protected void runThroughTheSignUpFlow() {
        // Only phones whose state is already provisioned go straight home; in every other case
        // this does nothing.
        if (!isTablet && mSellaLio.isStateProvisioned()) {
            launchHomeScreenWithNetworkCheck();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(isInDebugMode()){
            analyticsSessionStop();
        }
    }

    @Override
    protected void onDestroy() {
        onSuperDestroy();

        // Removing the pending runnable stops the splash timer from starting permission or sign-up
        // work on a destroyed activity.
        if (splashTimerHandler != null && splashTimerRunnable != null) {
            splashTimerHandler.removeCallbacks(splashTimerRunnable);
        }
        clearGetStartedButtons();
        startUpController.onDestroy();
        // Undoes the registration made in sncConfigDownloadSuccess.
        if(mApiConfigManager != null) {
            mApiConfigManager.unregisterConfigChangeListener(this);
        }
    }

    protected void onSuperDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 2 is the sign-up exit (also produced by the content observer), 5 is the permission
        // activity launched from handleRequestedPermissionResult, and 9 restarts the startup
        // screen; any other code goes to the base class.
        switch (requestCode) {
        case 2:
            handleExitSignUpFlow(resultCode, data);
            break;
        case 5:
            handleMandatoryPermissionResult();
            break;
        case 9:
            launchStartupScreen();
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    void handleExitSignUpFlow(int resultCode, Intent data) {
        mLog.d(TAG, "Exit signup flow");
        // On RESULT_OK the stored SignUpObject is read back and used without a null check, so it
        // must have been saved under that key. Terms are accepted only if the object says they
        // were not, and then the home screen is launched without a network check.
        if (RESULT_OK == resultCode) {
            signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
            setContentView(R.layout.splashscreen);
            analytics.trackScreen(R.string.screen_splash);
            autoProvisionAnalytics.trackState("OnBoarding");
            mSellaLio.removeUserAcceptedTrialPromotionPreference();
            setProgressFirstVisibility(View.VISIBLE, R.string.auto_provision_state_launching);
            if (!signUpObject.isTermsAccepted) {
                termsOfServicesManager.acceptTermsOfService();
            }

            launchHomeScreenWithoutNetworkCheck();
            // When the launching intent carries is_get_content_intent, RESULT_OK is returned to
            // the caller and this activity finishes.
            boolean isManageSpaceIntent = getIntent().getBooleanExtra("is_get_content_intent", false);
            if (isManageSpaceIntent) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (resultCode == RESULT_CANCELED) {
            mLog.d(TAG, "RESULT_CANCELED");

            finish();
        }
    }

    void handleMandatoryPermissionResult() {
        mLog.d(TAG, "Mandatory granted so launching normal flow");
        // Tablets get the splash layout and are initialized; phones go straight into the sign-up
        // flow.
        if (isTablet) {
            setContentView(R.layout.splashscreen);
            initialize();
        } else {
            launchSignUpFlow();
        }
    }


    @Override
    protected boolean handleRequestedPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class gets the first chance to handle the result.
        if (super.handleRequestedPermissionResult(requestCode, permissions, grantResults)) {
            return true;
        }

        // If any permission is denied, the permission activity opens with request code 5, and its
        // result comes back to handleMandatoryPermissionResult. Every path returns true, so every
        // request code left over by the base class counts as handled.
        if (!mPermissionManager.allGranted(grantResults)) {
            mActivityLauncher.launchPermissionActivity(this, 5, 1, true);
        } else {
            handleMandatoryPermissionResult();
        }
        return true;
    }

    protected boolean inMultiWindowMode() {
        // isInMultiWindowMode exists only from API 24 (N); older devices always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isInMultiWindowMode();
        } else {
            return false;
        }
    }

    @Override
    public void setInitialSetup() {
        // Phones check reachability asynchronously; tablets use the synchronous active-connection
        // flag and, when connected, download the global config.
        if (!mApiConfigManager.isTablet()) {
            checkForNetworkStatusAndDisplayDialog();
        } else if (mWifiStatusProvider.isActiveNetworkConnected()) {
            downloadGlobalSncConfig(true);
        } else {
            showNetworkErrorDialog();
        }
    }

    public void checkForNetworkStatusAndDisplayDialog() {
        mThreadFactory.newThread(new Runnable() {

            @Override
            public void run() {
                // The reachability check runs on a new thread, and its result is posted to the UI
                // thread because both the dialog and the choice screen touch views.
                final boolean isNoInternet = mNetworkCheck.isNetworkNotReachable();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isNoInternet) {
                            constructDialogForNetwork(getString(R.string.no_internet_connectivity), getString(R.string.no_internet_connectivity_message));
                        } else {
                            initiateChoiceScreen();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void initializeSetUp(boolean isRecreated) {
        if (isTablet) {
            // On tablets, initial setup runs on first creation, or on recreation when the initial
            // sync has not succeeded. For example, isRecreated true with a successful sync skips
            // it.
            if (!isRecreated || !preferenceManager.isAppInitialSyncSuccess()) {
                startUpController.onInitialSetup();
            }
        } else {
            mLog.d("NabBaseSplashActivity", "stateprovisioned:%b, isHuxProvisionSuccess:%b", isStateProvisioned, huxManager
                    .isHuxProvisionSuccess());
            // A deactivated NAB account shows only its error; otherwise the splash timer and the
            // links are set up on first creation only, so a recreation does not post a second
            // timer.
            if (mNabUiUtils.getNabPreferences().getBoolean("nab_deactivated_reset_app", false)) {
                nabHelper.displayErrorForNABDeactivate(this);
            } else if(!isRecreated) {
                startSplashScreenTimer();
                setTermsPrivacyClickListener();
            }
        }
    }

    public void initiateChoiceScreen() {
        setProgressFirstVisibility(View.INVISIBLE);
        nabHelper.toggleFullScreenVisibility(true, this);
        analytics.trackScreen(R.string.screen_run_once);
        initCloudGetStartedScreen();
    }

    /**
     * Synchronized on the activity. If buttons already exist, the get-started group is shown and
     * they are re-enabled instead of being configured again.
     */
    protected synchronized void initCloudGetStartedScreen() {
        // Cancels a notification by its fixed id before the get-started screen appears.
        notificationManager.cancelNotification(6562564);
        if (getIntent().getBooleanExtra(SKIP_GET_STARTED, false)) {
            setProgressFirstVisibility(View.VISIBLE);
            onGetStartedButtonClick(true, -1);
        } else {
            if (!getGetStartedButtonList().isEmpty()) {
                showAppVersionSplashOrGetStartedScreen(false);
                enableGetStartedButtons();
            } else {
                initCloudGetStartedButton();
            }
        }
    }

    /**
     * Configures the single default get started button.
     * Subclasses can override it to set up their own get started buttons
     * with configureGetStartButton().
     */
    protected void initCloudGetStartedButton() {
        configureGetStartButton(R.id.getstartedbutton, -1, getString(R.string.splash_screen_getStarted));
    }

    /**
     * Shows the get started screen, configures the button with the given
     * layout id and adds it to the list of get started buttons.
     * 
     * @param getStartBtnId
     *            layout id of the button
     * @param index
     *            id given to the button and passed on when it is clicked
     * @param label
     *            button text
     */
    public void configureGetStartButton(int getStartBtnId, int index, CharSequence label) {
        // The get-started group is shown even if the button is then not found.
        showAppVersionSplashOrGetStartedScreen(false);
        Button getStartBtn = (Button) findViewById(getStartBtnId);
        // A missing button view is neither configured nor added to the list.
        if (getStartBtn == null) {
            return;
        }

        getStartBtn.setVisibility(View.VISIBLE);
        getStartBtn.setEnabled(true);

        // The view id is replaced by the index, so the click reads the index back through
        // v.getId(). For example, the default button gets id -1 and its click calls
        // saveUserSelection(-1). After this, the original layout id no longer finds the button.
        getStartBtn.setId(index);

        getStartBtn.setText(label);

        getStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetStartedButtonClick(false, v.getId());
            }
        });
        addGetStartedButtonInList(getStartBtn);
    }

    /**
     * @param showProgress
     *            to show correct progress bar visibility
     */
    @Override
    protected void processGetStarted(final boolean showProgress) {
        // Without an active network, startUpController.onNetworkError handles it and no progress
        // bar is shown here.
        if (mWifiStatusProvider.isActiveNetworkConnected()) {
            // showProgress chooses between the first progress bar (skip path) and the second one
            // under the buttons (normal click).
            if (showProgress) {
                setProgressFirstVisibility(View.VISIBLE);
            } else {
                setProgressSecond(true);
            }
            // An empty SNC config map triggers a download whose result arrives in
            // sncConfigDownloadSuccess; a loaded config continues at once through onSuccess.
            if (mApiConfigManager.getSncConfig().isEmpty()) {
                downloadGlobalSncConfig(true);
            } else {
                onSuccess();
            }
        } else {
            startUpController.onNetworkError();
        }
    }

    void updateGetStartedButtonsState(final boolean enableAllGetStartedButton) {
        for (Button btn : getGetStartedButtonList()) {
            // Null entries are skipped.
            if (btn != null) {
                btn.setEnabled(enableAllGetStartedButton);
            }
        }
    }

    public void clearGetStartedButtons() {
        getGetStartedButtonList().clear();
    }

    public void addGetStartedButtonInList(Button button) {
        getGetStartedButtonList().add(button);
    }

    List<Button> getGetStartedButtonList() {
        // Recreated on demand, so callers always get a non-null list.
        if(getStartedButtonList == null) {
            getStartedButtonList = new ArrayList<Button>();
        }
        return getStartedButtonList;
    }

    @Override
    public void showNetworkErrorDialog() {
        constructDialogForNetwork(getString(R.string.no_internet_connectivity), getString(R.string.no_internet_connectivity_message));
    }

    @Override
    public void onConfigChanged() {
        // Only phones react, and only once: the base-class flag blocks later config changes.
        // runOnUiThread runs the sign-up flow at once if already on the UI thread, or posts it
        // otherwise.
        if (!isTablet && !confListenerAlreadyTriggered) {
            confListenerAlreadyTriggered = true;
            runOnUiThread(this::launchNewSignUpFlow);
        }
    }

    protected void launchNewSignUpFlow() {
        provisionUser();
    }

    protected void launchPhoneAndInitialize() {
        nabHelper.toggleFullScreenVisibility(false, this);
        setContentView(R.layout.get_started_screen);
        // The second progress bar exists only in this phone layout; on tablets the field stays
        // null and setProgressSecond does nothing.
        progressSecond = ((ProgressBar) findViewById(R.id.progressSplashNext));
        // Starts with the app-version splash part visible; the get-started group is swapped in
        // later by initCloudGetStartedScreen or configureGetStartButton.
        showAppVersionSplashOrGetStartedScreen(true);
        initialize();
        hideTermAndConditionsPrivacyPolicyText();
    }

    private void hideTermAndConditionsPrivacyPolicyText() {
        // With the userConsentCollection feature flag on, both the terms row and the terms text
        // are removed from the layout.
        if (featureFlag.isEnabled("userConsentCollection")) {
            LinearLayout linearLayout = findViewById(R.id.terms_and_conditions_ll);
            TextView textView = findViewById(R.id.text_termsandcond_get_started);
            linearLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    protected void launchSignUpFlow() {
        setProgressFirstVisibility(View.VISIBLE, R.string.auto_provision_state_initializing);

        // In multi-window mode the buttons keep their current enabled state.
        if (!inMultiWindowMode()) {
            disableGetStartedButtons();
        }

        nabHelper.savePreferencesNotFirstRun();
        startUpController.onInitialSetup();
    }

    public void setProgressSecond(boolean visible) {
        // With no progress bar the method returns early: progress is not updated and the buttons
        // are not re-enabled.
        if (progressSecond == null) {
            return;
        }
        if (visible) {
            progressSecond.setVisibility(View.VISIBLE);
            progress = true;
        } else {
            progressSecond.setVisibility(View.INVISIBLE);
            progress = false;
            // Hiding the bar is also the usual point where the buttons become usable again.
            enableGetStartedButtons();
        }
    }

    protected void showAppVersionSplashOrGetStartedScreen(boolean appVersionSplash) {
        ScrollView getStartedGroup = (ScrollView) findViewById(R.id.scrollView);
        RelativeLayout askSplash = (RelativeLayout) findViewById(R.id.activity_splash_splash_rl);
        // If the current layout lacks either group, neither visibility changes.
        if (getStartedGroup == null || askSplash == null) {
            return;
        }
        if (appVersionSplash) {
            getStartedGroup.setVisibility(View.GONE);
            askSplash.setVisibility(View.VISIBLE);
        } else {
            getStartedGroup.setVisibility(View.VISIBLE);
            askSplash.setVisibility(View.GONE);
        }
    }

    protected void launchSignUpOrPermissionsEvent() {
        // A true result requests the missing mobile permissions with request code 1; otherwise
        // sign-up starts directly.
        if (checkMandatorySelfPermissionsForMobile()) {
            mPermissionManager.requestMissingPermissions(this, 1);
        } else {
            launchSignUpFlow();
        }
    }

    @Override
    public void sncConfigDownloadSuccess(Exception e) {
        // A null exception means the download succeeded.
        if (e == null) {
            mApiConfigManager.registerConfigChangeListener(this);
            authService.doAuth();
            checkUserEligibilityNewFlow(signUpObject);
        } else {
            showSncConfigFailureDialog();
        }
    }

    protected SpannableString configureGetStartedSpannableString(String buttonText, int textSize) {
        SpannableString spannableText = new SpannableString(buttonText);
        // The size span covers the whole text. For example, 16 sp at a scaled density of 2.0 gives
        // AbsoluteSizeSpan(32) pixels.
        spannableText.setSpan(new AbsoluteSizeSpan(spToPx(textSize)), 0, buttonText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableText;
    }

    protected int spToPx(float sp) {
        Resources r = getResources();
        // applyDimension multiplies sp by the display's scaled density; the cast truncates, so
        // 16.5 px becomes 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    @Override
    public void handleAnyNabExceptionAndDisplayErrorMessage(NabException ne) {
        super.handleAnyNabExceptionAndDisplayErrorMessage(ne);
        // After the base class shows the error, the second bar is hidden, which re-enables the
        // buttons for a retry.
        setProgressSecond(false);
    }

    @Override
    public void onBackPressed() {
        onSuperBackPressed();
        // The base back handling runs first; the application-exit broadcast follows.
        logOutHelper.broadcastApplicationExit();
    }

    protected void onSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onConfigDownloadSuccess() {
        // Phones set up feature flags and then run the account check; tablets add the account and
        // go to the Wi-Fi login.
        if (!isTablet) {
            mSellaLio.settingUpVobsFeature();
            mSellaLio.setGovtAccFeatureFlag();
            startUpController.onAccountCheck(isStateProvisioned);
        } else {
            androidAccountHelper.addAccount();
            mActivityLauncher.launchWifiLogin(this);
        }
    }

    public boolean getBooleanResource(int id) {
        return getResources().getBoolean(id);
    }

    public void superOnConfigChange(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void setButtonStates(boolean isProgress) {
        // Does nothing when not in progress. Otherwise all three text views are used without null
        // checks, so the current layout must contain each of them.
        if (isProgress) {
            disableGetStartedButtons();
            TextView termsOfServiceTextView = findViewById(R.id.text_termsandcond_get_started);
            TextView termsOfServiceTextTabletView = findViewById(R.id.text_termsandcond);
            TextView privacyPolicyTextTabletView = findViewById(R.id.text_priavacypolicy);
            termsOfServiceTextView.setEnabled(false);
            termsOfServiceTextTabletView.setEnabled(false);
            privacyPolicyTextTabletView.setEnabled(false);
            hideTermAndConditionsPrivacyPolicyText();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only phones rebuild the screen; tablets keep their layout and go straight to the base
        // handling.
        if (!isTablet) {
            setContentView(R.layout.get_started_screen);
            progressSecond = ((ProgressBar) findViewById(R.id.progressSplashNext));
            // Clearing the list before initCloudGetStartedScreen makes it configure the new
            // layout's buttons instead of enabling Button objects from the discarded layout.
            clearGetStartedButtons();
            // Restores the second bar from the saved flag before setButtonStates disables the
            // controls again when work is in progress.
            setProgressSecond(progress);
            setTermsPrivacyClickListener();
            initCloudGetStartedScreen();
            setButtonStates(progress);
            nabHelper.toggleFullScreenVisibility(true, this);
        }
        superOnConfigChange(newConfig);
    }

    boolean launchDevOptionsActivityIfNeeded() {
        // Developer options open only when they are enabled but not yet set; returning true tells
        // onCreate to skip the startup screen.
        if(!mApiConfigManager.isDeveloperOptionsSet() && mApiConfigManager.isDeveloperOptionsEnabled()) {
            mActivityLauncher.launchDeveloperOptionActivity(this);
            return true;
        }
        return false;
    }

    @Override
    protected void launchHomeScreenWithNetworkCheck() {
        // Full screen is turned off before the base class launches home.
        nabHelper.toggleFullScreenVisibility(false, this);
        super.launchHomeScreenWithNetworkCheck();
    }

    @Override
    public void updateProgress() {
        // Hides both progress bars; hiding the second one also re-enables the buttons.
        setProgressFirstVisibility(View.GONE);
        setProgressSecond(false);
    }



    @Override
    public void showLoginActivity() {
        mActivityLauncher.launchWifiLogin(this);
    }

    @Override
    public void showMainActivity() {
        launchMainActivity();
    }



    @Override
    public void handlePostAccountSummary(Map<String, Object> accountSummary) {
        // A null SignUpObject hides the first progress bar and shows the initialize error.
        signUpObject = mSellaLio.getSignupObjectOnPostAccountSummary(accountSummary);
        if (signUpObject != null) {
            // When the onboarding parameter is enabled and another summary call with it is
            // required, the account check runs again instead of continuing.
            if (mApiConfigManager.isOnboardingParamEnabled() &&
                    requireAccountSummaryCallWithOnboardingParam(signUpObject, accountSummary)) {
                startUpController.onAccountCheck(isStateProvisioned);
            } else {
                mSellaLio.checkAndUpdateDVAccountStatus(accountSummary, syncConfigurationPrefHelper, authenticationStorage);
                // An empty lcid, a pending provision or an existing auth token leads to the
                // eligibility check; otherwise an SNC config task is created with this activity as
                // its callback and executed.
                if (TextUtils.isEmpty(signUpObject.lcid) || signUpObject.needProvision
                        || authenticationStorage.hasAuthToken()) {
                    checkUserEligibilityNewFlow(signUpObject);
                } else {
                    sncConfigTaskFactory.create(this).execute();
                }
            }
        } else {
            setProgressFirstVisibility(View.INVISIBLE);
            mErrorDisplayerFactory.create(this).showErrorDialog(getString(R.string.initialize_error));
        }
    }

}
