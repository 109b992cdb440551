/*
 * Uploads queued media items one after another: putItem turns each request into an action, the
 * item waits in pendingItems, and the item at the head is checked for a remote copy, then checked
 * against online storage space, then handed to a single UploadFileTask. When that item finishes,
 * the next one starts, and when the queue is empty onUploadFinished closes the session and resets
 * it. Every change to the queue or to the pause state goes through performAction, which runs
 * actions one at a time under the superclass's pauseLock and merges waiting pause and resume
 * requests. Pause reasons are bits in pauseReason, and stateFlags holds the bits the user has
 * chosen to override. During a session a partial wake lock is taken through backupManager and
 * UploadQueueService is kept started, counted by caller id and optionally in the foreground.
 */
package com.bridato.syncdrive.android.model.transport;

import app.platform.tools.android.compat.LooperUtils;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractUploadCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTaskFactory;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.AuditDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DateRangeDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.MetadataDto;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.transport.progress.QueueProgressStorage;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncAttributesUpdater;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.factory.SyncSummary;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader.ChunkState;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader.UploadState;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService.TransferProgress;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

// State and pause bits: 0x80 roaming, 0x100 battery low, 0x200 mobile upload limit,
// 0x400 service unavailable.
public class UploadQueue extends PauseableTransport implements SyncSettingsManager.SettingsChangeListener {

    private static final String TAG = "UploadQueue";

    private final Context context;

    /**
     * Told onMobileStateChanged(false) at each point where the queue switches into uploading: the
     * duplicate check, a space check that passes, and a confirmed start.
     */
    final NetworkStateListener networkStateListener;

    private ThumbnailCacheManager thumbnailCacheManager;

    private final PreferencesStore preferenceStore;

    private final PlaylistEndPoint playlistEndPoint;

    private final ApiConfigManager apiConfigManager;

    private final BackupManager backupManager;

    private final StorageDirectories storageDirectories;

    private final RemoteDescriptionFactory descriptionFactory;

    private final DvUserApiFactory dvUserApiFactory;

    private final DataStorage dataStorage;

    private final ConnectivityState connectionState;

    private final ServiceUnavailableHandler serviceUnavailableHandler;

    /**
     * Shared with UploadQueueService. Its lock guards serviceUsers and foregroundMode, its running
     * flag tells whether the service is started, and its paused flag is what the service sets once
     * startForeground has been called.
     */
    private final com.bridato.syncdrive.android.model.transport.UploadState uploadState;

    /**
     * Stores chunk tokens keyed by file checksum, so that an interrupted upload of the same file
     * can resume. Entries for a checksum are deleted when its item finishes with success.
     */
    private final QueueProgressStorage progressStorage;

    private final WifiStatusProvider wifiStatusProvider;

    private final SyncSettingsManager syncSettingsManager;

    private final SyncAttributesUpdater syncAttributesUpdater;

    private final VaultSyncManager vaultSyncManager;

    private final SyncState syncState;

    /**
     * In the duplicate branch of ExistenceCallback, the item is removed from this cache and the
     * result is passed on to itemCallback.onMediaUploaded.
     */
    final FilePathHashCache filePathHashCache;

    final FileHasher fileHasher;

    private final ContentQueryTaskFactory contentQueryTaskFactory;

    private final LocalFileDao localFileDao;

    /**
     * UploadQueueCallback, built in the constructor. Each file task reports to it through
     * startProperUpload, and the cancel paths call its cancel() to stop the running transfer.
     */
    private final AbstractUploadCallback<List<FileNode>> uploadCallback;

    private final LooperUtils looperUtils;

    /**
     * Read from a boolean resource. When it is true, a manual upload found on the server is
     * uploaded again with the server's token and checksum instead of being skipped.
     */
    private final boolean cloneDuplicateForManualUpload;

    private final javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderThumbnailProvider;

    ItemResultListener itemCallback;

    /**
     * Set when the head item starts its checks and cleared in onUploadFinished. isUploading logs
     * an error whenever this flag and the emptiness of pendingItems disagree.
     */
    private final AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Every item of the current session, including finished, failed and skipped ones. It is
     * cleared when a new session starts and at the end of onUploadFinished, and counted in the
     * sync summary when an item is added.
     */
    private final List<DescriptionItem> allItems = new ArrayList<DescriptionItem>();

    /**
     * Items still to upload. The head is the item in progress, and it stays at the head until
     * finishCurrentItem or a cancel removes it.
     */
    LinkedBlockingQueue<DescriptionItem> pendingItems = new LinkedBlockingQueue<DescriptionItem>();

    /**
     * Actions that could not run at once because another thread held pauseLock. They are drained
     * in FIFO order by processActionQueue.
     */
    private final LinkedBlockingQueue<Action> actionQueue = new LinkedBlockingQueue<Action>();

    /**
     * Guards the poll, peek and put calls on actionQueue, so that reduceActions can inspect the
     * head and remove it without a drain slipping in between.
     */
    private final Object actionLock = new Object();

    /**
     * Receives the result of playlistEndPoint.setPlaylistFlag during the space check, and failures
     * relayed from ExistenceCallback.
     */
    private StartUploadCallback startUploadCallback = new StartUploadCallback();

    /**
     * How many pending items are backup items. It is raised on enqueue and lowered on finish or
     * cancel, and cancelBackupItems compares it with pendingItems.size() to see whether every
     * pending item is a backup item.
     */
    private int backupItemCount;

    private MediaStoreHelper mediaStoreHelper;

    /**
     * Items added this session, not counting retries. totalSize sums their sizes in the same way,
     * and both are reset only when a new session starts.
     */
    int totalCount;

    long totalSize;

    /**
     * Size of the head item being uploaded; it is zero when startProperUpload has no item.
     */
    long currentFileSize;

    boolean cancelAllRequested;

    /**
     * Items finished or cancelled this session. A retry takes one back off so that the item can be
     * counted again.
     */
    int finishedCount;

    int failedCount;

    int queuedCountOffset;

    /**
     * Number of pending items dropped by cancel-all, reported to syncAttributesUpdater at the end.
     */
    int cancelledQueueSize;

    /**
     * Refreshed from apiConfigManager every time UploadQueueService receives a start command.
     */
    boolean mobileUploadAllowed;

    private PowerManager.WakeLock wakeLock;

    /**
     * Bytes sent over mobile data this session, compared with getMobileUploadLimitBytes. It is
     * written under this object's monitor and reset at session start and end.
     */
    long mobileUploadCounter;

    /**
     * Caller ids that currently need UploadQueueService running. The service is stopped only when
     * the last id is removed.
     */
    private ArrayList<String> serviceUsers = new ArrayList<String>();

    /**
     * The duplicate check running for the head item. It is set to null when the upload proceeds
     * without it, and that null steers executeAction's resume branch.
     */
    private ContentQueryTask fileExistenceTask;

    /**
     * One object that is updated and returned on every call to getSessionTransferData. Finished
     * file tasks add their timings and bytes to it.
     */
    SessionTransferData sessionTransferData = new SessionTransferData();

    /**
     * Chunk and progress state of the head item's transfer, created by createUploadState and
     * possibly filled from persisted chunks.
     */
    TransferProgress currentTransfer;

    /**
     * Set by startWrapperService and used for every file task and every re-cache. The name "HID"
     * selects the private folder thumbnail store.
     */
    RepositoryLocation repositoryLocation;

    /**
     * The only upload task. It is null between items, because startProperUpload creates a task
     * only when this is null and logs an error otherwise.
     */
    UploadFileTask fileTask;

    /**
     * Set to true at the start of each session. While it is true, startUpload runs the remote
     * duplicate check before the space check.
     */
    private boolean firstCheckPending = true;

    /**
     * Read once by checkAfterCancelAll and cleared there.
     */
    private boolean cancelAllButtonHit;

    private boolean duplicateCheckDisabled;

    /**
     * Path of the item handed to the file task. checkAfterCancelAll uses it to mark that item
     * uploaded after a cancel-all.
     */
    private String currentTranscodedPath;

    /**
     * True from the start of a new session in doPutItem until onUploadFinished. While it is false,
     * the cancel paths release the wake lock and stop the service themselves.
     */
    private boolean started;

    /**
     * Checksums that have persisted chunk progress, loaded by saveChunkSettings. startProperUpload
     * resumes only when the head item's checksum is in this set.
     */
    Set<String> persistedChecksums;

    private boolean cardRemoved;

    /**
     * usageCheckCount, requestedUsage, onlineStorageAll, onlineStorageUsed and notEnoughSpace are
     * the state of handleUsage's space checks. All of them are reset at session start and in
     * onUploadFinished.
     */
    private int usageCheckCount;

    private long requestedUsage;

    private long onlineStorageAll;

    private long onlineStorageUsed;

    private boolean notEnoughSpace;

    /**
     * Set only when the queue itself requests the service in foreground, and cleared when the
     * service is stopped.
     */
    private boolean foregroundMode;

    /**
     * When it is true, onSettingsChanged sets the mask -1 even if the wifi setting is enabled.
     */
    private boolean wifiPaused;

    private volatile boolean showNotification = true;

    private volatile boolean interruptedUpload;

    /**
     * Bytes of the head item already sent. It is added to uploadedSize for progress and set back
     * to zero when an item finishes or a new transfer starts.
     */
    protected volatile long currentFileUploadedSize;

    /**
     * Total size of items finished or cancelled. Cancel-all sets it to totalSize so that progress
     * ends at 100 percent.
     */
    private long uploadedSize;

    /**
     * Used by StartUploadCallback and notifyLoginFalse. notifyLoginFalse calls it without a null
     * check, so setCallbacks must have run first.
     */
    private TaskResultCallback<Boolean> loginCallback;

    /**
     * Listener for session events. It may be null, and every call site here checks for that.
     */
    AbstractUploadCallback<List<FileNode>> transferCallback;

    /**
     * Stores the collaborators and registers with syncSettingsManager so that changes to the wifi
     * setting reach onSettingsChanged. It also creates the single wake lock that every session
     * reuses.
     */
    public UploadQueue(Context context, Logger logger, LooperUtils looperUtils,
            NetworkStateListener networkStateListener, ThumbnailCacheManager thumbnailCacheManager,
            PreferencesStore preferenceStore, PlaylistEndPoint playlistEndPoint, PowerManager powerManager,
            ApiConfigManager apiConfigManager, BackupManager backupManager, StorageDirectories storageDirectories,
            SyncSettingsManager syncSettingsManager, DataStorage dataStorage,
            RemoteDescriptionFactory descriptionFactory, WifiStatusProvider wifiStatusProvider,
            ConnectivityState connectionState, TelephonyState telephonyState, BatteryState batteryState,
            DvUserApiFactory dvUserApiFactory, FilePathHashCache filePathHashCache,
            ServiceUnavailableHandler serviceUnavailableHandler, com.bridato.syncdrive.android.model.transport.UploadState uploadState,
            ItemResultListener itemCallback, QueueProgressStorage progressStorage, VaultSyncManager vaultSyncManager,
            SyncState syncState, FileHasher fileHasher, BackupEventTracker analyticsTracker,
            ContentQueryTaskFactory contentQueryTaskFactory, Resources resources, LocalFileDao localFileDao,
            javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderThumbnailProvider, MediaStoreHelper mediaStoreHelper,
            SyncAttributesUpdater syncAttributesUpdater) {
        super(logger, connectionState, telephonyState, batteryState);
        this.context = context;
        this.networkStateListener = networkStateListener;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.preferenceStore = preferenceStore;
        this.playlistEndPoint = playlistEndPoint;
        this.apiConfigManager = apiConfigManager;
        this.backupManager = backupManager;
        this.storageDirectories = storageDirectories;
        this.syncSettingsManager = syncSettingsManager;
        this.dataStorage = dataStorage;
        this.descriptionFactory = descriptionFactory;
        this.wifiStatusProvider = wifiStatusProvider;
        this.connectionState = connectionState;
        this.dvUserApiFactory = dvUserApiFactory;
        this.filePathHashCache = filePathHashCache;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.uploadState = uploadState;
        this.itemCallback = itemCallback;
        this.progressStorage = progressStorage;
        this.vaultSyncManager = vaultSyncManager;
        this.syncState = syncState;
        this.fileHasher = fileHasher;
        this.contentQueryTaskFactory = contentQueryTaskFactory;
        this.localFileDao = localFileDao;
        this.privateFolderThumbnailProvider = privateFolderThumbnailProvider;
        this.syncAttributesUpdater = syncAttributesUpdater;
        syncSettingsManager.addSettingsListener(this);
        // Read once here, so a change to the resource value takes effect only for a newly built
        // queue.
        cloneDuplicateForManualUpload = resources.getBoolean(R.bool.clone_duplicate_for_manual_upload);
        this.looperUtils = looperUtils;
        uploadCallback = new UploadQueueCallback(this, logger);
        this.mediaStoreHelper = mediaStoreHelper;
        // A partial wake lock keeps the CPU running while the screen is off. It is always acquired
        // and released through backupManager, never directly.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ");
        logger.debug(TAG, "wakeLock created");
    }

