/*
 * Counts started activities to tell when the app comes to the foreground or goes to the
 * background, and runs app-wide work on those changes. onActivityStarted raises the count. When
 * exactly one activity is started, onActivityResumed stops the session timer, may record a launch,
 * checks for an app update, triggers an account-properties refresh, optionally refreshes
 * configuration and stores session timing. onActivityStopped lowers the count and, at zero, starts
 * the session timer and notifies the foreground listener. The shouldRefreshAccount flag set on
 * each resume gates refreshAccountProperties. start() runs that same refresh, and this observer is
 * handed to the network manager as that Lifecycle.
 */
package app.activity.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.application.ForegroundListener;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.fragments.di.singletons.SetupModeHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.common.Lifecycle;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.snc.SncConfigRequest;

import java.util.HashMap;
import java.util.concurrent.ThreadFactory;

public class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks, Lifecycle {

    private static final String TAG = AppLifecycleObserver.class.getSimpleName();
    private final PlaybackController playbackController;
    private final ActivityLaunchTracker activityHelper;
    private final NabSyncServiceHandlerFactory serviceHandlerFactory;
    private final SellaLio sellaLio;
    private final SignUpTierReporter signUpTierReporter;
    private final SessionTimer sessionTracker;
    private final AnalyticsService analyticsTracker;
    private final ApiConfigManager apiConfigManager;
    private final AuthTokenStorage authTokenStorage;
    private final PreferencesStore preferences;
    private final NetworkManager networkMonitor;
    private final AppUpdateHandler updateChecker;
	private final ThreadFactory threadFactory;
    private final JsonStore jsonStore;
    private final Logger logger;
    private final SetupModeHelper setupModeHelper;
    private final SncConfigRequest configRequest;

    /**
     * Set by onActivityStarted and cleared at the end of every onActivityResumed, so
     * onActivityResumed can tell a resume that follows a fresh start from a resume after a pause.
     */
    private boolean activityStarted;
    /**
     * A count of the number of currently started activities, used to determine if the app is in the
     * background.
     */
    private int startedActivityCount;
    /**
     * Recomputed from the intent on every resume and read again whenever start triggers a
     * refresh.
     */
    boolean shouldRefreshAccount;
    /**
     * Null until setForegroundListener is called; onActivityStopped checks for null before
     * notifying it.
     */
    private ForegroundListener foregroundListener;

    /**
     * Only stores the seventeen dependencies; counters and flags start at zero or false, so the
     * first onActivityStarted brings the count to one.
     */
    public AppLifecycleObserver(ActivityLaunchTracker activityHelper,
                                PlaybackController playbackController,
                                NabSyncServiceHandlerFactory serviceHandlerFactory,
                                SellaLio sellaLio,
                                SignUpTierReporter signUpTierReporter,
                                SessionTimer sessionTracker,
                                AnalyticsService analyticsTracker,
                                ApiConfigManager apiConfigManager,
                                AuthTokenStorage authTokenStorage,
                                PreferencesStore preferences,
                                NetworkManager networkMonitor,
                                AppUpdateHandler updateChecker,
                                ThreadFactory threadFactory,
                                JsonStore jsonStore,
                                Logger logger,
                                SetupModeHelper setupModeHelper,
                                SncConfigRequest configRequest) {
        this.playbackController = playbackController;
        this.activityHelper = activityHelper;
        this.sessionTracker = sessionTracker;
        this.serviceHandlerFactory = serviceHandlerFactory;
        this.sellaLio = sellaLio;
        this.analyticsTracker = analyticsTracker;
        this.apiConfigManager = apiConfigManager;
        this.authTokenStorage = authTokenStorage;
        this.signUpTierReporter = signUpTierReporter;
        this.preferences = preferences;
        this.networkMonitor = networkMonitor;
        this.updateChecker = updateChecker;
		this.threadFactory = threadFactory;
		this.jsonStore = jsonStore;
		this.logger = logger;
        this.setupModeHelper = setupModeHelper;
        this.configRequest = configRequest;
    }

    /**
     * Sends the account-properties request only when all three hold: the last resume allowed a
     * refresh, the state is provisioned, and no global config refresh is already under way. The
     * handler is built with an empty callback, so no response is processed here, and the call runs
     * on whichever thread invoked this method.
     */
    private void refreshAccountProperties() {
        if(shouldRefreshAccount) {
            logger.debug(TAG, "getAccountProperties");
            if(sellaLio.isStateProvisioned() && !apiConfigManager.isGlobalConfigRefreshStarted()) {
                logger.debug(TAG, "isStateProvisioned and global config refresh not started");
                NabSyncServiceHandler serviceHandler = serviceHandlerFactory.create(new EmptyNabCallback());
                HashMap<String, Object> mapOfFeatureList = new HashMap<String, Object>();
                mapOfFeatureList.put("appInForeground", true);
                // 26: account properties service call
                serviceHandler.makeServiceCall(26, mapOfFeatureList);
            }
        }
    }

    /**
     * Lifecycle entry point that reads the shouldRefreshAccount value left by the latest resume;
     * before any resume the flag is still false, so nothing is sent.
     */
    @Override
    public void start() {
        refreshAccountProperties();
    }

