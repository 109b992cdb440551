/*
 * Turns a Bundle of item arguments into a queued download task and reports the outcome to
 * listeners keyed by server path. execute() stores the arguments and builds an ItemQueryDto. It
 * then registers the caller's listener in a static list shared by every instance and checks
 * storage presence, free space and file size. If all pass, it queues a DownloadQueue.DownloadTask
 * that carries pathCallback; a failed check instead posts a runnable on the main-thread handler
 * that reaches signalActionError. The static signal methods match entries by serverPath, and
 * subclasses receive progress, pause, error and batch events through the empty protected hooks.
 */
package com.bridato.syncdrive.android.model.actions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractDownloadCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.PauseableTransport;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import javax.inject.Provider;

import java.util.ArrayList;

/**
 * Download action that is also the DownloadQueue listener once a task is queued, so pause-state
 * changes come back to onStateChanged.
 */
public class DownloadFileAction implements ActionRequest, PauseableTransport.PauseableTransportListener {

    private static final String TAG = "DownloadFileAction";

    protected final ConverterUtil pathEncoder;

    final RestoreEventTracker itemRepository;

    private final WindowManager windowManager;

    protected final PermissionManager permissionChecker;

    AppFeedbackManager appFeedbackManager;

    protected final Logger logger;

    final FileTransferController storageSpaceChecker;

    protected final DownloadDescriptionItemHolder transportManager;

    private final ApiConfigManager apiConfigManager;

    protected final PreferencesStore preferenceStore;

    private final int instanceId;

    /**
     * Static, so it flips once per process: only the first execute() of any instance copies "size"
     * into "original_size".
     */
    private static boolean originalSizeSaved = false;

    /**
     * Next id to hand out; the first instance gets 1.
     */
    private static int instanceCounter = 1;

    protected final Context context;

    LocalFileDao privateFolder;

    private String serverPath;

    protected Bundle arguments;

    protected DescriptionItem descriptionItem;

    private ItemQueryDto itemQuery;

    protected final DownloadQueue downloadQueue;

    protected String downloadFileName;

    String currentFileName;

    private boolean retryFile;

    final DataStorage storageHelper;

    /**
     * Passed into each queued DownloadTask; it is built with a reference back to this action.
     */
    final AbstractDownloadCallback<Path> pathCallback;

    /**
     * Only logs the key on success or failure; nothing else reacts to thumbnail cache results.
     */
    ThumbnailCacheManager.ThumbnailCallback thumbnailCacheListener =
            new ThumbnailCacheManager.ThumbnailCallback() {
                @Override
                public void onLoaded(ThumbnailCacheManager.CacheRequest request, String value) {
                    logger.d("DownloadFileAction", "value operation successful, r.key: %s, value: %s ",
                            request.getKey(), value);
                }

                @Override
                public void onError(ThumbnailCacheManager.CacheRequest request, Throwable error) {
                    logger.d("DownloadFileAction", "operation failed r.key: %s, r: %s", request.getKey(),
                            request);
                }
            };

    /**
     * Pairs a listener with the server path it asked about, so signals from an action reach only
     * listeners for the same path.
     */
    private static class ListenerEntry {
        public final String serverPath;

        public final ActionListener listener;

        ListenerEntry(String serverPath, ActionListener listener) {
            this.serverPath = serverPath;
            this.listener = listener;
        }
    }

    /**
     * Shared by every instance; add and remove lock on the list itself, and an entry stays until
     * an error or performed signal for its path removes it.
     */
    private static final ArrayList<ListenerEntry> listenerEntries = new ArrayList<>();

    private Handler handler;

    /**
     * Time of the last progress update that passed the throttle; 0 at start, so the first update
     * always goes through.
     */
    private long lastProgressTime;

    private final long downloadId;

    final MediaTypeResolver actionUtils;

    private final Provider<PrivateFolderThumbnailManager> privateFolderProvider;

    protected final Provider<ThumbnailCacheManager> thumbnailCacheProvider;

