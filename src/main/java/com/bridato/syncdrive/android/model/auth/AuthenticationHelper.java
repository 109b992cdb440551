/*
 * Runs one authentication round at a time. startAuthentication decides from authResponseStage,
 * saved offline config and the caller's flag whether a server request is needed. It sends the
 * request at once when Wi-Fi or mobile data is up; otherwise it registers a connectivity receiver
 * and posts a 200 ms delayed run. authenticateUser sends at most one fetchDetails request per
 * round and is guarded by authRequestPosted and authInProgress. authenticate applies a successful
 * login, and clearAuth ends the round by cancelling pending work and resetting the flags.
 */
package com.bridato.syncdrive.android.model.auth;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager.SyncEventListener;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.l0.search.ui.module.SearchUtils;
import com.minonia.android.logging.Logger;
import com.minonia.android.settings.provider.settings.SettingsContract;

import app.backup.observer.SyncSource;
import app.gamma.GammaItem;
import app.text.TextComparer;

import java.io.File;

/**
 * State is shared between callers of requestAuth or setRetryEnabled and the main thread, where the
 * delayed runnable and the connectivity receiver run. The flags are volatile, and the methods that
 * post or clear a request synchronize on this instance.
 */
public class AuthenticationHelper implements AuthStateManager, SyncEventListener {

    /**
     * Delay in milliseconds before authRunnable runs, used when neither Wi-Fi nor mobile data is
     * connected.
     */
    private static final int INTERVAL = 200;
    
    private final GammaItem gammaItem;
    private final TelephonyManager telephonyManager;
    private final TextComparer textComparer;
    private final DownloadEndPoint downloadEndPoint;
    final VaultSyncManager vaultSyncManager;
    private final AppVersionInfo appInfo;
    private final SyncSource syncSource;
    private final DataStorage pathProvider;
    private final Context context;
    private final AnalyticsService analyticsService;
    final Logger logger;
    final PreferenceManager appSettings;
    final OfflineModeManager configProvider;
    private final UsageTaskFactory taskFactory;
    private final AppVersionUpdater appVersionUpdater;
    private final AuthTokenStorage tokenStore;
    private final ApiConfigManager apiConfig;
    private final Handler mainHandler;
    private final WifiStatusProvider connectivityChecker;
    protected ResultCallback listener;
    private final AtpHelper atpHelper;
    /**
     * True once fetchDetails has been called for the current round. It makes every later
     * authenticateUser call return early, whether it comes from the receiver, the delayed runnable
     * or a new startAuthentication, until clearAuth resets it.
     */
    private boolean authRequestPosted = false;
    final AuthenticationCallback authListener;
    LocalFileDao localFileDao;
    LocalMediaScanner mediaScanner;
    LocalDocumentsHandler localDescriptionStore;
    /**
     * Holds the value passed to setAutoSync; clearAuth resets it to false.
     */
    volatile boolean pendingRelease;
    volatile boolean authCancelled;
    /**
     * Written by setAuthOnly and returned by isLoggedIn.
     */
    volatile boolean loginPending;
    /** Set once authentication succeeds and the vault sync is requested. */
    volatile boolean syncEnabled;
    /**
     * Replaced by a new AuthTaskCallback on every startAuthentication and handed to fetchDetails,
     * so a request always carries the callback of the latest round.
     */
    private TaskResultCallback<ValueHolder> authCallback;
    /**
     * Set by startAuthentication, cleared by clearAuth. The connectivity receiver and
     * authenticateUser act only while it is true.
     */
    private volatile boolean authInProgress;
    /**
     * Makes sure connectivityReceiver is unregistered only once. unregisterReceiver throws for a
     * receiver that is not registered, which is why both unregister sites also catch exceptions.
     */
    private boolean receiverRegistered;
    /**
     * Monitor that both onSyncFailed and onSyncSucceed notify.
     */
    Object syncLock = new Object();

    /**
     * Kept as a single instance because unregisterReceiver must be given the same object that was
     * registered.
     */
    BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Null until the first startAuthentication sets ALL_BLOCKED; setAuthResponseStage can replace
     * it at any time.
     */
    volatile Constants.AuthResponseStage authResponseStage;

    /**
     * Held in one field so that removeCallbacks in clearAuth cancels exactly the runnable that
     * startAuthentication posted.
     */
    private final Runnable authRunnable = () -> authenticateUser();


