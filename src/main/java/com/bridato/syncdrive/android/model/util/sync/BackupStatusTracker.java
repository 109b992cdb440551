package com.bridato.syncdrive.android.model.util.sync;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import java.util.Map;

/**
 * Stores the flags indicating the status of backups and update checks.
 */
public class BackupStatusTracker {

    /**
     * Holds backup_status, mm_backup_status and the WiFi-wait values. contacts_backup_status lives
     * in the separate preferences passed to each contacts method.
     */
    private final PreferencesStore settingsStore;
    private final BackupEventTracker analyticsTracker;
    private final Logger syncLogger;

    public BackupStatusTracker(PreferencesStore settingsStore, BackupEventTracker analyticsTracker, Logger syncLogger) {
        this.settingsStore = settingsStore;
        this.analyticsTracker = analyticsTracker;
        this.syncLogger = syncLogger;
    }

    /***
     * Returns the stored waiting for WiFi flags, 0 if none are stored.
     */
    public int getWaitingForWifiFlags() {
        // This is stored apart from the "waiting_for_wifi" boolean, and setting one never changes
        // the other.
        return settingsStore.getInt("waiting_for_wifi_flags", 0);
    }

    public boolean isBackupInProgress() {
        // Only status 1 counts as in progress. 2, 3 and -1 all read as not in progress.
        return 1 == settingsStore.getIntOrZero("backup_status");
    }

    public boolean isMediaBackupInProgress() {
        return 1 == settingsStore.getIntOrZero("mm_backup_status");
    }

    /**
     * Returns the boolean value stored in the settingsStore for key "waiting_for_wifi".
     *
     * @return a boolean value
     */
    public boolean isWaitingForWifi() {
        return settingsStore.getBoolean("waiting_for_wifi");
    }

    /**
     * Marks the backup as started by setting "backup_status" to 1.
     */
    public void markBackupStarted() {
        syncLogger.debug("t", "markBackupStarted");
        settingsStore.putInt("backup_status", 1);
    }

    /**
     * Reports a failed contacts backup and sets "contacts_backup_status" to 3.
     */
    public void markContactsBackupError(PreferenceManager preferenceManager, Map<String, String> attributes) {
        syncLogger.debug("t", "markContactsBackupError");
        // The type argument pairs with the key written: 0 for backup_status, 1 for
        // mm_backup_status, 2 for contacts_backup_status.
        analyticsTracker.reportBackupStatus("Failed", 2, attributes);
        SharedPreferences.Editor edit = preferenceManager.getChPreferences().edit();
        edit.putInt("contacts_backup_status", 3);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a failed disk write is not reported here.
        edit.apply();
    }

    /**
     * Reports a successful contacts backup and sets "contacts_backup_status" to 2.
     */
    public void markContactsBackupSuccessful(PreferenceManager preferenceManager, Map<String, String> attributes) {
        analyticsTracker.reportBackupStatus("Successful", 2, attributes);
        SharedPreferences.Editor edit = preferenceManager.getChPreferences().edit();
        edit.putInt("contacts_backup_status", 2);
        edit.apply();
    }

    /**
     * Sets "contacts_backup_status" to 1.
     */
    public void markContactsBackupStarted(PreferenceManager preferenceManager) {
        syncLogger.debug("t", "markContactsBackupStarted");
        SharedPreferences.Editor edit = preferenceManager.getChPreferences().edit();
        edit.putInt("contacts_backup_status", 1);
        edit.apply();
    }

    /**
     * Reports a failed media backup and sets "mm_backup_status" to 3.
     */
    public void markMediaBackupFailed(Map<String, String> attributes) {
        analyticsTracker.reportBackupStatus("Failed", 1, attributes);
        settingsStore.putInt("mm_backup_status", 3);
    }

    /**
     * Reports a successful media backup and sets "mm_backup_status" to 2.
     */
    public void markMediaBackupSuccessful(Map<String, String> attributes) {
        analyticsTracker.reportBackupStatus("Successful", 1, attributes);
        settingsStore.putInt("mm_backup_status", 2);
    }
    /**
     * Sets "mm_backup_status" to 1.
     */
    public void markMediaBackupStarted() {
        settingsStore.putInt("mm_backup_status", 1);
    }

    /**
     * Reports a failed backup and sets "backup_status" to 3.
     */
    public void markMediaBackupError(Map<String, String> attributes) {
        syncLogger.debug("t", "markMediaBackupError");
        analyticsTracker.reportBackupStatus("Failed", 0, attributes);
        // Despite the method name, this writes backup_status, the key isBackupInProgress reads,
        // not mm_backup_status.
        settingsStore.putInt("backup_status", 3);
    }

    /**
     * Sets "backup_status" to 2 and reports a successful backup.
     */
    public void markMediaBackupFinished(Map<String, String> attributes) {
        syncLogger.debug("t", "markMediaBackupFinished");
        // This also writes backup_status, not mm_backup_status.
        settingsStore.putInt("backup_status", 2);
        analyticsTracker.reportBackupStatus("Successful", 0, attributes);
    }

    /**
     * Indicates that an update check is starting by setting "update_check_status" to 1.
     */
    public void markUpdateCheckStarted() {
        syncLogger.debug("t", "markUpdateCheckStatus");
        settingsStore.putInt("update_check_status", 1);
    }

    /**
     * Indicates that an update check has encountered an error by setting
     * "update_check_status" to 3.
     */
    public void markUpdateCheckError() {
        syncLogger.debug("t", "markUpdateCheckStatusError");
        settingsStore.putInt("update_check_status", 3);
    }

    /**
     * Stores whether a backup is waiting for WiFi under the key "waiting_for_wifi".
     */
    public void setWaitingForWifi(boolean waitingForWifi) {
        settingsStore.putBoolean("waiting_for_wifi", waitingForWifi);
    }

    /**
     * Sets both "mm_backup_status" and "backup_status" to -1.
     */
    public void resetBackupsStatus() {
        syncLogger.debug("t", "resetBackupsStatus");
        // Contacts status and the WiFi-wait values are left unchanged by this reset.
        settingsStore.putInt("mm_backup_status", -1);
        settingsStore.putInt("backup_status", -1);
    }

    /**
     * Sets "contacts_backup_status" to -1.
     */
    public void resetContactBackupStatus(PreferenceManager preferenceManager) {
        syncLogger.debug("t", "resetContactBackupStatus");
        SharedPreferences.Editor edit = preferenceManager.getChPreferences().edit();
        edit.putInt("contacts_backup_status", -1);
        edit.apply();
    }

    /***
     * Stores the waiting for WiFi flags.
     */
    public void setWaitingForWifiFlags(int flags) {
        settingsStore.putInt("waiting_for_wifi_flags", flags);
    }
}