    /**
     * Base of every queued request. request selects the branch in executeAction, which casts the
     * action back to its subclass to read the payload.
     */
    static class Action {
        public ActionRequest request;
    }

    private enum ActionRequest {
        PAUSE_RESUME, PUT_ITEM, PUT_ITEM_IN_PROGRESS, RETRY_ITEM, CANCEL_ITEM, CANCEL_BACKUP, CANCEL_ALL;
    }

    /**
     * One action can carry both masks. executeAction applies the pause bits first and the resume
     * bits second, and reduceActions merges two such actions into one.
     */
    private class PauseResumeAction extends Action {
        public int pauseReason;

        public int resumeReason;

        public PauseResumeAction(int pauseReason, int resumeReason) {
            this.request = ActionRequest.PAUSE_RESUME;
            this.pauseReason = pauseReason;
            this.resumeReason = resumeReason;
        }
    }

    /**
     * retryFile makes doPutItem treat the item as a retry: it does not start a new session and it
     * reverses the counters that the finish or cancel had added.
     */
    private class PutItemAction extends Action {
        public boolean retryFile;

        public DescriptionItem item;

        public PutItemAction(DescriptionItem item, boolean retryFile) {
            this.request = ActionRequest.PUT_ITEM;
            this.item = item;
            this.retryFile = retryFile;
        }
    }

    private class PutItemInProgressAction extends Action {
        public DescriptionItem item;
    }

    private class RetryItemAction extends Action {
        public DescriptionItem item;
    }

    private class CancelItemAction extends Action {
        public DescriptionItem item;

        public CancelItemAction(DescriptionItem item) {
            this.request = ActionRequest.CANCEL_ITEM;
            this.item = item;
        }
    }

    private class CancelBackupAction extends Action {
        public CancelBackupAction() {
            this.request = ActionRequest.CANCEL_BACKUP;
        }
    }

    private class CancelAllAction extends Action {
        public CancelAllAction() {
            this.request = ActionRequest.CANCEL_ALL;
        }
    }

    /**
     * Started service that keeps uploads alive while a session runs. It offers no binding and
     * shares its running and foreground state with the queue through uploadState.
     */
    public static class UploadQueueService extends InjectingService {

        Logger logger;

        com.bridato.syncdrive.android.model.transport.UploadState uploadState;

        UploadQueue uploadQueue;

        BackupManager backupManager;

        ApiConfigManager apiConfigManager;

        NotificationController notificationController;

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        /**
         * Clears both flags under the shared lock, so the next startWrapperService sees the
         * service as stopped and starts it again.
         */
        @Override
        public void onDestroy() {
            logger.debug("UploadQueueService", "onDestroy");
            stopForeground(true);
            synchronized (uploadState.lock) {
                uploadState.setRunning(false);
                uploadState.setPaused(false);
            }
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            logger.debug("UploadQueueService", "onStartCommand");
            // Refreshes this setting on every start, including a restart with a null intent.
            uploadQueue.mobileUploadAllowed = apiConfigManager.isMobileUploadAllowed();

            // With START_STICKY, Android may restart the service with a null intent after the
            // process has been killed. That case counts as "no foreground requested".
            boolean isForegroundRequired = (null != intent) && (intent.getBooleanExtra("foreground_required", false));

            logger.debug("UploadQueueService",
                    "onStartCommand: nullIntent==%b, isForegroundRequired=%b, mIsForegroundStarted=%b",
                    intent == null, isForegroundRequired, uploadState.isPaused());

            // Holds the same lock as startWrapperService, so the running and foreground flags
            // change together with serviceUsers.
            synchronized (uploadState.lock) {
                uploadState.setRunning(true);

                // The paused flag of uploadState records that startForeground was already called.
                // Without this check, each start command would call startForeground again.
                if (isForegroundRequired && !uploadState.isPaused()) {
                    logger.debug("UploadQueueService",
                            "onStartCommand: Starting foreground because isForegroundRequired=%b, mIsForegroundStarted=%b",
                            true, uploadState.isPaused());

                    Notification notification = notificationController.buildNotification(6558721);
                    if (null != notification) {
                        // The flag is set only after startForeground has actually been called.
                        // With a null notification the service stays in the background and a later
                        // start can try again.
                        startForeground(20, notification);
                        uploadState.setPaused(true);
                    } else {
                        logger.debug("UploadQueueService", "startForeground not called due to null notification");
                    }
                } else if (intent == null) {
                    stopForeground(true);
                }

                // After a restart with a null intent and nothing uploading, a backup is started
                // again through backupManager so the session can continue.
                if (intent == null) {
                    logger.debug("UploadQueueService", "onStartCommand: intent==null");
                    if (!uploadQueue.isUploading()) {
                        logger.debug("UploadQueueService", "onStartCommand: intent==null, calling startBackup");
                        backupManager.startBackupWithFlags(getApplicationContext(), 16);
                    }
                }

                return START_STICKY;
            }
        }
    }

    private void dumpServiceUsers() {
        logger.debug(TAG, "dumpServiceUsers #wlfs");
        for (String serviceUser : serviceUsers) {
            logger.debug(TAG, "- service user: %s #wlfs", serviceUser);
        }
    }

    /*
     * this method will add task in queue and execute
     */
    void performAction(Action newAction) {
        // Actions are serialised: whoever holds pauseLock runs its own action and then drains
        // actionQueue, so actions from other threads run in arrival order.
        logger.debug(TAG, "performAction(%s)", newAction.request);

        try {
            boolean executeNow = false;
            // Immediate execution is tried only when nothing is waiting, so a new action never
            // overtakes older queued ones.
            if (actionQueue.isEmpty()) {
                // try to execute action immediately after this action because queue is actually empty.
                if (pauseLock.tryLock()) {
                    executeNow = true;
                } else {
                    logger.verbose(TAG, "mSynchronizationLock.tryLock()[1]: false");
                }
            } else {
                logger.verbose(TAG, "mActionRequestQueue.isEmpty(): false");
            }

            if (executeNow) {
                // execute immediately
                executeAction(newAction);
                // Actions queued by other threads while this one ran are executed before the lock
                // is released.
                processActionQueue();
                pauseLock.unlock();
            } else {
                // try to reduce number of requests
                boolean isReduced = reduceActions(newAction);

                // schedule action for future execution
                if (!isReduced) {
                    // Queued actions wait until some thread obtains the lock and drains the queue.
                    synchronized (actionLock) {
                        actionQueue.put(newAction);
                        logger.debug(TAG, "\tscheduled");
                    }
                }

                // try to process action if some other thread is already processing but will be finished later.
                if (pauseLock.tryLock()) {
                    // If the thread that held the lock has already finished, this thread drains
                    // the queue itself. Otherwise the holder's drain loop picks the action up.
                    processActionQueue();
                    pauseLock.unlock();
                } else {
                    logger.verbose(TAG, "mSynchronizationLock.tryLock()[2]: false");
                }
            }
        } catch (InterruptedException e) {
            // An interrupted put and an unlock without holding the lock are both logged and not
            // rethrown, so a caller of performAction never sees either exception.
            logger.error(TAG, "\tInterruptedException: %s", e, new Object[0]);
        } catch (IllegalMonitorStateException e) {
            logger.error(TAG, "\tIllegalMonitorStateException: %s", e, new Object[0]);
        }
    }

