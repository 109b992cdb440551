/*
 * Coordinates media and contact backups: it reads a bit-flag mode to decide whether and how a
 * backup starts, checks network, Wi-Fi-only and permission rules, and hands the work to the
 * platform sync adapter, a background SyncService or a contact sync task. A request enters through
 * initiateBackup or startBackupWithFlags. These either call ContentResolver.requestSync or, after
 * any permission prompt, reach checkPermissionAndStartBackup. That method sends remote requests
 * straight to runBackup and otherwise runs a SyncUtilsTask whose Boolean result decides whether
 * runBackup follows. Progress and outcome are written to shared preferences and the injected state
 * store, and the session object is told when its media and contact halves finish. The initial
 * backup waits for a content check through a lock-guarded pair of flags, and a run that lacks
 * Wi-Fi is parked by storing its flags and starting a waiting service.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import ui.navigation.NavigationListener;
import ui.navigation.NavigationTarget;
import app.backup.observer.BackUpServiceableImpl;
import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.bridato.syncdrive.android.model.errors.NoOpErrorHandler;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionRequest;
import com.bridato.syncdrive.android.model.tasks.SyncUtilsTask;
import com.bridato.syncdrive.android.model.tasks.TaskCreator;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.factory.SyncSummary;
import com.bridato.syncdrive.android.model.util.sync.factory.SyncSummaryMapper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.MessageListManager;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.prefs.PreferenceStore;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.tracfone.simple.cloud.R;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/**
 * One instance holds mutable run flags (scheduledSyncStarted, initialSyncFlag,
 * manualBackupPending, backgroundTask) that its methods read and write without a lock; only the
 * content-check pair is guarded by CONTENT_CHECK_LOCK.
 */
public class BackupManager {

	/**
	 * Lock we use to ensure synchronized access to contentCheckFinished and waitingForContentCheck.
	 */
	private static final Object CONTENT_CHECK_LOCK = new Object();

    /**
     * One hour in milliseconds.
     */
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

	/**
	 * Whether the content check has finished.
	 *
	 * <p>This flag must only be accessed when holding {@link #CONTENT_CHECK_LOCK}.</p>
	 */
	private volatile boolean contentCheckFinished;

	/**
	 * Whether the initial backup is waiting for the content check to finish.
	 *
	 * <p>Together with {@link #contentCheckFinished} this is used to ensure that the
	 * initial backup is run only after the content check.</p>
	 */
	private volatile boolean waitingForContentCheck;

	/**
     * Injected dependencies.
     */
	private final Context context;
    /**
     * Receives the constant values passed to setLimit and setPriority, plus the enable, visibility
     * and clear calls made during contact backups.
     */
    private final MessageListManager syncNotifier;
    private final TaskCreator taskFactory;
    private final Logger logger;
    /**
     * Answers the connectivity questions asked before each run: any connected network, Wi-Fi
     * connected, and the Wi-Fi sleep policy that is logged alongside them.
     */
    private final WifiStatusProvider networkState;
	protected final ApiConfigManager apiConfigManager;
	private final StorageDirectories storageDirectories;
	private final DataStorage storagePathProvider;
	/**
	 * Central store for backup start, finish and error marks, for the Wi-Fi waiting mark and its
	 * saved flags, and for the in-progress checks used by isBackupRunning and stopBackup.
	 */
	private final BackupStatusTracker backupStateStore;
	/**
	 * Read through get() at each check rather than held in a field, and used for every per-feature
	 * setting such as is.wifi.on and contacts.sync.
	 */
	final Provider<SyncSettingsManager> featureFlagsProvider;
	private final Provider<UploadQueue> uploadQueueProvider;
	/**
	 * Shared run state: its progress, detail and summary infos feed analytics, and stopBackup sets
	 * it canceled and not running.
	 */
	private final SyncState backupRunState;
	private final SellaLio sellaLio;
	protected PreferenceManager preferenceStore;
    /**
     * Holds initial_sync_key, backup_status, contacts_backup_status and the last scheduled success
     * time that several methods read and write.
     */
    public final PreferencesStore syncSettings;
	protected final AppFeedbackManager appFeedbackReporter;
    private final NabSyncServiceHandlerFactory nabSyncHandlerFactory;

    private final BackupEventTracker syncReporter;
	/**
	 * Updates contact backup analytics.
	 */
	final ContactAnalyticHandler contactAnalyticHandler;

	/**
	 * Queried by isAppInForeground to decide whether errors are shown and whether the NAB service
	 * is unbound.
	 */
	protected final ActivityManager activityManager;
    private final AccountPropertiesManager accountProperties;
    private NotificationController notifier;
    private AppConfigManager appConfigProvider;
	/**
	 * Fetched through get() each time a permission check or sync permission request is needed.
	 */
	final Provider<PermissionManager> permissionManagerProvider;
	private final AccountHelper accountHelper;
	private final StorageUpgradeNotificationUtil storageUpgradeNotificationUtil;
	/**
	 * Turns each SyncSummary into a string map before it is handed to the state store or the
	 * analytics reporter.
	 */
	private SyncSummaryMapper syncParamsMapper;

	/**
	 * Tracks attributes of backups for analytics reporting.
	 */
	private SyncAttributesUpdater syncStatsTracker;

	/**
	 * Synchronizes contact information with the server.
	 */
	private BackUpServiceableImpl contactSyncTask;

    /**
     * Error listener.
     */
    private ErrorListener backupCallback;

	/**
	 * User preferences service.
	 */
	private final UserPreferencesService userPreferences;

	/**
	 * Provides the download folder configuration.
	 */
	private SncConfigProvider syncConfigProvider;

	/**
	 * Set to true only on the alarm path of checkPermissionAndStartBackup. startManualBackup
	 * clears it, and updateContactBackupStatus clears it whenever the stored status was 1. While
	 * true it suppresses the contacts success mark and notifier visibility, selects sync trigger
	 * 2, and throttles failure notifications.
	 */
	private boolean scheduledSyncStarted;

	/**
	 * Set by runBackup from bit 0x4 of the session mode. It is passed as the last argument to the
	 * analytics tracker calls and returned by isInitialSyncFlag.
	 */
	private boolean initialSyncFlag;

	/**
	 * Sync task created by {@link #checkPermissionAndStartBackup(Context, ParcelableBackupSession)}.
	 */
	private SyncUtilsTask backgroundTask;

	/**
	 * Replaced by a new handler from the factory, with an empty callback, each time a contact
	 * backup finishes; it is only used there to decide whether to unbind.
	 */
	private NabSyncServiceHandler nabSyncServiceHandler;

	/**
	 * Whether a manual backup has been initiated.
	 */
	private boolean manualBackupPending;

    /**
     * Only stores the injected collaborators; no backup work starts until a public method is
     * called.
     */
    public BackupManager(Context context,
			 MessageListManager syncNotifier,
                         TaskCreator taskFactory,
                         Logger logger,
                         WifiStatusProvider networkState,
                         ApiConfigManager apiConfigManager,
                         StorageDirectories storageDirectories,
                         DataStorage storagePathProvider,
                         BackupStatusTracker backupStateStore,
                         Provider<SyncSettingsManager> featureFlagsProvider,
                         Provider<UploadQueue> uploadQueueProvider,
                         SyncState backupRunState,
                         SellaLio sellaLio,
                         PreferenceManager preferenceStore,
                         PreferencesStore syncSettings,
                         AppFeedbackManager appFeedbackReporter,
                         NabSyncServiceHandlerFactory nabSyncHandlerFactory,
                         BackupEventTracker syncReporter,
                         ContactAnalyticHandler contactAnalyticHandler,
                         ActivityManager activityManager,
                         AccountPropertiesManager accountProperties,
                         NotificationController notifier,
                         Provider<PermissionManager> permissionManagerProvider,
						 AccountHelper accountHelper,
						 StorageUpgradeNotificationUtil storageUpgradeNotificationUtil,
						 AppConfigManager appConfigProvider,
						 SyncSummaryMapper syncParamsMapper,
						 SyncAttributesUpdater syncStatsTracker,
						 BackUpServiceableImpl contactSyncTask,
						 ErrorListener backupCallback,
						 UserPreferencesService userPreferences,
						 SncConfigProvider syncConfigProvider) {
        this.context = context;
	    this.syncNotifier = syncNotifier;
        this.taskFactory = taskFactory;
        this.logger = logger;
        this.networkState = networkState;
	    this.apiConfigManager = apiConfigManager;
	    this.storageDirectories = storageDirectories;
	    this.storagePathProvider = storagePathProvider;
	    this.backupStateStore = backupStateStore;
	    this.featureFlagsProvider = featureFlagsProvider;
	    this.uploadQueueProvider = uploadQueueProvider;
	    this.backupRunState = backupRunState;
	    this.sellaLio = sellaLio;
	    this.preferenceStore = preferenceStore;
	    this.syncSettings = syncSettings;
	    this.appFeedbackReporter = appFeedbackReporter;
	    this.nabSyncHandlerFactory = nabSyncHandlerFactory;
	    this.syncReporter = syncReporter;
	    this.contactAnalyticHandler = contactAnalyticHandler;
	    this.activityManager = activityManager;
	    this.accountProperties = accountProperties;
	    this.notifier = notifier;
	    this.permissionManagerProvider = permissionManagerProvider;
	    this.accountHelper = accountHelper;
	    this.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
	    this.appConfigProvider = appConfigProvider;
	    this.syncParamsMapper = syncParamsMapper;
	    this.syncStatsTracker = syncStatsTracker;
	    this.contactSyncTask = contactSyncTask;
	    this.backupCallback = backupCallback;
		this.userPreferences = userPreferences;
		this.syncConfigProvider = syncConfigProvider;
    }

