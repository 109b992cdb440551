/*
 * Handles the periodic alarm broadcast. It re-registers story and premium-storage alarms flagged
 * after an upgrade, records when the next scheduled sync is due and restarts the sync timer. Once
 * NAB auth has finished, it decides whether to start a backup. That decision waits for either a
 * config fetch, reported to configurationUpdated, or a connectivity check that calls start(), and
 * both lead to handleAlarm. handleAlarm picks between setting a message count on an MDN change,
 * syncing, or fetching details before syncing. scheduleSync then either makes a config service
 * call for pending contacts or starts a backup with flags 4.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.refinepaths.MediaNewFolderHandler;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.common.Lifecycle;
import com.minonia.android.notifications.MessageListManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncConfigRequest.ConfigurationObserver;
import com.minonia.mobilecomponents.android.snc.exception.SncException;

import app.backup.observer.SyncInformation;
import app.backup.observer.SyncInformationCallback;
import app.backup.observer.SyncSource;
import app.platform.tools.android.compat.LooperUtils;

import java.util.HashMap;

public class AlarmReceiver extends InjectingReceiver implements ConfigurationObserver, Lifecycle {

    StorageUpgradeNotificationUtil storageAlarm;

    AuthTokenStorage authTokenStorage;

    LooperUtils looperUtils;

    Logger logger;

    BackupTimerManager backupTimerManager;

    BackupManager backupManager;

    AlarmScheduler storiesAlarm;

    MediaNewFolderHandler mediaNewFolderHandler;

    /**
     * Set in onReceive and read by start() and checkAndRegister(), which get no Context of their
     * own. It stays null until a broadcast has been received.
     */
    Context context;

    SyncSettingsManager syncScheduler;

    MessageListManager messageListManager;

    SellaLio sellaLio;

    MessageCenterCountHandler messageCenterCountHandler;

    DownloadEndPoint downloadEndPoint;

    PreferenceManager preferenceManager;

    NabSyncServiceHandlerFactory serviceHandlerFactory;

    NetworkManager networkManager;

    SncConfigRequest sncConfigRequest;

    ApiConfigManager apiConfig;

    SyncSource contactSyncLoader;

    @Override
    public void start() {
        handleAlarm(context);
    }

    @Override
    public void stop() {
    }

    /**
     * Only a null exception counts as success; the success flag is not read. The observer is
     * removed in both cases, so a later config update does not run checkAndRegister again for this
     * receiver.
     */
    @Override
    public void configurationUpdated(final boolean success, final SncException sncException) {
        if (sncException == null) {
            logger.debug("AlarmReceiver", "configurationUpdated "
                    + "sncException is null");
            checkAndRegister();
        } else {
            logger.error("AlarmReceiver", "configurationUpdated "
                    + "globalSnc failed !", sncException);
        }
        sncConfigRequest.removeObserver(this);
    }

    /**
     * Does nothing while a mandatory upgrade is required. When contact backup is supported, the
     * outcome depends on last-sync information delivered through a callback, so the backup or
     * service call may happen after this method returns.
     */
    void scheduleSync(final Context context) {
        if (!apiConfig.isMandatoryUpgradeRequired()) {
            if (backupManager.isContactBackupSupported()) {
                String accountName = sellaLio.getAccountName();
                contactSyncLoader.retrieveLastSyncInformation(
                        new SyncInformationCallback() {
                            @Override
                            public void onSyncInformation(SyncInformation syncInformation) {
                                int contactPendingCount = syncInformation.getPendingItemCount();
                                // Stores only whether any contacts are pending, not how many.
                                sellaLio.setContactPendingCount(contactPendingCount > 0);
                                // Pending contacts still fall through to a plain backup until the
                                // first-sync randomize time is over. For example, 3 pending
                                // contacts before that time lead to startBackupWithFlags(context,
                                // 4).
                                if (contactPendingCount > 0 && backupManager.isFirstSyncRandomizeTimeOver(false)) {
                                    NabCallbackAdapter nabCallback = new NabCallbackAdapter(AlarmReceiver.this, context);
                                    HashMap<String, Object> optionsMap = new HashMap<String, Object>();
                                    // The options map is sent with code 26 to a service handler
                                    // whose callback is an adapter holding this receiver and the
                                    // context.
                                    optionsMap.put("appInForeground", Boolean.FALSE);
                                    optionsMap.put("type", "config");
                                    serviceHandlerFactory.create(nabCallback).makeServiceCall(26, optionsMap);
                                } else {
                                    backupManager.startBackupWithFlags(context, 4);
                                }
                            }
                        }, accountName);
            } else {
                backupManager.startBackupWithFlags(context, 4);
            }
        }
    }

    protected void checkAndRegister() {
        // When connected, the asynchronous connectivity check runs first and hands on to start(),
        // which handles the alarm. Without a connection handleAlarm is called directly.
        if (networkManager.isConnected()) {
            networkManager.checkConnectionAsync(this);
        } else {
            handleAlarm(context);
        }
    }

    /**
     * Branches are tested in order, so an MDN change takes precedence even for a logged-in user
     * and skips sync for this alarm.
     */
    protected void handleAlarm(Context context) {
        boolean isLoggedIn = preferenceManager.isUserLoggedIn();
        // Sync is allowed for a logged-in user. It is also allowed for an account that
        // authTokenStorage reports as logged in once NAB auth has finished.
        boolean shouldTriggerSync =
                (isLoggedIn || (authTokenStorage.isLoggedIn() && preferenceManager.isNabAuthStatus()));
        try {
            if (sellaLio.checkMDNChange(false)) {
                messageListManager.setMessageCount(15);
            } else if (shouldTriggerSync) {
                scheduleSync(context);
            } else if (!isLoggedIn) {
                // Sync waits on this fetch: scheduleSync runs only from onSuccess, and an error is
                // logged and otherwise dropped.
                downloadEndPoint.fetchDetails(new DataCallback<ValueHolder>() {

                    @Override
                    public boolean onError(Exception exception) {
                        logger.warn("AlarmReceiver", "auth to live server" + " failed, just ignore");
                        return false;
                    }

                    @Override
                    public void onSuccess(ValueHolder result) {
                        scheduleSync(context);
                    }
                }, true);
            } else {
                logger.warn("AlarmReceiver", "user is not login, " + "just ignore");
            }
        } catch (SecurityException securityException) {
            // A SecurityException from any step above, such as reading the MDN, ends in a
            // permission check by the backup manager instead of leaving the receiver.
            backupManager.checkPermissionBeforeStart(context);
            logger.error("AlarmReceiver", "Permission to read user mdn "
                    + "denied : user is not login, just ignore");
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Every field comes from injection, so the broadcast is dropped if injection fails.
        if (!tryInject(context)) {
            return;
        }
        this.context = context;
        logger.debug("AlarmReceiver", "onReceive - Alarm event received");
        mediaNewFolderHandler.handleNewFolderInsertOnScheduleBackup();
        // Stories alarms are re-registered only when the upgrade flag is set and smartAlbums is
        // enabled. A saved time of 0 means none was stored, so a fresh alarm is scheduled;
        // otherwise the saved time is reused.
        if (preferenceManager.getChPreferences()
                .getBoolean("upgrade_for_stories_alarm_registration", false) && apiConfig
                .isFeatureEnabled("smartAlbums")) {
            long mScheduledTime =
                    sellaLio.getNabPreferences().getLong("save_stories_alarm_time", 0);
            if (0 == mScheduledTime) {
                storiesAlarm.scheduleStoryAlarm();
            } else {
                storiesAlarm.setStoryAlarm(mScheduledTime);
            }
        }
        // The upgrade flag is cleared whether or not the alarm was re-registered, so this
        // re-registration runs at most once per time the flag is set.
        SharedPreferences.Editor editor = preferenceManager.getChPreferences().edit();
        editor.putBoolean("upgrade_for_stories_alarm_registration", false);
        editor.apply();

        // Premium storage is rechecked only when a previous percentage was stored, the upgrade
        // flag is set and no alarm time was saved.
        if (0 != sellaLio.getNabPreferences().getLong("previous_percentage", 0)) {
            boolean flag = preferenceManager.getChPreferences()
                    .getBoolean("upgrade_for_premium_storage_alarm_registration", false);
            long alarmTime =
                    sellaLio.getNabPreferences().getLong("premium_storage_alarm_time", 0);
            if (flag && 0 == alarmTime) {
                storageAlarm.requestUsageCheck(true);
            }
        }
        SharedPreferences.Editor premiumAlarmEditor = preferenceManager.getChPreferences().edit();
        premiumAlarmEditor.putBoolean("upgrade_for_premium_storage_alarm_registration", false);
        premiumAlarmEditor.apply();

        if (apiConfig.shouldResetBackupTimer()) {
            backupTimerManager.cancelTimer();
        }
        // Store when the next scheduled sync is due
        long curretnTime = System.currentTimeMillis();
        // Seconds times 1000 gives milliseconds, so an interval of 3600 s becomes 3,600,000 ms and
        // the stored time is one hour from now. Math.abs keeps a negative interval from producing
        // a past time.
        long d = syncScheduler.getSyncIntervalSeconds() * (DateUtils.SECOND_IN_MILLIS);
        long l = curretnTime + Math.abs(d);
        backupManager.syncSettings.setLong("last_schedule_sync_start_time", l);

        // The timer restart runs before the auth check, so it happens even when the method returns
        // early below.
        syncScheduler.restartTimer(apiConfig.shouldResetBackupTimer());
        if (!preferenceManager.isNabAuthStatus()) {
            logger.warn("AlarmReceiver", "nab auth not finished yet, " + "ignore");
            return;
        }
        // When a fetch starts, this receiver is registered as the observer and
        // configurationUpdated calls checkAndRegister later. Otherwise registration runs right
        // away.
        boolean willFetch = sncConfigRequest.fetchConfigIfPinsExpired(this);
        if (!willFetch) {
            checkAndRegister();
        }
        // Registered once either path has been started, not after it completes.
        messageCenterCountHandler.register();
    }
}
