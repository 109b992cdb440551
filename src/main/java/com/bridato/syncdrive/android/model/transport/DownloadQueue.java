/*
 * Downloads queued files one at a time while a foreground service and a partial wake lock keep the
 * process alive. putDownloadTaskInQueue drops tasks from cancelled batches and opens a session
 * when the queue was empty. startDownload first runs a remote existence query. That query either
 * reports a duplicate through the head task's callback, or leads (through a local cache check) to
 * startProperDownload, which drives a DownloadFileTask. DownloadCallback feeds progress, success
 * and failure back, and finishCurrentItem polls the head, then starts the next item or ends the
 * session in onDownloadFinished. Pausing and resuming go through isRunning and isPending with
 * reason bits, and inherited stateFlags bits make roaming and low battery resume instead of pause.
 */
package com.bridato.syncdrive.android.model.transport;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractDownloadCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.mediastore.DefaultDownloader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

/**
 * Implements ValidatorListener so the local cache check started from duplicateCallback reports
 * back through onValidated, treated as a duplicate, or onNotCached, where the download proceeds.
 */
public class DownloadQueue extends PauseableTransport implements LocalCacheValidator.ValidatorListener {
    /**
     * Set true by startDownload and false by onDownloadFinished; setDuplicate, setNotDuplicate and
     * DownloadCallback ignore events while it is false.
     */
    private final AtomicBoolean active;
    private final List<DescriptionItem> pendingItems;
    /**
     * Unbounded FIFO; the head stays queued while it downloads and leaves only through
     * finishCurrentItem's poll, cancelTask or cancelAll's clear.
     */
    private final LinkedBlockingQueue<DownloadTask> taskQueue;
    /**
     * Source of the ids handed out by nextBatchId; starting at 0 makes the first id 1.
     */
    private final AtomicLong batchIdCounter;
    private final DownloadCallback callback;
    private final Provider<DownloadFileTask> fileTaskProvider;
    private final Context context;
    private final ThumbnailCacheManager thumbnailCache;
    private final Logger logger;
    private final LocalCacheValidatorFactory validatorFactory;
    private final ConverterUtil urlConverter;
    private final RestoreEventTracker restoreEventTracker;
    private final BackupManager wakeLockManager;
    private final AppFeedbackManager appFeedback;
    private final WifiStatusProvider wifiStatusProvider;
    private final ContentQueryTaskFactory existenceTaskFactory;
    private final TaskResultCallback<ContentQueryResponse> duplicateCallback;
    /**
     * Transfer for the head item; set by startProperDownload, cleared by finishCurrentItem, and
     * used by pause and resume to reach the running download.
     */
    DownloadFileTask fileTask;
    /**
     * Existence query for the head item; set by startDownload and cleared once startProperDownload
     * or finishCurrentItem runs.
     */
    private ContentQueryTask existenceTask;
    /**
     * Session counters reset by startNewQueue: the totals grow per non-retry task, while the
     * completed values grow per finished or removed item.
     */
    private int totalFileCount;
    private int completedCount;
    private long totalBytes;
    private long completedBytes;
    /**
     * Bytes of the head item from the latest progress report; zeroed when an item ends so only its
     * full queued size counts in completedBytes.
     */
    private long currentBytes;
    /**
     * Progress tracker handed to each file task; replaced only when currentBytes is 0 at start.
     */
    private DvApiService.TransferProgress transferProgress;
    /**
     * Counter value captured by cancelAll; volatile because isAfterCancelledBatch reads it without
     * the lock.
     */
    private volatile long cancelledBatchId;
    private SessionTransferData stats = new SessionTransferData();
    private PowerManager.WakeLock wakeLock;
    private final LocalFileDao localFileDao;
    private final ServiceHelper serviceHelper;
    /**
     * Last range offset from a progress report; onDownloadFinished sends it instead of totalBytes
     * when the session held exactly one file.
     */
    private long transferTotal;
    private long currentFileSize;
    private final Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    /**
     * Shared listener passed to every media scan; it only logs the scanned path and the resulting
     * URI.
     */
    private MediaScannerConnection.OnScanCompletedListener scanListener = new MediaScannerConnection.OnScanCompletedListener() {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            logger.debug("DownloadQueue", "onScanCompleted, path: %s, uri: %s", path, uri);
        }
    };
    /**
     * Held only while a local cache check runs; onValidated and onNotCached clear it.
     */
    private LocalCacheValidator cacheValidator;
    /**
     * Whether startDownload runs the existence query first; startNewQueue sets it true at each
     * session start.
     */
    private boolean checkDuplicates = true;

    /**
     * Gets the thumbnail cache once from its provider and builds both callbacks. It also creates
     * the partial wake lock, which startNewQueue and isPending acquire and isRunning and
     * onDownloadFinished release.
     */
    public DownloadQueue(Context context,
            Provider<ThumbnailCacheManager> thumbnailCachePovider,
            Logger logger,
            LocalCacheValidatorFactory validatorFactory,
            ConverterUtil urlConverter,
            Provider<DownloadFileTask> fileTaskProvider,
            BackupManager wakeLockManager, ConnectivityState connectivityListener,
            TelephonyState telephonyListener, BatteryState batteryListener,
            WifiStatusProvider wifiStatusProvider, PowerManager powerManager,
            AppFeedbackManager appFeedback,
            RestoreEventTracker restoreEventTracker,
            ContentQueryTaskFactory existenceTaskFactory,
            LocalFileDao localFileDao,
            Provider<PrivateFolderThumbnailManager> privateFolderProvider,
            ServiceHelper serviceHelper) {
        super(logger, connectivityListener, telephonyListener, batteryListener);
        this.context = context;
        this.active = new AtomicBoolean(false);
        this.pendingItems = new ArrayList<DescriptionItem>();
        this.taskQueue = new LinkedBlockingQueue<DownloadTask>();
        this.batchIdCounter = new AtomicLong(0);
        this.thumbnailCache = thumbnailCachePovider.get();
        this.logger = logger;
        this.validatorFactory = validatorFactory;
        this.urlConverter = urlConverter;
        this.fileTaskProvider = fileTaskProvider;
        this.wakeLockManager = wakeLockManager;
        this.wifiStatusProvider = wifiStatusProvider;
        this.appFeedback = appFeedback;
        this.restoreEventTracker = restoreEventTracker;
        this.existenceTaskFactory = existenceTaskFactory;
        this.localFileDao = localFileDao;
        this.privateFolderProvider = privateFolderProvider;
        this.serviceHelper = serviceHelper;
        callback = new DownloadCallback(logger);
        // Receives the result of the existence query started in startDownload and decides whether
        // the head item is a duplicate, needs a local cache check, or downloads right away.
        duplicateCallback = new AbstractTaskCallback() {

            @Override
            public boolean onFailure(Exception e) {
                logger.error("util.DownloadQueue.mExistenceCallback", "onError()");
                // Elapsed time is recorded even on failure, and a failed query is treated as a
                // duplicate with no cursor and size 0 rather than falling through to a download.
                if (existenceTask != null) {
                    stats.addExistingCallTime(existenceTask.getElapsedTime());
                }

                setDuplicate(null, 0);

                return true;
            }

            @Override
            public void onSuccess(Object response) {
                ContentQueryResponse queryResponse = (ContentQueryResponse) response;
                logger.debug("util.DownloadQueue.mExistenceCallback", "onSuccess()");

                if (existenceTask != null) {
                    stats.addExistingCallTime(existenceTask.getElapsedTime());
                }
                // Checked after the time is recorded, so a cancelled query still counts in the
                // stats but changes no queue state.
                if (duplicateCallback.isCancelled()) {
                    return;
                }

                if (queryResponse != null) {
                    // Any location other than NONE counts as a duplicate, and the cursor and size
                    // go to the head task's callback.
                    if (ContentQueryResponse.Location.NONE != queryResponse.getLocation()) {
                        setDuplicate(queryResponse.getCursor(), queryResponse.getSize());
                    } else {
                        // With location NONE and an item present, a local check on the path alone
                        // decides: a cached copy becomes a duplicate through onValidated,
                        // otherwise onNotCached starts the download.
                        final DescriptionItem item = queryResponse.getDescriptionItem();
                        if (item != null) {
                            // Private items are checked against the private folder manager cast to
                            // LocalFileDao and others against the regular DAO;
                            // DownloadCallback.onSuccess picks the DAO the same way.
                            final LocalFileDao fileDao =
                                    item.isPrivateItem() ? (LocalFileDao) privateFolderProvider.get()
                                            : DownloadQueue.this.localFileDao;
                            cacheValidator = validatorFactory.create(DownloadQueue.this, -1, fileDao);
                            cacheValidator.setLocalPathOnly(true);
                            cacheValidator.validateItem(item);
                        } else {
                            logger.warn("util.DownloadQueue." + "mExistenceCallback", "not Description item set, start download");
                            setNotDuplicate();
                            startProperDownload();
                        }
                    }
                } else {
                    // A null response is treated as no duplicate.
                    logger.debug("util.DownloadQueue.mExistenceCallback", "not duplicate, start download");
                    setNotDuplicate();
                    startProperDownload();
                }
            }

        };

        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDLOADQ");
        logger.debug("DownloadQueue", "wakeLock created");
    }

    /**
     * Hands the duplicate's cursor and size to the head task's callback without removing the head;
     * finishCurrentItem runs here only when the session has more than one file.
     */
    private void setDuplicate(String cursor, long size) {

        if (isActive()) {

            logger.debug("DownloadQueue", "setDuplicate()");

            DownloadTask task = taskQueue.peek();
            if (task != null) {
                task.callback.onStatusChange(cursor, size);
            }

            if (!isSingleFile()) {
                finishCurrentItem();
            }

        } else {
            logger.warn("DownloadQueue", "setDuplicate(): inactive");
        }
    }

    /**
     * Tells the head task's callback that its download is starting; every caller follows it with
     * startProperDownload.
     */
    private void setNotDuplicate() {

        if (isActive()) {

            logger.debug("DownloadQueue", "setNotDuplicate()");

            DownloadTask task = taskQueue.peek();
            if (task != null) {
                task.callback.onStarted();
            }

        } else {
            logger.warn("DownloadQueue", "setNotDuplicate(): inactive");
        }
    }

    /**
     * Begins work on the head without removing it. It marks the queue active, then either issues
     * an asynchronous existence query whose result arrives in duplicateCallback or goes straight
     * to startProperDownload.
     */
    private void startDownload() {

        DownloadTask task = taskQueue.peek();
        if (task != null) {

            logger.debug("DownloadQueue", "> startDownload()");

            active.set(true);

            if (checkDuplicates) {
                logger.debug("DownloadQueue", "> check duplicate");

                final FileDetailQueryParameters options = new FileDetailQueryParameters();
                final List<Path> list = new ArrayList<Path>();
                // The query has a single branch built from the URL-encoded file name, plus the
                // item type from the task.
                list.add(new Path(new StringBuilder("path=%2F")
                        .append(urlConverter.encodeUrl(task.queryDto.getFileName()))
                        .toString()));
                options.setListOfBranches(list);
                options.setTypeOfItem(task.queryDto.getTypeOfItem());

                existenceTask =
                        existenceTaskFactory.create(options, task.getDescriptionItem(), duplicateCallback, true);
                // execute returns at once; existenceTask stays set so isPending can tell on resume
                // whether the query has finished.
                existenceTask.execute();

                logger.debug("DownloadQueue", "< check duplicate");

            } else {
                setNotDuplicate();
                startProperDownload();
            }

            logger.debug("DownloadQueue", "< startDownload()");

        } else {
            logger.error("DownloadQueue", "startDownload(): empty queue");
        }
    }

    /**
     * Resets every session counter and the stateFlags overrides, then acquires the wake lock,
     * starts the foreground service and registers the state listeners that forgetServices drops in
     * onDownloadFinished.
     */
    private void startNewQueue(boolean sleepMode) {

        logger.debug("DownloadQueue", "startNewQueue(%b)", sleepMode);

        pendingItems.clear();

        totalFileCount = 0;
        completedCount = 0;
        totalBytes = 0;
        completedBytes = 0;

        checkDuplicates = true;
        stateFlags = 0;

        stats.reset();

        wakeLockManager.acquireWakeLock(wakeLock, "DownloadQueue");

        logger.debug("DownloadQueue", "startForegroundService #dlwlfs");
        Intent intent = new Intent(context, DownloadQueueService.class);
        serviceHelper.startService(DownloadQueueService.class, intent);
        // Sleep mode selects a different allowed-network setting for the session.
        if (!sleepMode) {
            setAllowedNetworks(-1, 0);
        } else {
            setAllowedNetworks(2, 0);
        }

        listenServices();
    }

    /**
     * Asks the media scanner to index the downloaded path with no MIME type, reporting to the
     * shared logging listener.
     */
    static void scanFile(DownloadQueue DownloadQueue, DescriptionItem descriptionItem, Path path, String arg) {
        DownloadQueue.logger.debug("DownloadQueue", "scanFile, path: %s", path);
        MediaScannerConnection.OnScanCompletedListener scanListener = DownloadQueue.scanListener;
        MediaScannerConnection.scanFile(DownloadQueue.context, new String[] { path.getPath() },
                new String[] { null }, scanListener);
    }

    /**
     * ORs in override bits, then reruns the matching handlers so they see the new bits. For
     * example, passing 0x100 makes onBatteryLow resume reason 256 instead of pausing it, and 0x800
     * resumes reason 2048 directly.
     */
    public synchronized void applyPauseFlags(int pauseFlags) {
        stateFlags |= pauseFlags;
        if ((stateFlags & 0x80) != 0) {
            onRoaming();
        }
        if ((stateFlags & 0x100) != 0) {
            onBatteryLow();
        }
        if ((stateFlags & 0x800) != 0) {
            isPending(2048);
        }
    }

    /**
     * Stops the whole session. Recording the counter first makes putDownloadTaskInQueue reject any
     * task stamped with an id issued so far, even one arriving later. The service is stopped even
     * when the queue is already empty.
     */
    public synchronized void cancelAll() {

        logger.debug("DownloadQueue", "cancelAll()");

        cancelledBatchId = batchIdCounter.get();

        logger.debug("DownloadQueue", "stopForegroundService #dlwlfs");
        serviceHelper.stopService(DownloadQueueService.class);

        if (!taskQueue.isEmpty()) {

            // Taken before the clear so onDownloadFinished can still report the end to the head
            // task's callback.
            final AbstractDownloadCallback<Path> finishCallback = taskQueue.peek().callback;

            if (duplicateCallback != null) {
                duplicateCallback.cancel();
            }

            // DownloadCallback.cancel peeks the queue to cancel the head task's own callback, so
            // it must run before taskQueue.clear.
            if (callback != null) {
                callback.cancel();
            }

            // Cancel any ongoing download
            if (fileTask != null) {
                fileTask.cancelDownload();
            }

            logger.debug("DownloadQueue", "\tbefore remove queueSize=%d", getQueueSize());
            taskQueue.clear();
            currentBytes = 0;
            // Completed values jump to the totals, with completedCount one short: a 5-file session
            // ends with completedCount 4.
            completedBytes = totalBytes;
            completedCount = totalFileCount - 1;
            logger.debug("DownloadQueue", "\tafter remove queueSize=%d", getQueueSize());

            onDownloadFinished(finishCallback);
        }
    }

    /**
     * Called when the local check finds the item cached, which counts as a duplicate with no
     * cursor and size 0.
     */
    @Override
    public void onValidated(int requestId, DescriptionItem item, Object extra) {

        setDuplicate(null, 0);
        cacheValidator = null;

    }

    /**
     * Removes one item by path; path must not be null, since it is dereferenced before any check.
     * The head is cancelled and passed to finishCurrentItem, which starts the next item. Other
     * items are removed without touching their callbacks, and an empty queue does nothing.
     */
    public synchronized void cancelTask(final String path) {

        logger.debug("DownloadQueue", "> cancelTask() queueSize=%d", getQueueSize());

        DownloadTask curTask = taskQueue.peek();
        if (curTask != null) {

            if (path.equals(curTask.queryDto.getPath().getPath())) {
                logger.debug("DownloadQueue", "currently processing!");
                duplicateCallback.cancel();
                callback.cancel();
                finishCurrentItem();

            } else {
                logger.debug("DownloadQueue", "NOT currently processing!");
                ItemQueryDto queryDto = new ItemQueryDto();
                queryDto.setPath(new Path(path));
                // A probe task holding only a path; matching uses DownloadTask.equals, which
                // compares queryDto objects, so only entries whose ItemQueryDto equals this one
                // are found.
                DownloadTask removed = new DownloadTask(-1, queryDto, null, curTask.descriptionItem);
                if (taskQueue.contains(removed)) {
                    logger.debug("DownloadQueue", "task found, remove it");

                    Iterator<DownloadTask> it = taskQueue.iterator();
                    boolean removedBytes = false;
                    // Only the first match adds its size: removing a 200-byte item raises
                    // completedBytes by 200 and completedCount by one, keeping progress within the
                    // totals.
                    while (!removedBytes && it.hasNext()) {
                        DownloadTask task = it.next();
                        if (task.equals(removed)) {
                            completedBytes += task.queryDto.getSize();
                            removedBytes = true;
                        }
                    }

                    taskQueue.remove(removed);
                    completedCount++;
                    currentBytes = 0;
                }
            }
        }

        logger.debug("DownloadQueue", "< cancelTask() queueSize=%d", getQueueSize());
    }

    /**
     * Issues strictly increasing ids from 1; callers stamp tasks with one so cancelAll can reject
     * earlier batches.
     */
    public long nextBatchId() {
        return batchIdCounter.incrementAndGet();
    }

    /**
     * Pauses for reason 256 unless override bit 0x100 is set, in which case reason 256 is resumed
     * instead.
     */
    @Override
    public synchronized void onBatteryLow() {

        logger.debug("DownloadQueue", "onBatteryLow[0x%h]", this);

        if ((stateFlags & 0x100) != 0) {
            isPending(256);
        } else {
            isRunning(256);
        }
    }

    /**
     * Ends the head item and moves on. Stats are read from fileTask before it is cleared, and the
     * head is polled with its full queued size added to completedBytes however much arrived. The
     * next item then starts, or the session ends.
     */
    public synchronized void finishCurrentItem() {

        logger.debug("DownloadQueue", "> finishCurrentItem() queue size: %d", getQueueSize());

        AbstractDownloadCallback<Path> finishCallback = null;

        if (!taskQueue.isEmpty() && fileTask != null) {
            stats.addRealTransferTime(fileTask.getElapsedSeconds());
            stats.addIdleTime(fileTask.endTime / 1000);
            stats.addUploadedBytes(fileTask.getTotalBytes());
        }
        existenceTask = null;
        fileTask = null;

        if (!taskQueue.isEmpty()) {
            DownloadTask task = taskQueue.poll();
            finishCallback = task.callback;
            // Example: finishing a 300-byte item with completedBytes 1000 leaves 1300 and resets
            // currentBytes, so getDownloadedBytes reads 1300 until the next progress report.
            completedBytes += task.queryDto.getSize();
            completedCount++;
            currentBytes = 0;
        }

        if (!taskQueue.isEmpty()) {
            startDownload();
        } else {
            logger.debug("DownloadQueue", "\tdownload finished");
            onDownloadFinished(finishCallback);

            // Feedback goes out only when the session held more than one file.
            if (1 < totalFileCount) {
                appFeedback.sendFeedback("MULTI_FILE_DOWNLOAD");
            }
        }

        logger.debug("DownloadQueue", "< finishCurrentItem() queueSize=%d", getQueueSize());
    }

    public int getQueueSize() {
        return taskQueue.size();
    }

    /**
     * Finished items count at their full queued size, plus the head's in-flight bytes; 1300
     * completed and 50 in flight give 1350.
     */
    public synchronized long getDownloadedBytes() {
        return completedBytes + currentBytes;
    }

    public long getTotalFileCount() {
        return totalFileCount;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * True for batches issued after the last cancelAll.
     */
    public boolean isAfterCancelledBatch(long currentBatchId) {
        return currentBatchId > cancelledBatchId;
    }

    public boolean isQueueEmpty() {
        return taskQueue.isEmpty();
    }

    public synchronized boolean isActive() {
        return active.get();
    }

    /**
     * Pauses for the given reason bit. When super.isRunning returns true, a running file task is
     * paused. The wake lock is released on every call. Returns true only when pauseReason was 0 on
     * entry and is non-zero after the superclass call.
     */
    @Override
    public boolean isRunning(int reason) {

        boolean running;
        running = (pauseReason == 0);

        logger.debug("DownloadQueue", "pause()");
        logger.debug("DownloadQueue", "doPause(0x%x), pauseReason = 0x%x -> 0x%x", reason, pauseReason,
                (pauseReason | reason));

        if (super.isRunning(reason)) {
            if (fileTask != null && !fileTask.isPaused()) {
                fileTask.pause();
            }
        }

        wakeLockManager.releaseWakeLock(wakeLock, "DownloadQueue");

        return running && pauseReason != 0;
    }

    @Override
    public void cancel() {
        cancelAll();
    }

    /**
     * totalFileCount counts non-retry tasks since the session started, so this means the session
     * held exactly one file.
     */
    public boolean isSingleFile() {
        return 1 == totalFileCount;
    }

    /**
     * Resumes for the given reason bit. When super.isPending returns true, an existing file task
     * is resumed. Otherwise a finished existence query goes straight to startProperDownload, a
     * running one is left to its callback, and with no query or no duplicate checking the head
     * restarts through startDownload.
     */
    @Override
    public boolean isPending(int reason) {
        boolean running;
        running = (pauseReason == 0);

        logger.debug("DownloadQueue", "resume()");
        logger.debug("DownloadQueue", "doResume(0x%x), pauseReason = 0x%x -> 0x%x", reason, pauseReason,
                (pauseReason & ~reason));

        if (super.isPending(reason)) {

            if (fileTask != null) {
                if (!fileTask.isPaused()) {
                    logger.error("DownloadQueue", "mFileTask.isPaused(): false");
                }

                fileTask.resume();

            } else if (checkDuplicates) {
                if (existenceTask != null) {
                    if (AsyncTask.Status.FINISHED == existenceTask.getStatus()) {
                        startProperDownload();
                    } else {
                        logger.debug("DownloadQueue", "waiting for mFileExistenceTask to finish");
                    }
                } else {
                    startDownload();
                }
            } else {
                startDownload();
            }
        }

        // true only when this call moved the queue from paused to running
        running = !running && (pauseReason == 0);
        // The wake lock is reacquired only when this call lifted the last pause reason and the
        // queue is active, so resuming an idle queue does not hold it.
        if (running && isActive()) {
            wakeLockManager.acquireWakeLock(wakeLock, "DownloadQueue");
        }
        return running;
    }

    /**
     * Sets the inherited listener that DownloadQueueService tells about an existing pause when it
     * starts.
     */
    public void setListener(PauseableTransport.PauseableTransportListener listener) {
        this.listener = listener;

    }

    @Override
    public boolean isEnabled() {
        return isActive();
    }

    /**
     * Called when the local check finds no cached copy, so the download goes ahead.
     */
    @Override
    public void onNotCached(int requestId, DescriptionItem item, Object extra) {
        logger.debug("DownloadQueue", "not duplicate, start download");
        setNotDuplicate();
        startProperDownload();
        cacheValidator = null;
    }

    /**
     * Creates a fresh DownloadFileTask for the head, sized from the queued item, and starts it
     * with the shared DownloadCallback.
     */
    public void startProperDownload() {

        DownloadTask task = taskQueue.peek();
        if (task != null) {

            logger.debug("DownloadQueue", "startProperDownload(%b)", false);

            existenceTask = null;

            fileTask = fileTaskProvider.get();
            currentFileSize = task.queryDto.getSize();
            fileTask.setTotalBytes(currentFileSize);
            task.queryDto.setForceReDownload(false);

            // A new tracker is made only when no bytes are counted for the head; otherwise the
            // previous tracker is passed again.
            if (0 == currentBytes) {
                transferProgress = new DefaultDownloader.ProgressTracker();
            }

            // If a pause reason is already set, the task is paused before download, so it starts
            // in the paused state.
            if (pauseReason != 0) {
                fileTask.pause();
            }

            fileTask.download(task.queryDto, callback, transferProgress);

        } else {
            logger.error("DownloadQueue", "startProperDownload(): empty queue");
        }

    }

    /**
     * Calls have no effect on this queue.
     */
    @Override
    public void onCalling() {
    }

    /**
     * Pauses for reason 128 only when Wi-Fi is off and override bit 0x80 is clear; with either
     * one, reason 128 is resumed, so roaming while on Wi-Fi keeps the transfer going.
     */
    @Override
    public synchronized void onRoaming() {

        logger.debug("DownloadQueue", "onRoamingStart[0x%h]", this);

        boolean isWifiConnected = wifiStatusProvider.isWifiConnected2();
        int roamingFlag = stateFlags & 0x80;
        if (isWifiConnected || roamingFlag != 0) {
            isPending(128);
        } else {
            isRunning(128);
        }
    }

    /**
     * Clears the 0x100 override and lifts reason 256.
     */
    @Override
    public synchronized void onBatteryOk() {

        logger.debug("DownloadQueue", "onBatteryOk[0x%h]", this);

        stateFlags &= ~0x100;
        isPending(256);
    }

    /**
     * Clears the 0x80 override and lifts reason 128.
     */
    @Override
    public synchronized void onNotRoaming() {

        logger.debug("DownloadQueue", "onRoamingStop[0x%h]", this);

        stateFlags &= ~0x80;
        isPending(128);
    }

    /**
     * Closes the session: clears active and the overrides, stops the service, unregisters state
     * listeners and releases the wake lock before telling the finishing callback.
     */
    void onDownloadFinished(AbstractDownloadCallback<Path> finishCallback) {

        logger.debug("DownloadQueue", "onDownloadFinished()");

        active.set(false);

        stateFlags = 0;

        // From finishCurrentItem, fileTask is already null, so stats are not counted twice; from
        // cancelAll it is still set and its stats are added here.
        if (fileTask != null) {
            stats.addRealTransferTime(fileTask.getElapsedSeconds());
            stats.addIdleTime(fileTask.endTime / 1000);
            stats.addUploadedBytes(fileTask.getTotalBytes());
        }

        logger.debug("DownloadQueue", "stopForegroundService #dlwlfs");
        serviceHelper.stopService(DownloadQueueService.class);

        forgetServices();

        wakeLockManager.releaseWakeLock(wakeLock, "DownloadQueue");

        // A single-file session reports the last range offset from progress, others the summed
        // queued sizes; finishCallback is null when finishCurrentItem found the queue already
        // empty.
        if (finishCallback != null) {
            if (1 == totalFileCount) {
                finishCallback.onFinished(false, transferTotal, totalFileCount);
            } else {
                finishCallback.onFinished(false, totalBytes, totalFileCount);
            }
        }

    }

    /**
     * Adds a task and starts it when it is the only one queued.
     */
    public synchronized void putDownloadTaskInQueue(DownloadTask task, boolean sleepMode) {

        logger.debug("DownloadQueue", "> putDownloadTaskInQueue(%b) queueSize=%d", sleepMode, getQueueSize());

        // Batch ids come from nextBatchId, which only grows, and cancelAll records the counter
        // value at that moment. Any task stamped with that id or an earlier one is dropped here.
        // For example, after a cancel at id 4, tasks from batches 1 to 4 are rejected and batch 5
        // is accepted.
        if (task.getBatchId() <= cancelledBatchId) {
            logger.debug("DownloadQueue", "putDownloadTaskInQueue: " + "Rejecting task (task.batchId:%d; mCancelledBatchId:%d)",
                    task.getBatchId(), cancelledBatchId);
            return;
        }

        // A new session starts only for a non-retry task reaching an empty queue; a retry into an
        // empty queue keeps the old counters so its correction below applies to them.
        if (isQueueEmpty() && !task.isRetry()) {
            // restart service
            startNewQueue(sleepMode);
        }

        // Duplicates are found through DownloadTask.equals, that is by queryDto, and are dropped
        // before any counter changes.
        if (taskQueue.contains(task)) {
            logger.error("DownloadQueue", "File already in pending queue, won't be added !!!");
            return;
        } else {
            // The queue is unbounded, so put does not wait; an interrupt is only logged and
            // counting continues.
            try {
                taskQueue.put(task);
            } catch (InterruptedException e) {
                logger.error("DownloadQueue", e.toString());
            }
        }

        // Retries undo an earlier completion instead of growing the totals: a 100-byte retry with
        // completedCount 3 and completedBytes 500 leaves 2 and 400.
        if (!task.isRetry()) {
            totalFileCount++;
            totalBytes += task.queryDto.getSize();
        } else {
            completedCount--;
            completedBytes -= task.queryDto.getSize();
        }

        // The head of taskQueue is the item being worked on. Only the task that makes the queue
        // non-empty starts work here. Tasks added later wait until finishCurrentItem polls the
        // head.
        if (1 == taskQueue.size()) {
            startDownload();
        }

        logger.debug("DownloadQueue", "< putDownloadTaskInQueue() queueSize=%d", getQueueSize());
    }

    /*
     * Callers' names for the queue's state: the pause bits are its state, and a
     * continue after an error overrides them through applyPauseFlags.
     */
    public boolean isDownloadInProgress() { return isActive(); }
    public boolean isDone() { return isQueueEmpty(); }
    public boolean hasQueuedItems() { return !isQueueEmpty(); }
    public int getState() { return getPauseReason(); }
    public void continueAfterError(int error) { applyPauseFlags(error); }
    public void cancelPath(String path) { cancelTask(path); }
    public long getTotalSize() { return getTotalBytes(); }
    public long getDownloadedSize() { return getDownloadedBytes(); }
    public long getTotalCount() { return getTotalFileCount(); }
    public int getRemainingCount() { return getQueueSize(); }

    /**
     * Foreground service that holds the process while a session runs; startNewQueue starts it, and
     * cancelAll and onDownloadFinished stop it.
     */
    public static class DownloadQueueService extends ForegroundService {

        /**
         * handleStartCommand dereferences all three fields, so each must be set before the service
         * receives a start command.
         */
        Logger logger;

        DownloadQueue downloadQueue;

        NotificationController notificationFactory;

        @Override
        public IBinder onBind(Intent arg0) {
            return null;
        }

        @Override
        public int handleStartCommand(Intent intent, int flags, int startId) {

            logger.debug("DownloadQueueService", "onStartCommand");

            Notification n = notificationFactory.buildNotification(6559526);
            if (n != null) {
                startForegroundNotification(23, n);
            } else {
                logger.debug("DownloadQueueService", "startForeground not called due to null notification");
            }
            if (downloadQueue.listener != null && downloadQueue.pauseReason != 0) {
                downloadQueue.listener.onStateChanged(downloadQueue.pauseReason, false);
            }

            return START_NOT_STICKY;
        }

        /**
         * stopForeground(true) also removes the notification before the base class cleans up.
         */
        @Override
        public void onDestroy() {

            logger.debug("DownloadQueueService", "onDestroy");

            stopForeground(true);
            super.onDestroy();
        }
    }

    /**
     * One shared callback for every file task; all handlers act on the queue head, and success or
     * a non-fatal failure advances the queue through finishCurrentItem.
     */
    private class DownloadCallback extends AbstractDownloadCallback<Path> {

        public DownloadCallback(Logger l) {
            super(l);
        }

        /**
         * Cancels itself and the head task's callback, then reports the session's file count and
         * remaining queue size to the restore tracker.
         */
        @Override
        public void cancel() {
            logger.debug("util.DownloadQueue.mCallback", "cancel()");
            super.cancel();
            DownloadTask task = taskQueue.peek();
            if (task != null) {
                task.callback.cancel();
            }
            restoreEventTracker.reportRestoreCancelledWithCounts((int) getTotalFileCount(), getQueueSize());
        }

        /**
         * Acts as the progress report. A negative range offset becomes an err_io failure and zero
         * is ignored. A positive one updates currentBytes and transferTotal and forwards byte and
         * file counts to the head task's callback.
         */
        @Override
        public void onComplete(DvApiService.TransferProgress progress) {
            if (0 > progress.getRangeOffset()) {
                onFailure(new ModelException("err_io"));

            } else if (0 == progress.getRangeOffset()) {
                // nothing to report

            } else if (isActive()) {
                currentBytes = progress.getBytesTransferred();
                transferTotal = progress.getRangeOffset();

                DownloadTask task = taskQueue.peek();
                task.callback.onProgressChange(progress.getBytesTransferred(),
                        progress.getRangeOffset(), getDownloadedBytes(),
                        totalBytes, completedCount, totalFileCount);

            } else {
                logger.warn("util.DownloadQueue.mCallback", "onProgressChange(): inactive");
            }
        }

        /**
         * Chunk events are only logged.
         */
        @Override
        public void onChunkReceived(TransportCallback.ChunkRef ref) {

            logger.warn("util.DownloadQueue.mCallback", "onChunkStep(): stub");
        }

        /**
         * currentBytes is zeroed first so finishCurrentItem, which adds the full queued size, does
         * not count the item twice. An item with a description is queued for a thumbnail save at
         * the downloaded path, then the file is media-scanned and the queue advances.
         */
        @Override
        public void onSuccess(Path object) {
            Path uuid = object;

            currentBytes = 0;
            currentFileSize = 0;

            if (isActive()) {

                logger.debug("util.DownloadQueue.mCallback", "onSuccess()");

                DescriptionItem descriptionItem = null;
                DownloadTask task = taskQueue.peek();
                if (task != null) {
                    descriptionItem = task.getDescriptionItem();
                    if (descriptionItem != null) {
                        final LocalFileDao fileDao =
                                descriptionItem.isPrivateItem() ? (LocalFileDao) privateFolderProvider.get()
                                        : localFileDao;
                        final ThumbnailCacheManagerImpl.ValueLoadRequest request =
                                new ThumbnailCacheManagerImpl.ValueLoadRequest(descriptionItem.getItemUid(),
                                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.from(descriptionItem),
                                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                                        uuid.toString(), descriptionItem.getSize(), null, fileDao);
                        thumbnailCache.enqueue(request);
                    }
                    // The head task's callback hears of success before finishCurrentItem polls it.
                    task.callback.onSuccess(uuid);
                }
                scanFile(DownloadQueue.this, descriptionItem, uuid, null);
                finishCurrentItem();
            } else {
                logger.warn("util.DownloadQueue.mCallback", "onSuccess(): inactive");
            }

        }

        /**
         * Out of space and missing all-files access end the whole session through cancelAll; any
         * other error fails just the head item and moves on. Returns false when handled while
         * active and true when the queue is inactive.
         */
        @Override
        public boolean onFailure(Exception e) {

            logger.error("util.DownloadQueue.mCallback", "onError()", e);

            if (isActive()) {

                boolean outOfSpace = e instanceof ModelException
                        && "err_no_space_on_device".equals(((ModelException) e).getCode());
                boolean isAllFilesAccessDenied = e instanceof ModelException
                        && "no_all_files_access".equals(((ModelException) e).getCode());
                // Taken before cancelAll clears the queue, so the failed task's callback still
                // receives the error.
                DownloadTask task = taskQueue.peek();

                if (outOfSpace || isAllFilesAccessDenied) {
                    // Only out of space gets the extra onOutOfSpace notice.
                    if (task != null && outOfSpace) {
                        task.callback.onOutOfSpace();
                    }
                    cancelAll();
                }

                if (task != null) {
                    task.callback.onFailure(e);
                }

                if (!outOfSpace && !isAllFilesAccessDenied) {
                    finishCurrentItem();
                }

            } else {
                logger.warn("util.DownloadQueue.mCallback", "onError(): inactive");
                return true;
            }

            return false;
        }
    }

    /**
     * One queued file, held with the caller's callback, its description item and the batch id
     * checked against cancelAll. A retry flag changes how putDownloadTaskInQueue counts it.
     */
    public static class DownloadTask {

        public final ItemQueryDto queryDto;

        public final AbstractDownloadCallback<Path> callback;

        private final DescriptionItem descriptionItem;

        private final long batchId;

        private boolean retry;

        public DownloadTask(long batchId, ItemQueryDto queryDto, AbstractDownloadCallback<Path> callback,
                DescriptionItem descriptionItem) {
            this.batchId = batchId;
            this.queryDto = queryDto;
            this.callback = callback;
            this.descriptionItem = descriptionItem;
        }

        public long getBatchId() {
            return batchId;
        }

        public DescriptionItem getDescriptionItem() {
            return descriptionItem;
        }

        public boolean isRetry() {
            return retry;
        }

        public void setRetry(boolean retry) {
            this.retry = retry;
        }

        /**
         * Identity is the queryDto alone; batch id, callback, item and retry flag are ignored, so
         * contains and remove on the queue match by query.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof DownloadTask) {
                DownloadTask that = (DownloadTask) o;
                return this.queryDto.equals(that.queryDto);
            } else {
                return false;
            }
        }
    }
}