    public void setForegroundListener(final ForegroundListener foregroundListener) {
        this.foregroundListener = foregroundListener;
    }

    /**
     * Only forwards to the sign-up tier reporter; no activity state is read or changed.
     */
    public void refreshSync() {
        signUpTierReporter.reportTierAnalytics();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Must mirror the increment in onActivityStarted one for one; reaching zero means no
        // activity of the app is started.
        startedActivityCount--;
        // Playback starts only on the change to zero started activities, and only when the
        // controller reports both active and ready.
        boolean backupCueShouldBeDisplayed =
                (startedActivityCount == 0 && playbackController.isActive() && playbackController.isReady());
        if (backupCueShouldBeDisplayed) {
            playbackController.start();
        }
        // At zero the app is treated as backgrounded: the session timer starts so the time away
        // can be measured, the launch-state flag is cleared and the listener receives the last
        // stopped activity.
        if (startedActivityCount == 0) {
            sessionTracker.startTimer();
            apiConfigManager.setLaunchStateFlag(false);
            if (foregroundListener != null) {
                foregroundListener.onActivityReady(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Account properties are only refreshed when the activity was not brought back with CLEAR_TOP
        int flags = activity.getIntent().getFlags()&Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Example: an intent carrying FLAG_ACTIVITY_CLEAR_TOP leaves a non-zero masked value, so
        // shouldRefreshAccount becomes false; any other intent masks to zero and sets it to true.
        shouldRefreshAccount = !(flags > 0);
        // A non-empty "ll" extra marks the intent as opened from a notification, writing the
        // marker back into the same intent so later readers of it see the flag.
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("ll"))){
            activity.getIntent().putExtra("opened_from_notification","true");
        }
        boolean canUpgrade = updateChecker.canUpgrade();
        // The update screen itself is excluded so it does not relaunch the update activity on its
        // own resume, and setup mode is excluded so setup is not interrupted; the current activity
        // is finished, but the rest of this method still runs.
        if (canUpgrade && !(activity instanceof AppUpdateActivity) && !setupModeHelper.isSetupMode()) {
            updateChecker.launchUpdateActivity(activity.getApplicationContext());
            activity.finish();
        }
        // A count of one at resume means this is the only started activity, so the app has just
        // come to the foreground; resumes while other activities are started skip this block.
        boolean firstActivityLaunched = (1 == startedActivityCount);
        if (firstActivityLaunched) {
            sessionTracker.stopTimer();
            if (activityStarted) {
                // If the first activity starting == app being launched
                activityHelper.trackLaunch(activity);
            }
            // When an upgrade is pending, the account refresh is skipped. With a connection, this
            // observer is passed to the network manager as the Lifecycle whose start() performs
            // the refresh; without one, the refresh runs directly.
            if(!canUpgrade) {
                if (networkMonitor.isConnected()) {
                    networkMonitor.checkConnectionAsync(this);
                }else {
                    refreshAccountProperties();
                }
            }
            if (apiConfigManager.isSessionStartRefreshEnabled()) {
                // The location property is set only when config does not disable it and no user is
                // logged in; a true status maps to Disabled and false to Enabled.
                if (!apiConfigManager.isLocationPropertyDisabled() && !authTokenStorage.isLoggedIn()) {
                    if (sellaLio.getLocationServiceStatus()) {
                        analyticsTracker.setUserProperty("Location Services", "Disabled");
                    } else {
                        analyticsTracker.setUserProperty("Location Services", "Enabled");
                    }
                }
                // Getting configuration if not a premium user
                if (!UserType.isPremiumUser(jsonStore.getObject("sign_up_object_13_5", SignUpObject.class), sellaLio)) {
                    // The config refresh runs on a new thread from the injected factory, so the
                    // resume callback does not wait for it.
                    threadFactory.newThread(configRequest::refreshConfig).start();
                }
            }
            // update the last session time and the days since the last session
            long lastSessionTime = preferences.getLong(
                    "last_session_time", 0L);
            // Example: a stored time 2.5 days earlier differs by 216,000,000 ms, which integer
            // division by 86,400,000 turns into 2; a stored 0 means no earlier session and gives
            // 0.
            long currentTime = System.currentTimeMillis();
            long lastSessionDays = lastSessionTime == 0 ? 0 : (currentTime - lastSessionTime)
                    / (24 * 60 * 60 * 1000);
            // Days are written before the time is overwritten, since the next session measures
            // from the time stored here.
            preferences.putLong("last_session_days", lastSessionDays);
            preferences.putLong("last_session_time", currentTime);
        }
        // Clearing it here means a later pause and resume of the same activity, with no new start,
        // does not record another launch.
        activityStarted = false;
    }

    @Override
    public void stop() {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Also marks a start as pending for the next resume and records the activity with the
        // session timer; the launch-state flag stays true until the count returns to zero.
        startedActivityCount++;
        activityStarted = true;
        sessionTracker.recordActivity(activity);
        apiConfigManager.setLaunchStateFlag(true);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

}
