/*
 * Keeps an in-memory copy of the name/value sync settings from the settings content provider and
 * uses it to drive the scheduled sync alarm. start loads the cache, restarts the timer, and then
 * registers a content observer and an API config listener. Each provider change reloads the cache
 * and restarts the timer, and each config change rechecks the timer. reloadSettings compares the
 * new rows with the previous cache and starts or stops recurring backup when the sync keys go from
 * none enabled to some, or back. It also passes the changed names to registered listeners. Reads
 * use the cache, while writes go straight to the provider.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.settings.provider.settings.SettingsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncSettingsManager {

    private String TAG = "SyncConfigurationPreferences";

    private final Context context;
    private final ApiConfigManager apiConfigManager;
    private final Logger logger;
    private final BackupManager backupManager;
    private final BackupTimerManager syncAlarmScheduler;
    /**
     * The constructor does not set this field; SyncSettingsManagerFactory assigns it right after
     * construction. checkScheduledSync reads it, so it must be set before that method runs.
     */
    protected SharedPreferencesStore preferenceStore;

    public SyncSettingsManager(Context context, ApiConfigManager apiConfigManager,
            Logger logger, BackupManager backupManager, BackupTimerManager syncAlarmScheduler) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.logger = logger;
        this.backupManager = backupManager;
        this.syncAlarmScheduler = syncAlarmScheduler;
    }

    /**
     * Called whenever the API configuration changes. Determines whether
     * or not to restart the scheduled sync alarm.
     */
    private final ApiConfigManager.ConfigChangeListener configChangeListener =  new ApiConfigManager.ConfigChangeListener() {
        @Override
        public void onConfigChanged() {
            logger.debug(TAG, "onConfigChanged");
            // If a timer is running and isTimerSettingsChanged reports that it matches the current
            // intervals and sync window, it is left alone. Otherwise it is cancelled, so
            // restartTimer below can start a fresh one if any sync is enabled.
            if (syncAlarmScheduler.isTimerSet()) {
                int upgradeInterval =  apiConfigManager.getUpgradeInterval();
                int defaultInterval = getSyncIntervalSeconds();
                if (isTimerSettingsChanged(upgradeInterval, defaultInterval)) {
                    logger.debug(TAG, "onConfigChanged: Timer is set and does not need to be " +
                            "restarted. Configuration still set to %d,%d", upgradeInterval, defaultInterval);
                } else {
                    logger.debug(TAG, "onConfigChanged: Timer is set, but needs to be restarted " +
                            "due to configuration changes to %d,%d", upgradeInterval, defaultInterval);
                    syncAlarmScheduler.cancelTimer();
                }
            }
            // This runs even when no timer was set, so a config change can also start a timer that
            // was not running.
            restartTimer(false);
        }
    };

    public interface SettingsChangeListener {
        /**
         * Receives the names whose values differ from the previous cache; reloadSettings does not
         * read the returned boolean.
         */
        boolean onSettingsChanged(List<String> changedKeys);
    }

    // Listeners which are interested in getting notified
    // when the sync settings are changed
    private final ArrayList<SettingsChangeListener> settingsListeners = new ArrayList<SettingsChangeListener>();

    /**
     * A key from this list set to "1" counts as an enabled sync. isAnySyncEnabled uses the list,
     * and reloadSettings uses it to detect the switch between no sync and some sync.
     */
    public static final String[] ALL_SYNC_KEYS = new String[] {
            "contacts.sync",
            "photos.sync",
            "videos.sync",
            "music.sync",
            "document.sync",
            "messages.sync",
            "calllogs.sync",
    };
    /**
     * These are the file-type keys checked by isMediaBackupEnabled; contacts, messages and call
     * logs are excluded.
     */
    public static final String[] MEDIA_SYNC_KEYS = new String[] {
            "photos.sync",
            "videos.sync",
            "music.sync",
            "document.sync",
    };
    /**
     * The same keys as ALL_SYNC_KEYS, minus contacts.
     */
    public static final String[] BACKUP_SYNC_KEYS = new String[] {
            "photos.sync",
            "videos.sync",
            "music.sync",
            "document.sync",
            "messages.sync",
            "calllogs.sync",
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object.
     * Construction therefore needs a thread with a Looper, and onChange runs on that thread.
     */
    private final ContentObserver settingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            reloadSettings();
            restartTimer(false);
        }
    };
    private HashMap<String, String> cachedSettings;
    /**
     * Order matters: reloadSettings reads column 0 as the name and column 1 as the value.
     */
    private static final String[] SETTINGS_COLUMNS = new String[] {
            "name",
            "value"
    };

    /**
     * This uses the same lock as the notification loop in reloadSettings. A listener must not add
     * or remove listeners from inside its callback, because that loop is iterating the list.
     */
    public void addSettingsListener(SettingsChangeListener listener) {
        synchronized (settingsListeners) {
            settingsListeners.add(listener);
        }
    }

    public void unregisterObservers() {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.unregisterContentObserver(settingsObserver);
        apiConfigManager.removeConfigChangeListener(configChangeListener);
    }

    /**
     * Reads sync.interval.seconds from the cache. A missing cache, an empty value or unparsable
     * text such as "abc" leaves interval at -1, which the check below turns into 3600.
     */
    public int getSyncIntervalSeconds() {
        int interval = -1;
        HashMap<String, String> settings = cachedSettings;
        if (settings != null) {
            String v = settings.get("sync.interval.seconds");
            if (!TextUtils.isEmpty(v)) {
                try {
                    interval = Integer.parseInt(v);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only 3600, 86400 and -86400 are accepted; anything else falls back to 3600
        boolean invalidValue = 3600 != interval
                && 86400 != interval
                && -86400 != interval;
        if (invalidValue) {
            interval = 3600;
        }
        return interval;
    }

    public String getSetting(String key) {
        HashMap<String, String> settings = cachedSettings;
        // Returns null both when the key is absent and before the first successful load.
        return settings != null? settings.get(key): null;
    }

    public boolean isSettingEnabled(String key) {
        HashMap<String, String> settings = cachedSettings;
        // Only the exact string "1" counts as enabled, so "true", "0" and a missing key all give
        // false.
        return settings != null? "1".equals(settings.get(key)): false;
    }

    // The names callers use for the setting reads and writes.
    public boolean isEnabled(String key) {
        return isSettingEnabled(key);
    }

    public boolean isSyncEnabled(String key) {
        return isSettingEnabled(key);
    }

    public void setEnabled(String key, boolean value) {
        setSettingBoolean(key, value);
    }

    public void removeListener(SettingsChangeListener listener) {
        removeSettingsListener(listener);
    }

    public boolean isMediaBackupEnabled() {
        // Stops at the first enabled media key; returns false while nothing has been loaded.
        boolean mediaBackupEnable = false;
        for (String mediaSyncKey : MEDIA_SYNC_KEYS) {
            if (isSettingEnabled(mediaSyncKey)) {
                mediaBackupEnable = true;
                break;
            }
        }
        return mediaBackupEnable;
    }

    public boolean isAnySyncEnabled() {
        boolean isAnySyncEnabled = false;
        for (String mediaSyncKey : ALL_SYNC_KEYS) {
            if (isSettingEnabled(mediaSyncKey)) {
                isAnySyncEnabled = true;
                break;
            }
        }
        return isAnySyncEnabled;
    }

    boolean isTimerSettingsChanged(int upgradeInterval, int defaultInterval) {
        // Delegates to BackupTimerManager.isTimerSetWithConfig, passing the current sync window
        // from ApiConfigManager. onConfigChanged treats true as meaning the running timer matches
        // the current configuration.
        return syncAlarmScheduler.isTimerSetWithConfig(upgradeInterval,defaultInterval, apiConfigManager.getSyncWindowStart(), apiConfigManager.getSyncWindowEnd());
    }
    public void start() {
        ContentResolver contentResolver = context.getContentResolver();
        // The cache is loaded before restartTimer so that isAnySyncEnabled and
        // getSyncIntervalSeconds see real values. The observers are registered last, and
        // unregisterObservers removes both.
        reloadSettings();
        restartTimer(false);
        Uri settingsUri = SettingsContract.getContentUri(context);
        // notifyForDescendants is true, so changes under any URI below the settings URI also
        // trigger a reload.
        contentResolver.registerContentObserver(settingsUri, true, settingsObserver);
        apiConfigManager.addConfigChangeListener(configChangeListener);
    }

    protected void reloadSettings() {
        HashMap<String, String> oldCachedSettings = cachedSettings;
        HashMap<String, String> settings = null;
        ArrayList<String> changedItems = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Rows are sorted by name. A failed query is logged and leaves cursor null, which
            // keeps the old cache.
            cursor = contentResolver.query(
                    SettingsContract.getContentUri(context),
                    SETTINGS_COLUMNS,
                    null,
                    null,
                    "name"
            );
        } catch (Exception e) {e.printStackTrace();}
        if (cursor != null) {
            // The loaded settings are only used when reading and closing the cursor both succeed
            try {
                HashMap<String, String> loadedSettings;
                try {
                    loadedSettings = new HashMap<String, String>();
                    changedItems = new ArrayList<String>();
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        String value = cursor.getString(1);
                        if (name != null) {
                            loadedSettings.put(name, value);
                            // A name counts as changed when its value differs from the old cache,
                            // including names new to it. Names dropped from the provider are not
                            // reported. On the first load oldCachedSettings is null, so nothing is
                            // recorded.
                            if (oldCachedSettings != null && !TextUtils.equals(value, oldCachedSettings.get(name))) {
                                changedItems.add(name);
                            }
                        }
                    }
                } finally {
                    // The cursor is closed even when reading fails. Any exception from reading or
                    // closing skips the assignment below, so a partial map is never cached.
                    cursor.close();
                }
                settings = loadedSettings;
            } catch (Exception e) {e.printStackTrace();}
        }
        // An empty result keeps the previous cache, so a provider with no rows never clears known
        // settings.
        if (settings != null && !settings.isEmpty()) {
            cachedSettings = settings;
            // changedItems is never null here, because it is created together with the map.
            // Listener calls and timer changes are skipped on the first load and when no value
            // changed.
            if (oldCachedSettings != null && !changedItems.isEmpty()) {
                logger.debug(TAG, "onSettingsChanged");
                logger.debug(TAG, "dumpChangedSettings:");
                for (String key : changedItems) {
                    String value = settings.get(key);
                    logger.debug(TAG, " - %s => %s", key, TextUtils.isEmpty(value) ? "empty" : value);
                }
                boolean wasAnySyncEnabled = false;
                boolean isAnySyncEnabled = false;
                // Example: if the old photos.sync is "1" and every new key is "0", was is true and
                // is is false. The timer is then cancelled, its config reset and any wait for WiFi
                // cancelled.
                for (String key : ALL_SYNC_KEYS) {
                    String oldValue = oldCachedSettings.get(key);
                    String newValue = settings.get(key);
                    boolean wasEnabled = "1".equals(oldValue);
                    boolean isEnabled = "1".equals(newValue);
                    wasAnySyncEnabled = wasAnySyncEnabled | wasEnabled;
                    isAnySyncEnabled = isAnySyncEnabled | isEnabled;
                }
                if (wasAnySyncEnabled != isAnySyncEnabled) {
                    if (isAnySyncEnabled) {
                        logger.debug(TAG, "Enabling recurring backup");
                        startTimer(false);
                    } else {
                        logger.debug(TAG, "Disabling recurring backup");
                        syncAlarmScheduler.cancelTimer();
                        syncAlarmScheduler.resetConfig();
                        backupManager.cancelWaitingForWifi();
                    }
                }
                boolean setting;
                // This applies only when is.wifi.on itself changed and some sync is on. Turning it
                // off while a backup waits for WiFi restarts that backup with the stored state
                // flags.
                if (changedItems.contains("is.wifi.on") && isAnySyncEnabled) {
                    setting = "1".equals(settings.get("is.wifi.on"));
                    if (!setting && backupManager.isWaitingForWifi()) {
                        logger.debug(TAG, "Backup allowed on any network; Waiting for WiFi; Start backup #WFW");
                        backupManager.startBackupWithFlags(context, backupManager.getBackupState());
                    }
                }
                // Listeners run synchronously on the reloading thread while the lock is held.
                synchronized (settingsListeners) {
                    if (!settingsListeners.isEmpty()) {
                        for (SettingsChangeListener changeListener : settingsListeners) {
                            changeListener.onSettingsChanged(changedItems);
                        }
                    }
                }
            }
        }
    }

    public void removeSettingsListener(SettingsChangeListener listener) {
        synchronized (settingsListeners) {
            settingsListeners.remove(listener);
        }
    }

    public void checkScheduledSync() {
        // Cancels the timer when the interval is -86400 and no scheduled sync has succeeded yet
        if (-86400 == getSyncIntervalSeconds()
                && 0L == preferenceStore.getSharedPreferences().getLong("last_schedule_sync_sucess_time", 0L)) {
            syncAlarmScheduler.cancelTimer();
        }
        // restartTimer then decides whether to start a timer, based on whether any sync key is
        // enabled.
        restartTimer(false);
    }

    /**
     * Restarts the scheduled sync alarm if any sync is enabled. A running timer
     * whose settings are unchanged is kept.
     */
    public void restartTimer(boolean allowOverCellular) {
        logger.debug(TAG, "restartTimer start");
        // allowOverCellular only reaches startTimer. A running timer that matches the
        // configuration is kept whatever this flag says.
        if (syncAlarmScheduler.isTimerSet()) {
            //needs to be restarted if config params have changed
            logger.info(TAG, "timer already running");
            int upgradeInterval =  apiConfigManager.getUpgradeInterval();
            int defaultInterval = getSyncIntervalSeconds();
            if (syncAlarmScheduler.isTimerSetWithConfig(upgradeInterval,defaultInterval, apiConfigManager.getSyncWindowStart(), apiConfigManager.getSyncWindowEnd())) {
                logger.info(TAG, "timer already running with same setting");
                return;
            }
            logger.info(TAG, "timer already running with different settings - cancelling.");
            syncAlarmScheduler.cancelTimer();
        }

        // With every sync key off, a timer cancelled above stays cancelled.
        if (isAnySyncEnabled()) {
            logger.debug(TAG, "restartTimer before start timer.");
            startTimer(allowOverCellular);
        }
    }

    /**
     * Update a boolean setting.
     */
    public void setSettingBoolean(String name, boolean value) {
        // Booleans are stored as "1" or "0", matching what isSettingEnabled reads.
        saveSetting(name, value? "1": "0");
    }

    /**
     * Start the schedule sync alarm mechanism.
     */
    void startTimer(boolean allowOverCellular) {
        // When backup is disabled for the client, no alarm is set, even if restartTimer has
        // already cancelled the previous one.
        if (apiConfigManager.isBackupEnabledForClient()) {
            syncAlarmScheduler.startTimer(apiConfigManager.getUpgradeInterval(), getSyncIntervalSeconds(), apiConfigManager.getSyncWindowStart(), apiConfigManager.getSyncWindowEnd(), allowOverCellular);
        } else {
            logger.debug(TAG, " startTimer not setting alarm schedule for content backup since backup disabled for client");
        }
    }

    public void saveSetting(String name, String value) {
        // Writes go only to the provider, and the cache changes only when reloadSettings next
        // runs. getSetting may therefore return the old value right after this call. Failures are
        // logged and swallowed.
        try {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", value);
            SettingsContract.updateByName(name, values, context);
        } catch (Exception e) {
            logger.debug(TAG, "Could not save setting %s => %s", name, value);
            e.printStackTrace();
        }
    }
}
