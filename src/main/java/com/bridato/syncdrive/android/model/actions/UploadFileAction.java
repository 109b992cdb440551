/*
 * Runs one upload request and reports its progress. execute reads the items and options from a
 * Bundle and filters the items. It then starts an UploadQueue session, hands the queue the
 * callbacks and the first three items, and runs a UiTaskRunner with two runnables built on this
 * action. The inner UploadFileUploadCallback turns the queue's progress, duplicate, success,
 * failure and cancel events into preference writes, ActionListener calls and calls to the
 * protected hooks, which are empty here. A static receiver holds the last registered action so a
 * cancel broadcast can reach its queue. The callbacks are only given to the queue inside execute,
 * so execute must run before any of them can fire.
 */
package com.bridato.syncdrive.android.model.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractUploadCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.transport.PauseableTransport;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.UiTaskRunner;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadFileAction
        implements ActionRequest, PauseableTransport.PauseableTransportListener {

    /**
     * Receives the cancel-upload broadcast and cancels the registered upload.
     */
    public static class UploadBroadcastReceiver extends InjectingReceiver {

        /**
         * A single static slot: registering a second action replaces the first. It is cleared on
         * every failure, on the final multi-file update and on a finished single upload.
         */
        private static UploadFileAction sListener;

        /**
         * Overwrites whatever action was registered before; only the latest one can be cancelled
         * by broadcast.
         */
        public static void registerUploadCancelListener(final Logger logger, final UploadFileAction listener) {
            logger.debug(TAG, "registerUploadCancelListener()");
            sListener = listener;
        }

        public static void unRegisterUploadCancelListener(final Logger logger) {
            logger.debug(TAG, "unRegisterUploadCancelListener()");
            sListener = null;
        }

        /**
         * Filled by tryInject(context) at the top of onReceive, so injection must come before the
         * first log call.
         */
        Logger logger;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            tryInject(context);

            logger.debug(TAG, "onReceive(intent.action: %s, listener: %s", intent == null ? null : intent.getAction(),
                    sListener);
            // Reads the static slot once into a local, so an unregister on another thread between
            // the null check and the use cannot leave a null reference.
            UploadFileAction listener = sListener;
            // Only the cancel action is handled, and only while an action is registered; any other
            // broadcast is ignored.
            if (listener != null && CANCEL_UPLOAD_BROADCAST_ID.equals(intent.getAction())) {
                // A removed SD card does not cancel the upload; it only flags the queue's external
                // storage as removed, and the next execute clears that flag again.
                if (intent.getBooleanExtra("SD_CARD_REMOVED", false)) {
                    listener.logger.debug(TAG, "cancelUploadifExternalStorage()");
                    listener.uploadQueue.setExternalStorageRemoved(true);
                } else {
                    listener.cancelUpload();
                }
            }
        }
    }

    /**
     * Built in initCallbacks and handed to the queue in execute. A false result (no space) leads
     * to handleNoSpace, and a login error cancels the upload.
     */
    private TaskResultCallback<Boolean> permissionCallback;

    /**
     * Recreated by initCallbacks in every constructor, so each action instance has its own
     * callback.
     */
    UploadFileUploadCallback uploadCallback;

    /**
     * Class representing callbacks for file uploads.
     * 
     */
    class UploadFileUploadCallback extends AbstractUploadCallback<List<FileNode>> {

        protected UploadFileUploadCallback(final Logger logger) {
            super(logger);
        }

        /**
         * Error codes reported here are ignored; only onFailure acts on failures.
         */
        @Override
        public void onError2(int errorCode) {
        }

        @Override
        public boolean onFailure(final Exception iException) {
            int count;
            boolean result = false;
            logger.debug("UploadFileUploadCallback", "onError(%s)", iException);
            // When canceled, the exception is not passed to triggerUploadFail, but the
            // unregistering, budget count and listener call below still run.
            if (isCanceled()) {
                logger.debug("UploadFileUploadCallback", "onError(%s): Canceled, ignoring", iException);
            } else {
                if (iException != null) {
                    triggerUploadFail(iException);
                }
            }
            // Unregisters on every failure, even when the failure budget is not used up, so later
            // cancel broadcasts no longer reach this action.
            UploadBroadcastReceiver.unRegisterUploadCancelListener(logger);

            // activeUploads starts at the upload error limit in execute, and every failure uses
            // up one. With a limit of 3, the third failure brings it to 0 and cancels the whole
            // queue.
            onUploadStateChanged(false);

            count = activeUploads.decrementAndGet();
            // Uses <= rather than == so that an error limit configured as 0 or below also cancels
            // on the first failure (0 - 1 = -1).
            if (count <= 0) {
                cancelUpload();
            }
            // The listener is told the request can be cancelled after every failure, whether or
            // not the queue was cancelled.
            if (fileActionListener != null) {
                fileActionListener.canCancelRequest(UploadFileAction.this);
            }
            // The return value reflects only whether an exception was given, not whether the
            // failure was ignored as canceled.
            if (iException != null) {
                result = true;
            }
            return result;
        }

        @Override
        public void onCancelAll(final boolean displayNotification) {
            logger.debug("UploadFileUploadCallback", "onCancelAll() displayNotification=%b", displayNotification);
            // When a backup is running, its uploads are paused rather than the backup stopped.
            if (displayNotification) {
                onCancelAllNotification();
            }
            if (syncStatusManager.isBackupRunning()) {
                syncStatusManager.pauseUploads();
            }
            onUploadStateChanged(false);
        }

        @Override
        public void onChunkReceived(final TransportCallback.ChunkRef iChunkRef) {
        }

        @Override
        public void onComplete(final DvApiService.TransferProgress progress) {
        }

        @Override
        public void onDuplicate(final boolean oneFile,final DescriptionItem item) {
            logger.debug("UploadFileUploadCallback", "onDuplicate()");
            // A single duplicate that is not yet backed up, in a backup upload, sets pause flag 8
            // instead of counting as processed. execute refuses to start while the queue is
            // uploading with that flag set.
            if (uploadQueue.isBackupUpload() && oneFile && !item.isBackedUp()) {
                uploadQueue.addPauseFlag(8);
            } else {
                // Otherwise the duplicate counts as a processed item. The view is refreshed with
                // null nodes, which keeps updateViewMultiple from calling canStartRequest.
                onItemProcessed();
                updateViewMultiple(null);
                // The state hook fires only once the queue has stopped uploading, not for each
                // duplicate while files remain.
                if (!uploadQueue.isUploading()) {
                    onUploadStateChanged(false);
                }
            }
            logger.debug(TAG, "session upload: %s", uploadQueue.getSessionUpload());
        }

        @Override
        public void onFinished(final long l, final int i) {
            logger.debug("UploadFileUploadCallback", "onFinished()");
            // Feedback is sent only for a one-touch upload that the queue reports as successful.
            if (oneTouchUpload && uploadQueue.isSuccessful()) {
                if (appFeedbackReporter != null) {
                    appFeedbackReporter.sendFeedback("MANUAL_UPLOAD_MEDIA");
                }
            }
            // A copy is taken before the thread starts, so the export works on a fixed list even
            // if the queue's collection changes later.
            final ArrayList uploadedItems = new ArrayList<>(uploadQueue.getUploadedItems());
            // The export runs on a new, unjoined thread, so the date save and state hook below do
            // not wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Export items that are part of this upload
                    mediaEndpoints.exportItems(context, uploadedItems, "lastupload");
                }
            }).start();
            Date date = new Date();
            // The stored date is the finish time of the upload, formatted by timeFormatter.
            lastSyncTimeStore.saveLastUploadDate(timeFormatter.formatDateTime(date));
            // This is the only place in the class that reports the upload state as finished
            // (true); all other calls pass false.
            onUploadStateChanged(true);
        }

        @Override
        public void onIndexDuplicate(final String iName, final Object iFailed2Get) {
        }

        @Override
        public void onItemsChanged() {
        }

        @Override
        public void onProgressChange(long bytesuccess, long bytetotal, long processedSize, long totaltransfersize, int file, int total) {
            reportProgress(bytesuccess, bytetotal, processedSize, totaltransfersize, file, total, false);
        }

        public void reportProgress(final long bytesuccess, final long bytetotal, final long processedSize, final long totaltransfersize,
                                   final int file, final int total, final boolean onStartUpload) {
            // The percentage is computed only when the total is positive, which avoids division by
            // zero. For example, 250 of 1000 bytes gives (100 * 250) / 1000 = 25. The listener
            // gets it even while the queue is paused.
            if (fileActionListener != null && 0l < bytetotal) {
                fileActionListener.onRequestProgress(UploadFileAction.this, (int) ((100l * bytesuccess) / bytetotal));
            }

            logger.debug("UploadFileUploadCallback",
                    "> onProgressChange(currentBytes=%d, totalBytes=%d, processedSize=%d, totalSize=%d, processedFiles=%d, totalFiles=%d)",
                    bytesuccess, bytetotal, processedSize, totaltransfersize, file, total);

            // A negative total counts as an I/O error, so it goes through onFailure and uses up
            // one unit of the failure budget.
            if (0l > bytetotal) {
                onFailure(new ModelException("err_io"));
                logger.debug("UploadFileUploadCallback", "< onProgressChange()");
                return;
            }

            // A zero byte total or zero transfer size skips the update silently, with no error.
            if (0l != bytetotal && 0l != totaltransfersize) {
                if (uploadQueue.isUploading()) {
                    // Any pause flag suppresses the hook update and leaves the retry count
                    // untouched.
                    if (uploadQueue.getPauseFlags() != 0) {
                        logger.debug("UploadFileUploadCallback", "< onProgressChange, paused");
                        return;
                    } else {
                        onProgressUpdated(bytesuccess, bytetotal, processedSize, totaltransfersize, onStartUpload);
                        // Each accepted progress update resets the file size checker's retry count
                        // to 0.
                        fileSizeChecker.setRetryCount(0);
                    }
                }
                logger.debug("UploadFileUploadCallback", "< onProgressChange");
            }
        }

        @Override
        public void onStartUploading(DescriptionItem item) {
            // The item counts as processed when its upload starts; the item itself is not used.
            onItemProcessed();
        }

        @Override
        public void onSuccess(final List<FileNode> fileNodes) {
            logger.debug("UploadFileUploadCallback", "onSuccess()");
            // A single upload ends its view updates at once, while a multi-file upload only
            // finishes once the queue stops uploading.
            if (uploadQueue.isSingleUpload()) {
                updateViewOnSingleUploadFinished(fileNodes);
            } else {
                updateViewMultiple(fileNodes);
            }
            onUploadStateChanged(false);
        }

        @SuppressLint("StringFormatMatches")
        private void updateViewMultiple(final List<FileNode> fileNodes) {
            logger.debug("UploadFileUploadCallback", "updateViewMultiple()");
            // An idle queue means the last file is done: unregister, report completion with
            // finalUpload true and clear the in-progress flag.
            if (!uploadQueue.isUploading()) {
                UploadBroadcastReceiver.unRegisterUploadCancelListener(logger);

                onUploadCompleted(true, oneTouchUpload);
                logger.debug(TAG, "Success notification displayed");
                if (preferences != null) {
                    preferences.putBoolean("is_upload_in_progress_key", false);
                    logger.debug("UploadFileUploadCallback", "tuturek updateViewMultiple false");
                }
                // canStartRequest is called only when nodes were delivered, so the null passed
                // from onDuplicate never re-enables requests.
                if (fileNodes != null && fileActionListener != null) {
                    fileActionListener.canStartRequest(UploadFileAction.this);
                }
            } else {
                // While a pause reason is set, the listener gets no progress update and the
                // remaining count is not reported.
                if (pauseReason != 0) {
                    return;
                }

                if (fileActionListener != null) {
                    fileActionListener.onRequestProgress(UploadFileAction.this, lastUpdatePercentage);
                }
                // While files remain, the listener gets lastUpdatePercentage and the hook gets the
                // remaining file count.
                int count = uploadQueue.getRemainingFilesCount();
                onRemainingFilesChanged(count, oneTouchUpload);
            }
        }

        private void updateViewOnSingleUploadFinished(final List<FileNode> fileNodes) {
            logger.debug("UploadFileUploadCallback", "updateViewOnSingleUploadFinished()");
            UploadBroadcastReceiver.unRegisterUploadCancelListener(logger);

            // The success time is saved only when the uploaded count equals the total count, for
            // example 3 of 3 but not 2 of 3.
            if (uploadQueue.getUploadedFilesCount() == uploadQueue.getTotalFilesCount()) {
                preferences.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
            }

            // Passes finalUpload false, where updateViewMultiple passes true.
            onUploadCompleted(false, oneTouchUpload);

            if (preferences != null) {
                preferences.putBoolean("is_upload_in_progress_key", false);
                logger.debug("UploadFileUploadCallback",
                        "tuturek updateViewOnSingleUploadFinished false");
            }
            if (fileNodes != null && fileActionListener != null) {
                fileActionListener.canStartRequest(UploadFileAction.this);
            }
        }

        @Override
        public void cancel() {
            logger.debug("UploadFileUploadCallback", "cancel()");
            // Repeated cancels only log a warning; the preference and hooks are updated once. This
            // method does not call cancelAll on the queue.
            if (isCanceled()) {
                logger.warn("UploadFileUploadCallback", "\talready cancelled");
            } else {
                if (preferences != null) {
                    preferences.putBoolean("is_upload_in_progress_key", false);
                    logger.debug("UploadFileUploadCallback", "tuturek cancel false");
                }

                onCancelChange(true);
                onUploadStateChanged(false);
            }
        }
    }

    protected static final String TAG = "UploadFileAction";

    /**
     * The intent action that UploadBroadcastReceiver responds to.
     */
    protected static final String CANCEL_UPLOAD_BROADCAST_ID = "com.bridato.syncdrive.intent.action.CANCEL_UPLOAD";
    private final LooperUtils looperUtils;

    private final ConverterUtil timeFormatter;
    private final PreferenceManager lastSyncTimeStore;
    /**
     * Starts at 0 and is decremented by nextInstanceId, so instances get ids 0, -1, -2 and so on.
     */
    private static int sInstanceCount;
    protected final int instanceId;
    private final DescriptionItemEndPoint mediaEndpoints;
    protected final PreferencesStore preferences;
    /**
     * This holds the failures still allowed in the current run; it is reset on each execute.
     */
    protected final AtomicInteger activeUploads = new AtomicInteger(0);
    private final MediaUriHelper mediaUriHelper;
    protected final BackupManager syncStatusManager;
    /**
     * Created with no arguments, so it binds to the Looper of the constructing thread, which must
     * have one.
     */
    private final Handler handler = new Handler();
    protected final ApiConfigManager apiConfigManager;
    protected final UploadQueue uploadQueue;
    protected final Logger logger;
    private final UsageTaskFactory uploadTaskFactory;
    private final FileTransferController fileSizeChecker;
    protected final SyncState syncController;
    protected final Context context;
    private final AppFeedbackManager appFeedbackReporter;

    /**
     * Set on each execute; the callbacks skip listener calls while it is null.
     */
    protected ActionListener fileActionListener;
    /**
     * The container's result list, changed in place: filtered items and the first queued batch are
     * removed from it.
     */
    protected List<DescriptionItem> descriptionItems;
    protected volatile boolean canceled;
    /**
     * This is written by onStateChanged and read by the callback; a nonzero value suppresses
     * progress updates in updateViewMultiple.
     */
    volatile int pauseReason = 0;
    /**
     * Read when reporting progress in updateViewMultiple; nothing in this class writes it.
     */
    protected volatile int lastUpdatePercentage;
    /**
     * Kept from the last execute so getBundle can return it.
     */
    private Bundle bundle;
    protected String repositoryName;

    /**
     * Can be overwritten on each execute, but only when the bundle contains the silent_upload key.
     */
    protected boolean silentUpload;

    /**
     * Set from one_touch_upload on each execute. It keeps oversize items in the list and gates the
     * feedback report in onFinished.
     */
    boolean oneTouchUpload;

    /**
     * This constructor always resets the upload mode to (-1, 0) and enables notifications, even if
     * the queue is already uploading.
     */
    @SuppressLint("StringFormatMatches")
    public UploadFileAction(Logger logger,
            final LooperUtils looperUtils,
            final BackupManager syncStatusManager,
            final PreferencesStore prefsStore,
            final ConverterUtil timeFormatter,
            final PreferenceManager lastSyncTimeStore,
            final ApiConfigManager apiConfigManager,
            final SyncState syncController,
            final UploadQueue uploadQueue,
            final MediaUriHelper mediaUriHelper,
            final DescriptionItemEndPoint mediaEndpoints,
            final UsageTaskFactory uploadTaskFactory,
            final FileTransferController fileSizeChecker,
            final AppFeedbackManager appFeedbackReporter,
            final Context context) {
        this.logger = logger;
        this.looperUtils = looperUtils;
        logger.debug(TAG, "UploadFileAction()");
        this.syncStatusManager = syncStatusManager;
        this.preferences = prefsStore;
        this.timeFormatter = timeFormatter;
        this.lastSyncTimeStore = lastSyncTimeStore;
        this.apiConfigManager = apiConfigManager;
        this.syncController = syncController;
        this.uploadQueue = uploadQueue;
        this.mediaUriHelper = mediaUriHelper;
        this.mediaEndpoints = mediaEndpoints;
        this.uploadTaskFactory = uploadTaskFactory;
        this.fileSizeChecker = fileSizeChecker;
        this.context = context;
        this.appFeedbackReporter = appFeedbackReporter;
        this.silentUpload = false;
        instanceId = nextInstanceId();

        initCallbacks();

        this.uploadQueue.setUploadMode(-1, 0);
        this.uploadQueue.setShowNotification(true);
    }

    @SuppressLint("StringFormatMatches")
    public UploadFileAction(Logger logger,
            final LooperUtils looperUtils,
            final BackupManager syncStatusManager,
            final PreferencesStore prefsStore,
            final ConverterUtil timeFormatter,
            final PreferenceManager lastSyncTimeStore,
            final ApiConfigManager apiConfigManager,
            final SyncState syncController,
            final UploadQueue uploadQueue,
            final MediaUriHelper mediaUriHelper,
            final DescriptionItemEndPoint mediaEndpoints,
            final UsageTaskFactory uploadTaskFactory,
            final FileTransferController fileSizeChecker,
            final AppFeedbackManager appFeedbackReporter,
            final Context context,
            boolean silentUpload) {
        this.logger = logger;
        this.looperUtils = looperUtils;
        logger.debug(TAG, "UploadFileAction(iSilent=%b)", silentUpload);
        this.syncStatusManager = syncStatusManager;
        this.preferences = prefsStore;
        this.timeFormatter = timeFormatter;
        this.lastSyncTimeStore = lastSyncTimeStore;
        this.apiConfigManager = apiConfigManager;
        this.syncController = syncController;
        this.uploadQueue = uploadQueue;
        this.mediaUriHelper = mediaUriHelper;
        this.mediaEndpoints = mediaEndpoints;
        this.uploadTaskFactory = uploadTaskFactory;
        this.fileSizeChecker = fileSizeChecker;
        this.context = context;
        this.appFeedbackReporter = appFeedbackReporter;
        // Silent mode applies only to non-backup queues; for example, a backup queue with
        // silentUpload true still ends up with silentUpload false.
        this.silentUpload = !uploadQueue.isBackupUpload() && silentUpload;
        instanceId = nextInstanceId();

        initCallbacks();

        // A queue that is already uploading keeps its mode and notification setting, so a running
        // session is not changed.
        if (!this.uploadQueue.isUploading()) {
            this.uploadQueue.setUploadMode(-1, 0);
            this.uploadQueue.setShowNotification(!this.silentUpload);
        }
    }

    public UploadFileAction(Logger logger,
            final LooperUtils looperUtils,
            final BackupManager syncStatusManager,
            final PreferencesStore prefsStore,
            final ConverterUtil timeFormatter,
            final PreferenceManager lastSyncTimeStore,
            final ApiConfigManager apiConfigManager,
            final SyncState syncController,
            final UploadQueue uploadQueue,
            final MediaUriHelper mediaUriHelper,
            final DescriptionItemEndPoint mediaEndpoints,
            final UsageTaskFactory uploadTaskFactory,
            final FileTransferController fileSizeChecker,
            final AppFeedbackManager appFeedbackReporter,
            final Context context,
            boolean silentUpload,
            boolean interruptedUpload) {
        this.logger = logger;
        this.looperUtils = looperUtils;
        logger.debug(TAG, "UploadFileAction()");
        this.syncStatusManager = syncStatusManager;
        this.preferences = prefsStore;
        this.timeFormatter = timeFormatter;
        this.lastSyncTimeStore = lastSyncTimeStore;
        this.apiConfigManager = apiConfigManager;
        this.syncController = syncController;
        this.uploadQueue = uploadQueue;
        this.mediaUriHelper = mediaUriHelper;
        this.mediaEndpoints = mediaEndpoints;
        this.uploadTaskFactory = uploadTaskFactory;
        this.fileSizeChecker = fileSizeChecker;
        this.context = context;
        this.appFeedbackReporter = appFeedbackReporter;
        // The field is always false here; the silentUpload argument only decides the upload mode
        // below.
        this.silentUpload = false;
        instanceId = nextInstanceId();

        initCallbacks();

        this.uploadQueue.setInterruptedUpload(interruptedUpload);
        // Mode 2 is used only for a silent upload that is not interrupted; every other case uses
        // mode -1.
        if (silentUpload && !interruptedUpload) {
            this.uploadQueue.setUploadMode(2, 0);
        } else {
            this.uploadQueue.setUploadMode(-1, 0);
        }
        this.uploadQueue.setShowNotification(true);
    }

    /**
     * Every constructor calls this, so each instance gets fresh permission and upload callbacks.
     */
    private void initCallbacks() {
        permissionCallback = new AbstractTaskCallback() {

            @Override
            public boolean onFailure(final Exception e) {
                logger.debug("..UploadFileAction.mPermissionCallback", "onError()");
                // Only a ModelException with code err_cannot_login cancels the upload; every other
                // failure is just reported as handled by returning true.
                boolean isException = e != null && e instanceof ModelException
                        && "err_cannot_login".equals((((ModelException) e)
                                .getCode()));
                if (isException) {
                    cancelUpload();
                }
                return true;
            }

            @Override
            public void onSuccess(Object iResult) {
                Boolean spaceok = (Boolean) iResult;
                logger.debug("..UploadFileAction.mPermissionCallback", "onSuccess() is space ok?  " + spaceok);
                // A false result means there is not enough space, which switches to the no-space
                // path.
                if (!spaceok) {
                    handleNoSpace();
                }
            }

        };

        uploadCallback = new UploadFileUploadCallback(logger);
    }

    /**
     * Synchronized on the class, so constructors running at the same time never get the same id.
     */
    private static synchronized int nextInstanceId() {
        return sInstanceCount--;
    }

    // Empty hooks for subclasses.
    protected void onUploadPrepare() {
    }

    protected void onUploadCompleted(final boolean finalUpload, boolean oneTouchUpload) {
    }

    protected void onStartUpload() {
    }

    protected void onUploadStateChanged(final boolean finished) {
    }

    protected void onUploadPaused() {
    }

    protected void onItemProcessed() {
    }

    protected void onRemainingFilesChanged(final int aRemainingFiles, final boolean oneTouchUpload) {
    }

    protected void onFileSizeError() {
    }

    protected void onCancelChange(boolean iCancel) {
    }

    protected void onProgressUpdated(final long iBytesCurrent,
            final long iBytesTotal,
            final long iBytesProcessed,
            final long iBytesTotalToProcess,
            boolean oneTouchUpload) {
    }

    protected void onPreconditionFailed(final Context iContext) {
    }

    protected boolean isCanceled() {
        // Always false in this class, so nothing here counts as canceled.
        return false;
    }

    /**
     * Only logs and clears the in-progress preference; any user-facing failure reporting is left
     * to overrides.
     */
    protected void triggerUploadFail(final Exception e) {
        logger.debug(TAG, "triggerUploadFail(%s, %s)", e, e == null ? null : e.getMessage());
        if (null != preferences) {
            preferences.putBoolean("is_upload_in_progress_key", false);
            logger.debug(TAG, "tuturek triggerUploadFail false");
        }
    }

    protected void onCancelAllNotification() {
    }

    protected void updateListenerWithError() {
        logger.debug(TAG, "updateListenerWithError start, mFileActionListener is null?: %b", fileActionListener == null);
        if (fileActionListener != null) {
            fileActionListener.canCancelRequest(this);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the same constant 3 as the number of items execute hands to the queue directly.
        return 3;
    }

    @Override
    public void onStateChanged(int reason, boolean isResume) {
        logger.debug(TAG, "-->onPauseReasonChange, mLastUpdatePercentage: %d, isResume: %b", lastUpdatePercentage, isResume);
        // Only the reason is stored; isResume is just logged. Any nonzero reason suppresses
        // progress in updateViewMultiple.
        pauseReason = reason;
        logger.debug(TAG, "onPauseReasonChange-->");
    }

    @Override
    public boolean accept(int pauseState) {
        // Every pause state is rejected.
        return false;
    }

    @Override
    public boolean execute(Bundle iBundle, ActionListener iActionListener) {
        logger.debug(TAG, "> perform()");
        // The failure budget is reset on every run, so failures from an earlier execute do not
        // count.
        activeUploads.set(apiConfigManager.getUploadErrorLimit());

        fileActionListener = iActionListener;
        bundle = iBundle;
        // Set before any item is filtered, because the size check below depends on it.
        oneTouchUpload = iBundle.getBoolean("one_touch_upload", false);
        if (bundle.containsKey("silent_upload")) {
            silentUpload = bundle.getBoolean("silent_upload", false);
        }
        DescriptionContainer anDescriptionContainer;
        String lRepositoryRootPath;
        String lRepositoryName = apiConfigManager.getDefaultRepositoryName();
        // The repository name falls back to the configured default; the root path has no default
        // and may be null.
        lRepositoryName = iBundle.getString("repository_name", lRepositoryName);
        lRepositoryRootPath = iBundle.getString("repository_type", null);

        anDescriptionContainer = (DescriptionContainer) iBundle.getSerializable("description_container");

        // Clears any removed-storage flag left by an earlier broadcast before this run.
        uploadQueue.setExternalStorageRemoved(false);
        if (null == anDescriptionContainer) {
            updateListenerWithError();
            return false;
        } else {
            descriptionItems = anDescriptionContainer.getResultList();
            // Bundles without sync_bundle go through per-item checks; sync bundles only check the
            // two error flags.
            if (!bundle.getBoolean("sync_bundle")) {
                logger.debug(TAG, "!backupBundle");

                // After a removal, i-- keeps the index on the item that moved into the freed slot.
                // For example, in [a, b, c], removing b at i = 1 sets i to 0, and the loop then
                // checks c at 1.
                for (int i = 0; i < descriptionItems.size(); i++) {
                    DescriptionItem item = descriptionItems.get(i);
                    String localPath = item.getLocalFilePath();
                    if (localPath == null || localPath.isEmpty()) {
                        // A missing local path is resolved from the item's id path and file type.
                        localPath = mediaUriHelper
                                .resolveFilePath(context, item.getIdPathFile(), item.getFileType());
                    }
                    if (localPath != null
                            && null != item.getIdPathFile()) {
                        // The resolved local path is stored as the transcoded path before the size
                        // check.
                        item.setTranscodedPath(localPath);
                        final Boolean checkLocalFileResult = fileSizeChecker
                                .checkLocalFileSize(item.getFileSize());
                        // A null check result aborts the whole run and returns false, and items
                        // removed so far stay removed.
                        if (checkLocalFileResult == null) {
                            // error
                            logger.error(TAG, "checkLocalFileSize returned null");
                            updateListenerWithError();
                            return false;
                        }
                        // A one-touch upload keeps items that fail the size check; other uploads
                        // drop them and mark them SKIPPED.
                        if (!oneTouchUpload && !checkLocalFileResult) {
                            descriptionItems.remove(i);
                            i--;
                            item.setState(DescriptionItem.DescriptionItemState.SKIPPED);
                        }
                    } else {
                        if (localPath == null) {
                            logger.debug(TAG, "localPath is null, REMOVE ITEM FROM LIST: item.getIdPathFile= %s",
                                    item.getIdPathFile());
                        } else {
                            logger.debug(TAG,
                                    "!(new File(localPath).exists(), REMOVE ITEM FROM LIST: item.getIdPathFile=%s\nlocalPath = %s",
                                    item.getIdPathFile(), localPath);
                        }
                        // Items with no resolvable path or no id path are removed and marked
                        // failed.
                        descriptionItems.remove(i);
                        i--;
                        item.setFailed();
                    }
                }
            } else {
                logger.debug(TAG, "backupBundle");
                if (bundle.getBoolean("triggerConnectionError")) {
                    logger.error(TAG, "file size is null");
                    updateListenerWithError();
                    return false;
                } else if (bundle.getBoolean("triggerFileSizeError")) {
                    onFileSizeError();
                    updateListenerWithError();
                    return false;
                }
            }
            logger.debug(TAG, "mDescriptionItemList.size = %d", descriptionItems.size());
            logger.debug(TAG, "checkPreconditions()");
            // The upload starts unless the queue is already uploading with pause flag 8 set (see
            // onDuplicate).
            if (!uploadQueue.isUploading() || (uploadQueue.getPauseFlags() & 8) == 0) {

                onCancelChange(false);
                // Clears the cancel state of the hook and the sync controller before a new
                // session.
                syncController.setCanceled(false);
                RepositoryLocation repoLocation = new RepositoryLocation();
                repoLocation.setRepositoryName(lRepositoryName);
                repoLocation.setRootPath(lRepositoryRootPath);
                logger.debug(TAG, "startProperUpload()");
                // When logged out, nothing is queued and the listener is not notified, yet
                // execute still returns true.
                if (apiConfigManager.isLoggedOut()) {
                    logger.debug(TAG, "startProperUpload: logout");
                } else {
                    // The old session is reset before the new one starts; the second argument
                    // enables notifications for non-silent uploads.
                    uploadQueue.resetSession();
                    uploadQueue.startSession(UploadQueue.class.getName(), !silentUpload, repoLocation);

                    onStartUpload();

                    // Registered before the callbacks and items are given to the queue, so a
                    // cancel broadcast can reach this action once the queue starts.
                    UploadBroadcastReceiver.registerUploadCancelListener(logger, this);

                    uploadQueue.setCallbacks(uploadCallback, this, permissionCallback);
                    int i = 0;
                    // At most three items go to the queue directly. For example, with 5 items, 3
                    // are queued here and 2 stay in descriptionItems for the runnables, which
                    // receive this action.
                    while (3 > i && !descriptionItems.isEmpty()) {
                        uploadQueue.addItem(descriptionItems.get(0));
                        descriptionItems.remove(0);
                        ++i;
                    }
                    UiTaskRunner uiTaskRunner = new UiTaskRunner(logger, looperUtils, handler,
                            new QueueItemsRunnable(this), new UploadUiRunnable(this));
                    uiTaskRunner.execute();
                }
            } else {
                onPreconditionFailed(context);
                updateListenerWithError();
            }
        }
        logger.debug(TAG, "< perform()");
        // The precondition-failed branch also returns true; it reports only through
        // onPreconditionFailed and the listener.
        return true;
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    public void cancel() {
        logger.debug(TAG, "cancel()");
        // Only cancels the queue; the in-progress preference is left as it is.
        uploadQueue.cancelAll();
    }

    /**
     * Unlike cancel, this also clears the in-progress preference before cancelling the queue.
     */
    public void cancelUpload() {
        if (null != preferences) {
            preferences.putBoolean("is_upload_in_progress_key", false);
            logger.debug(TAG, "tuturek cancelUpload false");
        }
        uploadQueue.cancelAll();
    }

    public synchronized int getUploadPercentage() {
        // Returns 0 when the total is 0, which avoids division by zero. Otherwise, for example,
        // 3,000,000 of 12,000,000 bytes gives 25.
        long totalBytes = uploadQueue.getTotalBytes();
        if (totalBytes == 0) {
            return 0;
        }
        long percentage = ((uploadQueue.getTransferredBytes() * 100L) / totalBytes);
        return (int) percentage;
    }

    void handleNoSpace() {
        // The order is: hook, mark a manual backup as pending, post the task creation to the
        // handler, then stop the backup.
        onUploadPrepare();
        syncStatusManager.setManualBackupPending(true);
        // The task is posted, not run directly, so it runs on the handler's Looper thread; when
        // called from that thread, it runs after stopBackup returns.
        handler.post(new Runnable() {

            @Override
            public void run() {
                uploadTaskFactory.create(null).execute();
            }
        });
        syncStatusManager.stopBackup(true);
    }

    public boolean isUploadInProgress() {
        // Reports the queue's state, which may belong to another action instance sharing the same
        // queue.
        return this.uploadQueue.isUploading();
    }

    /** True while the queue runs a backup rather than a manual upload. */
    protected boolean isBackupMode() {
        return this.uploadQueue.isBackupUpload();
    }
}
