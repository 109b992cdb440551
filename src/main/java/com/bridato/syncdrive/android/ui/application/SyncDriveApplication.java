/*
 * Runs once per process start to bring the app into a consistent state. It reads configuration to
 * switch optional activities on or off, sets up logging, registers receivers and lifecycle
 * callbacks, starts a media loader thread, installs a crash handler and builds the static
 * file-type icon table. It also migrates preferences left by an earlier version. onCreate
 * dereferences the injected fields directly, so they must be set before it runs. The stored
 * version code and name are read by getOldVersionCode and getOldVersionName and are overwritten at
 * the end of fixPersistedState, so any comparison against the previous install must happen before
 * that call. refresh resets the account through a NAB service call and then relaunches the app,
 * and onTerminate stops what onCreate started.
 */
package com.bridato.syncdrive.android.ui.application;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPrefsParamsStore;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackObservers;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.datalayer.api.crash.ApplicationCrashHandler;
import com.bridato.syncdrive.android.model.errors.DataChangeTracker;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.errors.Refreshable;
import com.bridato.syncdrive.android.model.errors.SyncItemConsumer;
import com.bridato.syncdrive.android.model.errors.AbstractParcelable;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.IdleStateMonitor;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.listeners.ListenersManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.application.factory.InstallReferrerManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector;
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiver;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.DeeplinkHandlersRegistrar;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.VersionUtils;
import com.bridato.syncdrive.android.ui.util.stetho.StethoSetup;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.applogs.ClientLoggingManager;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.atp.auth.Observer;
import com.minonia.android.devoptions.UiDeveloperOptionsActivity;
import com.minonia.android.features.logout.LogOutCallBackImpl;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.gallery.filter.GalleryFilterHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.marker.Marker;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.notifications.NabChannelScheduler;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.prefs.PreferenceStore;
import com.minonia.android.prefs.session.SessionStorage;
import com.minonia.android.hints.ui.model.ListenerRegistrar;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.mobilecomponents.android.messageminder.MessageEventListener;
import com.minonia.mockable.java.lang.MockableBase;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.syncdrive.android.image.dispatcher.CoroutineDispatchers;
import com.minonia.syncdrive.android.image.util.PreviousCacheCleaner;
import com.tracfone.simple.cloud.R;

import app.album.cache.ListCache;
import app.album.cache.StoryNameHelper;
import app.activity.tracking.AppLifecycleObserver;
import app.platform.tools.android.compat.LooperUtils;
import app.compat.OreoChecker;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;
import app.toast.ToastMaker;
import telephony.subscription.SubscriptionHelper;

import javax.inject.Provider;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

/**
 * Abstract base for the process Application. The overridden callbacks onMobileStateChanged,
 * onWifiStateChanged, refresh and onStateChanged come from the implemented listener interfaces.
 * onCreate casts this to SyncItemConsumer and to SyncDriveBaseApplication, so the concrete runtime
 * class must be both, or startup fails with a ClassCastException.
 */