    /**
     * Only stores the dependencies, keeping the parameter named authSdkInit as textComparer.
     * Nothing runs until requestAuth or setRetryEnabled is called.
     */
    public AuthenticationHelper(Logger logger, Context context, AtpHelper atpHelper, AuthTokenStorage tokenStore, TextComparer authSdkInit, AnalyticsService analyticsService,
                                SyncSource syncSource, AppVersionInfo appInfo, DownloadEndPoint downloadEndPoint, ApiConfigManager apiConfig,
                                WifiStatusProvider connectivityChecker, PreferenceManager appSettings, DataStorage pathProvider, GammaItem gammaItem,
                                OfflineModeManager configProvider, UsageTaskFactory taskFactory, VaultSyncManager vaultSyncManager, TelephonyManager telephonyManager,
                                AuthenticationCallback authListener, LocalFileDao localFileDao, LocalMediaScanner mediaScanner, LocalDocumentsHandler localDescriptionStore,
                                AppVersionUpdater appVersionUpdater) {
        this.logger = logger;
        this.context = context;
        this.atpHelper = atpHelper;
        this.tokenStore = tokenStore;
        this.textComparer = authSdkInit;
        this.analyticsService = analyticsService;
        this.syncSource = syncSource;
        this.appInfo = appInfo;
        // Bound to the main looper, so authRunnable, and through it authenticateUser, runs on the
        // main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.downloadEndPoint = downloadEndPoint;
        this.apiConfig = apiConfig;
        this.connectivityChecker = connectivityChecker;
        this.appSettings = appSettings;
        this.pathProvider = pathProvider;
        this.gammaItem = gammaItem;
        this.configProvider = configProvider;
        this.taskFactory = taskFactory;
        this.vaultSyncManager = vaultSyncManager;
        this.telephonyManager = telephonyManager;
        this.authListener = authListener;
        this.localFileDao = localFileDao;
        this.mediaScanner = mediaScanner;
        this.localDescriptionStore = localDescriptionStore;
        this.appVersionUpdater = appVersionUpdater;
    }

    /**
     * Returns at once if a request is already posted, and does nothing when no round is in
     * progress, for example after clearAuth. Otherwise it unregisters the receiver first, so later
     * broadcasts stop calling in. Because the method is synchronized, the receiver and the delayed
     * runnable cannot both reach fetchDetails.
     */
    private synchronized void  authenticateUser() {
        logger.debug("AuthenticationHelperImpl", "authenticateUser start");
        if (authRequestPosted) {
            logger.debug("AuthenticationHelperImpl", "authentication request already posted, just return");
            return;
        }
        if (authInProgress) {
            if (receiverRegistered) {
                try {
                    if (context != null) {
                        context.unregisterReceiver(connectivityReceiver);
                    }
                } catch (Exception e1) {
                    logger.error("AuthenticationHelperImpl", "authenticateUser()", e1);
                }
                receiverRegistered = false;
            }
            // Set before fetchDetails, so any call that arrives while the request is being sent
            // returns early.
            authRequestPosted = true;
            logger.debug("AuthenticationHelperImpl", "authenticateUser set mAuthRequestPosted true");
            downloadEndPoint.fetchDetails(authCallback, false);
        } else {
            logger.debug("AuthenticationHelperImpl", "authenticateUser, auth still in progressing");
        }
    }

    /**
     * Starts a round and returns true when a request was sent or scheduled, and false when none is
     * needed; both callers hold the lock on this. A true flag forces a request. With a false flag,
     * only stage ALL_PASS skips it. For example, ALL_BLOCKED with offline config present becomes
     * OFFLINE_MODE_ONLY, which is still not ALL_PASS, so the request goes out.
     */
    private boolean startAuthentication(boolean flag) {
        appVersionUpdater.updateStoredVersions();
        // Set before any branch below, because authenticateUser and the receiver ignore everything
        // while it is false.
        authInProgress = true;
        if (authResponseStage == null) {
            authResponseStage = Constants.AuthResponseStage.ALL_BLOCKED;
        }
        logger.debug("AuthenticationHelperImpl", "initCallback()");
        authCallback = new AuthTaskCallback(this);
        // Offline mode only relabels a stage that is not ALL_PASS; it never by itself stops the
        // request.
        if (Constants.AuthResponseStage.ALL_PASS != authResponseStage && isOfflineModeAvailable()) {
            authResponseStage = Constants.AuthResponseStage.OFFLINE_MODE_ONLY;
        }
        boolean canProceed = !flag && (Constants.AuthResponseStage.ALL_PASS == authResponseStage);
        if (canProceed) {
            logger.debug("AuthenticationHelperImpl", "no need for auth, mAuthResponseStage: %s, flag isAuthSucceededEarlier: %b", authResponseStage, flag);
        } else {
            if(connectivityChecker.isWifiConnected2()) {
                authenticateUser();
            } else if(2 != telephonyManager.getDataState()) {
                    // 2 == TelephonyManager.DATA_CONNECTED; otherwise wait for a connectivity change
                    context.registerReceiver(connectivityReceiver, new IntentFilter ( "android.net.conn.CONNECTIVITY_CHANGE"));
                    // authenticateUser clears this after unregistering.
                    receiverRegistered = true;
                    // The delayed run calls authenticateUser after 200 ms even if no broadcast has
                    // arrived. Whichever comes first posts the request, and the other returns on
                    // authRequestPosted.
                    mainHandler.postDelayed(authRunnable, INTERVAL);
            } else {
                authenticateUser();
            }
        }
        // Runs on every path, including when no request is needed.
        apiConfig.setApplicationState(ApplicationState.RUNNING);
        return !canProceed;
    }