	/**
     * Returns the error listener to report backup errors to.
     * <p>
     * The given context is used if it is an ErrorListener. Otherwise the injected listener is
     * used, unless it is a no-op handler.
     *
     * @param activity Activity to check for existing ErrorListener
     * @return ErrorListener instance, or null
     */
	private ErrorListener resolveCallback(Context activity) {
        // An activity that implements ErrorListener takes precedence over the injected one. A
        // NoOpErrorHandler is reported as null, so the callers' null checks skip onError.
        if (activity instanceof ErrorListener) {
            return (ErrorListener) activity;
        } else {
            return backupCallback instanceof NoOpErrorHandler ? null : backupCallback;
        }
    }

	/**
	 * Update the contact backup status.
	 *
	 * @param key the {@code SharedPreferences} key of the contact backup status.
	 * @param state the contact backup state.
	 * @param initialSync whether this is the initial backup.
	 */
	private void updateContactBackupStatus(String key, int state, boolean initialSync) {
		// A prior status of 1 in the ch preferences is the only case that reaches the notifier and
		// success bookkeeping. For example, prior 1 with new state 2 outside a scheduled run
		// enables the notifier and marks contacts successful with the current detail summary.
		// Prior 1 with state 3 only clears scheduledSyncStarted.
		if(1 == preferenceStore.getChPreferences().getInt(key, 0)){
			if((2 == state) && !scheduledSyncStarted) {
				syncNotifier.setEnabled(initialSync);
				Map<String, String> summaryMap = syncParamsMapper.toMap(backupRunState.getDetailInfo());
				backupStateStore.markContactsBackupSuccessful(preferenceStore, summaryMap);
		    }
		    scheduledSyncStarted = false;
		}
		// The new state is written in every case, after the check above, because that check must
		// read the old value; apply() writes asynchronously.
		SharedPreferences.Editor editor = preferenceStore.getChPreferences().edit();
		editor.putInt(key, state);
		editor.apply();
		logger.debug("SyncUtils", "markContactBackupFinished.called");
	}

	/**
	 * Last gate before SyncService starts. It re-checks the network, applies the Wi-Fi-only rules,
	 * may start the contact backup through startManualBackup, and then starts the service unless
	 * the account is deactivated. The early returns call session.mediaBackupFinished and skip
	 * resetBackupsStatus.
	 */
	private void runBackup(final Context context, ParcelableBackupSession session) {
	    // Worked decode: mode 0x0A sets bits 0x2 and 0x8, so manualStart and isInitialBackup are
	    // true while isScheduled, isRestoringLastFile and isRemoteBackup are false. Mode 0x80
	    // alone already makes isRemoteBackup true.
	    final int flags = session.getMode();
		final boolean isDataConnected = networkState.hasConnectedNetwork();
		final boolean manualStart = (flags & 2) > 0;
		final boolean isInitialBackup = (flags & 8) > 0;
	    final boolean isScheduled = (flags & 4) > 0;
	    final boolean isRestoringLastFile = (flags & 0x10) > 0;
	    final boolean isRemoteBackup = isRemoteOrManualBackup(flags);
	    // Recorded before any early return, so later analytics calls see the scheduled bit of this
	    // run.
	    initialSyncFlag = isScheduled;
		logger.debug("SyncUtils", "backupAfterChecking ::flags :%d", flags);

	    // Bit 0x10 skips every network and Wi-Fi check and goes straight to the service start
	    // below.
	    if (!isRestoringLastFile) {
		    final boolean wifiOnlySyncRequested = featureFlagsProvider.get().isSettingEnabled("is.wifi.on");
		    final boolean wifiConnected = networkState.isWifiConnected2();
			logger.verbose("SyncUtils", "Wi-Fi Only: %b,  data connection: %b,  wifi: %b,  wifi sleep mode: %s",
			               wifiOnlySyncRequested, isDataConnected, wifiConnected, networkState.getWifiSleepPolicy());
		    // With no network at all the run ends here. The error is shown only in the foreground
		    // and not for scheduled runs, and remote requests pass a different constant to
		    // setLimit than local ones.
		    if (!isDataConnected) {
			    logger.warn("SyncUtils","Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network");
			    syncNotifier.setLimit(isRemoteBackup ? 6558034 : 6558018);
					ErrorListener errorListener = resolveCallback(context);
					if(errorListener != null && isAppInForeground() && !isScheduled){
					    errorListener.onError("err_backup_aborted");
			    }
				session.mediaBackupFinished();
			    return;
		    }
			logger.warn("SyncUtils", "isRemoteOrManualBackup ::%b---isInitialBackup ::%b -- manualStartConfirmed ::%b ", isRemoteBackup, isInitialBackup, manualStart);
		    // An initial backup starts contacts before the Wi-Fi checks below; startManualBackup
		    // applies its own Wi-Fi checks first.
		    if(isInitialBackup){
			    startManualBackup(session, isInitialBackup, context, wifiOnlySyncRequested, wifiConnected, manualStart, isRemoteBackup, flags);
		    }
			if (isRemoteBackup) {
				// For remote requests without a confirmed manual start, the Wi-Fi-only setting
				// ends the run only when a data class is enabled and an error listener exists.
				// Otherwise the remote backup goes on over mobile data.
				if (wifiOnlySyncRequested && !wifiConnected && !manualStart) {
					ErrorListener callback = resolveCallback(context);
					if(isAnyDataclassEnabled() && (callback != null)){
                        callback.onError("err_backup_on_mobile");
						session.mediaBackupFinished();
						return;
					}
				}
			} else {
			    // Local requests under Wi-Fi-only without Wi-Fi are parked: the flags are stored,
			    // WaitForWifiService is started, and this run ends.
			    if (wifiOnlySyncRequested && !wifiConnected) {
				    logger.warn("SyncUtils","Can't make scheduled backup without WiFi.");
				    startWaitingForWifi(flags);
					session.mediaBackupFinished();
				    return;
			    }
			}
			// The !isInitialBackup guard keeps startManualBackup from running a second time for an
			// initial backup already handled above.
			if(!isInitialBackup && (isRemoteBackup || manualStart)){
				startManualBackup(session, isInitialBackup, context, wifiOnlySyncRequested, wifiConnected, manualStart, isRemoteBackup, flags);
			}
	    }
		// The session travels as an intent extra under the BACKUP_SESSION key. A failure to start
		// the service is caught and logged, and the method still goes on to resetBackupsStatus.
		if(!preferenceStore.isDvAccountDeactivated()) {
			logger.debug("SyncUtils", "SyncService : backup started ");
			Intent backupIntent = new Intent(this.context, SyncService.class);
			backupIntent.putExtra("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION", session);
			try {
				this.context.startService(backupIntent);
			} catch (Exception e) {
				logger.debug("SyncUtils", "Exception at startService(SyncService.class): %s", e.getMessage());
			}
		}else {
			logger.debug("SyncUtils", "SyncService : backupSession.mediaBackupFinished()");
			session.mediaBackupFinished();
		}
        // Reached after both the service start and the deactivated branch, but not after the early
        // returns above.
        backupStateStore.resetBackupsStatus();
	}

