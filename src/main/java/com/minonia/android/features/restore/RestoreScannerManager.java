/*
 * Runs the queries behind the restore screen: message counts, message statistics, the oldest
 * message and a local media scan. Once each query has reported, their results are combined into
 * MessageRestoreTimeRanges for the view. The callback classes write results and done flags into
 * package-visible fields and then call showResultsIfReady, so the last query to arrive triggers
 * the update. The media scan waits for a vault sync through the SyncEventListener methods when
 * sync is not complete. SCAN_MEDIA mode runs only the media scan and posts a notification when
 * items are found, rate-limited by a timestamp in preferences. startScan sets the mode, the view
 * and resets the flags, so it must be called before any result can be used.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.MessageRestoreTimeRanges;
import com.bridato.syncdrive.android.model.MessageMinderTaskFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.AllMediaScanTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.AllMediaScanTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageStatsTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageStatsTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.OldestMessageGetTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.OldestMessageGetTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SyncItemBuckets;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import java.util.ArrayList;

public class RestoreScannerManager implements VaultSyncManager.SyncEventListener {

    /**
     * Package-visible so the callback classes log under the same tag.
     */
    static final String TAG = "RestoreScannerManager";

    /**
     * SCAN_INITIAL and SCAN_ALL run the same queries and differ only in the sync they request.
     * SCAN_MEDIA runs only the media scan for the notification.
     */
    public enum MODE_SCAN {
        SCAN_INITIAL, SCAN_ALL, SCAN_MEDIA
    }

    private final VaultSyncManager syncManager;
    final Logger log;

    /**
     * Read by MessageCountCallback to decide whether RCS counts are logged.
     */
    final RcsSupportChecker rcsSupport;
    private final PreferenceManager preferenceManager;
    /**
     * Combines the four query results into the time ranges given to the view.
     */
    private final MessageMinderTaskFactory restoreDataBuilder;
    private AllMediaScanTaskFactory mediaScanTaskFactory;
    private MessageCountTaskFactory messageScanTaskFactory;
    private MessageStatsTaskFactory messageStatsTaskFactory;
    private OldestMessageGetTaskFactory oldestMessageTaskFactory;
    private MessageCountTask messageScanTask;
    private AllMediaScanTask mediaScanTask;
    private MessageStatsTask messageStatsTask;
    private OldestMessageGetTask oldestMessageTask;
    private NotificationController notificationController;
    private ApiConfigManager apiConfig;
    private PreferencesStore preferences;
    private RestoreScannerView view;

    /**
     * Set to an empty SyncItemBuckets when the scan or the sync fails, so readiness still
     * completes with a result.
     */
    private SyncItemBuckets mediaScanResult;
    /**
     * These results are written by the callbacks that hold this manager. messageStats is null
     * after a statistics failure.
     */
    MessageCounts messageCounts;
    MessageStatistics messageStats;
    Message oldestMessage;

    /**
     * Read by showResultsIfReady to choose between the combined-results path and the notification
     * path, and by the callbacks for their log lines.
     */
    MODE_SCAN scanMode;

    // Set when the scan has been cancelled, so no further task is started.
    private boolean cancelled;

    /*
     * The media scan may finish after the other queries, so only proceed when they are all
     * done.
     */
    private boolean mediaScanDone;

    // Used to know when all the queries are done in order to update the UI
    boolean messageCountDone;
    boolean messageStatsDone;
    boolean oldestMessageDone;

    /**
     * view and scanMode stay null until startScan. Before then showResultsIfReady takes the else
     * branch and does nothing, because mediaScanDone is false.
     */
    public RestoreScannerManager(final AllMediaScanTaskFactory mediaScanTaskFactory,
            final MessageCountTaskFactory messageScanTaskFactory,
            final MessageStatsTaskFactory messageStatsTaskFactory,
            final OldestMessageGetTaskFactory oldestMessageTaskFactory,
            PreferencesStore preferences, NotificationController notificationController,
            ApiConfigManager apiConfig, Logger log, final VaultSyncManager syncManager,
            RcsSupportChecker rcsSupport, PreferenceManager preferenceManager,
            MessageMinderTaskFactory restoreDataBuilder) {
        this.mediaScanTaskFactory = mediaScanTaskFactory;
        this.messageScanTaskFactory = messageScanTaskFactory;
        this.messageStatsTaskFactory = messageStatsTaskFactory;
        this.preferences = preferences;
        this.apiConfig = apiConfig;
        this.log = log;
        this.syncManager = syncManager;
        this.oldestMessageTaskFactory = oldestMessageTaskFactory;
        this.notificationController = notificationController;
        this.rcsSupport = rcsSupport;
        this.preferenceManager = preferenceManager;
        this.restoreDataBuilder = restoreDataBuilder;
    }

    /**
     * When all queries finished updating providing them with the results
     */
    final void showResultsIfReady() {
        // All four done flags must be set. A flag for a disabled query is set at once in
        // startScan, so that query never blocks the others. For example, with statistics disabled,
        // results appear once the count, oldest-message and media queries have all reported.
        if (MODE_SCAN.SCAN_ALL == scanMode || MODE_SCAN.SCAN_INITIAL == scanMode) {
            if (messageCountDone && messageStatsDone && oldestMessageDone && mediaScanDone) {
                if (MODE_SCAN.SCAN_ALL == scanMode || MODE_SCAN.SCAN_INITIAL == scanMode) {
                    RestoreScannerView scannerView = view;
                    // The view passed to startScan must be a RestoreActivity, or the cast below
                    // throws ClassCastException.
                    MessageRestoreTimeRanges timeRanges = restoreDataBuilder.create(messageCounts, messageStats, oldestMessage, mediaScanResult);
                    ((RestoreActivity) scannerView).updateRestoreSession(timeRanges);
                }
            }
        } else if (mediaScanDone) {
            // Information is only about Media items in the local
            if (mediaScanResult != null && mediaScanResult.getTotalCount() > 0) {
                // Storing the current time starts the back-off that startScan checks before the
                // next SCAN_MEDIA run.
                preferences.putLong("preferencesBackOff", System.currentTimeMillis());
                notificationController.showNotification(6559520);
            }
        }
    }

    private void startMediaScan() {
        // Failure records empty buckets and still sets mediaScanDone, so the results step is not
        // held back by a failed scan.
        mediaScanTask = mediaScanTaskFactory.create(new AbstractTaskCallback() {
            @Override
            public void onSuccess(Object result) {
                SyncItemBuckets buckets = (SyncItemBuckets) result;
                mediaScanResult = buckets;
                mediaScanDone = true;
                log.d(TAG, "Mode: %s. " + "Results Scan Media: %d photos, %d videos, %d music, %d documents", 
                        scanMode.name(), buckets.getPendingItems().size(),
                        buckets.getSentItems().size(), buckets.getReceivedItems().size(), buckets.getFailedItems().size());
                showResultsIfReady();
            }

            @Override
            public boolean onFailure(Exception e) {
                log.d(TAG, "mAllMediaScanTask error");
                mediaScanResult = new SyncItemBuckets();
                mediaScanDone = true;
                showResultsIfReady();
                return false;
            }
        });
        // The task is created either way, but it is executed only when cancel() has not been
        // called since the last startScan.
        if (mediaScanTask != null && !cancelled) {
            log.d(TAG, "scanMedia execute");
            mediaScanTask.execute();
        }
    }

    /**
     * The cancelled flag only stops tasks that have not been executed yet. Each task created so
     * far is also cancelled with interruption allowed. startScan resets the flag, so a cancel
     * before a new scan does not carry over.
     */
    public void cancel() {
        log.d(TAG, "scanner manager cancel");
        cancelled = true;
        if (messageScanTask != null) {
            messageScanTask.cancel(true);
        }
        if (mediaScanTask != null) {
            mediaScanTask.cancel(true);
        }
        if (messageStatsTask != null) {
            messageStatsTask.cancel(true);
        }
        if (oldestMessageTask != null) {
            oldestMessageTask.cancel(true);
        }
    }

    public void startScan(RestoreScannerView view, MODE_SCAN modeScan) {
        // When init restore is disabled, the flags, view and mode from any earlier scan are left
        // as they were.
        final boolean enabled = apiConfig.isInitRestoreEnabled();
        if (!enabled) {
            log.d(TAG, "init Restore is disabled so not starting scanning");
            return;
        }

        // Reset the state of any previous scan
        cancelled = false;
        mediaScanDone = false;
        messageCountDone = false;
        messageStatsDone = false;
        oldestMessageDone = false;
        this.view = view;
        this.scanMode = modeScan;

        if (MODE_SCAN.SCAN_ALL == modeScan || MODE_SCAN.SCAN_INITIAL == modeScan) {
            messageScanTask = messageScanTaskFactory.create(new MessageCountCallback(this));
            if (!cancelled) {
                log.d(TAG, "messages scan execute");
                messageScanTask.execute();
            }

            final boolean messageStatsEnabled = apiConfig.isMessageStatsEnabled();
            if (messageStatsEnabled) {
                // Day counts for five ranges, from one month to two years, in that order; ALL is
                // not included.
                final ArrayList<Integer> periods = new ArrayList<>();
                periods.add(RestoreRequest.getDaysInRange(RestoreTimeRangeType.MONTH));
                periods.add(RestoreRequest.getDaysInRange(RestoreTimeRangeType.THREE_MONTHS));
                periods.add(RestoreRequest.getDaysInRange(RestoreTimeRangeType.SIX_MONTHS));
                periods.add(RestoreRequest.getDaysInRange(RestoreTimeRangeType.YEAR));
                periods.add(RestoreRequest.getDaysInRange(RestoreTimeRangeType.TWO_YEARS));
                messageStatsTask = messageStatsTaskFactory.create(periods, new MessageStatsCallback(this));
                if (!cancelled) {
                    log.d(TAG, "messages stats scan execute");
                    messageStatsTask.execute();
                }
            } else {
                // Marked done at once so the readiness check does not wait for a query that never
                // runs.
                messageStatsDone = true;
                showResultsIfReady();
            }

            // The oldest-message query runs only when the "restoreNoMMCounters" feature is
            // enabled. Otherwise it is treated as done.
            final boolean runRestoreNoMMCounters = apiConfig.isFeatureEnabled("restoreNoMMCounters");
            if (runRestoreNoMMCounters) {
                oldestMessageTask = oldestMessageTaskFactory.create(new RestoreScannerCallback(this));
                if (!cancelled) {
                    log.d(TAG, "oldest message search execute");
                    oldestMessageTask.execute();
                }
            } else {
                oldestMessageDone = true;
                showResultsIfReady();
            }

            if (syncManager.isSyncCompleted() && !syncManager.isSyncInProgress()) {
                // No sync needed, the media scan can start right away;
                // otherwise it starts once the sync has finished.
                log.d(TAG, "don't request sync");
                startMediaScan();
            } else {
                log.d(TAG, "do request sync");
                // The listener is added before any sync request, so it is already in place when
                // the sync reports. If a sync is already in progress, no new one is requested and
                // its outcome is awaited.
                syncManager.addListener(this);
                if (!syncManager.isSyncInProgress()) {
                    // SCAN_INITIAL asks for an initial sync. SCAN_ALL resets the sync state and
                    // then requests a normal sync.
                    if (MODE_SCAN.SCAN_INITIAL == scanMode) {
                        syncManager.requestInitialSync();
                    } else {
                        syncManager.resetSyncState();
                        syncManager.requestSync(null);
                    }
                }
            }
        } else {
            final boolean notificationCheckAttempted = preferences.getBoolean("restore_notif_chk_attempted");
            final boolean restoreNotificationEnabled = apiConfig.isRestoreNotificationEnabled();
            // The back-off lasts 86,400,000 ms (24 hours) from the stored time. For example, with
            // the last notification at time T, a scan at T+23h is skipped and one at T+25h
            // proceeds. With no stored value the default 0 makes it expired.
            final boolean backOffExpired = preferences.getLong("preferencesBackOff", 0L) + 86400000L < System.currentTimeMillis();
            if (notificationCheckAttempted && restoreNotificationEnabled && backOffExpired) {
                startMediaScan();
            }
        }
    }

    @Override
    public void onSyncFailed() {
        log.d(TAG, "onSyncFailed");
        mediaScanResult = new SyncItemBuckets();
        mediaScanDone = true;
        syncManager.removeListener(this);
        showResultsIfReady();
    }

    @Override
    public void onSyncSucceed(long refreshUi, long elapsedMillis, boolean flag) {
        log.d(TAG, "onSyncSucceed(toRefreshUi:%d)", refreshUi);
        if (preferenceManager.isInitialSyncFinished()) {
            startMediaScan();
            syncManager.removeListener(this);
        }
    }
}