    /**
     * Stores collaborators only; handler, arguments and the query are set later by execute(), so
     * post(), postDelayed() and getBundle() depend on execute() having run.
     */
    public DownloadFileAction(LocalFileDao localFileDao,
                              Provider<PrivateFolderThumbnailManager> privateFolderProvider, Logger logger,
                              ConverterUtil pathEncoder,
                              MediaTypeResolver resolver, DownloadDescriptionItemHolder transportManager,
                              ApiConfigManager apiConfigManager,

                              DownloadQueue downloadQueue, DataStorage storageHelper,
                              FileTransferController storageSpaceChecker,
                              Provider<ThumbnailCacheManager> thumbnailCacheProvider, Context context,
                              RestoreEventTracker itemRepository, WindowManager windowManager,
                              AppFeedbackManager appFeedbackManager, PreferencesStore preferenceStore,
                              PermissionManager permissionChecker, long aDownloadTaskId) {
        this.privateFolder = localFileDao;
        this.privateFolderProvider = privateFolderProvider;
        this.logger = logger;
        logger.d("DownloadFileAction", "DownloadFileAction[0x%h]", this);
        this.pathEncoder = pathEncoder;
        this.actionUtils = resolver;
        this.transportManager = transportManager;
        this.apiConfigManager = apiConfigManager;
        this.downloadQueue = downloadQueue;
        this.storageHelper = storageHelper;
        this.storageSpaceChecker = storageSpaceChecker;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.context = context;
        this.pathCallback = new DownloadFileActionCallback(this, logger);

        // Locking on the class keeps two actions built at the same time from getting the same
        // instanceId.
        synchronized (DownloadFileAction.class) {
            instanceId = instanceCounter++;
        }
        downloadId = aDownloadTaskId;
        this.itemRepository = itemRepository;
        this.windowManager = windowManager;
        this.appFeedbackManager = appFeedbackManager;
        this.preferenceStore = preferenceStore;
        this.permissionChecker = permissionChecker;
    }

    /**
     * With no registered entries, falls back to the Context if it implements ActionListener;
     * otherwise every entry is told, whatever its path, and the list is left unchanged.
     */
    private void notifyListenersOfError() {

        if (listenerEntries.isEmpty()) {
            if (context instanceof ActionListener) {
                ((ActionListener) context).canCancelRequest(new BundleActionRequest(arguments, 5));
            }
        } else {
            for (ListenerEntry e : listenerEntries) {

                e.listener.canCancelRequest(new BundleActionRequest(arguments, 5));

            }
        }
    }

    /**
     * Maps a ModelException code to the error id returned to the caller, and for "404" and
     * "err_file_not_found_transcoded" also notifies listeners. For example, "404" yields
     * "err_filenotfound", "err_no_space_on_device" is passed through unchanged,
     * "err_sdcard_unmounted" yields an empty string, and an unknown or null code such as "500"
     * yields "err_file_could_not_be_downloaded".
     */
    protected String triggerDownloadFailError(ModelException e) {
        logger.d(TAG, "triggerDownloadFailError(): e.code = %s", e.getCode());
        String code = e.getCode();
        String errorId;
        if ("err_sdcard_unmounted".equals(code)
                || "err_share_not_found".equals(code)) {
            errorId = "";
        } else if ("err_file_not_supported_by_android".equals(code)
                || "err_no_space_on_device".equals(code)
                || "err_no_permission_granted".equals(code)
                || "no_all_files_access".equals(code)) {
            errorId = code;
        } else if ("404".equals(code)) {
            // item not found locally or on server
            notifyListenersOfError();
            errorId = "err_filenotfound";
        } else if ("err_file_not_found_transcoded".equals(code)) {
            notifyListenersOfError();
            errorId = code;
        } else {
            errorId = "err_file_could_not_be_downloaded";

        }
        return errorId;
    }

    /**
     * Runs the runnable on the main looper through the handler created in execute().
     */
    public void post(Runnable aRunnable) {
        handler.post(aRunnable);
    }

