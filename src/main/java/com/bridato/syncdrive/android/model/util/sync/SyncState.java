/*
 * Holds the running, canceled and paused flags of a sync and three summary objects created once in
 * the constructor. The flag accessors are synchronized on the instance, so flags written on one
 * thread are seen on another. Setting canceled to true cancels and drops any pending
 * messageOperation. If a callback is set and a media backup is in progress, it also reports a
 * backup start with the summary info through the SyncService reached from the callback.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.util.sync.factory.EmptySyncSummary;
import com.bridato.syncdrive.android.model.util.sync.factory.LiveSyncSummary;
import com.bridato.syncdrive.android.model.util.sync.factory.SyncSummary;
import com.bridato.syncdrive.android.model.util.sync.factory.UnavailableSyncSummary;
import com.minonia.android.logging.Logger;

import java.util.concurrent.FutureTask;

/**
 * This class holds current sync status information.
 */
public class SyncState {
    private boolean running;

    private boolean canceled;

    private boolean paused;

    private LiveSyncSummary progressInfo;

    private UnavailableSyncSummary summaryInfo;

    private EmptySyncSummary detailInfo;

    private SyncStateCallback callback;

    /**
     * Not set by the constructor; it must be assigned before setCanceled(true) runs with a
     * callback set, since it is read there.
     */
    BackupStatusTracker backupStatusTracker;

    /**
     * Cleared once it has been cancelled, so each task is cancelled through this object at most
     * once.
     */
    protected FutureTask<Boolean> messageOperation;

    protected Logger logger;

    /**
     * Creates SyncState object with uninitialized progress data
     */
    public SyncState(final Logger logger) {
        this.logger = logger;
        progressInfo = new LiveSyncSummary();
        summaryInfo = new UnavailableSyncSummary();
        detailInfo = new EmptySyncSummary();
    }

    public SyncSummary getDetailInfo() {
        return detailInfo;
    }

    public LiveSyncSummary getProgressInfo() {
        return progressInfo;
    }

    public SyncSummary getSummaryInfo() {
        return summaryInfo;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    /**
     * Alias of isCanceled under the other spelling.
     */
    public boolean isCancelled() {
        return isCanceled();
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized boolean isRunning() {
        logger.debug("SyncState", "isRunning %b", running);
        return running;
    }

    public void setCallback(SyncStateCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback must be a SyncService.SyncStateHandler, because it is cast to reach its
     * syncService; setting false only stores the flag.
     */
    public synchronized void setCanceled(boolean canceled) {
        this.canceled = canceled;
        if (callback != null && canceled) {
            if (backupStatusTracker.isMediaBackupInProgress()) {
                SyncService service = ((SyncService.SyncStateHandler) callback).syncService;
                service.backupController.reportBackupStarted(service.syncState.getSummaryInfo());
            }
        }

        if (canceled && messageOperation != null) {
            // cancel(true) may interrupt the task's thread if the task is already running.
            boolean messagesCanceled = messageOperation.cancel(true);
            logger.debug("SyncState", "messageOperation canceled = %b", messagesCanceled);
            messageOperation = null;
        }
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
        logger.debug("SyncState", "setRunning is %b", running);
    }

    /**
     * Callback interface that is implemented by any component that is interested in getting state
     * change notifications for the data sync process.
     */
    public static interface SyncStateCallback {
    }
}