    /**
     * Static helper that takes the instance explicitly. Unless the app is exiting, it runs a new
     * task from taskFactory with a null argument and then reports success to authListener; while
     * exiting it does neither.
     */
    static void triggerAuthSuccess(AuthenticationHelper authHelper) {
        if (!authHelper.apiConfig.isAppExiting()) {
            authHelper.taskFactory.create(null).execute();
            authHelper.authListener.onAuthSucceed();
        }
    }

    /**
     * Returns true only if all four checks pass. The saved config version must equal the app
     * version code. The carrier config file or the global_config_store preference must exist, and
     * so must the client config file or local_config_store. The snc config file must exist. For
     * example, saved version 41 against app version 42 returns false before any file is checked.
     */
    boolean isOfflineModeAvailable() {
        int savedConfigAppVersion = appSettings.getSavedConfigAppVersion();
        int currentAppVersion = appInfo.getAppVersionCode();
        if (savedConfigAppVersion != currentAppVersion) {
            logger.debug("AuthenticationHelperImpl", "not equal, savedConfigAppVersion: %d, currentAppVersion: %d", savedConfigAppVersion, currentAppVersion);
            return false;
        } else if (!new File(pathProvider.getCarrierConfigPath()).exists() && !apiConfig.hasSharedPreference("global_config_store")) {
            logger.debug("AuthenticationHelperImpl", "no global exist");
            return false;
        } else if (!new File(pathProvider.getClientConfigPath()).exists() && !apiConfig.hasSharedPreference("local_config_store")) {
            logger.debug("AuthenticationHelperImpl", "no local config exist ");
            return false;
        } else if (!new File(pathProvider.getSncConfigPath()).exists()) {
            logger.debug("AuthenticationHelperImpl", "no snc config");
            return false;
        } else {
            logger.debug("AuthenticationHelperImpl", "all good, offline mode!");
            return true;
        }
    }

    /**
     * Writes app.state = 1 through SearchUtils. It is called on first provisioning and again for a
     * returning user in authenticate.
     */
    void updateProvisionedSettings() {
        logger.debug("AuthenticationHelperImpl", "updateProvisionedSettings()");
        SearchUtils.putSetting("app.state", 1, context);
    }

    @Override
    public void setAuthResponseStage(Constants.AuthResponseStage stage) {
        authResponseStage = stage;
    }

    @Override
    public boolean isLoggedIn() {
        return loginPending;
    }

    @Override
    public Constants.AuthResponseStage getAuthResponseStage() {
        return authResponseStage;
    }

    @Override
    public boolean isAuthPending() {
        return authInProgress;
    }

    /**
     * The async argument becomes the flag of startAuthentication, so true forces a request even
     * when the stage is ALL_PASS. The listener is stored before the lock is taken.
     */
    @Override
    public boolean requestAuth(boolean async, ResultCallback resultCallback) {
        listener = resultCallback;
        synchronized (this) {
            return startAuthentication(async);
        }
    }

    @Override
    public boolean isAuthCancelled() {
        return authCancelled;
    }