public abstract class SyncDriveApplication extends MultiDexApplication implements NetworkStateListener, Refreshable,
		MessageEventListener {

	/**
	 * Shared static lookup from lowercase file extension to drawable id. It stays null until
	 * setFileTypeIcons runs during onCreate, so getFileTypeIcon must not be called before then,
	 * because containsKey on a null map throws.
	 */
	public static HashMap<String, Integer> fileTypeIcons;

	static {
		// Runs once when the class loads, before any instance or activity exists, so the AppCompat
		// setting for vector drawables from resources is in place for the whole process.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

    /**
     * Resolves an extension to an icon and falls back to the caller's default in three cases: a
     * null or empty name, an extension that is not in the table, or an extension mapped to the
     * generic default drawable. For example, "PDF" is lowercased to "pdf" and returns the PDF
     * icon, while "mp3" is in the table but maps to asset_filetype_default, so defaultDrawable is
     * returned instead.
     */
    public static int getFileTypeIcon(String fileTypeName, int defaultDrawable)
    {
        if (fileTypeName == null || fileTypeName.isEmpty())
        {
            return defaultDrawable;
        }

        // Keys in fileTypeIcons are all lowercase, so the lookup key is lowercased too, letting
        // "JPG" and "jpg" match the same entry.
        String key = fileTypeName.toLowerCase();

        if (!fileTypeIcons.containsKey(key))
        {
            return defaultDrawable;
        }

        Integer imageId = fileTypeIcons.get(key);
        // Entries that hold the generic default icon (mp3, m4a) are treated as "no specific icon",
        // which lets the caller choose its own fallback.
        if (imageId == null || imageId == R.drawable.asset_filetype_default)
        {
            return defaultDrawable;
        }

        return imageId;

    }

    protected Logger logger;

    protected ApiConfigManager apiConfigManager;

	protected PreferenceManager userAccount;

	protected AppVersionInfo appVersionInfo;

	/**
	 * Asked in resetStaleSyncStates whether a backup is running and whether one is still pending.
	 */
	Provider<BackupManager> syncStatusProvider;

	Provider<DownloadQueue> downloadQueueProvider;

    /**
     * Its isStarted() result decides in resetStaleSyncStates whether a persisted "upload in
     * progress" flag is stale.
     */
    Provider<UploadQueue> uploadQueueProvider2;

	/**
	 * Given networkConfig as its monitor in onCreate and cleared in onTerminate.
	 */
	public NetworkManager networkMonitor;

    NetworkSession networkConfig;

	ActivityRuntimeState activityHelper;

	protected ConnectivityManager connectivityManager;

	protected FavoriteCountTracker favoriteCountTracker;

    AppLifecycleObserver appLifecycleObserver;

	PermissionManager permissionHelper;

    /**
     * Starts the logout receiver and sdCardReceiver in onCreate. onTerminate stops only
     * sdCardReceiver through it.
     */
    ListenersManager receiverRegistry;

	Marker marker;

	MockableBase mockableBase;

	ClientLoggingManager appLogs;

	GalleryFilterHelper galleryFilterHelper;

    CastController castHelper;

	NabChannelScheduler nabChannelScheduler;

    ConfigProperties configManager;

	Provider<SignatureVerifier> versionProvider;

    StethoSetup debugHelper;

    LocalMediaScanner localMediaScanner;

	protected Provider<GroupDescriptionItemManager> backupProvider;

	Provider<UploadQueue> uploadQueueProvider;

	Provider<OfflineModeManager> dbProvider;

	protected Provider<ActivityStateHandler> utilProvider;

    protected SellaLio sellaLio;

    protected SessionStorage sessionStorage;

    protected PreferencesStore preferenceManager;

    SncConfigRequest sncConfigRequest;

    protected ThreadUtils threadUtils;

    ThreadFactory threadFactory;

	AccountPropertiesManager accountPropertiesManager;

    AlarmManager alarmManager;

	protected Provider<DataStorage> syncStateProvider;

	protected Provider<NabSyncServiceHandlerFactory> syncServiceFactoryProvider;

	Provider<AppFeedbackManager> appFeedbackProvider;

	/**
	 * When isActive() is true at startup, it is added together with atpHelper to the
	 * AppFeedbackObservers sync list.
	 */
	Observer feedbackParams;

	Provider<AuthService> loginProvider;

	protected ConverterUtil converterUtil;

	SubscriptionHelper mdnHelper;

	AnalyticsService eventTracker;

	ActivityNavigator activityNavigator;

    OreoChecker oreoChecker;

    LooperUtils looperUtils;

    TextComparer textComparer;

    ListenerRegistrar listenerRegistrar;

    protected NabUiUtils nabUiUtils;

    ListCache listCache;

    AtpHelper atpHelper;

    NetworkSwitchingDialogs networkSwitchingDialogs;

    LocalBroadcastHelper localBroadcastHelper;

    VaultSyncManager vaultSyncManager;

    SdCardBroadcastReceiver sdCardReceiver;

    DataClassUtils dataClassUtils;

    /**
     * Used by refresh to build the relaunch intent. It is separate from the local packageManager
     * variable in onCreate, which shadows it there.
     */
    PackageManager packageManager;

    AppUpdateHandler utilHelper;

    ToastMaker toastHelper;

    DeeplinkHandlersRegistrar deeplinkHandlersRegistrar;

    /**
     * Removes any stored account when the user is not provisioned or on reset, and supplies the
     * cloud account for vaultSyncManager.
     */
    AccountHelper resetAppHelper;

    FileTypeHelper fileTypeHelper;

	IdleStateMonitor idleStateMonitor;

	InstallReferrerManager installReferrerManager;

	/**
	 * Set during field initialization, when the instance is constructed and before onCreate runs,
	 * so every timing logged in onCreate is measured from construction.
	 */
	protected long startTimeMillis = System.currentTimeMillis();

	Provider<LogOutTaskFactory> logoutProvider;

    UploadStatusUiUpdater uploadStatusUiUpdater;

	StoryNameHelper storyNameHelper;

    StoryDescriptionCache storyDescriptionCache;

	BackupTimerManager backupTimerManager;

	AlarmIntents alarmIntents;

	AlarmScheduler premiumStorageHelper;

	DataChangeTracker dataChangeTracker;

	AuthTokenStorage appTokenStore;

	/**
	 * Named and started near the middle of onCreate. onTerminate stops its looper through a
	 * null-checked local copy.
	 */
	MessageLooperThread mediaLoaderThread;

	UserAgentProvider userAgentProvider;

    Options options;

    StorageUpgradeNotificationUtil premiumHelper;

	protected NotificationController notificationController;

    /**
     * The order of steps matters. Config and storage paths are reset before anything reads them.
     * The tablet flag is set before setFileTypeIcons picks icon sizes. The previous version code
     * is read for the SNC reload before fixPersistedState overwrites it. The crash handler wraps
     * whatever default handler exists at that moment. Feature flags from apiConfigManager decide
     * which optional components and receivers are turned on.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate()
    {
        super.onCreate();

		// Registers this application as the consumer that ParcelCreator hands items to. Right
		// after, the tablet flag is stored in the config manager from the tablet_ui boolean
		// resource; both steps rely on the runtime class matching the casts.
		AbstractParcelable.ParcelCreator.setItemConsumer((SyncItemConsumer) this);

		((SyncDriveBaseApplication) this).apiConfigManager.setTablet(
				getResources().getBoolean(R.bool.tablet_ui));

        // The developer-options activity is exposed only when the config allows it. Otherwise it
        // is forced to disabled, which is also the default chosen here.
        String packageName = this.getPackageName();
        int state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        if (apiConfigManager.isDeveloperOptionsEnabled())
        {
            state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        }

        ComponentName componentName = new ComponentName(packageName,
				UiDeveloperOptionsActivity.class.getName());
        // The new state is written only when it differs from the current one, so most launches
        // skip the package manager write. The flag value 1 is PackageManager.DONT_KILL_APP, which
        // keeps this running process alive while its own component changes.
        if(state != this.getPackageManager().getComponentEnabledSetting(componentName))
        {
            this.getPackageManager().setComponentEnabledSetting(componentName, state, 1);
        }

        // Reset first, so every later config read and path lookup in onCreate sees fresh values
        // rather than ones left from an earlier session.
        apiConfigManager.resetConfigs();
        syncStateProvider.get().resetConfigPaths(this);
        syncStateProvider.get().resetCachePaths(false);
		// Picks the subscription whose number matches the provisioned MDN held by sellaLio.
		mdnHelper.selectSubscriptionByNumber(sellaLio.getProvisionedMDN());

        // set logger flag, etc.
		boolean loggingEnabled = configManager.getBoolean("log.to.file", false)
				|| (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
				|| configManager.getBoolean("log.to.logcat", false);
        // Logcat output is turned on if any of three sources asks for it: the log.to.file flag,
        // the log.to.logcat flag or a debuggable build. For example, a release build with only
        // log.to.file=true still logs to logcat.
        logger.setLogToLogCat(loggingEnabled);

	    // The in_debug_mode preference is written only while client logging is enabled. Otherwise
	    // it keeps whatever value it had before.
	    if (appLogs.isLoggingEnabled())
	    {
		    appLogs.resumeSession();
		    SharedPreferences preferences = userAccount.getGeneralPreferences();
		    SharedPreferences.Editor edit = preferences.edit();
		    edit.putBoolean("in_debug_mode", loggingEnabled);
		    edit.apply();
   		}

		eventTracker.flush();

		networkMonitor.setMonitor(networkConfig);
		sellaLio.startCheckMDNChangeThread();

		// Captured once and reused at the pins-expired check near the end of onCreate. The SNC
		// reload check calls isUserProvisioned() again instead.
		boolean isProvisioned = isUserProvisioned();

		SharedPreferences preferences = nabUiUtils.getNabPreferences();
		// An unprovisioned user should have no account. RESET_APP is set only when
		// removeAccountIfExists reports that an account was actually removed, so a clean install
		// does not raise the flag.
		if(!isProvisioned){

			if(resetAppHelper.removeAccountIfExists()){
				preferences.edit().putBoolean("RESET_APP", true).apply();
			}
		}

		// Shadows the packageManager field for the rest of onCreate. The component toggles below
		// all go through this local copy.
		PackageManager packageManager = getPackageManager();
	    // print shop is only enabled together with one touch upload
	    if (apiConfigManager.isPrintShopAvailable() && apiConfigManager.isOneTouchUploadEnabled()) {
	        // The vault account is filled only when none is set, so an existing account is never
	        // replaced at startup.
	        if (vaultSyncManager.getAccount() == null) {
	            vaultSyncManager.setAccount(resetAppHelper.getCloudAccount());
            }
            // The print shop activity is enabled only when both print shop and one-touch upload
            // are available, and it is toggled only when its current state differs from the wanted
            // one.
            if(!PrintShopCloudActivityInjector.isActivityEnabled(packageManager, packageName)) {
                PrintShopCloudActivityInjector.enableActivity(packageManager, packageName);
            }
        } else {
            if(PrintShopCloudActivityInjector.isActivityEnabled(packageManager, packageName)) {
                PrintShopCloudActivityInjector.disableActivity(packageManager, packageName);
            }
        }
		// Unlike the print shop toggle above, this always writes the one-touch component state,
		// whether or not it changed.
		updateOneTouchUploadState(packageName, packageManager);
		nabChannelScheduler.start();
		registerActivityLifecycleCallbacks(appLifecycleObserver);

		// Marks the end of the early setup. The debug log after networkSwitchingDialogs.init()
		// reports the gap from construction to this point, followed by the total elapsed time.
		long bfrOnCreatetime = System.currentTimeMillis();
		new EmptyBackgroundTask(this, logger, looperUtils).execute();

        // Unlike the logcat switch above, both conditions are required here: the build must be
        // debuggable and log.include.log.source must be true.
        boolean logToLogcat = ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) &&
                configManager.getBoolean("log.include.log.source", false);
        logger.setIncludeLogSource(logToLogcat);

        // Called directly at startup so the one-time migration of the stored last-sync keys runs
        // before any sync work. The mms_migrated flag makes repeat calls return early.
        onStateChanged();

        // The logout action string is built through appVersionInfo.prefixWithPackageName, so the
        // receiver only matches this app's own package-prefixed action.
        receiverRegistry.startListening(new LogoutReceiver(), appVersionInfo.prefixWithPackageName(".LOGOUT"), sdCardReceiver);

        // The listener registrar is hooked to the local broadcast manager only when the
        // printService feature is on.
        if (apiConfigManager.isFeatureEnabled("printService")) {
            listenerRegistrar.register(localBroadcastHelper.getBroadcastManager());
        }

		// The media loader thread gets its name and a low priority before it is started.
		// onTerminate is the only place in this class that stops it.
		mediaLoaderThread.setName("MLT");
		mediaLoaderThread.setPriority(2);
		mediaLoaderThread.start();

		networkSwitchingDialogs.init();
		logger.debug("application.SyncDrive", "onCreate(), before onCreate, took: %dms, already took: %dms",
				bfrOnCreatetime - startTimeMillis, System.currentTimeMillis() - startTimeMillis);
        // apiConfigManager.init() runs after the timestamps refresh, and the channel scheduler is
        // handed over only after nabChannelScheduler.start() has already run.
        dataChangeTracker.refreshTimestamps();
		apiConfigManager.init();
		apiConfigManager.setChannelScheduler(nabChannelScheduler);

		// The stored version code is still the pre-upgrade value here, because fixPersistedState
		// has not run yet. After an upgrade the SNC reload therefore receives two different codes.
		// Moving fixPersistedState above this block would make both codes equal.
		if(userAccount.isUserLoggedIn() || isUserProvisioned()){
			int version = appVersionInfo.getAppVersionCode();
			int oldVersion = getOldVersionCode();
			logger.debug("application.SyncDrive", "reloadSncConfig old version:  %d : version : %d", oldVersion, version);
            sncConfigRequest.reloadConfigsOnUpdate(version, oldVersion);
		}

        // Stores the SNC app id under the X-SNCR-APP-ID key in session storage for later reads.
        sessionStorage.putString("X-SNCR-APP-ID", apiConfigManager.getSncAppId());
		localMediaScanner.startScanIfEnabled();

        permissionHelper.syncPermissionStates();

        // The new crash handler receives the previous default handler, so that handler is kept and
        // chained rather than dropped.
        threadUtils.setDefaultUncaughtExceptionHandler(new ApplicationCrashHandler(logger,
                threadUtils.getDefaultUncaughtExceptionHandler(), notificationController, preferenceManager, this,
                apiConfigManager, userAccount, connectivityManager));

        // Must run after the tablet flag is set and before any caller uses getFileTypeIcon.
        setFileTypeIcons();

        installReferrerManager.startReferrerConnection(getApplicationContext());

        // Resets stuck backup statuses and runs the upgrade migrations. It ends by storing the
        // current version, so later calls to getOldVersionCode return the new code.
        fixPersistedState();

        logger.debug("application.SyncDrive", "onCreate, after notification, took: %dms",
                System.currentTimeMillis() - startTimeMillis);

        // The clear condition is built as text. For example, a total count limit of 50 produces
        // "total[ALL] >= 50".
        appFeedbackProvider.get().clearFeedbackState("total[ALL] >= " + apiConfigManager.getTotalCountLimit());

        // Registers the full list of app event names with the feedback manager in a single varargs
        // call.
        appFeedbackProvider.get().recordAppEvent( "MULTI_FILE_DOWNLOAD",
                "SETTINGS_CHANGED",
                "HOMESCREEN_LAUNCH",
                "VIEW_PICTURE",
                "NEW_ALBUM",
                "ADD_PICTURE_TO_ALBUM",
                "VIDEO_PLAYBACK",
                "MUSIC_PLAYBACK",
                "MANUAL_SYNC_COMPLETED",
                "MANUAL_UPLOAD_MEDIA",
                "UPGRADE",
                "CLOUD_APP_INTERACTIONS",
                "SCHEDULED_BACKUP",
                "SETTINGS_OFF_TO_ON",
                "DELETE_CONTENT_FROM_CLOUD",
                "RESTORE",
                "CANCEL_DOWNLOAD",
                "STORAGE_DOWNGRADE",
                "UPGRADE_VIA_NOTIFICATION",
                "MANUAL_SYNC_INITIATED"
        );
        logger.debug( "application.SyncDrive", "onCreate, after appenrich, took: %dms",
                System.currentTimeMillis() - startTimeMillis );

        // Authentication is triggered at launch only under three conditions: the login flow is
        // enabled, the user is logged in and the initial sync has not finished. Every other case
        // only logs the two flags.
        if (apiConfigManager.isLoginFlowEnabled()) {
            boolean isLoggedIn = userAccount.isUserLoggedIn();
            boolean isInitialSyncFinished = false;
            if (isLoggedIn) {
                isInitialSyncFinished = userAccount.isInitialSyncFinished();
                if (!isInitialSyncFinished) {
                    logger.debug("application.SyncDrive", "init login triggered");
                    loginProvider.get().doAuth();
                } else {
                    logger.debug("application.SyncDrive", "init login ignored, userLogin: %b, initSyncDone: %b", isLoggedIn, isInitialSyncFinished);
                }

            } else  {
                logger.debug("application.SyncDrive", "init login ignored, userLogin: %b, initSyncDone: %b", isLoggedIn, isInitialSyncFinished);
            }
        }

        // Any exception from refreshSync is logged and swallowed, so a failure there does not stop
        // the rest of onCreate.
        try
        {
            appLifecycleObserver.refreshSync();
        }
        catch(Exception e)
        {
            logger.error("application.SyncDrive", "Exception during setProfileAnalytics %s", e.getMessage());
        }

		// A stored 0 (the default when the key is missing) means no install time has been
		// recorded. The current time is written once and never overwritten on later launches.
		SharedPreferences generalPreferences = userAccount.getGeneralPreferences();
		long appInstalledTime = generalPreferences.getLong("app_installed_time", 0L);
		if (0L == appInstalledTime) {
			SharedPreferences.Editor e = generalPreferences.edit();
			e.putLong("app_installed_time", System.currentTimeMillis());
			e.apply();
		}

		logger.debug("application.SyncDrive", "onCreate, finished, took: %dms",
				System.currentTimeMillis() - startTimeMillis);

		// FLAG_DEBUGGABLE is a single positive bit, so "> 0" gives the same result as the "!= 0"
		// tests above. The subclass hook runs before the debug helper is initialized.
		boolean debugEnabled = (this.getApplicationInfo().flags
				& ApplicationInfo.FLAG_DEBUGGABLE) > 0;
		if (debugEnabled) {
			onDebugModeStart();
			debugHelper.initialize(this);
		}
        favoriteCountTracker.registerPrefListener();
        preferenceManager.putBoolean("app_first_launch", true);

        // Runs the migrated-image cleanup with a fresh CoroutineDispatchers instance on every
        // launch.
        new PreviousCacheCleaner(getApplicationContext(), logger, new CoroutineDispatchers()).cleanMigratedImages();

		// Uses the provisioning state captured near the start of onCreate, not a fresh check.
		if (isProvisioned) {
        	sncConfigRequest.fetchConfigIfPinsExpired(null);
		}

		// The feedback observer is added to the sync list only if it reports itself active at
		// launch.
		if (feedbackParams.isActive()) {
			AtpHelper feedbackCallable = atpHelper;
			Observer feedbackExecutable = feedbackParams;
			AppFeedbackObservers.addToSyncList(feedbackCallable ,feedbackExecutable );
		}

        deeplinkHandlersRegistrar.attachHandlers();
    }

	/**
	 * Protected so that subclasses can override it. The default delegates to sellaLio's
	 * provisioned state, and onCreate, fixPersistedState and moveChannelPrefsToCloudPrefs all call
	 * it.
	 */
	protected boolean isUserProvisioned() {
        return sellaLio.isStateProvisioned();
    }

    /**
     * Marks the app as no longer logged out, flags the data storage as alive, sets the STARTING
     * state and then clears any persisted transfer or backup flags that no running work supports.
     */
    public void startSyncOnLaunch(){
        apiConfigManager.setLoggedOut(false);
        if(!syncStateProvider.get().isAppAlive) {
            syncStateProvider.get().isAppAlive = true;
        }
        apiConfigManager.setApplicationState(ApplicationState.STARTING);
        resetStaleSyncStates();

    }

	/**
	 * Builds a new map on each call and replaces the static reference instead of clearing the old
	 * map. Tablets get the _large variant of each icon. mp4 shares the mov icon. mp3 and m4a are
	 * mapped to the generic default, which getFileTypeIcon treats as unmapped.
	 */
	private void setFileTypeIcons() {

        boolean isTablet = apiConfigManager.isTablet();

		Integer imageId;

		fileTypeIcons = new HashMap<String, Integer>();

        fileTypeIcons.put("xls", Integer.valueOf(isTablet ? R.drawable.asset_filetype_excel_large : R.drawable.asset_filetype_excel));
        fileTypeIcons.put("xlsx",Integer.valueOf(isTablet ? R.drawable.asset_filetype_excel_large : R.drawable.asset_filetype_excel));

        imageId = Integer.valueOf(isTablet ? R.drawable.asset_filetype_image_large : R.drawable.asset_filetype_image);
        fileTypeIcons.put("bmp", imageId);
        fileTypeIcons.put("gif", imageId);
        fileTypeIcons.put("jpeg", imageId);
        fileTypeIcons.put("jpg", imageId);
        fileTypeIcons.put("png", imageId);

        fileTypeIcons.put("mov",  Integer.valueOf(isTablet ? R.drawable.asset_filetype_mov_large : R.drawable.asset_filetype_mov));

        fileTypeIcons.put("pdf",  Integer.valueOf(isTablet ? R.drawable.asset_filetype_pdf_large : R.drawable.asset_filetype_pdf));

        fileTypeIcons.put("ppt", Integer.valueOf(isTablet ? R.drawable.asset_filetype_powerpoint_large : R.drawable.asset_filetype_powerpoint));
        fileTypeIcons.put("pptx", Integer.valueOf(isTablet ? R.drawable.asset_filetype_powerpoint_large : R.drawable.asset_filetype_powerpoint));

        imageId = Integer.valueOf(isTablet ? R.drawable.asset_filetype_word_large : R.drawable.asset_filetype_word);
        fileTypeIcons.put("doc", imageId);
        fileTypeIcons.put("docx", imageId);
        fileTypeIcons.put("rtf", imageId);
        fileTypeIcons.put("dot", imageId);
        fileTypeIcons.put("dotx", imageId);
        fileTypeIcons.put("mp3", Integer.valueOf(R.drawable.asset_filetype_default));
        fileTypeIcons.put("m4a", Integer.valueOf(R.drawable.asset_filetype_default));
        fileTypeIcons.put("mp4", Integer.valueOf(isTablet ? R.drawable.asset_filetype_mov_large : R.drawable.asset_filetype_mov));
	}

    /**
     * Undoes what onCreate set up, in roughly the reverse order. Android calls onTerminate only in
     * emulated process environments, not on production devices, so this cleanup should not be
     * counted on in the field.
     */
    @Override
    public void onTerminate() {
		super.onTerminate();
		logger.debug("application.SyncDrive", "onTerminate()");

        networkSwitchingDialogs.exit();
        dbProvider.get().unregisterReceiver();

		receiverRegistry.stopListening(sdCardReceiver);

        localMediaScanner.destroy();

		// Read into a local and null-checked before stopping, so a field that was never set does
		// not stop the rest of the cleanup.
		MessageLooperThread looperThread = mediaLoaderThread;
		if (looperThread != null) {
			looperThread.stopLooper();
		}
		syncStateProvider.get().clearPreviewDirectory();
		nabChannelScheduler.stop();
		appLogs.createSession();
        networkMonitor.clearAll();
        castHelper.dismissDialog();
        mdnHelper.stopListening();
        listCache.clearAll();
	}

	/**
	 * Empty hook for subclasses. refresh calls it once the logout task reports its result, before
	 * the rescan and relaunch.
	 */
	protected void onLogoutComplete() {
	}

	/**
	 * Empty hook for subclasses. onCreate calls it only in debuggable builds, just before
	 * debugHelper.initialize.
	 */
	protected void onDebugModeStart() {

	}

    /**
     * Passes the cancel-on-mobile flag to the upload status UI updater without changing it.
     */
    @Override
	public void onMobileStateChanged(boolean isCancelledByCancelOnMobile) {
		uploadStatusUiUpdater.setCancelled(isCancelledByCancelOnMobile);
	}

	/**
	 * Shows a short toast. The text is the backup-cancelled message when isBackupCancelled is true
	 * and the generic file-action-cancelled message otherwise.
	 */
	@Override
	public void onWifiStateChanged(boolean isBackupCancelled) {

		int messageId;
		if (isBackupCancelled) {
			messageId = R.string.autosync_notification_backup_canceled;
		} else {
			messageId = R.string.file_action_cancelled;
		}
		toastHelper.makeToastResource(messageId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts a NAB service call with action id 9. Only the success callback acts: it sets
	 * RESET_APP, removes the account, runs a logout task and, once that task reports back,
	 * relaunches the app.
	 */
	@Override
	public void refresh() {
		logger.debug("application.SyncDrive", "lcidChanged");
		NabSyncServiceHandler nabSyncServiceHandler = syncServiceFactoryProvider.get()
				.create(new NabCallback() {
                    @Override
                    public void onNabCallSuccess(int actionId, Map<String, Object> details) {
                        logger.debug("application.SyncDrive", "lcidChanged onNabCallSuccess");
						nabUiUtils.getNabPreferences().edit().putBoolean("RESET_APP", true).apply();
						resetAppHelper.removeAccountIfExists();
                        // The logout task gets a LogOutCallBackImpl bound to this application and
                        // two false flags. Its result receiver drives the post-logout steps.
                        logoutProvider.get().createLogOutTask(
                                new LogOutCallBackImpl(SyncDriveApplication.this, logger),
                                false,
                                new ResultReceiver(null) {
                                    // Built with a null Handler, so onReceiveResult runs on
                                    // whichever thread sends the result. The steps run in order:
                                    // subclass hook, media rescan, then start the package's
                                    // launcher intent with the launcher category added.
                                    @Override
                                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                                        super.onReceiveResult(resultCode, resultData);
                                        onLogoutComplete();
                                        localMediaScanner.requestRescan();
                                        final String pkgName = getPackageName();
                                        final Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        SyncDriveApplication.this.startActivity(intent);
                                    }
                                }, false).execute();
                    }

                    // A failed call is ignored, so nothing is reset and the user stays logged in.
                    @Override
                    public void onNabCallFail(NabException paramNABException) {
                    }
                });
		logger.debug("application.SyncDrive", "lcidChanged calling RESET_APP  ");
		// No parameters are passed with action 9. The reset work only happens through the callback
		// above.
		nabSyncServiceHandler.makeServiceCall(9, null);
	}

    /**
     * Converts two stored last-sync keys from date strings to epoch-millisecond longs, once. For
     * each key, an empty or digits-only value such as "12345" is removed. A string that parses is
     * replaced with its time in milliseconds. A string that fails to parse is removed. If the
     * stored value is not a string, the ClassCastException is swallowed and that key is left as
     * is.
     */
    @Override
	public void onStateChanged() {
        SharedPreferences preferences = preferenceManager.getSharedPreferences();
        // A missing key means "not migrated". Because the presence check comes first, the true
        // default only matters when the key exists.
        boolean migrated = preferences.contains("mms_migrated") && preferences.getBoolean("mms_migrated", true);
        if (migrated) {
            logger.debug("application.SyncDrive", "already migrated");
            return;
        }
        boolean keyNeedToBeDeleted = false;
        try {
            String callKey = preferences.getString("call_logs_last_sync_key", null);
            // TextUtils.isEmpty covers both null (key absent) and "".
            if (TextUtils.isEmpty(callKey) || TextUtils.isDigitsOnly(callKey)) {
                keyNeedToBeDeleted = true;
            } else {
                try {
                    Date date = converterUtil.parseDateTime(callKey);
                    preferenceManager.remove("call_logs_last_sync_key");
                    preferenceManager.putLong("call_logs_last_sync_key", date.getTime());
                } catch (ParseException e) {
                    logger.debug("application.SyncDrive", "can't convert, calls: %s", callKey);
                    keyNeedToBeDeleted = true;
                }
            }
        } catch (ClassCastException ex) {
            // can be skipped
        }
        if (keyNeedToBeDeleted) {
            preferenceManager.remove("call_logs_last_sync_key");
            // Cleared here so that a deletion decided for the call-log key does not carry over and
            // delete the message key as well.
            keyNeedToBeDeleted = false;
        }
        try {
            String messageKey = preferences.getString("message_last_sync_key", null);
            if (TextUtils.isEmpty(messageKey) || TextUtils.isDigitsOnly(messageKey)) {
                keyNeedToBeDeleted = true;
            } else {
                try {
                    Date date = converterUtil.parseDateTime(messageKey);
                    preferenceManager.remove("message_last_sync_key");
                    preferenceManager.putLong("message_last_sync_key", date.getTime());
                } catch (ParseException e) {
                    logger.debug("application.SyncDrive", "can't convert, mms: %s", messageKey);
                    keyNeedToBeDeleted = true;
                }
            }
        } catch (ClassCastException ex) {
            // can be skipped
        }
        if (keyNeedToBeDeleted) {
            preferenceManager.remove("message_last_sync_key");
        }
        // Set whether the keys were converted, removed or skipped, so this migration runs at most
        // once.
        preferenceManager.putBoolean("mms_migrated", true);
	}

    /**
     * Writes the one-touch upload activity's enabled state from config on every call, with
     * DONT_KILL_APP, without first checking the current state.
     */
    public void updateOneTouchUploadState(String packageName, PackageManager packageManager) {
		int state;
		ComponentName componentName = new ComponentName(packageName,
				OneTouchUploadActivity.class.getCanonicalName());
		logger.debug("application.SyncDrive", "onCreate(), disableOneTouchUpload");
		if (!apiConfigManager.isOneTouchUploadEnabled()) {
			state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
			packageManager.setComponentEnabledSetting(componentName, state, 1);
			logger.debug("application.SyncDrive", "onCreate(), disableOneTouchUpload true");
		} else {
			state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
			packageManager.setComponentEnabledSetting(componentName, state, 1);
			logger.debug("application.SyncDrive", "onCreate(), disableOneTouchUpload false");
		}

	}

	/**
	 * Runs in four stages. Backup statuses stuck at 1 are reset to 3, as the log text says (in
	 * progress to error). If the stored version code differs from the current one, the upgrade
	 * migrations run. A contacts backup stuck at 1 is reset as well. Finally the current version
	 * code and name are stored. All of this sits in one try block, so an exception skips the
	 * remaining steps and the final version write, and the migrations run again on the next
	 * launch.
	 */
	protected void fixPersistedState() {
		logger.debug("application.SyncDrive", "fixPersistedState");

        int backupStatus = preferenceManager.getIntOrZero("backup_status");
        int mmStatus = preferenceManager.getIntOrZero("mm_backup_status");

        // A nonzero backup status with no initial_sync_key gets the key seeded to 0.
        if ((0 != backupStatus) && !preferenceManager.getSharedPreferences().contains("initial_sync_key")) {
            preferenceManager.putLong("initial_sync_key", 0L);
			logger.debug("application.SyncDrive", "update INITIAL_SYNC_KEY, status: %d", backupStatus);
		}

		if (1 == backupStatus) {
            logger.debug("application.SyncDrive", "Stuck BACKUP_STATUS detected! " +
                    "Resetting BACKUP_STATUS_IN_PROGRESS to BACKUP_STATUS_ERROR");
            preferenceManager.putInt("backup_status", 3);
		} else {
			logger.debug("application.SyncDrive", "Valid BACKUP_STATUS detected: %d", backupStatus);
        }

        if (1 == mmStatus) {
            logger.debug("application.SyncDrive", "Stuck MM_BACKUP_STATUS detected! " +
                    "Resetting BACKUP_STATUS_IN_PROGRESS to BACKUP_STATUS_ERROR");
            preferenceManager.putInt("mm_backup_status", 3);
        }

        try {
            String newClientVersion = appVersionInfo.getAppVersionName();
            logger.debug("application.SyncDrive", "<<<< The verisonName is -->" + newClientVersion);
            int version = appVersionInfo.getAppVersionCode();
            logger.debug("application.SyncDrive", "The version is -->" + version);
            int oldVersion = getOldVersionCode();
            String accountNumber = sellaLio.getProvisionedMDN();
            logger.debug("application.SyncDrive", "The accountNumber is -->" + accountNumber);

			// Also true on a first install, where the stored code is missing, so this block runs
			// then too. The inner -1 check below keeps the per-upgrade steps from running in that
			// case.
			if (oldVersion != version) {
				logger.debug("application.SyncDrive", "version != oldVersion");

                // Both property timers in the Account_props store are zeroed on every version
                // change.
                PreferenceStore prefs = PreferenceStore.open(this, "Account_props");
                prefs.putLong("nextPropertyTimeFromAll", 0L);
                prefs.putLong("nextPropertyTimeFromConfig", 0L);

				String oldClientVersion = getOldVersionName();

				sncConfigRequest.checkGlobalConfigUpdateRequired(181, oldClientVersion);
                // Changes only installs upgrading from a version name that starts with "15.2.30".
                applyDedupeVersionFix(prefs, oldClientVersion);

                // -1 is the default used by getOldVersionCode's preference read.
                if (-1 != oldVersion) {
                    // Records where the upgrade came from. A different leading version means "not
                    // same level" and schedules a count update. The same leading version means
                    // "same level". A missing old name with a nonzero old code is recorded as
                    // "unknown".
                    if (oldClientVersion != null && !(isSameMajorVersion(newClientVersion, oldClientVersion))) {
                        preferenceManager.putString("app_upgraded_from_name", oldClientVersion);
                        preferenceManager.putBoolean("app_upgraded_from_same_level", false);
                        favoriteCountTracker.scheduleCountUpdate(false);
                    } else if (oldClientVersion != null && isSameMajorVersion(newClientVersion, oldClientVersion)) {
                        preferenceManager.putString("app_upgraded_from_name", oldClientVersion);
                        preferenceManager.putBoolean("app_upgraded_from_same_level", true);
                    } else {
                        if (0 != oldVersion) {
                            preferenceManager.putString("app_upgraded_from_name", "unknown");
                            preferenceManager.putBoolean("app_upgraded_from_same_level", false);
                        }
                    }
                    // the following migrations depend on the version code upgraded from
                    if (184 > converterUtil.parseVersionCode(oldClientVersion)) {
                        // The key resolves to "dvfsb_GALLERY_1".
                        preferenceManager.putInt(String.format("dvfsb_%s_1", "GALLERY"), 0);
                    }

                    try {
                        if (186 > converterUtil.parseVersionCode(oldClientVersion)) {
                            dataClassUtils.tagProfileAttributeForAnalyticsDataClassStatus();
                        }
                    } catch (Exception e) {
                        logger.error("application.SyncDrive",
                                "exception during tagProfileAttributeForDataClasses : %s ",
                                e.getMessage());
                    }

                    if (194 > converterUtil.parseVersionCode(oldClientVersion)) {
						// The gallery filter options are loaded on a new thread from
						// threadFactory, so onCreate does not wait for them.
						threadFactory.newThread(() -> galleryFilterHelper.loadGalleryFilterOptions(preferenceManager)).start();
                    }

                    if (!TextUtils.isEmpty(oldClientVersion)) {
                        if("15.2.27".equals(oldClientVersion)) {
                            sessionStorage.remove("FORCE_FULL_SYNC_NEEDED");
							logger.info("sync drive", "FORCE_FULL_SYNC_NEEDED deleted");
                        }
                    }
                    // drop the old MCT feedback params
                    if (!TextUtils.isEmpty(newClientVersion)) {
                        if(newClientVersion.contains("17.1")) {
                            SharedPrefsParamsStore sharedPrefsParamsStore = new SharedPrefsParamsStore(this);
                            sharedPrefsParamsStore.remove("sum[MCT_COMPLETED]");
                            sharedPrefsParamsStore.remove("count[MCT_COMPLETED]");
                        }
                    }
                    if (173 >= converterUtil.parseVersionCode(oldClientVersion)) {
						nabUiUtils.removeExistingPromoCards();
                    }
                    // The alarm time defaults to 0 when none is stored. Premium storage state is
                    // cleared when AlarmScheduler.compareToNow gives a negative result for the
                    // stored time.
                    boolean isAlarmActive = AlarmScheduler
							.compareToNow(sellaLio.getNabPreferences().
									getLong("premium_storage_alarm_time", 0L)) < 0;
                    if (isAlarmActive) {
                        premiumHelper.clearState();
                    }
                    utilHelper.clearMandatoryUpgradeFlag();
                    try {
                        // Wrapped so that a failure here is logged and does not abort the
                        // remaining migrations.
                        activityNavigator.onBackPressed();
                    } catch (Exception e){
                        logger.error("application.SyncDrive","forceUpload exception",e);
                    }

                    // A missing old name, or one starting with "13" or "14", flags that an upgrade
                    // is needed and saves the provisioned MDN as phoneNumber.
                    if (oldClientVersion == null) {
                        sessionStorage.putBoolean("upgrade_needed", true);
                        logger.debug("application.SyncDrive", "Setting Upgrade Needed to true");
                        sessionStorage.putString("phoneNumber", accountNumber);
                    } else if (oldClientVersion.startsWith("13") ||
							oldClientVersion.startsWith("14")) {
                        sessionStorage.putBoolean("upgrade_needed", true);
                        logger.debug("application.SyncDrive", "Setting Upgrade Needed to true");
                        sessionStorage.putString("phoneNumber", accountNumber);
                    }

                    // For the same old versions, two keys are moved out of the main preferences.
                    // Each is written to its new store first and only then removed from the old
                    // one.
                    if (oldClientVersion == null || oldClientVersion.startsWith("13") || oldClientVersion.startsWith("14")) {
						SharedPreferences mainPrefs =  preferenceManager.getSharedPreferences();
                        if (mainPrefs.contains("home_screen_ever_shown")) {
                            SharedPreferences.Editor ecs = nabUiUtils.getNabPreferences().edit();
                            ecs.putBoolean("home_screen_ever_shown",
                                    mainPrefs.getBoolean("home_screen_ever_shown", false));
                            ecs.apply();
							preferenceManager.remove("home_screen_ever_shown");
                        }
						if (mainPrefs.contains("contacts_backup_status")) {
                            int status = preferenceManager.getIntOrZero("contacts_backup_status");
                            SharedPreferences.Editor cs = userAccount.getChPreferences().edit();
                            cs.putInt("contacts_backup_status", status);
                            cs.apply();
							preferenceManager.remove("contacts_backup_status");
                        }
                }
				}
				// The first-sync time is randomized when either version name is null or the old
				// name starts with "13" or "14".
				boolean randomizeOnUpgrade = newClientVersion == null || oldClientVersion == null ||
						oldClientVersion.startsWith("13") || oldClientVersion.startsWith("14");

                if (randomizeOnUpgrade) {
                    long timeToFirstSync = sellaLio.calculateFirstSyncTimeOnUpgrade();
                    Date auralTime = new Date();
                    auralTime.setTime(timeToFirstSync);
                    logger.debug("application.SyncDrive", "<<<< randomization time calculated after upgrade : " + auralTime);
					sellaLio.setUpgradeFirstSyncRandomizeTime(timeToFirstSync);
                }

                // These run on every version change, including a first install: they store the
                // randomization days, clear the crash flag and set the RUNNING state.
                sellaLio.setCalculatedRandomizationConfigDays(apiConfigManager.getRandomizationConfigDays());
                preferenceManager.putBoolean("applicationCrashed", false);
                apiConfigManager.setApplicationState(ApplicationState.RUNNING);

                if (userAccount.isUserLoggedIn()) {
                    userAccount.saveNabAuthStatus(true);
                    logger.debug("application.SyncDrive", "update nabAuthStatus and RESTORE_NOTIFICATION_CHECK_ATTEMPTED for already logged in user");
                    preferenceManager.putBoolean("restore_notif_chk_attempted", true);
                }

                // Applies when the parsed old version code is 163 or lower. Both stories and
                // premium storage alarm registration are flagged for upgrade, each through its own
                // editor on the same preferences.
                if (163 >= converterUtil.parseVersionCode(oldClientVersion)) {
					SharedPreferences.Editor storiesAlarmEditor = userAccount.getChPreferences().edit();
                    storiesAlarmEditor.putBoolean("upgrade_for_stories_alarm_registration", true);
                    storiesAlarmEditor.apply();
					SharedPreferences.Editor premiumAlarmEditor = userAccount.getChPreferences().edit();
                    premiumAlarmEditor.putBoolean("upgrade_for_premium_storage_alarm_registration", true);
                    premiumAlarmEditor.apply();
                }

				moveChannelPrefsToCloudPrefs(oldClientVersion);
                // The account summary is refreshed only if the old version code is not 0 and the
                // user is provisioned. Just below, the device MDN is saved for OTT users who do
                // not have one yet.
                if(oldVersion!=0 && isUserProvisioned()){
                   accountPropertiesManager.updateAccountSummary();
                 }
				// the last saved device MDN is only kept for OTT users
			  	if(UserType.isOTTUser(sellaLio) && sellaLio.getLastSavedDeviceMdn() == null)	{
					sellaLio.saveDeviceMdn();
			  	}
            }

            // reset a contacts backup stuck in progress
			if (1 == userAccount.
					getChPreferences().getInt("contacts_backup_status", 0)) {
                // This check runs on every launch, whether or not the version changed.
                logger.debug("application.SyncDrive", "Stuck CONTACT_BACKUP_STATUS detected! " +
												"Resetting CONTACT_BACKUP_IN_PROGRESS to BACKUP_STATUS_ERROR");

				SharedPreferences.Editor editor = userAccount.getChPreferences().edit();
				editor.putInt("contacts_backup_status", 3);
                editor.apply();
            }


            // Written last, so the next launch finds equal version codes and skips the upgrade
            // block.
            preferenceManager.putInt("app_version_code", version);
            preferenceManager.putString("app_version_name", newClientVersion);
            preferenceManager.putBoolean("new_user_flag", false);

		} catch (Exception ex) {
			logger.error("application.SyncDrive", "ex: %s", ex);
		}

	}

	/**
	 * Returns the label for the given web repository name.
	 * Names and labels come from R.array.repository_names and R.array.repository_labels.
	 * @param name of web repository.
	 * @return label associated with given repository name, or the name itself if none is found.
	 */
	public String getRepositoryLabel(final String name) {
		String label = name;
		String[] nameArray = getResources().getStringArray(R.array.repository_names);
		String[] labelArray = getResources().getStringArray(R.array.repository_labels);
		// Names and labels are paired by index. If the two arrays differ in length, no lookup
		// happens and the name comes back unchanged. The match ignores case and the first hit
		// wins. For example, "Photos" matches a names entry "photos" and returns the label at that
		// same index.
		if (nameArray.length == labelArray.length) {
			for(int i = 0; i < nameArray.length; i++) {
				if (nameArray[i].equalsIgnoreCase(name)) {
					label = labelArray[i];
					break;
				}
			}
		}
		return label;
	}

	/**
	 * Only old version names starting with "15.2.30", such as "15.2.30" itself, have
	 * deviceContactsDedupeAllowed set to the string "false". Every other version only logs.
	 */
	protected void applyDedupeVersionFix(PreferenceStore prefs, String oldClientVersion) {
		logger.debug("application.SyncDrive",
				" Turning off de-dupe old Version is " + oldClientVersion);
        if (oldClientVersion != null && oldClientVersion.startsWith("15.2.30")) {
			logger.debug("application.SyncDrive",
                    " Before turning off de-dupe shared prefs value :: " + prefs.getString("deviceContactsDedupeAllowed", "false"));
            prefs.putString("deviceContactsDedupeAllowed", "false");
			logger.debug("application.SyncDrive",
                    " Turning off de-dupe when current Version starts with 15.2.30 :: " + prefs.getString("deviceContactsDedupeAllowed", "false"));
        }
    }

	/**
	 * Compares the results of VersionUtils.getInitialDigit for the two names. If either name is
	 * null, it returns false without comparing.
	 */
	protected boolean isSameMajorVersion(String newClientVersion, String oldClientVersion) {
		if (newClientVersion != null && oldClientVersion != null) {
			String initialOldVersionDigit = VersionUtils.getInitialDigit(oldClientVersion);
			String initialNewVersionDigit = VersionUtils.getInitialDigit(newClientVersion);
			logger.debug("application.SyncDrive", "initialOldVersionDigit :" + initialOldVersionDigit);
			logger.debug("application.SyncDrive", "initialNewVersionDigit : " + initialNewVersionDigit);
			return initialOldVersionDigit.equals(initialNewVersionDigit);
		}
		return false;
	}

    /**
     * Uses the code stored by fixPersistedState. Only when that key is missing (-1) does it fall
     * back to the client-config app version held by userAccount.
     */
    protected int getOldVersionCode() {
		int version = preferenceManager.getInt("app_version_code", -1);
		int oldVersion;
		if (-1 == version) {
			oldVersion = userAccount.getClientConfigAppVersion();
		} else {
			oldVersion = version;
		}
		logger.debug("application.SyncDrive", "The oldVersion is -->" + oldVersion);
		return oldVersion;
    }

    /**
     * Uses the name stored by fixPersistedState, falling back to the session's
     * ProvisionHandler/version entry. It returns null when neither is present.
     */
    protected String getOldVersionName() {
		String oldClientVersion = preferenceManager.getStringWithDefault("app_version_name", null);
        if (oldClientVersion == null) {
			oldClientVersion = sessionStorage.getString("ProvisionHandler/version", null);
		}
		logger.debug("application.SyncDrive", "The oldClientVersion is -->" + oldClientVersion);
		return oldClientVersion;
    }
    /**
     * A persisted in-progress flag is stale when nothing supports it: the download queue is not
     * active, the upload queue has not started, or a backup is running with no pending work. For
     * example, if the upload flag is true but the queue is stopped, the flag is cleared and all
     * notifications are cancelled. Notifications are cancelled once, and only if something was
     * reset.
     */
    public void resetStaleSyncStates() {
		boolean isDownInProgress = preferenceManager.getBoolean("is_download_in_progress_key");
		boolean isUpInProgress = preferenceManager.getBoolean("is_upload_in_progress_key");
        boolean isBackupInProgress = syncStatusProvider.get().isBackupRunning();

        logger.debug("application.SyncDrive", "isDownInProgress: %b, isUpInProgress: %b, isBackupInProgress: %b",
                isDownInProgress, isUpInProgress, isBackupInProgress);

        boolean needToCancelNotification = false;

		if (isDownInProgress) {
			if (!downloadQueueProvider.get().isActive()) {
				preferenceManager.putBoolean("is_download_in_progress_key", false);
                needToCancelNotification = true;
            }
        }

		if (isUpInProgress) {
			if (!uploadQueueProvider2.get().isStarted()) {
				preferenceManager.putBoolean("is_upload_in_progress_key", false);
                needToCancelNotification = true;
            }
        }

        if (isBackupInProgress) {
            if (!syncStatusProvider.get().hasPendingBackup()) {
                preferenceManager.putInt("backup_status", 3);
                needToCancelNotification = true;
            }
        }

        if (needToCancelNotification) {
            notificationController.cancelAllNotifications();
        }
    }

	/**
	 * Returns at once when the parsed old version code is 175 or higher. Otherwise it moves two
	 * keys from the NAB preferences to the main preferences, writing each to its new store before
	 * removing it from the old one. For provisioned users it also marks the battery message as
	 * dismissed.
	 */
	void moveChannelPrefsToCloudPrefs(String oldClientVersion){
	    if (175 <= converterUtil.parseVersionCode(oldClientVersion)) {
	        return;
        }
	    SharedPreferences chPref = sellaLio.getNabPreferences();
	    SharedPreferences cloudPref = preferenceManager.getSharedPreferences();
	    logger.debug("application.SyncDrive", "moveChPrefToCloudPref");
	    if (chPref.contains("existing_feature_code")) {
	        String existingFeatureCode = chPref.getString("existing_feature_code", null);
	        cloudPref.edit().putString("existing_feature_code", existingFeatureCode).apply();
	        chPref.edit().remove("existing_feature_code").apply();
	        logger.debug("application.SyncDrive", "moveChPrefToCloudPref EXISTING_FEATURE_CODE removed from ch_pref file");
        }
	    if (chPref.contains("Photo_Service_Entry_Count")) {
	        int photoCount = chPref.getInt("Photo_Service_Entry_Count", 0);
	        cloudPref.edit().putInt("Photo_Service_Entry_Count", photoCount).apply();
	        chPref.edit().remove("Photo_Service_Entry_Count").apply();
	        logger.debug("application.SyncDrive", "moveChPrefToCloudPref PHOTO_SERVICE_ENTRY_COUNT removed from ch_pref file");
        }
	    logger.debug("application.SyncDrive", "saveUserDismissBatteryMessage");
	    if(isUserProvisioned()){
	        cloudPref.edit().putBoolean("user_battery_message_dismissed", true).apply();
	        logger.debug("application.SyncDrive", "saveUserDismissBatteryMessage USER_BATTERY_MESSAGE_DISMISSED updated to True");
        }
    }
}