    public void postDelayed(Runnable aRunnable, long aDelay) {
        handler.postDelayed(aRunnable, aDelay);
    }

    /**
     * Returns false for every pause reason.
     */
    @Override
    public boolean accept(int aPauseReason) {
        return false;
    }

    /**
     * Called from updateProgress only while the "is_download_in_progress_key" preference is true.
     */
    protected void onProgressUpdated(int aPercentageValue, String aDescription) {
        // to be overriden by subclass
    }

    protected void onBatchDone() {
        // to be overriden by subclass
    }

    protected void onPrepare() {
        // to be overriden by subclass
    }

    protected void onDownloadPaused() {
        // to be overriden by subclass
    }

    protected void onError(String aError) {
        // to be overriden by subclass
    }

    protected void onComplete() {
        // to be overriden by subclass
    }

    protected void onProgress(long totalSize, long totalBytesTransferred) {
        // to be overriden by subclass
    }

    protected void onTransferStateChanged(boolean aIsUploading, int aState, int aLastState,
                                          long aUpdateTime) {
        // to be overriden by subclass
    }

    /**
     * Fixed at 2 whatever the arguments hold.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Calls canCancelRequest on each entry whose path equals the action's serverPath, then removes
     * it; entries with a null path never match.
     */
    static void signalActionError(final DownloadFileAction aAction) {
        aAction.logger.d("DownloadFileAction", "> signalActionError()");

        for (int i = 0; i < listenerEntries.size(); i++) {
            ListenerEntry currentEntry = listenerEntries.get(i);

            if (currentEntry != null) {
                final boolean pathMatch =
                        null != currentEntry.serverPath && currentEntry.serverPath
                                .equals(aAction.serverPath);
                if (pathMatch) {
                    currentEntry.listener.canCancelRequest(aAction);
                    synchronized (listenerEntries) {
                        if (listenerEntries.remove(currentEntry)) {
                            // Removing shifts the next entry into slot i, so stepping back keeps
                            // it from being skipped. For example, with [A(p), B(q)] and path p, A
                            // is removed, i goes to -1 and then 0, and B is checked next.
                            --i;
                        } else {
                            aAction.logger
                                    .d("DownloadFileAction", "can't remove listener: %s",
                                            currentEntry);
                        }
                    }
                }

            }
        }
        aAction.logger.d("DownloadFileAction", "< signalActionError()");
    }

    /**
     * Same path matching as signalActionError, but entries stay registered so later progress and
     * the final signal still reach them.
     */
    static void signalActionProgress(final DownloadFileAction aAction,
                                     final int aPercent) {
        aAction.logger.d("DownloadFileAction", "signalActionProgress()");

        for (int i = 0; i < listenerEntries.size(); i++) {
            final ListenerEntry currentEntry = listenerEntries.get(i);
            if (currentEntry != null) {
                final boolean pathMatch =
                        null != currentEntry.serverPath && currentEntry.serverPath
                                .equals(aAction.serverPath);
                if (pathMatch) {
                    currentEntry.listener.onRequestProgress(aAction, aPercent);

                }
            }

        }
    }

    /**
     * Calls canStartRequest on matching entries and removes them, so a listener hears at most one
     * performed or error signal per registration.
     */
    static void signalActionPerformed(final DownloadFileAction aAction) {
        aAction.logger.d("DownloadFileAction", "signalActionPerformed()");

        for (int i = 0; i < listenerEntries.size(); i++) {
            final ListenerEntry currentEntry = listenerEntries.get(i);
            if (currentEntry != null) {
                final boolean pathMatch =
                        null != currentEntry.serverPath && currentEntry.serverPath
                                .equals(aAction.serverPath);
                if (pathMatch) {
                    currentEntry.listener.canStartRequest(aAction);

                    synchronized (listenerEntries) {
                        if (listenerEntries.remove(currentEntry)) {
                            --i;
                        } else {
                            aAction.logger
                                    .d("DownloadFileAction", "can't remove listener: %s",
                                            currentEntry);
                        }
                    }
                }

            }
        }
    }

