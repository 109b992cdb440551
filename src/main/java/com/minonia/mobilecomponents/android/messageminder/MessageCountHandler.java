/*
 * Caches the message counts from MessageManager and decides on each getCount call whether to
 * recompute them. The decision uses elapsed time, the backup status and the last-sync times stored
 * in SharedPreferences. The constructor snapshots both sync times, and getCount updates the
 * snapshot whenever it reloads the counts.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;

public class MessageCountHandler {
    private final Logger logger;
    private final MessageManager manager;
    private final SharedPreferences preferences;
    private final PreferencesStore preferenceRemover;
    private MessageCounts cachedCount;
    private long cacheTimestamp;
    private long lastCallLogSync;
    private long lastMessageSync;
    private MessageEventListener messageDelegate;

    /**
     * The listener and the remover must be assigned before getSyncTime runs, because its recovery
     * path uses both.
     */
    public MessageCountHandler(MessageEventListener messageEventListener, Logger logger, MessageManager manager, SharedPreferences preferences, PreferencesStore everywherePreferencesRemover) {
        this.logger = logger;
        this.manager = manager;
        this.preferences = preferences;
        this.messageDelegate = messageEventListener;
        this.preferenceRemover = everywherePreferencesRemover;
        this.lastMessageSync = getSyncTime("message_last_sync_key");
        this.lastCallLogSync = getSyncTime("call_logs_last_sync_key");
    }

    /**
     * Reads a long preference, returning -1 when it is absent. If the stored value has another
     * type, the listener is notified and the read is retried once. If the retry also fails, the
     * key is removed and -1 is returned.
     */
    private long getSyncTime(String key) {
        long syncTime = -1;
        try {
            return this.preferences.getLong(key, -1);
        } catch (ClassCastException e) {
            this.messageDelegate.onStateChanged();
            try {
                return this.preferences.getLong(key, -1);
            } catch (Exception e2) {
                this.logger.error("MMCountHandler", "value is not convertible");
                this.preferenceRemover.remove(key);
                return syncTime;
            }
        }
    }

    public MessageCounts getCount() {
        long messageSync = getSyncTime("message_last_sync_key");
        long callLogSync = getSyncTime("call_logs_last_sync_key");
        int mmBackupStatus = this.preferences.getInt("mm_backup_status", -1);
        // Recomputes when at least 60000 ms have passed in either direction (abs covers a clock
        // set back), when backup status is 1, when either sync time differs from the snapshot, or
        // when nothing is cached yet. A call 30000 ms after the last refresh with unchanged times
        // returns the cached counts.
        if (60000 <= Math.abs(System.currentTimeMillis() - this.cacheTimestamp) || 1 == mmBackupStatus || messageSync != this.lastMessageSync || callLogSync != this.lastCallLogSync || this.cachedCount == null) {
            this.cachedCount = this.manager.getCounts();
            this.lastMessageSync = messageSync;
            this.lastCallLogSync = callLogSync;
            this.cacheTimestamp = System.currentTimeMillis();
            this.logger.debug("MMCountHandler", "updated value,  mmBackupStatus: %d, mmTime: %d, callLogsTime: %d", Integer.valueOf(mmBackupStatus), Long.valueOf(messageSync), Long.valueOf(callLogSync));
        } else {
            this.logger.debug("MMCountHandler", "not updated, return last, mmBackupStatus: %d, mmTime: %d, callLogsTime: %d", Integer.valueOf(mmBackupStatus), Long.valueOf(messageSync), Long.valueOf(callLogSync));
        }
        return this.cachedCount;
    }
}
