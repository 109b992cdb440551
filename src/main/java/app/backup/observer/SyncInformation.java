/*
 * A snapshot of a sync, holding its status, last success time and the synced, total and pending
 * counts. There are no setters, so values are fixed at construction. Constructor order is status,
 * time, synced, total, pending. AbstractSyncSource's no-permission reply passes (0, -1, -1, -1,
 * count).
 */
package app.backup.observer;

import java.util.Date;
import java.util.Locale;

public class SyncInformation {
    private int lastSyncStatus;
    private long lastSuccessTime;
    private int pendingItemCount;
    private int syncedItemCount;
    private int totalItemCount;

    public SyncInformation(int status, long time, int synced, int item, int pending) {
        lastSyncStatus = status;
        lastSuccessTime = time;
        syncedItemCount = synced;
        totalItemCount = item;
        pendingItemCount = pending;
    }

    public long getLastSuccessTime() {
        return lastSuccessTime;
    }

    public int getLastSyncStatus() {
        return lastSyncStatus;
    }

    public int getPendingItemCount() {
        return pendingItemCount;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps digits independent of the locale. The time is shown through
        // Date.toString, which reads it as epoch milliseconds in the default time zone.
        return String.format(Locale.ROOT, "[LastSyncStatus = %d, LastSuccessSyncTime = %s, SyncedItemCount = %d, TotalItemCount = %d, PendingItemCount=%d]", new Object[]{this.lastSyncStatus, (new Date(this.lastSuccessTime)).toString(), this.syncedItemCount, this.totalItemCount, this.pendingItemCount});
    }
}