    /**
     * Throttles progress to one update per second. 0 and values of 99 or more always pass, and so
     * does any value while the queue reports a non-zero pause reason. For example, 40 at t=1000
     * passes, but 50 at t=1500 is dropped unless paused.
     */
    void updateProgress(final int aPercentage, final String aDescription) {
        boolean isPaused = downloadQueue.getPauseReason() != 0;
        final long time = System.currentTimeMillis();
        if (aPercentage != 0 && aPercentage < 99 && ((time < (lastProgressTime + 1000))
                && !isPaused)) {
            // throttle intermediate progress updates to one per second
            return;
        }
        lastProgressTime = time;
        logger.d("DownloadFileAction", "updateProgress(percentage=%d, description=%s)",
                aPercentage, aDescription);
        // execute() sets this flag just before queueing, so updates from an earlier state never
        // reach the subclass.
        if (preferenceStore.getBoolean("is_download_in_progress_key")) {
            onProgressUpdated(aPercentage, aDescription);
        }
    }

    /**
     * Ignored unless the queue is active. Bit 8 of the reason triggers onDownloadPaused, and the 0
     * percent update bypasses the throttle so the new state shows at once.
     */
    @Override
    public void onStateChanged(int aPauseReason, boolean isFromFm) {
        if (downloadQueue.isActive()) {
            if ((aPauseReason & 8) != 0) {
                onDownloadPaused();
            }

            updateProgress(0, getFileName(aPauseReason));
        } else {
            logger.d(TAG, "onPauseReasonChange(%d): Not downloading; Ignored", aPauseReason);
        }
    }