    /**
     * Runs a single action while the caller holds pauseLock. Nested calls back into performAction,
     * for example through putItem or cancelAll, either run at once or are queued and drained
     * before the lock is released.
     */
    void executeAction(Action action) {
        logger.debug(TAG, "executeAction(%s)", action.request);

        switch (action.request) {
        case PAUSE_RESUME:
            PauseResumeAction pauseResumeAction = (PauseResumeAction) action;
            // For example, pauseReason 0x80 with a new pause of 0x100 gives 0x180. The running
            // task is paused only when super.pause reports a change.
            if (0 != pauseResumeAction.pauseReason) {
                logger.debug(TAG, "doPause(0x%x), mPauseReason = 0x%x -> 0x%x", pauseResumeAction.pauseReason,
                        pauseReason, pauseReason | pauseResumeAction.pauseReason);

                if (super.pause(pauseResumeAction.pauseReason)) {
                    if (fileTask != null && !fileTask.isPaused()) {
                        fileTask.pause();
                    }
                }
            }

            // For example, pauseReason 0x180 with a resume of 0x100 leaves 0x80. Work restarts
            // only when super.resume reports a change.
            if (0 != pauseResumeAction.resumeReason) {
                logger.debug(TAG, "doResume(0x%x), mPauseReason = 0x%x -> 0x%x", pauseResumeAction.resumeReason,
                        pauseReason, pauseReason & ~pauseResumeAction.resumeReason);

                if (super.resume(pauseResumeAction.resumeReason)) {
                    if (fileTask != null) {
                        if (!fileTask.isPaused()) {
                            logger.error(TAG, "mFileTask.isPaused(): false");
                        }
                        // A paused transfer continues where it stopped instead of being started
                        // again.
                        fileTask.resume();
                    } else if (firstCheckPending && null != fileExistenceTask) {
                        // Without a file task and with a duplicate check still pending: if the
                        // check has finished, its result was dropped because of the pause, so the
                        // real upload starts directly; if it is still running, its callback
                        // continues the flow.
                        if (AsyncTask.Status.FINISHED == fileExistenceTask.getStatus()) {
                            startProperUpload();
                        } else {
                            logger.debug(TAG, "waiting for mFileExistenceTask to finish");
                        }
                    } else {
                        // No task and no pending check: the head item is started from the
                        // beginning, including its checks.
                        startUpload(false);
                    }
                }
            }
            break;

        case PUT_ITEM:
            PutItemAction putItemAction = (PutItemAction) action;
            doPutItem(putItemAction.item, putItemAction.retryFile, false);
            break;

        case PUT_ITEM_IN_PROGRESS:
            PutItemInProgressAction putItemInProgressAction = (PutItemInProgressAction) action;
            // An item marked as in progress goes in with inProgress true. doPutItem then skips the
            // network check for backup items and starts it with skipNetworkCheck.
            doPutItem(putItemInProgressAction.item, false, true);
            break;

        case RETRY_ITEM:
            RetryItemAction retryItemAction = (RetryItemAction) action;
            DescriptionItem retryItem = retryItemAction.item;
            logger.debug(TAG, "doRetryItem()");
            // The retry goes back through putItem and is queued as a PutItemAction with retryFile
            // true.
            putItem(retryItem, true);
            if (null != transferCallback) {
                transferCallback.onItemsChanged();
            }
            break;

        case CANCEL_ITEM:
            CancelItemAction cancelItemAction = (CancelItemAction) action;
            doCancelItem(cancelItemAction.item);
            break;

        case CANCEL_BACKUP:
            logger.debug(TAG, "doCancelBackup()");
            // walk the pending items from the last one to the first one
            Object[] pendingArray = pendingItems.toArray();
            // Cancelling from the tail first means that, by the time the head item is cancelled
            // and finishCurrentItem moves on to the next item, the backup items behind it have
            // already been removed.
            for (int index = pendingArray.length - 1; index >= 0; index--) {
                DescriptionItem item = (DescriptionItem) pendingArray[index];
                if (item.isBackedUp()) {
                    doCancelItem(item);
                }
            }
            break;

        case CANCEL_ALL:
            logger.debug(TAG, "> doCancelAll(%b)", true);
            // The duplicate check is stopped first so that its callback cannot start an upload
            // after the cancel.
            if (null != fileExistenceTask) {
                fileExistenceTask.cancel(true);
            }
            cancelAllRequested = true;
            // Outside a session nothing else will release these, so they are released here.
            // onUploadFinished below does the same for a running session.
            if (!started) {
                releaseWakeLock();
                stopWrapperService(UploadQueue.class.getName());
            }
            // Stops the transfer of the head item through the shared upload callback.
            uploadCallback.cancel();
            backupManager.saveBackupSyncState();
            // Recorded before the queue is drained, so the summary reports how many items were
            // dropped.
            cancelledQueueSize = getQueueSize();
            logger.debug(TAG, "before remove queueSize=%d", getQueueSize());
            // Every remaining item is marked failed and removed. allItems keeps them until
            // onUploadFinished clears it.
            while (getQueueSize() > 0) {
                DescriptionItem item = pendingItems.poll();
                item.setFailed();
            }
            backupItemCount = 0;
            currentFileUploadedSize = 0;
            // Makes the counters look complete, so overall progress reads 100 percent and finished
            // equals total.
            uploadedSize = totalSize;
            finishedCount = totalCount;
            // Pause reasons are cleared directly, so no paused state carries into the next
            // session.
            pauseReason = 0;
            if (null != transferCallback) {
                transferCallback.onCancelAll(true);
            }
            logger.debug(TAG, "after remove queueSize=%d", getQueueSize());
            // true selects reportAndSaveSummary instead of marking the media backup finished.
            onUploadFinished(true);
            logger.debug(TAG, "< doCancelAll()");
            break;

        default:
            break;
        }
    }

    /*
     * This method will reduce the task to be perform
     */
    private boolean reduceActions(Action newAction) {
        boolean ret = false;
        Action lastAction;
        synchronized (actionLock) {
            // peek returns the head of actionQueue, which is the oldest waiting action, so a new
            // request is merged into that one.
            lastAction = actionQueue.peek();
        }
        // Only two pause/resume actions are merged. Any other pair is queued as it is.
        if ((null != lastAction) && (ActionRequest.PAUSE_RESUME == newAction.request)
                && (ActionRequest.PAUSE_RESUME == lastAction.request)) {
            logger.debug(TAG, "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}",
                    ((PauseResumeAction) lastAction).pauseReason, ((PauseResumeAction) lastAction).resumeReason,
                    ((PauseResumeAction) newAction).pauseReason, ((PauseResumeAction) newAction).resumeReason);
            ret = true;

            ((PauseResumeAction) lastAction).pauseReason |= ((PauseResumeAction) newAction).pauseReason;
            ((PauseResumeAction) lastAction).resumeReason |= ((PauseResumeAction) newAction).resumeReason;

            // For example, waiting {pause 0x80, resume 0} and new {pause 0, resume 0x80} combine
            // to {0x80, 0x80}. The annihilator is ~0x80, which leaves {0, 0}.
            int annihilator = ~(((PauseResumeAction) lastAction).pauseReason & ((PauseResumeAction) lastAction).resumeReason);
            ((PauseResumeAction) lastAction).pauseReason &= annihilator;
            ((PauseResumeAction) lastAction).resumeReason &= annihilator;

            // An action with both masks empty would do nothing, so it is removed from the queue.
            // Either way the new action counts as handled and is not queued.
            if ((0 == ((PauseResumeAction) lastAction).pauseReason)
                    && (0 == ((PauseResumeAction) lastAction).resumeReason)) {
                synchronized (actionLock) {
                    logger.debug(TAG, "reduceActions(): %b, resume annihilated by pause: 0x%x", true,
                            ((PauseResumeAction) lastAction).resumeReason);
                    actionQueue.poll();
                }
            } else {
                logger.debug(TAG, "reduceActions(): %b, pause = 0x%x, resume = 0x%x", true,
                        ((PauseResumeAction) lastAction).pauseReason, ((PauseResumeAction) lastAction).resumeReason);
            }
        } else {
            logger.debug(TAG, "reduceActions(): false");
        }
        return ret;
    }

    /**
     * Keeps polling until the queue is empty, so actions added while it runs are executed as well.
     * Callers must hold pauseLock.
     */
    public void processActionQueue() {
        logger.debug(TAG, "> processActionQueue()");

        Action action;
        while (true) {
            synchronized (actionLock) {
                action = actionQueue.poll();
            }
            if (null != action) {
                executeAction(action);
            } else {
                break;
            }
        }

        logger.debug(TAG, "< processActionQueue()");
    }

    /**
     * Builds thumbnail cache info from the item's concrete type. A picture needs its id path and
     * orientation; a movie, song or document uses its local file path for both paths. It returns
     * null for other types or when the path is missing.
     */
    private Object createCacheEntry(DescriptionItem item) {
        ThumbnailCacheManager.CacheEntryInfo cacheEntryInfo = null;
        if (item instanceof PictureDescriptionItem) {
            if (((PictureDescriptionItem) item).getIdPathFile() != null) {
                cacheEntryInfo = new ThumbnailCacheManager.CacheEntryInfo(ThumbnailCacheManager.MediaType.PICTURE,
                        item.getItemUid(), ((PictureDescriptionItem) item).getIdPathFile(), item.getId(), true,
                        ((PictureDescriptionItem) item).getOrientation(), item.getLocalFilePath(), item.getSize());
            } else {
                logger.debug(TAG, "idPathFile is null");
            }
        } else if (item instanceof MovieDescriptionItem) {
            if (item.getLocalFilePath() != null) {
                cacheEntryInfo = new ThumbnailCacheManager.CacheEntryInfo(ThumbnailCacheManager.MediaType.VIDEO,
                        item.getItemUid(), item.getLocalFilePath(), item.getLocalFilePath(), item.getSize());
            } else {
                logger.debug(TAG, "localFilePath is null");
            }
        } else if (item instanceof SongDescriptionItem) {
            if (item.getLocalFilePath() != null) {
                cacheEntryInfo = new ThumbnailCacheManager.CacheEntryInfo(ThumbnailCacheManager.MediaType.SONG,
                        item.getItemUid(), item.getLocalFilePath(), item.getLocalFilePath(), item.getSize());
            } else {
                logger.debug(TAG, "localFilePath is null");
            }
        } else if (item instanceof DocumentDescriptionItem) {
            if (item.getLocalFilePath() != null) {
                cacheEntryInfo = new ThumbnailCacheManager.CacheEntryInfo(ThumbnailCacheManager.MediaType.DOC,
                        item.getItemUid(), item.getLocalFilePath(), item.getLocalFilePath(), item.getSize());
            } else {
                logger.debug(TAG, "localFilePath is null");
            }
        } else {
            logger.debug(TAG, "not supported di: %s", item);
        }
        return cacheEntryInfo;
    }