	/**
	 * Returns the backup flags stored while waiting for Wi-Fi.
	 * @return the flags stored while waiting for Wi-Fi
	 */
	public int getBackupState() {
		// Returns the flags saved by startWaitingForWifi, which have already had bit 0x40 cleared.
		return backupStateStore.getWaitingForWifiFlags();
	}

	/**
	 * Sets whether a manual backup has been requested.
	 *
	 * @param pending whether a manual backup is pending.
	 */
	public void setManualBackupPending(boolean pending) {
		manualBackupPending = pending;
	}

	/**
	 * Returns whether the app is in foreground.
	 *
	 * @return whether the app is in foreground.
	 */
	public boolean isAppInForeground() {
		// getRunningAppProcesses can return null, which is treated as background. Only a process
		// named exactly like this package with IMPORTANCE_FOREGROUND counts.
		List<ActivityManager.RunningAppProcessInfo> processInfo = activityManager.getRunningAppProcesses();
		if(null == processInfo) {
			return false;
		}
		String packageName = context.getPackageName();
		for(ActivityManager.RunningAppProcessInfo info : processInfo) {
			if((ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == info.importance)
					&& info.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

    public boolean hasPendingBackup() {
	    // True while the run state says running, or while the upload queue still holds items even
	    // when no run is active.
	    return backupRunState.isRunning() || !uploadQueueProvider.get().isQueueEmpty();
    }

    public boolean isBackupRunning(){
	    return backupStateStore.isBackupInProgress();
    }

    public boolean isContactBackupSupported(){
	    // Contacts need both the local contacts.sync setting and server-side support.
	    final boolean isContactDCSupported = featureFlagsProvider.get().isSettingEnabled("contacts.sync") &&
			    apiConfigManager.isContactsSyncSupported();
	    logger.debug("SyncUtils", "isContactDCSupported %b", isContactDCSupported);
	    return isContactDCSupported;
    }

	public boolean isBackupRequested(int mode) {
		// Missing keys read as -1, so only a stored 1 in either key, or a mode of 1, counts as
		// requested. For example, mode 0 with backup_status 1 returns true.
		final int appUpgradedMode = syncSettings.getSharedPreferences().getInt("backup_status", -1);
		final int musicUpgradeMode = syncSettings.getSharedPreferences().getInt("mm_backup_status", -1);
		return (1 == appUpgradedMode
				|| 1 == musicUpgradeMode
				|| 1 == mode);
	}

	/**
	 * Compares the current time with the stored randomized first-sync time. When asked to, it
	 * first recomputes that time if the server's randomization days changed since it was computed.
	 * A stored time of 0 is never recomputed and yields true, because the current time is greater
	 * than 0.
	 */
	public boolean isFirstSyncRandomizeTimeOver(boolean recalculate) {
		if (recalculate) {
			Date date = new Date();
			date.setTime(sellaLio.getUpgradeFirstSyncRandomizeTime());
			logger.debug("SyncUtils", "recalculateRandomizationTime : Stored randomization time : " + date);
			if (0L != sellaLio.getUpgradeFirstSyncRandomizeTime()) {
				int oldConfigDays = sellaLio.getCalculatedRandomizationConfigDays();
				int currentConfigDays = apiConfigManager.getFirstSyncRandomizationDays();
				logger.debug("SyncUtils", "recalculateRandomizationTime : oldConfigDays : " + oldConfigDays + " currentConfigDays : " + currentConfigDays);
				// Example: the days stored with the time were 3 and the config now says 5, so a
				// new time is computed and both it and the new day count are saved. With equal day
				// counts nothing is written.
				if (oldConfigDays != currentConfigDays) {
					long newRandomizationMillis = sellaLio.calculateFirstSyncTimeOnUpgrade();
					date.setTime(newRandomizationMillis);
					logger.debug("SyncUtils", "randomization time recalculated : " + date);
					sellaLio.setUpgradeFirstSyncRandomizeTime(newRandomizationMillis);
					sellaLio.setCalculatedRandomizationConfigDays(apiConfigManager.getFirstSyncRandomizationDays());
				}
			}
		}
		if (System.currentTimeMillis() > sellaLio.getUpgradeFirstSyncRandomizeTime()) {
			logger.debug("SyncUtils", "randomization : isFirstSyncRandomizeTimeOver : " + recalculate);
			return true;
		} else {
			logger.debug("SyncUtils", "randomization : isFirstSyncRandomizeTimeOver : " + recalculate);
			return false;
		}
	}

	/**
	 * Consumes the pending mark: a non-zero randomization time is reset to 0 and true is returned,
	 * so the next call falls through to the checks below.
	 */
	public boolean isFirstSyncPending() {
		long randomizationTime = sellaLio.getUpgradeFirstSyncRandomizeTime();
		if (0L != randomizationTime) {
			sellaLio.setUpgradeFirstSyncRandomizeTime(0L);
			return true;
		}
		// For a deactivated account, pending means contacts have no recorded successful sync.
		// Without contact permissions, or with no stats row, lastContactSync stays 0 and the
		// result is true.
		if (preferenceStore.isDvAccountDeactivated()) {
			boolean contactPermissionsGranted = permissionManagerProvider.get().allPermissionsGranted(context, PermissionGroups.ACCOUNTS_CONTACTS_GROUP);
			long lastContactSync = 0L;
			if (contactPermissionsGranted) {
				DataclassesContract.SyncStats2 contactSyncStats = DataclassesContract.SyncStats2.findByNameAndAccount(context.getContentResolver(),
						DataclassesContract.SyncStats2.statsUri(context), "contacts", sellaLio.getAccountName());
				if (contactSyncStats != null) {
					lastContactSync = contactSyncStats.getLastSuccessSyncTime();
				}
			}
			logger.debug("SyncUtils", "LastSuccessSyncTime:%d", lastContactSync);
			return !(0L < lastContactSync);
		}
		return false;
	}

    public boolean isScheduledSyncStarted() {
		return scheduledSyncStarted;
	}

    public boolean isInitialSyncFlag() {
		return initialSyncFlag;
    }

	public boolean isWaitingForWifi() {
		return backupStateStore.isWaitingForWifi();
	}

	/** Reports the state of the current backup session for analytics. */
	public void saveBackupSyncState() {
		// The success count is derived as finished minus failed. For example, 10 finished with 3
		// failed reports 7 succeeded and 3 failed, together with the total queue size.
		syncStatsTracker.setSyncDetails(backupRunState.getProgressInfo(),
		                      uploadQueueProvider.get().getTotalSize(),
		                      uploadQueueProvider.get().getFinishedCount() - uploadQueueProvider.get().getFailedCount(),
		                      uploadQueueProvider.get().getFailedCount(), initialSyncFlag);
		syncStatsTracker.applyConnectionState(backupRunState.getDetailInfo(), initialSyncFlag);
		syncStatsTracker.applyConnectionState(backupRunState.getSummaryInfo(), initialSyncFlag);
		// All three run-state infos are mapped to string maps before being reported as cancelled
		// backups.
		syncReporter.reportCancelledBackups(syncParamsMapper.toMap(backupRunState.getProgressInfo()),
				syncParamsMapper.toMap(backupRunState.getDetailInfo()),
				syncParamsMapper.toMap(backupRunState.getSummaryInfo()));
    }

	// Pause bit of the upload queue held while the backup manager holds uploads back; the queue's
	// other bits (network, battery, limits) are kept apart from it.
	static final int UPLOAD_PAUSE_REASON = 0x40;

	/**
	 * Pauses uploads.
	 */
	public void pauseUploads() {
		// Uses the same bit as resumeUploads below, so the two calls pair up.
		uploadQueueProvider.get().pause(UPLOAD_PAUSE_REASON);
	}

	/**
	 * Resumes uploads.
	 */
	public void resumeUploads() {
		uploadQueueProvider.get().resume(UPLOAD_PAUSE_REASON);
	}

	/**
	 * Records the initial sync time if not yet set and updates the backup state when media backup finished.
	 *
	 * @param summaryInfo The summary info having backup status and analytics data,
	 * should not be null.
	 */
	public void markMediaBackupFinished(final SyncSummary summaryInfo) {
		logger.debug("SyncUtils", "markMediaBackupFinished.called");

		// The first finish stores the current time under initial_sync_key; later finishes leave it
		// alone, since only a stored 0 triggers the write.
		if (0L == syncSettings.getLong("initial_sync_key", 0L)) {
			syncSettings.putLong("initial_sync_key", System.currentTimeMillis());
		}

		Map<String, String> summaryMap = syncParamsMapper.toMap(summaryInfo);
		backupStateStore.markMediaBackupFinished(summaryMap);
		// Each media finish also requests a storage usage check with false.
		storageUpgradeNotificationUtil.requestUsageCheck(false);
	}

	/**
	 * Marks the backup as started in the backup state store.
	 */
	public void clearBackupState() {
		backupStateStore.markBackupStarted();
	}

	/**
	 * Sets the contact backup status.
	 *
	 * @param keyName the {@code SharedPreferences} key of the status.
	 * @param status the status value.
	 */
	public void setContactBackupStatus(String keyName, int status) {
		// Always passes false as the initial-sync argument, so the notifier's setEnabled receives
		// false on this path.
		updateContactBackupStatus(keyName, status, false);
	}

    /**
     * Passes the given summary to the backup state store.
     *
     * @param summaryInfo        The summary info having backup status and analytics data,
     *                           should not be null.
     */
    public void reportBackupStarted(final SyncSummary summaryInfo) {
	    // The mapped summary goes to the store's markMediaBackupFailed.
	    Map<String, String> summaryMap = syncParamsMapper.toMap(summaryInfo);
	    backupStateStore.markMediaBackupFailed(summaryMap);
    }

    public void reportBackupStopped(final SyncSummary summaryInfo) {
	    Map<String, String> summaryMap = syncParamsMapper.toMap(summaryInfo);
	    backupStateStore.markMediaBackupSuccessful(summaryMap);
    }

    public void resetBackupState() {
        backupStateStore.markMediaBackupStarted();
    }

    /**
     * Stores the initial sync time if it is unset. It goes further only when backup_status reads 1
     * (getIntOrZero gives 0 when absent): it records a media error with the summary and, unless a
     * manual backup is pending, either consumes a resetPending flag or requests a usage check.
     */
    public void resumeContactBackup(SyncSummary summaryInfo) {
        if (0L == syncSettings.getLong("initial_sync_key", 0L)) {
            syncSettings.putLong("initial_sync_key", System.currentTimeMillis());
        }
	    boolean requestUsageCheck = true;
	    if (1 == syncSettings.getIntOrZero("backup_status")) {
		    Map<String, String> summaryMap = syncParamsMapper.toMap(summaryInfo);
		    backupStateStore.markMediaBackupError(summaryMap);
		    if (!manualBackupPending) {
				// trigger getUsage check after sync error unless a reset is pending
			    SharedPreferences generalPrefs = preferenceStore.getGeneralPreferences();
			    // The local requestUsageCheck holds the resetPending value. When that value is
			    // true the flag is removed and the usage check is skipped; when it is false or
			    // absent the usage check is requested.
			    requestUsageCheck = generalPrefs.getBoolean("resetPending", false);
			    if (requestUsageCheck) {
					generalPrefs.edit().remove("resetPending").apply();
			    }
			   if(!requestUsageCheck) storageUpgradeNotificationUtil.requestUsageCheck(false);
		    }
	    }
    }

	/** Marks the update check as started in the backup state store. */
    public void clearSyncErrors() {
        backupStateStore.markUpdateCheckStarted();
    }

	/**
	 * Marks the update check as failed in the backup state store.
	 */
	public void clearPendingBackup() {
        backupStateStore.markUpdateCheckError();
    }

    /**
     * Starts the contact backup for manual, remote or initial runs after recording the common
     * analytics attributes and applying its own Wi-Fi checks. Its early returns finish only the
     * media half of the session and return nothing to the caller, so runBackup carries on
     * afterwards.
     */
    protected void startManualBackup(ParcelableBackupSession session, boolean isInitialBackup, Context context,
                                     boolean wifiOnlySyncRequested, boolean wifiConnected,
                                     boolean manualStart, boolean isRemoteBackup, int flags) {
        syncStatsTracker.setCommonAttributes(backupRunState.getDetailInfo());
		logger.warn("SyncUtils", "manualStart ::%b---isInitialBackup ::%b -- manualStartConfirmed ::%b ", isRemoteBackup, isInitialBackup, manualStart);
	    if (isRemoteBackup) {
			if (wifiOnlySyncRequested && !wifiConnected && !manualStart) {
				ErrorListener callback = resolveCallback(context);
				// For remote runs without a confirmed manual start, the Wi-Fi-only setting blocks
				// only when contacts are supported, the mobile alert config is on and a listener
				// exists.
				if(isContactBackupSupported() && apiConfigManager.isContactsBackupOnMobileAlertEnabled() && (callback != null)){
                    callback.onError("err_backup_on_mobile");
					session.mediaBackupFinished();
					return;
				}
			}
	    } else {
		    // Local runs wait for Wi-Fi unless the contactsync_on_anyconnection config parses as
		    // true; Boolean.parseBoolean gives false for null or any other text.
		    if (wifiOnlySyncRequested && !wifiConnected && !Boolean.parseBoolean(appConfigProvider.getConfigValue("contactsync_on_anyconnection"))) {
			    logger.warn("SyncUtils","Can't make scheduled backup without WiFi.");
		        startWaitingForWifi(flags);
				session.mediaBackupFinished();
			    return;
		    }
	    }
	    scheduledSyncStarted = false; // manual sync, so scheduled is false
	    // The status reset comes before the start call, which skips starting when syncSettings'
	    // contacts_backup_status already reads 1.
	    backupStateStore.resetContactBackupStatus(preferenceStore);
	    startContactsBackupIfNeeded(session, true, isInitialBackup);
    }

    /**
     * Accepts a null lock and a lock that is not held without error. A Throwable from release is
     * logged and not rethrown.
     */
    public void releaseWakeLock(PowerManager.WakeLock wakeLock, final String tag) {
	    logger.debug(tag, "releaseWakeLock #wlfs");
        if (wakeLock != null) {
	        if (wakeLock.isHeld()) {
		        logger.debug(tag, "releaseWakeLock: releasing wakeLock #wlfs");
		        try {
			        wakeLock.release();
		        } catch (Throwable th) { // in case this release throws
			        logger.error(tag, "Exception releasing the wakelock: " + th);
		        }
	        } else {
		        logger.debug(tag, "releaseWakeLock: wakeLock is not held. #wlfs");
	        }
        } else {
	        logger.debug(tag, "releaseWakeLock: wakeLock is null! #wlfs");
        }
    }

    /**
     * Wraps the bare flag value in a new session and follows the same route as initiateBackup.
     */
    public void startBackupWithFlags(Context context, int flag) {
        ParcelableBackupSession session = new ParcelableBackupSession(flag);
        initiateBackup(context, session);
    }

    /**
     * Entry point for a backup request. It only logs when content backup is disabled; otherwise it
     * clears manualBackupPending before choosing the sync adapter or the in-app route.
     */
    public void initiateBackup(Context context, ParcelableBackupSession session){
	    if(apiConfigManager.isContentBackupEnabled()) {
		    manualBackupPending = false;
		    final int flags = session.getMode();
			// The sync adapter route needs adapter backup enabled, a scheduled request (bit 0x4)
			// or adapter use for all backups, bit 0x40 clear, and an active account. Example: with
			// only adapter backup enabled, mode 0x04 goes to requestSync and mode 0x44 does not.
			if (apiConfigManager.isSyncAdapterBackupEnabled() && (((flags & 4) > 0) || apiConfigManager.isSyncAdapterForAllBackupsEnabled()) && ((flags & 0x40) <= 0) && !preferenceStore.isDvAccountDeactivated()) {
				Bundle extras = new Bundle();
				extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
				extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
				// The original mode and a from-app marker travel in the extras of the sync
				// request, alongside the manual and expedited platform flags.
				extras.putBoolean("com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP", true);
				extras.putInt("com.bridato.syncdrive.android.model.util.sync.extra.FLAGS", flags);
				String authority = this.context.getString(R.string.backup_content_authority);
				ContentResolver.requestSync(accountHelper.getCloudAccount(), authority, extras);
			} else {
				logger.debug("SyncUtils", "initiateBackup ::flags : " + flags);
				final boolean isRemoteBackup = isRemoteOrManualBackup(flags);
				final boolean isBackUpManual = (flags & 2) > 0;
				final boolean shouldUseDefaultPermissions = (flags & 4) > 0;

				// Manual or remote requests from an Activity first ask for optional data-class
				// permissions when contacts or messages are enabled, and SyncPermissionCallback
				// receives this manager and the session. A null request means nothing needs
				// asking, so the backup starts at once.
				if (!shouldUseDefaultPermissions && (isRemoteBackup || isBackUpManual)
					&& (isContactBackupSupported()
				|| featureFlagsProvider.get().isSettingEnabled("messages.sync")) && (context instanceof Activity)) {
					PermissionRequest permissionRequest = permissionManagerProvider.get().buildSyncRequest(context);
					if (null != permissionRequest) {
						permissionManagerProvider.get().requestPermissions((Activity) context, new
								SyncPermissionCallback(this, permissionRequest, context, session), "optionalDataclass");
					} else {
						checkPermissionAndStartBackup(context, session);
                    }
                } else if (shouldUseDefaultPermissions) {
					if (checkPermissionBeforeStart(context)) {
						checkPermissionAndStartBackup(context, session);
					}
				} else {
					checkPermissionAndStartBackup(context, session);
				}
			}
		} else {
			logger.debug("SyncUtils", "Backup not starting since content backup disabled");
		}
    }

	/**
	 * Returns true when the contact sync task was started, and also when contacts_backup_status
	 * already read 1, in which case contactsBackupFinished has been called. Whenever it returns
	 * false it has called contactsBackupFinished, so callers can treat false as the contact half
	 * being done. When contacts are unsupported it records a success time and writes status 2.
	 */
	protected boolean startContactsBackupIfNeeded(final ParcelableBackupSession backupSession, boolean dataAvailable,
	                                              boolean isInitialBackup) {
		logger.debug("SyncUtils", " startContactsBackupIfNeeded*******: ");
		boolean isStarted = false;
		if (!isContactBackupSupported()) {
			syncSettings.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
			updateContactBackupStatus("contacts_backup_status", 2, isInitialBackup);
		} else {
			if (dataAvailable) {
				// Contacts must also be enabled in the database stats (value 1); otherwise
				// isStarted stays false.
				final boolean isContactsEnable = 1 == sellaLio.getContactsSyncStatsFromDatabase();
				if (isContactsEnable) {
					if (1 != syncSettings.getIntOrZero("contacts_backup_status")) {
						backupStateStore.markContactsBackupStarted(preferenceStore);
						notifier.cancelNotification(6558208);
						if (!scheduledSyncStarted){
							this.syncNotifier.setVisible(isInitialBackup);
						}
						syncReporter.markBackupStarted(2);
						// Trigger 1 marks initial or non-scheduled runs, and 2 marks a scheduled
						// run that is not initial. For example, an alarm run with isInitialBackup
						// false sends 2.
						int mTrigger = 2;
						if (isInitialBackup || !scheduledSyncStarted) {
							mTrigger = 1;
						}
						contactSyncTask.setSyncTrigger(mTrigger);
						// BackupListener carries the session and the initial flag, so its
						// callbacks can finish the contact half of this session.
						contactSyncTask.observe(new BackupListener(backupSession, isInitialBackup));
						contactSyncTask.startBackUp();
					} else {
						backupSession.contactsBackupFinished();
					}
				}
				isStarted = isContactsEnable;
			}
		}
		if (!isStarted) {
			backupSession.contactsBackupFinished();
		}
		logger.debug("SyncUtils", " startContactsBackupIfNeeded*******: %s ", isStarted);
		return isStarted;
	}

    /**
     * Uses a new session with mode 0 for callers that have no session, so the finish calls go to
     * that session.
     */
    public boolean startContactsBackup(boolean dataAvailable, boolean isInitialBackup) {
        final ParcelableBackupSession backupSession = new ParcelableBackupSession(0);
        return startContactsBackupIfNeeded(backupSession, dataAvailable, isInitialBackup);
    }

    /**
     * Starts initial backup if the content check has finished, otherwise
     * will start backup later once content check has finished.
     */
    public void startInitialBackupIfContentCheckFinished() {
        logger.debug("SyncUtils", "startInitialBackupIfContentCheckFinished #ccib");
        // Both methods read and write the flag pair under the same lock, so whichever of them runs
        // second sees the other's write and starts the backup with mode 0x8. The start call is
        // made while the lock is held.
        synchronized (CONTENT_CHECK_LOCK) {
            if (contentCheckFinished) {
                logger.debug("SyncUtils", "startInitialBackupIfContentCheckFinished: Starting initial backup #ccib");
                waitingForContentCheck = false;
                startBackupWithFlags(context, 8);
            } else {
                logger.debug("SyncUtils", "startInitialBackupIfContentCheckFinished: Content check did not finish yet, " +
                        "not starting initial backup #ccib");
                waitingForContentCheck = true;
            }
        }
    }

    /**
     * Marks the content check as finished and starts initial backup if it was waiting for the
     * content check to complete.
     */
    public void startInitialBackupIfWaitingForContentCheck() {
        logger.debug("SyncUtils", "startInitialBackupIfWaitingForContentCheck #ccib");
        synchronized (CONTENT_CHECK_LOCK) {
            // contentCheckFinished stays true afterwards, so any later call to
            // startInitialBackupIfContentCheckFinished starts the backup immediately.
            contentCheckFinished = true;
            if (waitingForContentCheck) {
                logger.debug("SyncUtils", "startInitialBackupIfWaitingForContentCheck: Starting initial backup #ccib");
                waitingForContentCheck = false;
                startBackupWithFlags(context, 8);
            } else {
                logger.debug("SyncUtils", "startInitialBackupIfWaitingForContentCheck: Not waiting for content check, " +
                        "not starting initial backup #ccib");
            }
        }
    }

    public void startWaitingForWifi(final int flags) {
	    // flag 0x40 is not kept while waiting for Wi-Fi
	    final int flagsForWifi = flags & ~0x40;

	    logger.debug("SyncUtils", "startWaitingForWifi(%d) #WFW", flagsForWifi);

	    // Both the waiting mark and the flags are written before the service is started;
	    // cancelWaitingForWifi clears the mark and stops the same service.
	    backupStateStore.setWaitingForWifi(true);

	    backupStateStore.setWaitingForWifiFlags(flagsForWifi);

	    final Intent waitForWifi = new Intent(context, WaitForWifiService.class);
	    try{
		    context.startService(waitForWifi);
	    }catch(Exception e){
		    logger.debug("SyncUtils","Exception at startService(WaitForWifiService.class): %s", e.getMessage());
	    }
    }

    /**
     * Cancels the current backup. It saves cancel analytics, sets BACKUP_CANCELLED_NEEDED, and
     * stops the background task. Unless mediaOnly is set, it also stops the contact sync. It then
     * cancels the upload queue and marks the run state canceled and not running.
     */
    public void stopBackup(boolean mediaOnly) {
        logger.debug("SyncUtils", "stopBackup.called");
	    saveBackupSyncState();
	    SharedPreferences.Editor editor = sellaLio.getNabPreferences().edit();
	    editor.putBoolean("BACKUP_CANCELLED_NEEDED", true);
	    editor.apply();

	    // A stop during media work, or while contacts read status 1, still records the current
	    // time as the last scheduled success time.
	    if (backupStateStore.isMediaBackupInProgress()
		    || (1 == preferenceStore.getChPreferences()
		.getInt("contacts_backup_status", -1))) {
		    syncSettings.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
	    }
		if (null != backgroundTask) {
			backgroundTask.cancel();
			backgroundTask = null;
		}

	    if (!mediaOnly) {
		    if (1 == sellaLio.getContactsSyncStatsFromDatabase()) {
				int contactBackupStatus = preferenceStore.getChPreferences().getInt("contacts_backup_status", 0);
				// The notifier is cleared unless contacts already read status 2, an update-check
				// error is recorded, and an active status 1 becomes 3 before the contact task is
				// stopped.
				if (2 != contactBackupStatus){
				    syncNotifier.clearAll();
			    }
			    backupStateStore.markUpdateCheckError();
			    if (1 == contactBackupStatus){
				    BackupManager.this.updateContactBackupStatus("contacts_backup_status", 3, false);
			    }
				logger.debug("SyncUtils", "cancelContactSync");
				contactSyncTask.stopBackUp();
		    }
	    }

	    backupRunState.setCanceled(true);
	    uploadQueueProvider.get().cancel();
	    backupRunState.setRunning(false);
    }

    /**
     * Acquires only when not already held, so repeated calls do not stack acquisitions on a
     * reference-counted lock.
     */
    public void acquireWakeLock(PowerManager.WakeLock wakeLock, final String tag) {
	    logger.debug(tag, "acquireWakeLock #wlfs");
        if (wakeLock != null) {
	        if (!wakeLock.isHeld()) {
		        logger.debug(tag, "acquireWakeLock: acquiring wakeLock #wlfs");
		        wakeLock.acquire();
	        } else {
		        logger.debug(tag, "acquireWakeLock: wakeLock is already held. #wlfs");
	        }
        } else {
	        logger.debug(tag, "acquireWakeLock: wakeLock is null! #wlfs");
        }
    }

    public boolean isMediaSyncEnabled() {
        // && binds tighter than ||, so each media type needs both server support and its setting,
        // and any one such pair is enough.
        return apiConfigManager.isMusicSyncSupported() && featureFlagsProvider.get().isSettingEnabled("music.sync")
                || apiConfigManager.isPhotosSyncSupported() && featureFlagsProvider.get().isSettingEnabled("photos.sync")
                || apiConfigManager.isVideosSyncSupported() && featureFlagsProvider.get().isSettingEnabled("videos.sync");
    }

    public boolean isAnyDataclassEnabled(){
        // Six data classes, each counted only when the server supports it and its setting is on;
        // any one is enough. Compared with isMediaSyncEnabled it adds call logs, messages and
        // documents.
        return ((apiConfigManager.isCallLogsSyncSupported()
		&& featureFlagsProvider.get().isSettingEnabled("calllogs.sync")) ||
                (apiConfigManager.isMessagesSyncSupported() &&
			    featureFlagsProvider.get().isSettingEnabled("messages.sync")) ||
                (apiConfigManager.isDocumentsSyncSupported() &&
			    featureFlagsProvider.get().isSettingEnabled("document.sync")) ||
                (apiConfigManager.isMusicSyncSupported() &&
			    featureFlagsProvider.get().isSettingEnabled("music.sync")) ||
                (apiConfigManager.isPhotosSyncSupported() &&
			    featureFlagsProvider.get().isSettingEnabled("photos.sync")) ||
                (apiConfigManager.isVideosSyncSupported() &&
			    featureFlagsProvider.get().isSettingEnabled("videos.sync")));
    }

	/**
	 * Cancels waiting for WiFi and stops the service.
	 */
	public void cancelWaitingForWifi() {
		// Checks the stored waiting mark first, so a call when nothing is waiting leaves the
		// service alone.
		if (backupStateStore.isWaitingForWifi()) {
			logger.debug("SyncUtils", "cancelWaitingForWifi: Canceling... #WFW");
			backupStateStore.setWaitingForWifi(false);
			Intent service = new Intent(context, WaitForWifiService.class);
			context.stopService(service);
		} else {
			logger.debug("SyncUtils", "cancelWaitingForWifi: App is not waiting for WiFi. #WFW");
		}
	}

    /**
     * Start backup. Checks network connection and user settings. If conditions apply for backup,
     * starts the backup.
     */
	public void checkPermissionAndStartBackup(final Context context, final ParcelableBackupSession session) {
	    // Shared step for the in-app routes. It clears any Wi-Fi wait and refuses to start while a
	    // backup is running. It runs remote requests directly through runBackup, and otherwise
	    // runs a SyncUtilsTask whose result decides whether runBackup follows.
	    final int flags = session.getMode();
	    logger.debug("SyncUtils", "checkPermissionAndStartBackup ::flags : " + flags);
	    if(isContactBackupSupported()) {
		    // Scheduled runs launch contact analytics on a new thread when
		    // contacts_analytics_uploaded is still false and 604800000 ms (7 × 24 × 3600 × 1000)
		    // have passed since install. A missing install time of 0 passes this test at once.
		    if (((flags & 4) > 0) &&
                   !syncSettings.getBoolean("contacts_analytics_uploaded")) {
			    long installedTime = Long.valueOf(preferenceStore.getGeneralPreferences().getLong("app_installed_time", 0L));
			    // one week after installation
			    if (installedTime + 604800000L < System.currentTimeMillis()) {
				    new Thread(new ContactsAnalyticsRunnable(this)).start();
			    }
		    }
	    }
	    cancelWaitingForWifi();
	    // Both halves of the session are marked finished even though nothing ran.
	    if (isBackupRunning()) {
		    logger.debug("SyncUtils", "Backup already in progress");
			session.mediaBackupFinished();
			session.contactsBackupFinished();
		    return;
	    }
	    final boolean manualStart = (flags & 2) > 0;
	    final boolean fromAlarm = (flags & 4) > 0;
	    final boolean isInitialBackup = (flags & 8) > 0;
	    final boolean restoreLastFileInProgress = (flags & 0x10) > 0;
	    final boolean sncUriMissing = TextUtils.isEmpty(apiConfigManager.getLocationUri());
	    final boolean isDataConnected = networkState.hasConnectedNetwork();
	    // parseBoolean turns a missing config value into false.
	    final boolean isContactBackupOnDataConnection = Boolean.parseBoolean(appConfigProvider.getConfigValue("contactsync_on_anyconnection"));

	    final PreferenceStore accountPrefs = PreferenceStore.open(this.context, "Account_props");
	    final boolean isRemoteBackup = isRemoteOrManualBackup(flags);

	    logger.debug("SyncUtils", "startBackup start: isRemoteOrManualBackup=%b, manualStartConfirmed=%b, fromAlarm=%b, restoreLastFileInProgress=%b",
              isRemoteBackup, manualStart, fromAlarm, restoreLastFileInProgress);

		// Update user preferences before starting backup.
		if (apiConfigManager.isUserPreferencesEnabled() && (!userPreferences.isGetAvailable() || userPreferences.isUpdatePending())) {
			userPreferences.syncUserPreferences(null);
		}

	    // Remote requests skip the task and the alarm logic and go straight to runBackup.
	    if (isRemoteBackup) {
		    logger.debug("SyncUtils", "REMOTE_BACKUP : calling syncStateChanged from checkPermissionAndStartBackup ");
			syncNotifier.setLimit(6558018);
		    runBackup(context, session);
	    } else {
		    final boolean containsInitialMode = isInitialBackup;
		    // The task's Boolean result decides the path. True runs runBackup. False on an initial
		    // backup still tries contacts, resumes uploads if contacts did not start, and finishes
		    // the media half. Any other false finishes both halves.
		    AbstractTaskCallback callBack = new AbstractTaskCallback() {

			    @Override
			    public void onSuccess(Object data) {
				    // The result must be a Boolean; any other type fails the cast and a null fails
				    // the unboxing.
				    boolean response = (Boolean) data;
				    BackupManager.this.logger.debug("SyncUtils",
				                                    "AbstractGuiCallback :: onSuccess , response = %s", response);

				    if (response) {
					    BackupManager.this.runBackup(context, session);
				    } else if (containsInitialMode) {
                        BackupManager.this.logger.debug("SyncUtils",
                                                        " isInitialBackup : response*******: %s", response);
						if (!startContactsBackupIfNeeded(session, isDataConnected, true)) {
							resumeUploads();
						}
                        BackupManager.this.logger.debug("SyncUtils",
                                                        " media backup is not started -> signal media backup finished ");
						session.mediaBackupFinished();
                    } else {
                        BackupManager.this.logger.debug("SyncUtils", " backupSession.finished() ");
						session.mediaBackupFinished();
						session.contactsBackupFinished();
                    }
			    }
		    };

		    // Stays false unless the run came from an alarm; the task is created with this value.
		    boolean maintainConfig = false;
		    if (fromAlarm) {
			    final boolean mobileAllowed = !featureFlagsProvider.get().isSettingEnabled("is.wifi.on");
			    final boolean wifiConnection = networkState.isWifiConnected2();
			    logger.debug("SyncUtils", "sync: Alarm triggered");
			    appFeedbackReporter.sendFeedback("SCHEDULED_BACKUP");

			    boolean isTimeForScheduleSync = true;

			    // Contact scheduling runs only when contacts are supported and the randomized
			    // first-sync time has passed. Every branch that does not call
			    // startContactsBackupIfNeeded finishes the contact half.
			    if (isContactBackupSupported()) {
				    if (isFirstSyncRandomizeTimeOver(true)) {

					    long lastSyncTime = accountPrefs.getLong("last_sync_interval_time", 0L);
					    long nextSyncTime = accountPrefs.getLong("nextSyncIntervalTime", 0L);
					    //First time case, just initialize nextSyncIntervalTime with
					    // current time + Interval time
					    if (0L == nextSyncTime && 0L == lastSyncTime) {
						    if (accountProperties.getNabSyncInterval() > 0) {
							    accountPrefs.putLong("nextSyncIntervalTime",
							                         (System.currentTimeMillis() + (accountProperties
								                         .getNabSyncInterval() * 60 * 60 * 1000)));
							    nextSyncTime = accountPrefs.getLong("nextSyncIntervalTime", 0L);
						    }
					    }

					    // The current time must be strictly later than the stored time; an equal
					    // time waits for the next alarm.
					    isTimeForScheduleSync = (System.currentTimeMillis() > nextSyncTime);
					    logger.debug("SyncUtils",
					                 "sync: isTimeForScheduleSync :" + isTimeForScheduleSync);
					    if (isTimeForScheduleSync) {
						    // Only a true result here starts a scheduled contact backup. The last
						    // and next interval times are moved forward only on this path, with
						    // the next time read back from the value just written.
						    if (sellaLio.getContactPendingCount()) {
							    logger.debug("SyncUtils", "sync: schedule sync started");
							    backupStateStore.resetContactBackupStatus(preferenceStore);
							    scheduledSyncStarted = true;
							    startContactsBackupIfNeeded(session, isDataConnected, isInitialBackup);
							    accountPrefs.putLong("last_sync_interval_time", System.currentTimeMillis());
							    accountPrefs.putLong("nextSyncIntervalTime", (accountPrefs.getLong("last_sync_interval_time", 0L) +
							                                                  (accountProperties
								                                                  .getNabSyncInterval() * 60 * 60 * 1000)));
							    Date date = new Date();
							    date.setTime(accountPrefs.getLong("last_sync_interval_time", 0L));
							    logger.debug("SyncUtils", "sync: Last sync Time = " + date);
							    logger.debug("SyncUtils", "sync: Nab sync Interval = %d",
							                 accountProperties.getNabSyncInterval());
							    Date nextSyncDate = new Date();
							    nextSyncDate.setTime(accountPrefs.getLong("nextSyncIntervalTime", 0L));
							    logger.debug("SyncUtils",
							                 "sync: Next sync time from UI LastSync + NabSyncInterval = " + nextSyncDate);
						    } else {
							    logger.debug("SyncUtils", "sync: No pending count found, "
							                              + "Please add contacts");
								session.contactsBackupFinished();
						    }
					    } else {
							session.contactsBackupFinished();
					    }

				    } else {
						session.contactsBackupFinished();
				    }

			    } else {
					session.contactsBackupFinished();
			    }

			    // The task keeps config when the location URI is empty, when Wi-Fi is up, or when
			    // data is up and Wi-Fi-only is off. Example: Wi-Fi-only on, Wi-Fi down, mobile up
			    // and URI set gives false.
			    maintainConfig = sncUriMissing || wifiConnection || (isDataConnected && mobileAllowed);
			    logger.debug("SyncUtils",
			                 "Starting SyncUtilsTask with maintainConfig=%b (mobileAllowed=%b, anyConnection=%b, wifiConnection=%b, missingSncLocationUri=%b)",
			                 maintainConfig, mobileAllowed, isDataConnected, wifiConnection, sncUriMissing);
		    } else {
			    logger.debug("SyncUtils",
			                 "Starting SyncUtilsTask with maintainConfig=false " +
			                 "(since we are not started from an Alarm)");
		    }

		    boolean wifiOnlySyncRequested;
            // A deactivated account on an initial run only tries contacts. A deactivated account
            // on any other run does nothing further here.
            if (containsInitialMode && preferenceStore.isDvAccountDeactivated()) {
			    if (!startContactsBackupIfNeeded(session, isDataConnected, true)) {
				    resumeUploads();
			    }
            } else if(!preferenceStore.isDvAccountDeactivated()){

	            wifiOnlySyncRequested = featureFlagsProvider.get().isSettingEnabled("is.wifi.on");
	            final boolean wifiConnected = networkState.isWifiConnected2();

	            logger.verbose("SyncUtils",
	                           "Wi-Fi Only1: %b,  data connection: %b,  wifi: %b, contactSyncOnAnyConnection: %b, wifi sleep mode: %s",
	                           wifiOnlySyncRequested, isDataConnected, wifiConnected, isContactBackupOnDataConnection, networkState.getWifiSleepPolicy());

	            // Initial backups wait for Wi-Fi instead of failing when Wi-Fi-only is on, Wi-Fi
	            // is down and contacts are not allowed on any connection; startWaitingForWifi
	            // clears bit 0x40 before storing the mode.
	            if (isInitialBackup && wifiOnlySyncRequested && !wifiConnected && !isContactBackupOnDataConnection) {
		            logger.warn("SyncUtils", "Initial backup requested on WiFi, but no WiFi available, startingWaitingForWifi.");
		            startWaitingForWifi(flags);
	            } else if ((wifiOnlySyncRequested && !wifiConnected && !isContactBackupOnDataConnection)
	                       || (!wifiOnlySyncRequested && !isDataConnected)) {
		            logger.warn("SyncUtils", "No available connection to back up based on client configuration");
		            syncNotifier.setLimit(6558018);
		            final ErrorListener activeErrorListener = resolveCallback(context);
		            if ((activeErrorListener != null)) {
			            if (isAppInForeground() && !fromAlarm) {
				            activeErrorListener.onError("err_backup_aborted");
			            }
		            }
					session.mediaBackupFinished();
					session.contactsBackupFinished();
	            } else {
					logger.debug("SyncUtils", " mSyncUtilsTaskFactory.create :  ");
					// The task is kept in backgroundTask so stopBackup can cancel it, and it is
					// started through executeIfIdle.
					backgroundTask = taskFactory.create(callBack, maintainConfig);
	                backgroundTask.executeIfIdle();
	            }
	        }
	    }
    }

    /**
     * Receives the contact sync callbacks for one session. A non-zero progress is handled as a
     * failure, zero as a stop, and onNavigationFinished as success. The failure and success paths
     * end by finishing the contact half and reporting manual sync completion to the session.
     */
    private class BackupListener implements NavigationListener {
		private final ParcelableBackupSession backupSession;
		private final boolean initialBackup;

	    public BackupListener(final ParcelableBackupSession backupSession, final boolean initialBackup){
		    this.backupSession = backupSession;
		    this.initialBackup = initialBackup;
	    }

	    @Override
	    public void onNavigationStarted(final NavigationTarget result) {
		    logger.debug("SyncUtils", "onBackUpStarted", result);
		    syncStatsTracker.setCommonAttributes(backupRunState.getDetailInfo());
		}

	    @Override
	    public void onNavigationProgress(final NavigationTarget result, int progress) {
			int notificationPriority = progress;
	        logger.debug("SyncUtils", " onBackUpFailed", result);
	        // The same non-zero value that marks a failure is used as the notifier priority.
	        if (0 != progress) {
		        long grace = 0;
		        if (isScheduledSyncStarted()) {
			        final SharedPreferences chPrefs = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
			        final SharedPreferences.Editor prefsEditor = chPrefs.edit();
			        grace = chPrefs.getLong("last_schedule_sync_failure_time", 0L);
			        // Scheduled failures are throttled: the first one only stores its time, and
			        // later ones notify only once the configured hours have passed since the
			        // stored time. Example: with 24 hours and a failure stored 25 hours ago, the
			        // notifier is set and the time moves to now; at 23 hours nothing changes.
			        if (0L < grace &&
			            (System.currentTimeMillis() - grace > (apiConfigManager.getScheduledSyncFailureNotificationHours() * ONE_HOUR_MILLIS))) {
				        BackupManager.this.syncNotifier.setPriority(notificationPriority);
				        grace = System.currentTimeMillis();
				        prefsEditor.putLong("last_schedule_sync_failure_time", grace);
				        prefsEditor.apply();
			        }
			        if (0L == grace) {
				        prefsEditor.putLong("last_schedule_sync_failure_time", System.currentTimeMillis());
				        prefsEditor.apply();
			        }
		        } else {
			        // Non-scheduled failures always set the notifier, after a usage check when any
			        // media type is enabled.
			        if(isMediaSyncEnabled()) {
				        BackupManager.this.storageUpgradeNotificationUtil.requestUsageCheck(false);
			        }
	                BackupManager.this.syncNotifier.setPriority(notificationPriority);
	            }

				syncStatsTracker.applyConnectionState(backupRunState.getDetailInfo(), initialSyncFlag);
		        backupStateStore.markContactsBackupError(preferenceStore, syncParamsMapper.toMap(backupRunState.getDetailInfo()));
		        logger.debug("SyncUtils", "markContactsBackupError.called");
                backupSession.notifyManualSyncCompleted(BackupManager.this, logger);
				backupSession.contactsBackupFinished();
            } else {
                // Zero progress records an update-check error and turns an active status 1 into 3.
                BackupManager.this.clearPendingBackup();
	            if (1 == preferenceStore.getChPreferences().getInt("contacts_backup_status", 0)) {
		            BackupManager.this.setContactBackupStatus("contacts_backup_status", 3);
				}
			}
		}

	    @Override
	    public void onNavigationFinished(final NavigationTarget result) {
		    logger.debug("SyncUtils", " OnBackupcompleted", result);
		    SharedPreferences chPrefs = BackupManager.this.context
				    .getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = chPrefs.edit();
			// A success resets the failure time to 0, so the next scheduled failure starts a new
			// throttle window without notifying.
			prefsEditor.putLong("last_schedule_sync_failure_time", 0L);
		    prefsEditor.apply();
		    // write the current time as last schedule success sync time
		    BackupManager.this.syncSettings.putLong("last_schedule_sync_sucess_time",
		                                            System.currentTimeMillis());
		    syncStatsTracker.applyConnectionState(backupRunState.getDetailInfo(), initialSyncFlag);

			//Update Contact Backup status
			BackupManager.this.updateContactBackupStatus("contacts_backup_status", 2, initialBackup);

		    BackupManager.this.nabSyncServiceHandler = BackupManager.this.nabSyncHandlerFactory.create(new EmptyNabCallback());

		    // The NAB service is unbound only when the app is in the background and the new
		    // handler reports no ongoing tasks.
		    if (!BackupManager.this.isAppInForeground() && !BackupManager.this.nabSyncServiceHandler.checkForOnGoingTasks()) {
			    BackupManager.this.nabSyncServiceHandler.unBindService();
			}
		    syncReporter
				    .reportBackupStatus("Successful", 2,
		                                syncParamsMapper.toMap(backupRunState.getDetailInfo()));
	        backupSession.contactsBackupFinished();
			backupSession.notifyManualSyncCompleted(BackupManager.this, logger);
	    }
	}

	/**
	 * Returns whether the default permissions are granted, with one more false case: optional
	 * permissions are missing, a sync request would be built, and the resource flag turns
	 * notifications off. Missing permissions show a notification when the resource flag allows it,
	 * and are logged as an error otherwise.
	 */
	public boolean checkPermissionBeforeStart(Context context) {
        final boolean showNotification = this.context.getResources().getBoolean(R.bool.show_notification_permissions);
		String[] defaultPermissions = permissionManagerProvider.get().getDefaultPermissions();
        // Tablets check a different optional permission group.
        String[] optionalPermissions = apiConfigManager.isTablet()
                ? PermissionGroups.OPTIONAL_PERMISSIONS_TABLET_GROUP
                : PermissionGroups.OPTIONAL_PERMISSIONS_GROUP;

		boolean hasDefaultPermission = true;
		if (!permissionManagerProvider.get().allPermissionsGranted(context, defaultPermissions)) {
			if (showNotification) {
			    notifier.showNotification(6554368);
			}else{
                logger.error("SyncUtils", "checkPermissionBeforeStart: missing permissions");
			}
			hasDefaultPermission = false;
		}

		// Missing optional permissions matter only when buildSyncRequest returns non-null.
		if (!permissionManagerProvider.get().allPermissionsGranted(context, optionalPermissions)) {
		    // checking again to see if this optional permission is ignored by the user.
			if (null != permissionManagerProvider.get().buildSyncRequest(context)) {
					if (showNotification) {
						notifier.showNotification(6554368);
					}else{
						logger.error("SyncUtils", "checkPermissionBeforeStart: missing permissions");
						return false;
					}
			}
		}
		return hasDefaultPermission;
	}

	/**
	 * Collects read-only storage locations into a StoragePaths. Each download path is built by
	 * appending the configured download folder to a root path string. The values reach the
	 * constructor by position.
	 */
	public StoragePaths getStoragePaths() {
		String primary = storageDirectories.getStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
		File secondary = storageDirectories.getSecondaryStorageFile(HandsetStorageHandler
		                                                                       .DetectionReason.READ_ONLY_ACCESS);
		String secondaryRoot = (null == secondary) ? null : secondary.getAbsolutePath();
		String secondaryDownload = secondaryRoot + syncConfigProvider.getDownload().getDownloadFolder();

		boolean hasSecondaryStorage = storageDirectories.isStorageAvailable(HandsetStorageHandler.DetectionReason
				                                                                       .READ_ONLY_ACCESS);
		String externalRoot = storagePathProvider.getExternalVaultDir(HandsetStorageHandler.DetectionReason
		                                                                      .READ_ONLY_ACCESS);
		File primaryStorage = storageDirectories.getPhoneStorageFile(HandsetStorageHandler.DetectionReason
				                                                                .READ_ONLY_ACCESS);
		String primaryRoot = (null == primaryStorage) ? null : primaryStorage.getAbsolutePath();
		String primaryDownload = primaryRoot + syncConfigProvider.getDownload().getDownloadFolder();
		return new StoragePaths(primary, secondaryRoot, secondaryDownload,
		                        hasSecondaryStorage, externalRoot, primaryRoot,
		                        primaryDownload);
	}

	/**
	 * Bit 0x1 or bit 0x80 makes a request remote; for example, mode 0x82 is remote and mode 0x02
	 * is not.
	 */
	boolean isRemoteOrManualBackup(final int flags) {
        return (flags & 1) > 0 ||
		        (flags & 0x80) > 0;
	}

	/**
	 * Immutable set of paths used to decide whether a file lies under a backup location.
	 */
	public static class StoragePaths {
		private final String primaryRoot;
		private final String primaryPath;
		private final String primaryDownloadPath;
		private final boolean hasRemovableStorage;
		private final String removableRoot;
		private final String removablePath;
		private final String removableDownloadPath;

		StoragePaths(final String primaryRoot,
		                    final String primaryPath,
		                    final String primaryDownloadPath,
		                    final boolean hasRemovableStorage,
		                    final String removableRoot,
		                    final String removablePath,
		                    final String removableDownloadPath) {
			super();
			this.primaryRoot = primaryRoot;
			this.primaryPath = primaryPath;
			this.primaryDownloadPath = primaryDownloadPath;
			this.hasRemovableStorage = hasRemovableStorage;
			this.removableRoot = removableRoot;
			this.removablePath = removablePath;
			this.removableDownloadPath = removableDownloadPath;
		}

		/**
		 * Matches by plain string prefix against the first pair of roots. The second pair is
		 * tested only when the removable-storage flag is true. Empty or null roots are skipped
		 * through TextUtils.isEmpty, and filePath itself must not be null.
		 */
		public boolean isBackupPath(String filePath) {
			if ((!TextUtils.isEmpty(primaryRoot) && filePath.startsWith(primaryRoot))
			    || (!TextUtils.isEmpty(primaryPath) && filePath.startsWith(primaryDownloadPath))) {
				return true;
			}
			return hasRemovableStorage
			       && ((!TextUtils.isEmpty(removableRoot) && filePath.startsWith(removableRoot))
			           || (!TextUtils.isEmpty(removablePath) && filePath.startsWith(removableDownloadPath)));
		}
	}
}