    /**
     * Returns false when storage is missing, space is short or the file is too large; each case
     * calls onError and posts an error signal. Returns true once the task is queued.
     */
    @Override
    public boolean execute(Bundle aArguments, ActionListener aListener) {
        logger.d("DownloadFileAction", "> perform[0x%h]", this);

        // Initializing the action or update bundle arguments
        arguments = aArguments;

        // A main-looper handler, so listener callbacks posted from here run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        transportManager.setFailed(false);
        DescriptionContainer descriptionContainer = (DescriptionContainer) aArguments
                .getSerializable("description_container");
        descriptionItem = null;
        if (descriptionContainer != null) {
            // Only the first entry of the container's result list is downloaded.
            descriptionItem =
                    (DescriptionItem) descriptionContainer.getResultList().get(0);
        }
        // Private items swap the injected LocalFileDao for one from the private-folder provider.
        if (descriptionItem != null && descriptionItem.isPrivateItem()) {
            privateFolder = privateFolderProvider.get();
        }

        retryFile = aArguments.getBoolean("retry_file", false);
        if (!originalSizeSaved) {
            originalSizeSaved = true;
            // arguments is the same Bundle as aArguments, so the caller's bundle gains
            // "original_size".
            arguments.putLong("original_size",
                    aArguments.getLong("size"));
        }
        if (aListener == null) {
            logger.w("DownloadFileAction", "\tactionListener == null");
        } else {
            logger.d("DownloadFileAction", "\tactionListener == [0x%h]", aListener);
        }

        this.onPrepare();
        // Adding the item to the download queue
        itemQuery = new ItemQueryDto();
        itemQuery.setTypeOfItem(arguments.getString("item_type"));
        itemQuery.setOnlyPreview(false);
        String pathStr = arguments.getString("path");

        String mimeType = arguments.getString("mime_type");
        // A missing mime type becomes an empty string rather than null.
        itemQuery.setMimeType(mimeType == null ? "" : mimeType);
        itemQuery.setPath(new Path(pathStr));
        itemQuery.setFileName(arguments.getString("name"));
        itemQuery.setSize(arguments.getLong("size"));
        itemQuery.setContentToken(arguments.getString("content_token"));
        if (itemQuery.getTypeOfItem().contains("SONG")) {
            String transcodedPathStr = arguments.getString("path_transcoded");
            itemQuery.setTranscodedPath(transcodedPathStr);
        }
        if (itemQuery.getTypeOfItem().contains("PICTURE")) {
            Display display = windowManager.getDefaultDisplay();
            // Falls back to the default display's size when the caller gives no expected image
            // size.
            itemQuery.setScreenWidth(aArguments.getInt("expected_image_width",
                    display.getWidth()));
            itemQuery.setScreenHeight(
                    aArguments.getInt("expected_image_height",
                            display.getHeight()));
        }
        if (itemQuery.getTypeOfItem().contains("ALBUMS")) {
            itemQuery.setOnlyPreview(false);
        }
        itemQuery.setShareUid(arguments.getString("share_uid"));
        itemQuery.setServer(arguments.getString("server"));
        // This string is the key the signal methods compare against each listener's path.
        serverPath = itemQuery.getPath().toString();
        logger.d("DownloadFileAction", "mServerPath = %s", serverPath);

        // Registered before any check, so an early failure below still reaches this listener
        // through signalActionError.
        if (null != aListener) {
            synchronized (listenerEntries) {
                listenerEntries.add(new ListenerEntry(serverPath, aListener));
            }
        }
        // The storage check runs only for the first item of a batch.
        if (isFirstItem() && !storageHelper.isDownloadsStorageConnected()) {
            logger.d(TAG, "isDownloadsStorageConnected(): false");
            onError("err_card_not_inserted");
            final Runnable errorMessage = new Runnable() {
                @Override
                public void run() {
                    signalActionError(DownloadFileAction.this);
                }
            };
            handler.post(errorMessage);
            return false;
        }

        boolean bPerformLimitFileSize = aArguments.getBoolean("checkSpace", true);
        boolean isOnlyWifi = aArguments.getBoolean("wifiOnly", false);
        logger.d(TAG, "> checkPreconditions(%b, %b)", bPerformLimitFileSize, isOnlyWifi);
        boolean isFirstInBatch = isFirstItem();
        boolean isAvailable = true;
        // Only the first item of a batch with "checkSpace" left at its default true gets a space
        // check; every other item counts as available.
        if (!isFirstInBatch || !bPerformLimitFileSize) {
            // either not the first item or do not perform limit check
        } else {
            long size;
            // "overall_size" lets the first item check space for the whole batch rather than for
            // itself alone.
            if (aArguments.containsKey("overall_size")) {
                size = aArguments.getLong("overall_size");
            } else {
                size = aArguments.getLong("size");
            }
            // only proceed if the file is larger than 0, download existing empty files is
            // possible
            if (0 < size) {
                // verify if available space is enough for downloading selected files
                long pendingSize = transportManager.getPendingSize();

                // Space already promised to pending transfers is added. For example, a 300 byte
                // batch with 200 bytes pending checks for 500.
                long sizeRequiredAfterDownload = size + pendingSize;
                isAvailable = storageSpaceChecker.hasEnoughRemoteSpace(sizeRequiredAfterDownload);
            }
        }
        logger.d(TAG, "isAvailable = %b, isFirstInBatch = %b", isAvailable, isFirstInBatch);

        boolean success = true;
        // No task is queued, and onBatchDone is not called, since success stays false.
        if (!isAvailable) {
            success = false;
            onError("err_no_space_on_device");
            NoSpaceErrorRunnable normalErrorRunnable =
                    new NoSpaceErrorRunnable(DownloadFileAction.this);
            handler.post(normalErrorRunnable);
        } else {
            QueryParameters params = new FileDetailQueryParameters();
            ArrayList<Path> branches = new ArrayList<Path>();
            StringBuilder branchToFetch = new StringBuilder("path=%2F");
            branchToFetch.append(
                    pathEncoder.encodeUrl(arguments.getString("name")));
            branches.add(new Path(branchToFetch.toString()));
            params.setListOfBranches(branches);
            // The per-file limit uses "size", not "overall_size", so each item is judged on its
            // own.
            if (!storageSpaceChecker
                    .isFileSizeAllowed(aArguments.getLong("size"))) {
                success = false;
                onError("err_file_too_large");
                FileTooLargeErrorRunnable fileTooLargeErrorRunnable =
                        new FileTooLargeErrorRunnable(DownloadFileAction.this);
                handler.post(fileTooLargeErrorRunnable);
            } else {
                logger.d(TAG, "> startProperDownload(%b)", isOnlyWifi);
                currentFileName = downloadFileName =
                        apiConfigManager.resolveFileName(aArguments.getString("title"),
                                aArguments.getString("item_type"));

                String updateFileName;

                // Only the first item stores its name in preferences, so the saved name stays that
                // of the batch's first file.
                if (isFirstItem()) {
                    updateFileName = downloadFileName;
                } else {
                    updateFileName = null;
                }

                logger.d("DownloadFileAction", "prepare()");
                preferenceStore
                        .putBoolean("is_download_in_progress_key", true);

                if (updateFileName != null) {
                    preferenceStore.setString("download_in_progress_name_key",
                            updateFileName);
                    logger.d("DownloadFileAction", "filename saved: %s", updateFileName);
                }
                downloadQueue.setListener(this);

                if (descriptionItem != null) {
                    descriptionItem.setPending();
                    // On retry, the item is not added to the transport manager a second time.
                    if (!retryFile) {
                        transportManager.addItem(descriptionItem);
                    }

                }

                DownloadQueue.DownloadTask dlTask =
                        new DownloadQueue.DownloadTask(downloadId,
                                itemQuery, pathCallback, descriptionItem);

                dlTask.setRetry(retryFile);
                transportManager.setFinished(false);
                // The task carries pathCallback; "wifiOnly" is handed to the queue with the task.
                downloadQueue.putDownloadTaskInQueue(dlTask, isOnlyWifi);
                logger.d(TAG, "< startProperDownload()");
                success = true;
            }

        }
        // signal the end of the batch when the first item was queued successfully
        if (isFirstInBatch && success) {
            if (shouldInvokeBatchDone()) {
                onBatchDone();
            }
        }

        logger.d(TAG, "< checkPreconditions()");
        if (!success) {
            return false;
        }
        logger.d("DownloadFileAction", "< perform()");
        return true;
    }