    /**
     * Queues one SAVE request per item in the thumbnail cache. It is used for both uploaded items
     * and duplicates found on the server.
     */
    static void recacheItem(UploadQueue uploadQueue, DescriptionItem item, String contentToken,
            RepositoryLocation repoLocation) {
        LocalFileDao fileDao = uploadQueue.localFileDao;
        // Items of the "HID" repository are stored through the private folder thumbnail manager
        // instead of the ordinary local file store.
        if ("HID".equals(repoLocation.getName())) {
            fileDao = uploadQueue.privateFolderThumbnailProvider.get();
        }
        ThumbnailCacheManager.CacheEntryInfo entry = (ThumbnailCacheManager.CacheEntryInfo) uploadQueue
                .createCacheEntry(item);
        if (entry != null && entry.path != null) {
            // An item without a key of its own is cached under the server's content token.
            if (TextUtils.isEmpty(entry.key)) {
                entry.key = contentToken;
            }
            // Pictures get an IMAGE request here. Other types are handled below, so each entry
            // queues exactly one request.
            if (ThumbnailCacheManager.MediaType.PICTURE == entry.mediaType) {
                uploadQueue.logger.debug(TAG, "handleImageIndex, to index images, itemUid: %s", entry.key);
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType imageType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE;
                ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                        entry.key, imageType, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                        entry.extra, entry.getTimestamp(), null, fileDao);
                uploadQueue.thumbnailCacheManager.enqueue(request);
            }
            uploadQueue.logger.debug(TAG, "handleLocalIndexCache, itemUid: %s", entry.key);
            ThumbnailCacheManager.MediaType mediaType = entry.mediaType;
            // Movies map to VIDEO, songs to SONG and documents to DOCS. IMAGE stays as the value
            // for any other media type.
            if (ThumbnailCacheManager.MediaType.PICTURE != mediaType) {
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE;
                if (ThumbnailCacheManager.MediaType.VIDEO == mediaType) {
                    valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO;
                } else if (ThumbnailCacheManager.MediaType.SONG == mediaType) {
                    valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG;
                } else if (ThumbnailCacheManager.MediaType.DOC == mediaType) {
                    valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS;
                }
                ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                        entry.key, valueType, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                        entry.extra, entry.getTimestamp(), null, fileDao);
                uploadQueue.thumbnailCacheManager.enqueue(request);
            }
        }
    }

    /**
     * Copies details that descriptionFactory derives from the server node onto the item. The casts
     * rely on the file type string matching the item's class, and a null node leaves the item
     * unchanged.
     */
    static void populateItemDetails(UploadQueue uploadQueue, FileNode resultNode, DescriptionItem item) {
        if (null != resultNode) {
            if ("PICTURE".equals(item.getFileType())) {
                AuditDto auditDto = uploadQueue.descriptionFactory.createImageDetail(resultNode);

                ((PictureDescriptionItem) item).setContentToken(auditDto.getModifiedBy());
                ((PictureDescriptionItem) item).setResolution(auditDto.getCreatedBy());
                ((PictureDescriptionItem) item).setCreationDate(auditDto.getCreatedDate());
            } else if ("SONG".equals(item.getFileType())) {
                MetadataDto metadataDto = uploadQueue.descriptionFactory.createSongDetail(resultNode);
                ((SongDescriptionItem) item).setLenghtTime(metadataDto.getDescription());
            } else if ("MOVIE".equals(item.getFileType())) {
                DateRangeDto dateRangeDto = uploadQueue.descriptionFactory.createVideoDetail(resultNode);
                ((MovieDescriptionItem) item).setDuration(dateRangeDto.getStartLabel());
            }
        }
    }

    /**
     * Stores a chunk's progress only when both the transfer state and the chunk reference are
     * present. Otherwise it only logs.
     */
    static void persistChunkProgress(UploadQueue uploadQueue, UploadState uploadState,
            TransportCallback.ChunkRef chunkRef) {
        if (uploadState != null && chunkRef != null) {
            uploadQueue.progressStorage.storeChunk(uploadState, chunkRef);
        } else {
            uploadQueue.logger.debug(TAG,
                    "either status or chunref is null , " + uploadState + " chunkref : " + chunkRef);
        }
    }

    /**
     * Updates the shared session object with the current counters and the task's elapsed time. It
     * returns the same instance every time, so callers see later changes in it.
     */
    public SessionTransferData getSessionTransferData() {
        long elapsedTime = 0;
        if (fileTask != null) {
            elapsedTime = fileTask.getElapsedTime();
        }
        sessionTransferData.update(logger, finishedCount, totalCount, currentFileUploadedSize, uploadedSize, totalSize,
                elapsedTime);
        return sessionTransferData;
    }

    public boolean isStarted() {
        return started;
    }

    public int getPendingCount() {
        return pendingItems.size();
    }

    public int getFailedCount() {
        return failedCount;
    }

    public int getQueuedCount() {
        return totalCount;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Handle changes to sync settings during upload and adjust settings
     * accordingly.
     * 
     * @param keys
     *            A collection of settings that have changed
     * @return True if the wifi setting was among the changed settings else False
     */
    @Override
    public boolean onSettingsChanged(List<String> keys) {
        // A null or empty list of keys changes nothing. Otherwise the method returns true as soon
        // as the wifi key is found, and ignores keys after it.
        if (keys == null || keys.isEmpty()) {
            return false;
        }

        for (String key : keys) {
            if ("is.wifi.on".equals(key)) {
                boolean wifiSetting = syncSettingsManager.isSettingEnabled("is.wifi.on");
                if (wifiSetting && !wifiPaused) {
                    // Sync over wifi setting was enabled and the uploads were
                    // not paused because of wifi: set allowed network mask
                    setAllowedNetworks(2, 0);
                } else {
                    // Sync over wifi was disabled or the uploads were paused
                    // because of wifi: don't allow any network over which to upload
                    setAllowedNetworks(-1, 0);
                }

                // When syncing only over wifi is switched off, any pause held under bit 0x800 is
                // lifted.
                if (!wifiSetting && (0 != (pauseReason & 0x800))) {
                    resume(0x800);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Information about finished items, i.e. successfully or not
     * 
     * @return Finished items count
     */
    public synchronized int getFinishedCount() {
        return finishedCount;
    }

    /**
     * Information about upload bytes transferred, including the current file
     * 
     * @return uploaded bytes
     */
    public synchronized long getUploadedBytes() {
        return uploadedSize + currentFileUploadedSize;
    }

    /**
     * Information about upload progress in percent including uploaded chunks of
     * current file. The goal here is to present user continuous progress bar
     * even during large files uploading during which current file progress
     * would stay at 0% and then jump to 100%
     * 
     * @return Upload progress <0,100>
     */
    public synchronized int getUploadedSizeProgress() {
        logger.debug(TAG, "getUploadedSizeProgress > mUploadedSize=%d, mUploadedCurrentFileSize=%d, mUploadTotalSize=%d",
                uploadedSize, currentFileUploadedSize, totalSize);

        // An empty session reports 0 instead of dividing by zero.
        if (0 == totalSize) {
            return 0;
        }
        // For example, uploadedSize 300, currentFileUploadedSize 50 and totalSize 1000 give (100 *
        // 350) / 1000 = 35.
        return (int) (100 * (this.uploadedSize + currentFileUploadedSize) / totalSize);
    }

    /**
     * Wake lock calls go through backupManager, which is given the tag as well. resume() acquires
     * the lock when an upload continues.
     */
    public void acquireWakeLock() {
        backupManager.acquireWakeLock(wakeLock, TAG);
    }

    void releaseWakeLock() {
        backupManager.releaseWakeLock(wakeLock, TAG);
    }

    /**
     * 1024L makes the product a long. For example, 5120 KB gives 5,242,880 bytes.
     */
    long getMobileUploadLimitBytes() {
        return apiConfigManager.getConfirmAfterMobileUploadSizeKb() * 1024L;
    }

    /**
     * Runs on every connection change and whenever the counter reaches the limit. It either pauses
     * or resumes with bit 0x200, so reconnecting to wifi lifts the limit pause.
     */
    synchronized void handleMobileUploadLimit(boolean isWifiConnected) {
        logger.debug(TAG, "handleMobileUploadLimit[0x%h]", this);

        // Bit 0x200 in stateFlags means the user has confirmed continuing on mobile data. With
        // that bit set the limit never pauses.
        boolean isMobileUploadConfirmed = 0 != (stateFlags & 0x200);
        boolean isLimitReached = mobileUploadCounter >= getMobileUploadLimitBytes();
        // For example, with a limit of 5,242,880 bytes, a counter of 6,000,000, no wifi and no
        // confirmation, the queue is paused.
        boolean shouldPause = !isMobileUploadConfirmed && !isWifiConnected && isLimitReached;
        logger.debug(TAG, "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b",
                isMobileUploadConfirmed, isLimitReached, isWifiConnected, shouldPause);

        if (shouldPause) {
            logger.debug(TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT");
            pause(0x200);
        } else {
            logger.debug(TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT");
            resume(0x200);
        }
    }

    /**
     * The superclass handles the connection first, then the mobile upload limit is checked against
     * the new wifi state.
     */
    @Override
    protected void handleConnectionChange(boolean isWifiConnected) {
        super.handleConnectionChange(isWifiConnected);
        handleMobileUploadLimit(isWifiConnected);
    }

    /**
     * Runs the online space check before the head item is uploaded. fromPopup is true when the
     * caller passes skipNetworkCheck, and then the upload starts without any check.
     */
    void handleUsage(long usage, boolean fromPopup) {
        // The cached storage figures are reloaded, and the size from the previous request counts
        // as already used.
        if (fromPopup) {
            uploading.set(true);
            networkStateListener.onMobileStateChanged(false);
            requestedUsage = usage;
            onlineStorageAll = preferenceStore.getLong("onlineStorageAll", -1);
            onlineStorageUsed = preferenceStore.getLong("onlineStorageUsed", -1);
            onlineStorageUsed += requestedUsage;
            usageCheckCount++;

            startProperUpload();
        } else {
            // The first check of a session always asks the server. It passes the item size and the
            // bytes still left to upload (totalSize - uploadedSize), and startUploadCallback
            // receives the answer.
            if (0 == usageCheckCount) {
                logger.debug(TAG, "handleUsage, first check!");

                // The answer arrives in startUploadCallback. On success with skipNetworkCheck it
                // starts the upload, otherwise it reports to the login callback.
                playlistEndPoint.setPlaylistFlag(usage, startUploadCallback, true, totalSize - uploadedSize);
                usageCheckCount++;
                requestedUsage = usage;
            } else {
                // On the second check, or after the server was asked because space ran short, the
                // stored totals are reloaded and the size requested from the server is added as
                // used.
                if ((1 == usageCheckCount) || (true == notEnoughSpace)) {
                    // update values
                    onlineStorageAll = preferenceStore.getLong("onlineStorageAll", -1);
                    onlineStorageUsed = preferenceStore.getLong("onlineStorageUsed", -1);
                    onlineStorageUsed += requestedUsage;
                }
                requestedUsage = 0;
                usageCheckCount++;

                notEnoughSpace = false;

                // Local decision: for example, total 10,000 and used 9,000 leave 1,000 free, which
                // is more than 500, so the item starts and used becomes 9,500. A missing value
                // (-1) always sends the check to the server.
                if ((-1 != onlineStorageAll) && (-1 != onlineStorageUsed)
                        && ((onlineStorageAll - onlineStorageUsed) > usage)) {
                    // we still have enough space and don't need to check again
                    logger.debug(TAG,
                            "handleUsage, we still have enough space, {fr: %d, rq: %d}",
                            onlineStorageAll - onlineStorageUsed, usage);

                    uploading.set(true);
                    networkStateListener.onMobileStateChanged(false);
                    fileExistenceTask = null;
                    currentFileUploadedSize = 0;
                    onlineStorageUsed += usage;
                    startProperUpload();
                } else {

                    // Not enough space locally: the server is asked again, and the next call
                    // reloads the stored totals.
                    notEnoughSpace = true;
                    logger.debug(TAG, "handleUsage, not enough space, do check now");

                    playlistEndPoint.setPlaylistFlag(usage, startUploadCallback, true, totalSize - uploadedSize);

                    requestedUsage = usage;
                }
            }
        }
    }

    /**
     * Counts bytes only while uploading off wifi. Reaching the limit triggers
     * handleMobileUploadLimit at once instead of waiting for a connection change.
     */
    public synchronized void addMobileUploadBytes(int partSizeBytes) {
        if (isUploading() && !wifiStatusProvider.isWifiConnected2()) {
            mobileUploadCounter += partSizeBytes;

            logger.debug(TAG, "MobileUpload: partSizeBytes=%d, mMobileUploadCounter=%d, mobile upload limit=%d",
                    partSizeBytes, mobileUploadCounter, getMobileUploadLimitBytes());

            if (mobileUploadCounter >= getMobileUploadLimitBytes()) {
                logger.debug(TAG, "MobileUpload: Limit Reached!");

                handleMobileUploadLimit(false);
            }
        }
    }

    /**
     * Saves the chunk settings to preferences when no persisted upload
     * progress exists.
     */
    public void saveChunkSettings() {
        // Chunk sizes are saved only when no progress is persisted. Resumed uploads keep the chunk
        // sizes that createUploadState reads from preferences, so persisted chunks still line up.
        persistedChecksums = progressStorage.getChecksums();

        if (persistedChecksums.isEmpty()) {
            logger.debug(TAG, "Saving MIN and MAX chunk size to preferences");

            preferenceStore.putInt("min_chunk_size_kb", apiConfigManager.getMinChunkSizeKb());
            preferenceStore.putInt("max_chunk_size_kb", apiConfigManager.getMaxChunkSizeKb());
            preferenceStore.putInt("upload_thread_count", apiConfigManager.getUploadThreadCount());
        }
    }

    /**
     * Must run before a session that uses login confirmation, because notifyLoginFalse does not
     * check loginCallback for null.
     */
    public void setCallbacks(AbstractUploadCallback<List<FileNode>> transferCallback,
            PauseableTransportListener listener, TaskResultCallback<Boolean> loginCallback) {
        this.transferCallback = transferCallback;
        this.listener = listener;
        this.loginCallback = loginCallback;
    }

    /**
     * Pauses under 0x100 unless the user has already let the upload run on low battery (bit 0x100
     * in stateFlags), in which case that pause is lifted.
     */
    @Override
    public synchronized void onBatteryLow() {
        logger.debug(TAG, "onBatteryLow[0x%h]", this);

        boolean shouldNotify = 0 == (stateFlags & 0x100);

        if (shouldNotify) {
            pause(0x100);
        } else {
            resume(0x100);
        }
    }

    /**
     * The override is cleared, so the next low battery event pauses again.
     */
    @Override
    public synchronized void onBatteryOk() {
        logger.debug(TAG, "onBatteryOk[0x%h]", this);

        stateFlags &= ~0x100;

        resume(0x100);
    }

    @Override
    public synchronized void onRoaming() {
        logger.debug(TAG, "onRoamingStart[0x%h]", this);

        boolean isWifiConnected = wifiStatusProvider.isWifiConnected2();
        boolean isRoamingPaused = (0 != (stateFlags & 0x80));

        // Pauses off Wi-Fi unless the 0x80 state flag (the user's answer, through
        // updateStateFlags) lets the upload go on while roaming.
        if (!isWifiConnected && !isRoamingPaused) {
            pause(0x80);
        } else {
            resume(0x80);
        }
    }

    /**
     * The roaming override is dropped, so roaming again later asks again.
     */
    @Override
    public synchronized void onNotRoaming() {
        logger.debug(TAG, "onRoamingStop[0x%h]", this);

        stateFlags &= ~0x80;

        resume(0x80);
    }

    /**
     * The lock makes the value consistent with the service start and stop done under the same
     * lock.
     */
    public boolean isForegroundMode() {
        // synchronized with #startWrapperService
        synchronized (uploadState.lock) {
            logger.debug(TAG, "isUsingWrapperServiceInForegroundMode returns %b #wlfs", foregroundMode);
            return foregroundMode;
        }
    }

    /**
     * Records the repository for the session and registers the caller id. It starts
     * UploadQueueService only when the service is not running, or when foreground is requested and
     * not yet in place.
     */
    public void startWrapperService(String id, boolean isForegroundRequired, RepositoryLocation repoLocation) {
        repositoryLocation = repoLocation;

        logger.debug(TAG, "startWrapperService(id=%s, isForegroundRequired=%b) #wlfs", id, isForegroundRequired);

        // synchronized with #isForegroundMode
        synchronized (uploadState.lock) {
            // Each id is stored once, so a single stopWrapperService with that id is enough to
            // release it.
            if (!serviceUsers.contains(id)) { // checks that the id of the user
                // wasn't already sent
                logger.debug(TAG, "startWrapperService: new service user: %s #wlfs", id);
                serviceUsers.add(id);
            } else {
                logger.debug(TAG, "startWrapperService: existing service user: %s #wlfs", id);
            }

            boolean isServiceRunning = uploadState.isRunning();

            // The paused flag of uploadState counts only while the service is running. After
            // onDestroy both flags are false.
            boolean isForegroundStarted = (isServiceRunning && uploadState.isPaused());
            // this "if" determines if startService should be made (when service
            // is running and no foreground start is needed - nothing is being done)
            if (!isServiceRunning || (isForegroundRequired && !isForegroundStarted)) {
                logger.debug(
                        TAG,
                        "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs",
                        isServiceRunning, isForegroundRequired, isForegroundStarted);
                Intent intent = new Intent(context, UploadQueueService.class);
                intent.putExtra("foreground_required", isForegroundRequired);
                // A failed service start is only logged. The queue keeps its state, and the
                // service users stay registered.
                try {
                    context.startService(intent);
                } catch (Exception e) {
                    logger.debug(TAG, "Exception at startService(UploadQueueService.class): %s", e.getMessage());
                }
            } else {
                logger.debug(TAG, "startWrapperService: already running #wlfs");
            }

            // Only the queue's own id sets foreground mode. Other ids that request foreground do
            // not set it.
            if (isForegroundRequired && UploadQueue.class.getName().equals(id)) {
                foregroundMode = true;
            }
            dumpServiceUsers();
        }
    }

    /**
     * Removes the caller id and stops the service only when no ids remain. An unknown id changes
     * nothing.
     */
    public void stopWrapperService(String id) {

        // synchronized with #startWrapperService
        synchronized (uploadState.lock) {

            if (serviceUsers.contains(id)) {
                logger.debug(TAG, "stopWrapperService: existing service user: %s #wlfs", id);

                serviceUsers.remove(id);

                if (serviceUsers.isEmpty()) {
                    logger.debug(TAG, "stopWrapperService: no users left, stopping service #wlfs");
                    context.stopService(new Intent(context, UploadQueueService.class));

                    foregroundMode = false;
                } else {
                    logger.debug(TAG, "stopWrapperService: can not stop, there are other users #wlfs");
                }
            } else {
                logger.debug(TAG, "stopWrapperService: unknown service user: %s #wlfs", id);
            }

            dumpServiceUsers();
        }
    }

    /**
     * Reports a login result of false to the registered login callback.
     */
    public void notifyLoginFalse() {
        loginCallback.onSuccess(false);
    }

    public void setDuplicateCheckDisabled(boolean duplicateCheckDisabled) {
        this.duplicateCheckDisabled = duplicateCheckDisabled;
    }

    public boolean isDuplicateCheckDisabled() {
        return duplicateCheckDisabled;
    }

    /**
     * The head of the pending queue is the item being uploaded. The result is null when the queue
     * is empty.
     */
    public DescriptionItem getCurrentItem() {
        return pendingItems.peek();
    }

    /**
     * Returns the live list, which onUploadFinished clears at the end of a session.
     */
    public List<DescriptionItem> getAllItems() {
        return allItems;
    }

    public void cancelAll() {
        logger.debug(TAG, "cancelAll()");
        performAction(new CancelAllAction());
    }

    /**
     * The account has no room left, so no further item can go: the caller hears the quota error
     * and the whole session is cancelled.
     */
    void onQuotaExceeded() {
        logger.debug(TAG, "onQuotaExceeded()");
        if (null != transferCallback) {
            transferCallback.onFailure(new ModelException("err_user_quota_exceeded"));
        }
        cancelAll();
    }

    public void setWifiPaused(boolean wifiPaused) {
        this.wifiPaused = wifiPaused;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Cancels everything when asked in the foreground or when every pending item is a backup item.
     * Otherwise only the backup items are cancelled. Either way backup uploads are then paused
     * through backupManager.
     */
    public void cancelBackupItems(boolean fgCancel) {
        logger.debug(TAG, "cancelBackupItems()");

        if (fgCancel || (backupItemCount == pendingItems.size())) {
            cancelAll();
        } else {
            logger.debug(TAG, "cancelBackup()");
            performAction(new CancelBackupAction());
        }

        backupManager.pauseUploads();
    }

    /**
     * Records removal of the card and cancels each pending item whose path lies on the secondary
     * storage.
     */
    public void onExternalStorageChange(boolean cardRemoved) {
        logger.debug(TAG, "onExternalStorageChange(), isRemoved: %b, mCallbackTransfer==null?: %b", cardRemoved,
                transferCallback == null);
        this.cardRemoved = cardRemoved;
        if (cardRemoved && !pendingItems.isEmpty()) {
            String extStoragePath = storageDirectories
                    .getSecondaryStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            boolean isSdCard = dataStorage
                    .isSdcardConnected(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            logger.debug(TAG, "extStoragePath: %s, isSDConnected: %b", extStoragePath, isSdCard);
            // Iterates over a copy, because each CancelItemAction may remove items from
            // pendingItems while the loop runs.
            for (DescriptionItem item : new LinkedBlockingQueue<DescriptionItem>(pendingItems)) {
                logger.debug(TAG, "for loop filename: %s", item.getTranscodedPath());
                if (extStoragePath != null && item.getTranscodedPath().contains(extStoragePath)) {
                    performAction(new CancelItemAction(item));
                }
            }
        }
    }

    public void cancelItem(DescriptionItem item) {
        logger.debug(TAG, "cancelItem()");
        performAction(new CancelItemAction(item));
    }

    public boolean isQueueEmpty() {
        return pendingItems.isEmpty();
    }

    /**
     * Based on totalCount, so a session that added one item counts as single even after that item
     * has finished.
     */
    public boolean isSingleItem() {
        return 1 == totalCount;
    }

    /**
     * Compares with equals against the head, so an equal but different instance also counts as
     * current.
     */
    public boolean isCurrentItem(DescriptionItem item) {
        DescriptionItem currentItem = pendingItems.peek();
        return ((currentItem != null) && (item.equals(currentItem)));
    }

    public boolean hasBackedUpItems() {
        boolean backedUpItems = false;
        for (DescriptionItem item : allItems) {
            if (item.isBackedUp()) {
                backedUpItems = true;
                break;
            }
        }
        return backedUpItems;
    }

    public boolean hasNonBackedUpItems() {
        boolean nonBackedUpItems = false;
        for (DescriptionItem item : allItems) {
            if (!item.isBackedUp()) {
                nonBackedUpItems = true;
                break;
            }
        }
        return nonBackedUpItems;
    }

    /**
     * After the cancel-all button, every session item with the current path is marked uploaded and
     * the session is closed as cancelled. The button flag is cleared in either case.
     */
    public void checkAfterCancelAll() {
        logger.verbose(TAG, "checkAfterCancelAllButtonAndFileTaskComplete()");
        if (cancelAllButtonHit) {
            logger.verbose(TAG, "wasCancelAllButtonHit == true");
            for (DescriptionItem item : allItems) {
                // The match ignores case and compares against currentTranscodedPath, which may be
                // null if no upload was started.
                if (item.getTranscodedPath().equalsIgnoreCase(currentTranscodedPath)) {
                    logger.verbose(TAG, "found element=%s", currentTranscodedPath);
                    item.setUploaded();
                }
            }
            onUploadFinished(true);
        }
        cancelAllButtonHit = false;
    }

    /**
     * Items added while logged out are dropped without notice. putItem performs the same check
     * again.
     */
    public void putItemIfLoggedIn(DescriptionItem item) {
        if (!apiConfigManager.isLoggedOut()) {
            putItem(item, false);
        }
    }

    public int getQueueSize() {
        return pendingItems.size();
    }

    public void setCancelAllButtonHit(boolean cancelAllButtonHit) {
        this.cancelAllButtonHit = cancelAllButtonHit;
    }

    @Override
    public boolean isEnabled() {
        return isUploading();
    }

    /**
     * Reads bit 0x80 of pauseReason, the pause bit set by onRoaming.
     */
    public synchronized boolean isRoaming() {
        return (0 != (pauseReason & 0x80));
    }

    /**
     * For example, 250 of 1,000 bytes gives 25. A size of zero gives 0.
     */
    public synchronized int getCurrentFileProgressPercent() {
        if (0 == currentFileSize) {
            return 0;
        }

        return (int) (100 * currentFileUploadedSize / currentFileSize);
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    /**
     * The bits are added with OR and never removed here. Each known bit then triggers its handler,
     * which now sees the override and resumes. Bits stay set until session start, onBatteryOk,
     * onNotRoaming or onUploadFinished clear them.
     */
    public synchronized void updateStateFlags(int stateFlags) {
        this.stateFlags |= stateFlags;
        if ((this.stateFlags & 0x80) != 0) {
            onRoaming();
        }
        if ((this.stateFlags & 0x100) != 0) {
            onBatteryLow();
        }
        if ((this.stateFlags & 0x200) != 0) {
            handleMobileUploadLimit(wifiStatusProvider.isWifiConnected2());
        }
        // Overriding the service unavailable state also cancels the scheduled unpause before the
        // resume.
        if ((this.stateFlags & 0x400) != 0) {
            serviceUnavailableHandler.cancelUnpause(context);
            resume(0x400);
        }
        if ((this.stateFlags & 0x800) != 0) {
            resume(0x800);
        }
    }

    /**
     * The current item goes through finishCurrentItem, which moves on to the next item. The flag
     * is passed on as isSuccess there and decides whether persisted chunks are deleted. Any other
     * item is only removed from the pending queue, and the counters are left unchanged.
     */
    public void finishItem(DescriptionItem item, boolean decrementQueuedCount) {
        logger.debug(TAG, "finishItem(0x%h)", item);

        if (isCurrentItem(item)) {
            finishCurrentItem(item.getChecksum(), decrementQueuedCount);
        } else {
            if (item.isBackedUp()) {
                backupItemCount--;
            }
            pendingItems.remove(item);
        }
    }

    /**
     * Starts the real transfer of the head item: it creates the file task, restores persisted
     * chunk progress when available, and hands over the transfer state. It does nothing if a task
     * already exists.
     */
    void startProperUpload() {
        logger.debug(TAG, "startProperUpload()");

        DescriptionItem item = pendingItems.peek();

        String checksum = (item == null) ? null : item.getChecksum();
        // Persisted progress counts only for checksums loaded by saveChunkSettings. A null
        // checksum or a null set means a fresh upload.
        boolean fileExists = (checksum != null) && (persistedChecksums != null)
                && persistedChecksums.contains(checksum);

        if (fileExists) {
            logger.debug(TAG, "persisted info available for checksum : %s", checksum);
        }

        if (fileTask == null) {
            fileTask = new UploadFileTask(dvUserApiFactory, logger, looperUtils, apiConfigManager, this, syncState,
                    3);
            if (fileExists) {
                long fileSize = item.getFileSize();

                // The transfer state is built with the chunk sizes from preferences, and its chunk
                // tokens are loaded from progressStorage.
                UploadState uploadState = createUploadState(checksum, fileSize);
                progressStorage.loadChunkTokens(uploadState);
                if (uploadState.getChunkTokens().size() > 0) {
                    logger.debug(TAG, "Persisted information found for file checksum : %s", checksum);
                    uploadState.setFileSize(fileSize);
                    int chunkCount = uploadState.getChunkTokens().size();
                    // For example, file size 10,000 and upperLimit 4,000 give max = ceil(2.5) = 3
                    // chunk states. Two stored tokens set bytesUploaded to 2 * 4,000 = 8,000.
                    int upperLimit = FeedbackUtils.getPageCount(uploadState);
                    int max = (int) Math.ceil(uploadState.getFileSize() / (double) upperLimit);
                    uploadState.setBytesUploaded((long) chunkCount * upperLimit);

                    SparseArray<String> chunkTokens = uploadState.getChunkTokens();
                    int chunkIndexForPersistedData = 0;
                    ArrayList<ChunkState> newChunks = new ArrayList<ChunkState>();
                    // Builds max chunk states in index order. An index with a stored token is
                    // marked as state 3, which is logged as a successful chunk ref; other indexes
                    // keep the default state so they are sent again.
                    while (newChunks.size() < max) {
                        ChunkState uploadStatus = new ChunkState();
                        if (chunkTokens.get(chunkIndexForPersistedData) != null) {
                            uploadStatus.state = 3;
                            logger.debug(TAG, "Adding succesful chunk ref for index : %d", chunkIndexForPersistedData);
                        }
                        chunkIndexForPersistedData++;
                        newChunks.add(uploadStatus);
                    }
                    uploadState.setChunkStates(newChunks);
                }

                // Progress starts from the bytes already transferred, so the overall percentage
                // does not fall back to zero.
                currentTransfer = uploadState;
                currentFileUploadedSize = uploadState.getBytesTransferred();

                // When the restored range goes past the mobile counter, the counter is raised to
                // match and the limit is checked at once.
                if (((UploadState) currentTransfer).getRangeEnd() > mobileUploadCounter) {
                    mobileUploadCounter = ((UploadState) currentTransfer).getRangeEnd();
                    handleMobileUploadLimit(wifiStatusProvider.isWifiConnected2());
                }
            } else {
                currentTransfer = createUploadState(checksum, item.getFileSize());
            }

            // For a paused queue, the task and the transfer state are paused before upload is
            // called, so nothing is sent until resume.
            if (item != null) {
                currentFileSize = item.getFileSize();
                fileTask.setProgress(currentFileSize);
                currentTranscodedPath = item.getTranscodedPath();

                // When the queue is paused, the task is still created and handed the item, but it
                // starts paused and waits for resume.
                if (0 != pauseReason) {
                    fileTask.pause();
                    ((UploadState) currentTransfer).setPaused(true);
                }
                fileTask.upload(item, repositoryLocation, uploadCallback, currentTransfer);
            } else {
                currentFileSize = 0;
                fileTask.upload(item, repositoryLocation, uploadCallback, null);
            }
        } else {
            logger.error(TAG, "\tmFileTask != null");
        }
    }

    /**
     * Reads the chunk sizes and thread count from preferences. Any value that is missing or not
     * positive falls back to apiConfigManager, so a zero from getInt never reaches UploadState.
     */
    UploadState createUploadState(String checksum, long fileSize) {
        int maxChunkSize = preferenceStore.getInt("max_chunk_size_kb", 0);
        int minChunkSize = preferenceStore.getInt("min_chunk_size_kb", 0);
        int threadCount = preferenceStore.getInt("upload_thread_count", 0);

        if (minChunkSize <= 0) { // if size of min chunk not set get one from config file
            minChunkSize = apiConfigManager.getMinChunkSizeKb();
        }
        if (maxChunkSize <= 0) { // if size of max chunk not set get one from config file
            maxChunkSize = apiConfigManager.getMaxChunkSizeKb();
        }
        if (threadCount <= 0) { // if number of threads not set get one from config file
            threadCount = apiConfigManager.getUploadThreadCount();
        }
        return new UploadState(minChunkSize, maxChunkSize, threadCount, checksum, fileSize);
    }

    public void clearAllProgress() {
        this.progressStorage.deleteAll();
    }

    void clearProgress(String checksum) {
        this.progressStorage.deleteChunksByChecksum(checksum);
    }

    /**
     * Starts processing the head item unless the queue is paused. skipNetworkCheck bypasses both
     * the pause check and the duplicate check, and it selects the popup path in handleUsage.
     */
    void startUpload(boolean skipNetworkCheck) {
        if (!skipNetworkCheck && pauseReason != 0) {
            logger.debug(TAG, "startUpload(): paused");
            return;
        }
        logger.debug(TAG, "> startUpload()");

        DescriptionItem item = pendingItems.peek();
        if (item != null) {
            // Head items whose files are gone are dropped one by one. If none are left, the
            // session ends as not cancelled.
            while (!checkIfFileExists()) {
                logger.error(TAG, "checkIfFileReallyExists == false !! remove from upload queue");
                pendingItems.poll();
                item = pendingItems.peek();
                if (item == null) {
                    onUploadFinished(false);
                    logger.debug(TAG, "< startUpload(): queue's emptied");
                    return;
                }
            }
            // The duplicate check runs while the session still has firstCheckPending set and no
            // network check is skipped. Otherwise the upload goes straight to the space check.
            if (!pendingItems.isEmpty() && firstCheckPending && !skipNetworkCheck) {
                uploading.set(true);
                networkStateListener.onMobileStateChanged(false);
                logger.debug(TAG, "check duplicate");
                FileDetailQueryParameters queryParams = new FileDetailQueryParameters();
                List<Path> listOfBranch = new ArrayList<Path>();
                listOfBranch.add(new Path(pendingItems.peek().getTranscodedPath(),
                        Uri.parse(pendingItems.peek().getIdPathFile())));
                queryParams.setListOfBranches(listOfBranch);
                // ExistenceCallback receives this result and continues either to dedupe, to the
                // space check, or to a failure.
                fileExistenceTask = contentQueryTaskFactory.create(queryParams, item,
                        new ExistenceCallback(item), false);
                fileExistenceTask.execute();
            } else {
                handleUsage(item.getFileSize(), skipNetworkCheck);
            }
        }

        logger.debug(TAG, "< startUpload()");
    }

    /**
     * Marks the item failed and removes it from the session's remaining work. Items not in
     * allItems are ignored, and a current item also has its transfer stopped.
     */
    public void doCancelItem(DescriptionItem item) {
        logger.debug(TAG, "> doCancelItem(), queueSize=%d", getQueueSize());
        if (allItems.isEmpty()) {
            // There's nothing to cancel
            return;
        }

        if (allItems.contains(item)) {
            if (item.isBackedUp()) {
                backupItemCount--;
            }
            item.setFailed();

            // The current item needs its check and transfer stopped before the queue moves on,
            // unlike an item that is still waiting.
            if (isCurrentItem(item)) {
                // someone's cancelling file that is just uploading
                logger.debug(TAG, "\titem is being uploaded, cancel upload of single file");

                if (null != fileExistenceTask) {
                    fileExistenceTask.cancel(true);
                }

                // With at most the current item left and no session marked started, nothing else
                // will release the wake lock or stop the service.
                if ((2 > pendingItems.size()) && !started) {
                    releaseWakeLock();
                    stopWrapperService(UploadQueue.class.getName());
                }

                uploadCallback.cancel();

                // Clears pause bits 0x2 and 0x8 (0xa), so the next item is not held by reasons
                // that belonged to the cancelled one.
                pauseReason &= ~0xa;

                // isSuccess false keeps the persisted chunks of the cancelled file.
                finishCurrentItem(item.getChecksum(), false);
            } else {
                // someone's cancelling file that didn't start uploading yet
                uploadedSize = uploadedSize + item.getFileSize();
                // A waiting item counts as finished, and its size counts as uploaded, so overall
                // progress can still reach 100 percent.
                pendingItems.remove(item);
                finishedCount++;
            }

            // An empty queue is reported as cancel-all. Otherwise listeners are told the list
            // changed.
            if (pendingItems.isEmpty()) {
                if (null != transferCallback) {
                    transferCallback.onCancelAll(true);
                }
            } else {
                if (null != transferCallback) {
                    transferCallback.onItemsChanged();
                }
            }
        }
        logger.debug(TAG, "< doCancelItem(), queueSize=%d", getQueueSize());
    }

    /**
     * True when the head item's path lies on the secondary storage. A missing storage path gives
     * false.
     */
    public boolean checkDescIfExternalStorageRemoved() {
        logger.debug(TAG, "checkDescIfExternalStorageRemoved()");
        String extStoragePath = storageDirectories
                .getSecondaryStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        return (
             !pendingItems.isEmpty() && extStoragePath != null
             && pendingItems.peek().getTranscodedPath().contains(extStoragePath)
        );
    }

    /**
     * Expects a non-empty queue. startUpload calls it only after seeing a head item.
     */
    boolean checkIfFileExists() {
        DescriptionItem item = pendingItems.peek();
        return mediaStoreHelper.fileExists(Uri.parse(item.getIdPathFile()), new Path(item.getTranscodedPath()).getPath());
    }

    /**
     * Removes the head item, adds its size to uploadedSize, and starts the next item or ends the
     * session. Persisted chunks are deleted only when isSuccess is true.
     */
    public void finishCurrentItem(String checksum, boolean isSuccess) {
        logger.debug(TAG, "> finishCurrentItem(), queueSize=%d", getQueueSize());

        if (isSuccess) {
            logger.debug(TAG, "finish called clearing progress for checksum : %s ", checksum);
            progressStorage.deleteChunksByChecksum(checksum);
        } else {
            logger.debug(TAG, "finish called but not clearing progress for checksum : %s ", checksum);
        }

        // For example, sizes 400 and 600 with the first one done give uploadedSize 400,
        // finishedCount 1, and a current progress reset to zero for the 600-byte item.
        if (!pendingItems.isEmpty()) {
            DescriptionItem finishedItem = pendingItems.poll();
            if (finishedItem.isBackedUp()) {
                backupItemCount--;
            }
            logger.debug(TAG, "item size=%d", finishedItem.getFileSize());
            uploadedSize += finishedItem.getFileSize();
            finishedCount++;
            currentFileUploadedSize = 0;
        }

        // The finished task's timings and bytes are added to the session totals before the task is
        // dropped.
        if (!pendingItems.isEmpty()) {

            // add values to overall counters
            if (fileTask != null) {
                sessionTransferData.addRealTransferTime(fileTask.getElapsedTime());
                sessionTransferData.addIdleTime(fileTask.endTime / 1000);
                sessionTransferData.addUploadedBytes(fileTask.getProgress());
            }
            // Must be null before startUpload, because startProperUpload creates a task only when
            // none exists.
            fileTask = null;
            startUpload(false);
        } else {
            // Nothing left: the session closes as not cancelled.
            onUploadFinished(false);
        }

        logger.debug(TAG, "< finishCurrentItem(), queue size=%d", getQueueSize());
    }

    /**
     * Closes the session: it reports totals, resets the space check, releases the wake lock and
     * the service, notifies listeners, records timestamps, and clears the per-session state.
     * cancelAll picks the summary path.
     */
    void onUploadFinished(boolean cancelAll) {
        logger.debug(TAG, "onUploadFinished(), all success :  " + cancelAll);
        // Sync details are reported on both paths before any state is reset.
        syncAttributesUpdater.setSyncDetails(syncState.getProgressInfo(), uploadedSize, failedCount,
                cancelledQueueSize, backupManager.isInitialSyncFlag());
        usageCheckCount = 0;
        onlineStorageAll = 0;
        onlineStorageUsed = 0;
        notEnoughSpace = false;
        requestedUsage = 0;
        uploading.set(false);

        releaseWakeLock();

        stopWrapperService(UploadQueue.class.getName());

        // cancelAll false marks the media backup finished. True saves the summary, and a backup
        // still in progress is then marked failed.
        if (!cancelAll) {
            backupManager.markMediaBackupFinished(syncState.getProgressInfo());
        } else {
            reportAndSaveSummary();
        }

        // A single-item session reports that file's size. Any other count reports the session
        // total.
        if (transferCallback != null) {
            if (1 == totalCount) {
                transferCallback.onFinished(currentFileSize, totalCount);
            } else {
                transferCallback.onFinished(totalSize, totalCount);
            }
        }

        if (preferenceStore != null) {

            preferenceStore.putBoolean("is_upload_in_progress_key", false);
            logger.debug(TAG, "tuturek onUploadFinished false");
        }

        // Timestamps and the vault notice are written only when the session added at least one
        // item.
        if (0 < totalCount) {

            vaultSyncManager.notifyUploadComplete();

            if (preferenceStore != null) {
                preferenceStore.putLong("last_schedule_sync_sucess_time",
                        System.currentTimeMillis());
                preferenceStore.putLong("data_change_type_upload_timestamp",
                        System.currentTimeMillis());
            }

        }

        // The timings of the last task are added here, because finishCurrentItem skips that when
        // the queue becomes empty.
        forgetServices();
        fileExistenceTask = null;
        if (fileTask != null) {
            // add values to overall counters
            sessionTransferData.addRealTransferTime(fileTask.getElapsedTime());
            sessionTransferData.addIdleTime(fileTask.endTime / 1000);
            sessionTransferData.addUploadedBytes(fileTask.getProgress());
        }
        fileTask = null;
        started = false;
        // User overrides from stateFlags do not carry into the next session.
        stateFlags = 0;
        synchronized (this) {
            mobileUploadCounter = 0;
        }
        serviceUnavailableHandler.cancelUnpause(context);
        thumbnailCacheManager.release();
        // Cleared last, so the onFinished listeners above can still read the session's items.
        allItems.clear();
    }

    public void reportAndSaveSummary() {
        syncAttributesUpdater.setSyncDetails(syncState.getProgressInfo(), uploadedSize, failedCount,
                cancelledQueueSize, backupManager.isInitialSyncFlag());
        backupManager.resumeContactBackup(syncState.getProgressInfo());
    }

    /**
     * True only while uploading and with at least one pending item marked as a backup item.
     */
    public boolean isBackupUpload() {
        if (isUploading()) {
            for (DescriptionItem item : pendingItems) {
                if (item.isBackedUp()) {
                    logger.debug(TAG, "isBackupUpload true");
                    return true;
                }
            }
        }
        logger.debug(TAG, "isBackupUpload false");
        return false;
    }

    /**
     * Synchronized on this object together with the other flag and counter accessors.
     */
    public synchronized boolean isUploading() {
        // The flag should equal "queue not empty". When the two disagree, an error is logged but
        // the flag's value is still returned.
        if (uploading.get() == pendingItems.isEmpty()) {
            logger.error(TAG, "mIsUploading=%b, mPendingItemsQueue.isEmpty()=%b", uploading.get(),
                    pendingItems.isEmpty());
        }
        return uploading.get();
    }

    /**
     * Reports the sync details, then reports through backupManager that the backup started.
     */
    public void reportAndCancelSummary() {
        syncAttributesUpdater.setSyncDetails(syncState.getProgressInfo(), uploadedSize, failedCount,
                cancelledQueueSize, backupManager.isInitialSyncFlag());

        backupManager.reportBackupStarted(syncState.getProgressInfo());
    }

    /**
     * Items are accepted only while logged in. Otherwise the request is dropped without calling
     * performAction.
     */
    void putItem(DescriptionItem item, boolean retryFile) {
        if (!apiConfigManager.isLoggedOut()) {
            logger.debug(TAG, "putItem()");
            performAction(new PutItemAction(item, retryFile));
        }
    }

    /**
     * Adds an item under pauseLock. It may start a new session, updates the counters, and starts
     * uploading when the item is the only one pending.
     */
    void doPutItem(DescriptionItem item, boolean retryFile, boolean inProgress) {
        logger.debug(TAG, "> doPutItem(retryFile=%b, queueSize=%d", retryFile, getQueueSize());
        // An item already pending is refused, so a double add cannot count it twice.
        if (pendingItems.contains(item)) {
            logger.error(TAG, "< doPutItem(): File already in pending queue, won't be added !!!");
            return;
        }

        // Backup items are refused when the current connection type is not in the allowed mask.
        // Connection type 1 gives bit 0x2, which mask 2 admits; an all-ones mask such as -1 admits
        // every type.
        if (item.isBackedUp() && !inProgress) {
            // for backup items re-check network type right before the actual addition to upload queue occurs
            if (0 == ((1 << connectionState.getConnectionType()) & (selectedIndex | retryCount))) {
                logger.error(TAG, "< doPutItem(): tNetwork not allowed for this backup item");
                return;
            }
        }

        // An empty queue with a non-retry item starts a new session: the queue is marked started,
        // and every counter, flag and the session summary is reset.
        if (pendingItems.isEmpty() && !retryFile) {
            logger.debug(TAG, "startNewQueue()");
            listenServices();
            allItems.clear();
            totalCount = 0;
            cancelledQueueSize = 0;
            failedCount = 0;
            finishedCount = 0;
            totalSize = 0;
            uploadedSize = 0;
            firstCheckPending = true;
            cancelAllButtonHit = false;
            currentTranscodedPath = null;
            fileExistenceTask = null;
            backupItemCount = 0;
            usageCheckCount = 0;
            onlineStorageAll = 0;
            onlineStorageUsed = 0;
            notEnoughSpace = false;
            requestedUsage = 0;
            started = true;
            stateFlags = 0;
            sessionTransferData.reset();
            synchronized (this) {
                mobileUploadCounter = 0;
            }
            serviceUnavailableHandler.cancelUnpause(context);
            syncAttributesUpdater.setCommonAttributes(syncState.getProgressInfo());
        }
        // Session-wide counts in the sync summary are raised only the first time an item appears
        // in allItems, so a retry does not count it twice.
        item.setPending();
        if (!allItems.contains(item)) {
            allItems.add(item);
            String type = item.getFileType();
            if ("PICTURE".equals(type)) {
                SyncSummary summary = syncState.getProgressInfo();
                summary.setPhotoCount(summary.getPhotoCount() + 1);
            } else if ("MOVIE".equals(type)) {
                SyncSummary summary = syncState.getProgressInfo();
                summary.setVideoCount(summary.getVideoCount() + 1);
            } else if ("SONG".equals(type)) {
                SyncSummary summary = syncState.getProgressInfo();
                summary.setMusicCount(summary.getMusicCount() + 1);
            } else if ("DOCUMENT".equals(type)) {
                SyncSummary summary = syncState.getProgressInfo();
                summary.setDocumentCount(summary.getDocumentCount() + 1);
            }
        }
        try {
            // put on an unbounded LinkedBlockingQueue does not block here. The backup count is
            // raised only after the put succeeds.
            pendingItems.put(item);
            if (item.isBackedUp()) {
                backupItemCount++;
            }
        } catch (InterruptedException e) {
            logger.error(TAG, e.toString());
        }
        // A new item grows the totals. A retry instead reverses what its earlier finish or cancel
        // added, for example taking its 600 bytes back off uploadedSize.
        if (!retryFile) {
            totalCount++;
            totalSize = totalSize + item.getFileSize();
        } else {
            finishedCount--;
            uploadedSize = uploadedSize - item.getFileSize();
        }
        // Only the item that turns an empty queue into one item starts work, and later items wait
        // behind it. inProgress becomes skipNetworkCheck.
        if (1 == getQueueSize()) {
            startUpload(inProgress);
        }
        logger.debug(TAG, "< doPutItem(), queueSize=%d", getQueueSize());
    }

    /**
     * Handles the answer of the duplicate check for one item: it dedupes, re-uploads, fails the
     * item, or moves on to the space check. Answers that arrive while paused are handled
     * differently.
     */
    class ExistenceCallback extends AbstractTaskCallback {

        private final DescriptionItem item;

        public ExistenceCallback(DescriptionItem item) {
            super();
            this.item = item;
        }

        @Override
        public boolean onFailure(Exception result) {
            logger.debug("util.UploadQueue.ExistenceCallback", "onError(%s)", result);
            // Time spent on the check is added to the session even when it failed.
            if (fileExistenceTask != null) {
                sessionTransferData.addExistingCallTime(fileExistenceTask.getElapsedTime());
            }

            // Ignore results of the existence check if the upload has been paused
            if (isUploading() && (0 == pauseReason)) {
                // An active, unpaused session fails the item and moves on. Returning false shows
                // the failure was handled here.
                item.setState(DescriptionItem.DescriptionItemState.FAILED);
                finishItem(item, false);
                if (transferCallback != null) {
                    transferCallback.onFailure(result);
                }
                return false;
            }
            // Paused: the leftover task and check are dropped, so resume takes executeAction's
            // startUpload path and runs the check again. The failure is passed on as null in that
            // case.
            if (null != startUploadCallback) {
                if (0 != pauseReason) {
                    // Clean up residual references to a paused file task
                    if (null != fileTask) {
                        fileTask.cancel();
                        fileTask = null;
                    }
                    fileExistenceTask = null;
                }
                startUploadCallback.onFailure((0 == pauseReason) ? result : null);
            }
            // The upload queue will deal with this notification
            return true;
        }

        @Override
        public void onSuccess(Object result) {
            ContentQueryResponse resultNodeList = (ContentQueryResponse) result;
            logger.debug("util.UploadQueue.ExistenceCallback", "> onSuccess()");
            if (fileExistenceTask != null) {
                sessionTransferData.addExistingCallTime(fileExistenceTask.getElapsedTime());
            }

            // Ignore results of the existence check if it has been cancelled or paused
            if (!isCancelled() && (0 == pauseReason)) {
                // When paused, the result is dropped. On resume, executeAction sees the finished
                // check and calls startProperUpload directly.
                if ((null != resultNodeList)
                        && (ContentQueryResponse.Location.ACCOUNT == resultNodeList.getLocation())) {
                    // Content already exists remotely,
                    // store results and notify that the item was deduped

                    if (cloneDuplicateForManualUpload && item.isManualUpload()) {
                        // A manual upload found on the server is uploaded again with the server's
                        // token and checksum, and is not treated as a duplicate.
                        item.setContentToken(resultNodeList.getContentToken());
                        item.setChecksum(resultNodeList.getChecksum());

                        if (null != transferCallback) {
                            transferCallback.onStartUploading(item);
                        }
                        startProperUpload();
                    } else {
                        String contentToken = resultNodeList.getContentToken();

                        logger.debug("util.UploadQueue.ExistenceCallback", "setDuplicate()");
                        // A foreground single manual item keeps its overlay: it is neither marked
                        // skipped nor finished here, so it stays at the head of the queue.
                        boolean keepShowingOverlay = isForegroundMode() && isSingleItem() && !item.isBackedUp();

                        // Otherwise the item is skipped, removed from the hash cache, reported,
                        // and finished with success, which moves the queue on.
                        if (!keepShowingOverlay) {
                            item.setState(DescriptionItem.DescriptionItemState.SKIPPED);
                            boolean removed = filePathHashCache.remove(item);
                            if (itemCallback != null) {
                                itemCallback.onMediaUploaded(item, removed);
                            }
                            finishItem(item, true);
                        }

                        if (transferCallback != null) {
                            if (!TextUtils.isEmpty(contentToken)) {
                                transferCallback.onIndexDuplicate(contentToken, createCacheEntry(item));
                            }
                            transferCallback.onDuplicate(isSingleItem(), item);
                        }
                    }

                    // Duplicates are re-cached as well
                    logger.debug("util.UploadQueue.ExistenceCallback",
                            "item already exists in server, re-caching...");

                    // Both the re-upload and the skip paths refresh the thumbnail cache for the
                    // item.
                    recacheItem(UploadQueue.this, item, resultNodeList.getContentToken(), repositoryLocation);
                } else { // upload
                    // A head item on a removed card fails with a card error instead of uploading.
                    // When upload has already stopped, nothing is reported.
                    if (checkDescIfExternalStorageRemoved() && cardRemoved) {
                        // check if card was removed
                        if (!isUploading()) {
                            return;
                        }
                        item.setState(DescriptionItem.DescriptionItemState.FAILED);
                        finishItem(item, false);
                        if (transferCallback != null) {
                            transferCallback.onFailure(new ModelException("err_card_not_inserted"));
                        } else if (startUploadCallback != null) {
                            startUploadCallback.onFailure(new ModelException("err_card_not_inserted"));
                        }
                    } else {
                        // Content is not in the account

                        if ((null != resultNodeList)
                                && (ContentQueryResponse.Location.SAL == resultNodeList.getLocation())) {
                            // Item found in SAL: keep its token and checksum
                            item.setContentToken(resultNodeList.getContentToken());
                            item.setChecksum(resultNodeList.getChecksum());
                        }

                        if (transferCallback != null) {
                            transferCallback.onStartUploading(item);
                        }
                        // Always false here, so the space check follows its normal path before the
                        // transfer starts.
                        handleUsage(item.getFileSize(), false);
                    }
                }
                logger.debug("util.UploadQueue.ExistenceCallback", "< onSuccess()");
            }
        }
    }

    /**
     * Receives the server space check. Login errors go to the login callback, and everything else
     * goes to the upload callback.
     */
    private class StartUploadCallback extends AbstractTaskCallback {

        @Override
        public boolean onFailure(Exception result) {
            // Relay all problematic events to the upload callback, except for
            // login errors which go to the login callback
            if (result instanceof ModelException && "err_cannot_login".equals(((ModelException) result).getCode())
                    && (loginCallback != null)) {
                return loginCallback.onFailure(result);
            } else {
                return uploadCallback.onFailure(result);
            }
        }

        @Override
        public void onSuccess(Object result) {
            // The result must be a Boolean. true means the check allows the upload to start.
            Boolean skipNetworkCheck = (Boolean) result;

            // A login callback with a negative result ends here. Without a login callback, a false
            // result does nothing.
            if ((loginCallback != null) && !skipNetworkCheck) {
                loginCallback.onSuccess(false);
            } else if (skipNetworkCheck) {
                // go if only login or network check are ok
                DescriptionItem item = pendingItems.peek();
                if (item == null) {
                    if (loginCallback != null) {
                        loginCallback.onFailure(new NullPointerException("empty item"));
                    } else {
                        logger.error(TAG, "item is empty");
                    }
                } else {
                    // Same start sequence as the local pass in handleUsage, but without adding any
                    // storage usage.
                    uploading.set(true);
                    networkStateListener.onMobileStateChanged(false);
                    fileExistenceTask = null;
                    currentFileUploadedSize = 0L;
                    startProperUpload();
                }
            }
        }
    }

    /**
     * Cancelling the transport cancels the whole queue.
     */
    @Override
    public void cancel() {
        cancelAll();
    }

    public void onSettingsReset() {
    }

    @Override
    public boolean pause(int reason) {
        // Returns true only when the queue was not paused before and is paused now. An action that
        // is only queued has not changed pauseReason yet, so the result is false.
        boolean shouldNotify = (0 == pauseReason);
        logger.debug(TAG, "pause()");
        performAction(new PauseResumeAction(reason, 0));
        // The wake lock is released on every pause request, even one that stays queued.
        releaseWakeLock();
        return  (shouldNotify && (0 != pauseReason));
    }

    @Override
    public boolean resume(int reason) {
        // Returns true only when the queue was paused and is now free of every reason. Then, if
        // items are pending, the wake lock and the service are requested again without foreground.
        boolean shouldNotify = (pauseReason != 0);
        logger.debug(TAG, "resume()");
        performAction(new PauseResumeAction(0, reason));

        if (shouldNotify && (0 == pauseReason) && isUploading()) {
            backupManager.acquireWakeLock(wakeLock, TAG);
            startWrapperService(UploadQueue.class.getName(), false, repositoryLocation);
        }
        return (shouldNotify && (0 == pauseReason));
    }

    /*
     * Callers name the queue's state in their own words. Each name below stands for the member it
     * calls: pause bits double as the error code and flags the status screens show, and a
     * continue after an error overrides those bits through updateStateFlags.
     */
    public boolean isActive() { return isUploading(); }
    public boolean isRunning() { return isUploading(); }
    public boolean isUploadInProgress() { return isUploading(); }
    public boolean isBackup() { return isBackupUpload(); }
    public boolean isSingleUpload() { return isSingleItem(); }
    public boolean isDone() { return isQueueEmpty(); }
    public boolean isInSingleFileMode() { return isSingleItem(); }
    /**
     * Both names pass the two masks to setAllowedNetworks unchanged.
     */
    public void start(int allowed, int requested) { setAllowedNetworks(allowed, requested); }
    public void setUploadMode(int allowed, int requested) { setAllowedNetworks(allowed, requested); }
    public void startSession(String id, boolean isForegroundRequired, RepositoryLocation repoLocation) {
        startWrapperService(id, isForegroundRequired, repoLocation);
    }
    public void resetSession() { sessionTransferData.reset(); }
    public SessionTransferData getSessionUpload() { return getSessionTransferData(); }
    /**
     * Inverts the flag, so setStopped(true) clears started.
     */
    public void setStopped(boolean stopped) { setStarted(!stopped); }
    public void setCancelled(boolean cancelled) { setCancelAllButtonHit(cancelled); }
    public void clearQueue() { cancelAll(); }
    public void addItem(DescriptionItem item) { putItem(item, false); }
    public void setExternalStorageRemoved(boolean removed) { onExternalStorageChange(removed); }
    public void addPauseFlag(int reason) { pause(reason); }
    /**
     * Both names return the current pauseReason bits.
     */
    public int getPauseFlags() { return getPauseReason(); }
    public int getFlags() { return getPauseReason(); }
    public void continueAfterError(int error) { updateStateFlags(error); }
    public long getTransferredBytes() { return getUploadedBytes(); }
    public long getTotalBytes() { return getTotalSize(); }
    public int getOverallProgress() { return getUploadedSizeProgress(); }
    public int getCurrentProgress() { return getCurrentFileProgressPercent(); }
    public int getProcessedCount() { return getFinishedCount(); }
    public int getTotalCount() { return totalCount; }
    public int getTotalFilesCount() { return totalCount; }
    public int getTotalItemCount() { return totalCount; }
    public int getItemCount() { return getPendingCount(); }
    public int getRemainingFilesCount() { return getPendingCount(); }
    public List<DescriptionItem> getQueuedItems() { return getAllItems(); }

    /** Items of this session that reached the server. */
    public List<DescriptionItem> getUploadedItems() {
        // Builds a new list on each call from the items that are in state UPLOADED. Finished items
        // are lost once onUploadFinished clears allItems.
        List<DescriptionItem> uploaded = new ArrayList<DescriptionItem>();
        for (DescriptionItem item : allItems) {
            if (DescriptionItem.DescriptionItemState.UPLOADED == item.getState()) {
                uploaded.add(item);
            }
        }
        return uploaded;
    }

    /**
     * Counts by building the list, so the cost grows with the size of the session.
     */
    public int getUploadedFilesCount() { return getUploadedItems().size(); }

    /** True when no item of the session failed. */
    public boolean isSuccessful() { return 0 == failedCount; }

    /** Whether the session's progress and results are shown as notifications. */
    public void setShowNotification(boolean showNotification) { this.showNotification = showNotification; }
    /**
     * Both setters write the same volatile flag, which the notification getters below read.
     */
    public void setUseNotifications(boolean useNotifications) { setShowNotification(useNotifications); }
    public boolean isNotifyEnabled() { return showNotification; }

    /** Backups run in auto-sync mode; the notification screens ask under these names. */
    public boolean isAutoSyncMode() { return isBackupUpload(); }
    public boolean isAutoSyncBackup() { return isBackupUpload(); }
    public boolean isShowToast() { return isNotifyEnabled(); }
    public boolean shouldShowSuccessNotification() { return isNotifyEnabled(); }

    /** A wifi-only upload: the allowed network mask holds TYPE_WIFI (0x2) alone, as the wifi
     * setting sets it. */
    public boolean isWifiUpload() { return 2 == selectedIndex; }

    /** Pause 8 holds the queue on a duplicate; its item stays current until the user answers. */
    public DescriptionItem getDuplicateItem() { return getCurrentItem(); }

    /** The user lets the paused state go on: the flag is kept for the session, its pause lifted. */
    public void setFlag(int flag) {
        // updateStateFlags already lifts the pauses it knows about. The extra resume also lifts a
        // bit that none of its handlers covers.
        updateStateFlags(flag);
        resume(flag);
    }

    /** The user declines the duplicate: it is skipped as a deduped item is, and the queue goes on. */
    public void resolveDuplicate(DescriptionItem item) {
        // With a null item only the resume happens. A skipped item finishes with success, so its
        // persisted chunks are deleted.
        if (null != item) {
            item.setState(DescriptionItem.DescriptionItemState.SKIPPED);
            finishItem(item, true);
        }
        resume(8);
    }

    /** An upload restarted after an interruption; cancelling it shows no notice. */
    public void setInterruptedUpload(boolean interruptedUpload) { this.interruptedUpload = interruptedUpload; }
    /**
     * Returns the flag written by setInterruptedUpload.
     */
    public boolean isSilentCancelRequired() { return interruptedUpload; }

    /**
     * Told about each item skipped as a duplicate. isUploaded carries whether
     * filePathHashCache.remove reported a removal.
     */
    public interface ItemResultListener {
        void onMediaUploaded(DescriptionItem<?> item, boolean isUploaded);
    }

}