    /**
     * Saves the user id, tokens, default location URI and logged-in flag, then takes one of three
     * settings branches. The first handles initial provisioning. The second handles a returning
     * user, whose saved data classes are re-enabled. The third handles a different user whose
     * data-class settings were never actioned, and adds a completion listener to syncSource.
     * Returns whether the stored user id equals last_logged_in_user_id.
     */
    @Override
    public boolean authenticate(String lcid, String refreshToken, String overlay) {
        logger.debug("AuthenticationHelperImpl", "onAuthSuccess(), lcid is null: %b, refreshToken is null %b", TextUtils.isEmpty(lcid), TextUtils.isEmpty(refreshToken));
        apiConfig.setAuthRequired(false);
        atpHelper.checkLcidChange(lcid);
        tokenStore.setDvUserUid(lcid);
        analyticsService.setScreenName(lcid);
        tokenStore.setContextToken(refreshToken);
        if (TextUtils.isEmpty(apiConfig.getLocationUri())) {
            apiConfig.setLocationUri(apiConfig.getDefaultLocationUri());
        }
        appSettings.setLoggedIn(true);
        if (!TextUtils.isEmpty(overlay)) {
            tokenStore.setOverlay(overlay);
        }
        // Read back from tokenStore after setDvUserUid, so the comparison uses whatever tokenStore
        // returns.
        String currentUserId = tokenStore.getDvUserUid();
        String lastLoggedInUserId = appSettings.getBackUpPreferences().getString("last_logged_in_user_id", "");
        boolean userIdsMatches = TextUtils.equals(currentUserId, lastLoggedInUserId);
        if (userIdsMatches) {
            appSettings.saveDisplayWhatsNew(false);
        }
        if (!apiConfig.isSettingsProvisioned()) {
            updateProvisionedSettings();
            apiConfig.setSettingsProvisioned();
        } else if (userIdsMatches) {
            String selectedDataClasses = appSettings.getBackUpPreferences().getString("selected_dataclasses", null);
            if (!TextUtils.isEmpty(selectedDataClasses)) {
                // For example, the list contacts,photos gives two updates, each setting value 1 on
                // the setting of that name.
                for (String dataClass : selectedDataClasses.split(",")) {
                    ContentValues values = new ContentValues();
                    values.put("name", dataClass);
                    values.put("value", 1);
                    SettingsContract.updateByName(dataClass, values, context);
                }
            }
            SharedPreferences.Editor edit = appSettings.getBackUpPreferences().edit();
            // Putting null removes the key, so the saved list is restored only once.
            edit.putString("selected_dataclasses", null);
            edit.apply();
            logger.debug("AuthenticationHelperImpl", "onSettingsUpdated for old user (%s)", lastLoggedInUserId);
            updateProvisionedSettings();
            SharedPreferences.Editor general = appSettings.getGeneralPreferences().edit();
            // Marks data-class settings as handled, which skips the last branch on later logins.
            general.putBoolean("dataclass_settings_actioned", true);
            general.apply();
        } else if (!appSettings.getGeneralPreferences().getBoolean("dataclass_settings_actioned", false)) {
            syncSource.addCompletionListener(null);
        }
        return userIdsMatches;
    }

    /**
     * Cancels a pending authRunnable, unregisters the receiver if it is registered and resets the
     * flags, so the next startAuthentication can post a new request. With no round running it only
     * resets the flags.
     */
    @Override
    public synchronized void clearAuth() {        
        logger.debug("AuthenticationHelperImpl", "releaseResources.called");
        mainHandler.removeCallbacks(authRunnable);
        if (receiverRegistered) {
            try {
                if (context != null) {
                    context.unregisterReceiver(connectivityReceiver);
                }
            } catch (Exception e1) {
                logger.error("AuthenticationHelperImpl", "clearAuth()", e1);
            }
            receiverRegistered = false;
        }
        authRequestPosted = false;
        authInProgress = false;
        pendingRelease = false;
    }

    @Override
    public void setAutoSync(boolean autosync) {
        pendingRelease = autosync;
    }

    @Override
    public void setAuthOnly(boolean loginPending) {
        this.loginPending = loginPending;
    }

    /**
     * Behaves like requestAuth but leaves the listener unchanged; a true retry forces a request.
     */
    @Override
    public synchronized boolean setRetryEnabled(boolean retry) {
        return startAuthentication(retry);
    }

    /**
     * Registered only while waiting for a connection. On each broadcast it calls authenticateUser
     * if a round is still running and an active network is connected; otherwise it waits for the
     * next broadcast.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {          
            logger.debug("AuthenticationHelperImpl", "onReceive.called");
            if (!authInProgress) {
                logger.debug("AuthenticationHelperImpl", "onReceive, auth is not under processing, may get canceled or finished already.");
            } else if(connectivityChecker.isActiveNetworkConnected()) {
                logger.debug("AuthenticationHelperImpl", " data connection established, do auth");
                authenticateUser();
            } else {
                logger.debug("AuthenticationHelperImpl", "no data connection");
            }
        }
    }

    /**
     * Wakes every thread waiting on syncLock. onSyncSucceed does the same, so a waiter cannot tell
     * the two outcomes apart from the wake-up alone.
     */
    @Override
    public void onSyncFailed() {
        logger.debug("AuthenticationHelperImpl", "sync failed!, notify");
        synchronized (syncLock) {
            syncLock.notifyAll();
        }
    }

    @Override
    public void onSyncSucceed(long syncedDataSize, long syncedItemCount, boolean scanFinished) {
        logger.debug("AuthenticationHelperImpl", "onSyncSucceed.called");
        synchronized (syncLock) {
            syncLock.notifyAll();
        }
    }
}