    /**
     * Returns false only when arguments exist, "batch_item_count" is below 2 (missing counts as 0)
     * and the queue reports a single file. For example, a count of 1 with a single file gives
     * false, and a count of 3 gives true.
     */
    private boolean shouldInvokeBatchDone() {
        Bundle bundle = arguments;
        if (!(bundle != null && 2 > bundle.getInt("batch_item_count", 0)) || !downloadQueue
                .isSingleFile()) {
            return true;
        }
        return false;
    }

    /** Returns current action parameters. */
    @Override
    public Bundle getBundle() {
        return arguments;
    }

    /**
     * @return the instanceId
     */
    public int getInstanceId() {
        return instanceId;
    }

    /**
     * Ignores the pause reason and returns the name resolved in execute(), or null before that.
     */
    protected String getFileName(final int aPauseReason) {
        return currentFileName;
    }

    /**
     * False when arguments are null or lack "is_first".
     */
    public boolean isFirstItem() {
        boolean isFirst = false;
        if (arguments != null) {
            isFirst = arguments.getBoolean("is_first");
        }
        return isFirst;
    }

    public boolean isTransportActive() {
        return transportManager.isActive();
    }

    /**
     * Returns an empty string whatever the sizes.
     */
    protected String getProgressText(long aTotalFileSize, long aTotalBytesDownloaded,
                                     long aFileSize, long aBytesDownloaded, int aDownloadedFiles,
                                     long aUpdateTime) {
        return "";
    }
}
