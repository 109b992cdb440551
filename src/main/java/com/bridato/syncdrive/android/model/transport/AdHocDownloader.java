/*
 * Queues user-requested file downloads, runs each on a background thread with retries, and can
 * pause them according to the transport's pause state. enqueue wraps a Bundle into a queued
 * request. executeRequest submits an AdHocDownloadCallable to the pool and records it in tasks,
 * the list that the cancel, pause, resume and state-change handlers walk under its own lock. Each
 * callable waits while an equal request is active, builds an ItemQueryDto from the bundle, and
 * downloads through a FileTransferController in a retry loop, which is pause-aware or not
 * depending on is_pausable. Results go to the request's DownloadCallback; a finished file's local
 * path is written into the bundle and into downloadedPaths, and files with an itemUid may also be
 * saved into the thumbnail cache.
 */
package com.bridato.syncdrive.android.model.transport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.mediastore.DefaultDownloader;
import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueBase;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.ModelRequest;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.RequestPriorityType;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.RequestState;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.TransferTask;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpException;

/**
 * Implements both listener interfaces itself, and the constructor also makes it its own pause
 * listener, so queue callbacks such as executeRequest, cancelRequest and notifyRequestSuccess, and
 * pause events, all land in this class.
 */
public class AdHocDownloader extends PauseableTransport implements RequestsQueue.RequestQueueListener<Path, AdHocDownloader.DownloadParams>,
        PauseableTransport.PauseableTransportListener
{
    private final Logger logger;

    private final MediaTypeResolver mediaTypeResolver;

    /**
     * get() runs once for each delivered result in deliverResult, not once at construction.
     */
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    private final javax.inject.Provider<FileTransferController> fileDownloadControllerProvider;

    /**
     * Supplies the digest used as a picture's file name in buildItemQuery, and the fallback cache
     * key in call().
     */
    private final FileContentMapper fileContentMapper;

    /**
     * Read only in buildItemQuery, for the default display size of a picture request that sets no
     * expected_image_width or expected_image_height.
     */
    private final WindowManager windowManager;

    private final LocalFileDao localFileDao;

    /**
     * Each submitted download with its future and callable. After construction, every read and
     * change happens inside synchronized (tasks); entries leave through cancelRequest, cancel,
     * notifyRequestSuccess or the pruning pass at the end of executeRequest.
     */
    protected ArrayList<DownloadTask> tasks;

    /*
     * Requests being downloaded right now; a duplicate request waits until the running one finishes.
     */
    private final Set<RequestsQueue.ModelRequest<Path, DownloadParams>> activeRequests = new HashSet<>();

    /**
     * Same object as queue; this typed field is used to add requests and to configure the queue.
     */
    protected RequestsQueue<Path, DownloadParams> requestQueue;

    /**
     * Base-typed view of requestQueue. The completion and cancellation paths check it for null and
     * cast it back before calling onRequestCanceled or onRequestSuccess.
     */
    private RequestQueueBase<Path, DownloadParams> queue;

    /**
     * Operation results visitor
     */
    private ThumbnailCacheManager.ThumbnailCallback thumbnailCallback = new ThumbnailCacheManager.ThumbnailCallback()
    {
        @Override
        public void onLoaded(ThumbnailCacheManager.CacheRequest r, String key)
        {
            logger.d("AdHocDownloader", "value operation successful, r.key: %s, value: %s", r.getKey(), key);
        }

        @Override
        public void onError(ThumbnailCacheManager.CacheRequest r, Throwable e)
        {
            logger.d("AdHocDownloader", "operation failed r.key: %s, r: %s", r.getKey(), r);
        }
    };

    /**
     * A cached pool has no thread limit of its own. Parallelism depends on how many requests the
     * queue passes to executeRequest.
     */
    private ExecutorService executor = Executors.newCachedThreadPool(new AdHocThreadFactory());

    public AdHocDownloader(MediaTypeResolver mediaTypeResolver,
                           javax.inject.Provider<FileTransferController> fileDownloadControllerProvider,
                           javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                           FileContentMapper fileContentMapper,
                           ConnectivityState connectivityState,
                           TelephonyState telephonyState,
                           BatteryState batteryState,
                           Logger logger,
                           WindowManager windowManager,
                           LocalFileDao localFileDao)
    {
        super(logger, connectivityState, telephonyState, batteryState);
        this.logger = logger;
        this.mediaTypeResolver = mediaTypeResolver;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.fileDownloadControllerProvider = fileDownloadControllerProvider;
        this.fileContentMapper = fileContentMapper;
        this.windowManager = windowManager;
        this.localFileDao = localFileDao;
        // tasks must exist before listenServices, because isRunning, isPending and
        // onStateChanged lock and walk it.
        tasks = new ArrayList<>();
        requestQueue = new RequestsQueue<>(this.logger, 6, 10, true, true, this);
        requestQueue.setLogTag("AdHocDownloader");
        requestQueue.setRunningTimeout(120000);
        queue = requestQueue;
        setAllowedNetworks(-1, 0);
        listenServices();
        // Makes this object the PauseableTransportListener of its own base class.
        listener = this;
    }

    /**
     * A missing key means false. A task whose bundle lacks is_pausable is then skipped by
     * isRunning, isPending and onStateChanged, and is downloaded by performNonPausableDownload.
     */
    private boolean isPausable(DownloadTask task)
    {
        return task.request.getParams().params.getBoolean("is_pausable", false);
    }

    /**
     * Wraps the request's Bundle without copying it. Later writes, such as localPath from call()
     * and deliverResult and bundle_request_cancelled from cancellation, are therefore visible to
     * whoever holds the same Bundle.
     */
    public static class DownloadParams
    {
        private Bundle params;

        public DownloadParams(Bundle bundle)
        {
            this.params = bundle;
        }

        public Bundle getBundle()
        {
            return params;
        }

        /**
         * Two params are equal only when both bundles contain path and the two path strings match
         * by TextUtils.equals. A bundle without path makes the params unequal to every object,
         * itself included. Other keys such as size or name play no part.
         */
        @Override
        public boolean equals(Object obj)
        {
            return obj instanceof DownloadParams
                && ((DownloadParams)obj).params.containsKey("path") && params.containsKey("path")
                && TextUtils.equals(((DownloadParams)obj).params.getString("path"), params.getString("path"));
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // /////////////////////////// DOWNLOAD FILE ////////////////////////////
    static ItemQueryDto buildItemQuery(AdHocDownloader adHocDownloader, Bundle in)
    {
        ItemQueryDto itemQuery = null;
        // Builds under the downloader's monitor, so callables on different pool threads take turns
        // here.
        synchronized (adHocDownloader)
        {
            itemQuery = new ItemQueryDto();
            itemQuery.setTypeOfItem(in.getString("item_type"));
            String serverPath = in.getString("path");
            String mimeType = in.getString("mime_type");
            // A missing mime_type becomes the empty string rather than null.
            itemQuery.setMimeType(mimeType == null ? "" : mimeType);
            itemQuery.setPath(new Path(serverPath));
            itemQuery.setFileName(in.getString("name"));
            itemQuery.setSize(in.getLong("size"));
            itemQuery.setContentToken(in.getString("content_token"));
            itemQuery.setForTemporaryCache(in.getBoolean("use_cache_folder"));
            // Picture items get a derived file name and preview settings. For example, if
            // retrieveExtension gives png for the name, the file becomes the cached digest of
            // content_token plus .png; if it gives an empty or null extension, the file becomes
            // the digest plus .jpg.
            if (itemQuery.getTypeOfItem().contains("PICTURE"))
            {
                String extension = Path.retrieveExtension(in.getString("name"));
                if (TextUtils.isEmpty(extension))
                {
                    extension = "jpg";
                }
                itemQuery.setFileName(adHocDownloader.fileContentMapper.getCachedDigest(in.getString("content_token")) + "." + extension);
                itemQuery.setOriginalLink(in.getBoolean("download_original", false));
                itemQuery.setOnlyPreview(true);

                Display display = adHocDownloader.windowManager.getDefaultDisplay();
                // Bundle values win; the default display's width and height fill in only when a
                // key is absent.
                itemQuery.setScreenWidth(in.getInt("expected_image_width", display.getWidth()));
                itemQuery.setScreenHeight(in.getInt("expected_image_height", display.getHeight()));
            }
            itemQuery.setShareUid(in.getString("share_uid"));
            itemQuery.setServer(in.getString("share_media_server"));
            // The connection wrapper travels in the bundle as a Serializable and is cast here; a
            // missing key yields null from getSerializable.
            itemQuery.setConnectionWrapper((ConnectionWrapper)in.getSerializable("connection_wrapper"));
        }
        return itemQuery;
    }

    /**
     * Looks for the first task whose request equals the argument and whose future accepts
     * cancel(true). It then tears that task down in order: removes it from tasks, marks the
     * request CANCELED and tells the queue, flags the bundle, and releases the callable's
     * controller. Returns false when no task qualifies, including when every match has already
     * finished.
     */
    @Override
    public boolean cancelRequest(ModelRequest<Path, DownloadParams> request)
    {
        logger.d("AdHocDownloader", "cancelRequest.called");
        synchronized (tasks)
        {
            for (int i = 0; i < tasks.size(); i++)
            {
                DownloadTask task = tasks.get(i);
                if (task.request.equals(request))
                {
                    // cancel(true) returns false for a future that has already completed or been
                    // cancelled; such a match is skipped and the search goes on. For a running
                    // future, it also interrupts the pool thread, which ends a wait in call().
                    if (task.future.cancel(true))
                    {
                        logger.d("AdHocDownloader", "task: %s get canceled", task.future);
                        if (tasks != null && tasks.size() > 0)
                        {
                            if (tasks.size() >= i)
                            {
                                tasks.remove(i);
                            }
                        }

                        if (queue != null)
                        {
                            request.setRequestState(RequestState.CANCELED);
                            ((RequestsQueue<Path, DownloadParams>) queue).onRequestCanceled(request);
                        }

                        // The flag goes on the queued task's own bundle, which call() and
                        // deliverResult read, not on the argument's bundle, which may be a
                        // different object when it comes from cancelDownload(bundle, cb). Once the
                        // flag is set, onComplete is not called for this request.
                        if (task.request.getParams().getBundle() != null)
                        {
                            task.request.getParams().getBundle().putBoolean("bundle_request_cancelled", true);
                        }

                        // Marks the callable cancelled and releases its controller; the pausable
                        // retry loop then stops at its next cancelled check.
                        if (task.callable != null)
                        {
                            ((AdHocDownloadCallable)task.callable).cancelDownload();
                        }

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Pool threads are daemons, so they do not keep the process alive, and they run at
     * Thread.MIN_PRIORITY + 1, which is 2.
     */
    private static class AdHocThreadFactory implements ThreadFactory
    {
        @Override
        public Thread newThread(Runnable r)
        {
            Thread t = new Thread(r);
            t.setDaemon(true);
            t.setName("AHT");
            t.setPriority(Thread.MIN_PRIORITY + 1);
            return t;
        }
    }

    /**
     * Binds a request to the future and callable created for it in executeRequest, so that cancel,
     * pause and resume can reach the running callable through tasks.
     */
    protected static class DownloadTask
    {

        RequestsQueue.ModelRequest<Path, DownloadParams> request;

        Future<RequestsQueue.ModelRequest<Path, DownloadParams>> future;

        DownloadCallable<RequestsQueue.ModelRequest<Path, DownloadParams>> callable;

        public DownloadTask(RequestsQueue.ModelRequest<Path, DownloadParams> request,
                            Future<RequestsQueue.ModelRequest<Path, DownloadParams>> future,
                            DownloadCallable<RequestsQueue.ModelRequest<Path, DownloadParams>> callable)
        {
            this.request = request;
            this.future = future;
            this.callable = callable;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Equality goes by request only.
            return ((obj instanceof DownloadTask) && request.equals(((DownloadTask)obj).request));
        }
    }

    /**
     * Marker type. The task list stores callables through it and casts back to
     * AdHocDownloadCallable for cancel, pause and resume.
     */
    protected interface DownloadCallable<T> extends Callable<T>
    {

    }

    /**
     * Runs one download request on the executor. It takes its own controller from the provider,
     * and cancelDownload releases it. pauseDownload, resumeDownload and cancelDownload touch the controller only
     * under pauseLock.
     */
    class AdHocDownloadCallable implements DownloadCallable<RequestsQueue.ModelRequest<Path, AdHocDownloader.DownloadParams>>
    {
        /**
         * Keeps cancelDownload from clearing the fileDownloadController field while pauseDownload
         * or resumeDownload is using it.
         */
        private final Object pauseLock = new Object();

        /**
         * Cleared by cancelDownload. isDownloadPaused, waitIfPaused, pauseDownload and
         * resumeDownload read this field, so after a cancel they see no controller.
         */
        private FileTransferController fileDownloadController;

        /**
         * The same controller, kept permanently. The download and retry methods use this one, so
         * an in-flight uploadFile call and its retry bookkeeping still have a controller after
         * cancelDownload.
         */
        private final FileTransferController transferController;

        /**
         * Last error code chosen by the retry policies or the download loops. It becomes the code
         * of the ModelException returned when retrying stops, and it starts out empty.
         */
        private String errorCode = "";

        /**
         * Set only by cancelDownload. waitIfPaused and the pausable loop check it to stop retrying
         * without reporting a failure.
         */
        private boolean cancelled;

        private final RequestsQueue.ModelRequest<Path, DownloadParams> request;

        public AdHocDownloadCallable(RequestsQueue.ModelRequest<Path, DownloadParams> request)
        {
            this.fileDownloadController = fileDownloadControllerProvider.get();
            this.transferController = this.fileDownloadController;
            this.request = request;
        }

        /**
         * uploadFile fills outFile[0]. If nothing was created, or the file is already gone, this
         * does nothing.
         */
        private void deletePartialFile(File[] outFile)
        {
            if (outFile[0] != null && outFile[0].exists())
            {
                logger.d("AdHocDownloader", "delete the partially downloaded file");
                outFile[0].delete();
            }
        }

        /**
         * The download counts as paused when the controller reports isSyncing or the transport has
         * any pause reason set. After cancelDownload the field is null, so only the pause reason
         * counts.
         */
        private boolean isDownloadPaused()
        {
            boolean paused = (fileDownloadController != null && fileDownloadController.isSyncing())
                || (getPauseReason() != 0);
            logger.d("AdHocDownloader", "isAdHocDownloaderOrFileDownloadControllerPaused=%b", paused);
            return paused;
        }

        /**
         * Retries until success or until the retry policy gives up, and never looks at pause
         * state. Returns null after delivering a result, or a ModelException carrying errorCode.
         * Exceptions other than HttpException and ModelException leave this method and reach
         * call().
         */
        private Exception performNonPausableDownload(Bundle params,
                                                                ItemQueryDto downloadQuery,
                                                                DownloadCallback<Path> callback,
                                                                String serverPath,
                                                                File[] outFile)
        {
            logger.d("AdHocDownloader", "performNonPausableDownload");
            FileTransferController fileDownloadController = transferController;
            boolean keepTrying = true;
            Exception exception = null;
            while (keepTrying)
            {
                try
                {
                    // A fresh ProgressTracker is created for each attempt, unlike the pausable
                    // path, which keeps one tracker across attempts.
                    Path res = fileDownloadController.uploadFile(true, new DefaultDownloader.ProgressTracker(), downloadQuery,
                            callback, outFile);
                    logger.d("AdHocDownloader", "< save: %s", res);
                    deliverResult(params, callback, serverPath, res);
                    return null;
                }
                catch (HttpException e)
                {
                    logger.d("AdHocDownloader", "HttpException");
                    keepTrying = shouldRetryAfterError(e);

                    if (!keepTrying)
                    {
                        exception = new ModelException(errorCode, e.getMessage(), e);
                    }
                    else
                    {
                        // Done before every retry, on both the HTTP error path and the model error
                        // path.
                        fileDownloadController.setSyncEnabled(false);
                    }
                }
                catch (ModelException e2)
                {
                    logger.d("AdHocDownloader", "ModelException code: %s, path: %s", e2.getCode(), downloadQuery.getPath());
                    // This code stops at once without going through shouldRetryAfterError, so no
                    // retry count is set for it.
                    if (e2.getCode().equals("err_file_not_supported_by_android"))
                    {
                        keepTrying = false;
                        errorCode = e2.getCode();
                    }
                    else
                    {
                        keepTrying = shouldRetryAfterError(e2);
                    }
                    if (!keepTrying)
                    {
                        logger.e("AdHocDownloader", "mCode = %s", errorCode);
                        exception = new ModelException(errorCode, e2.getMessage(), e2);
                    }
                    else
                    {
                        fileDownloadController.setSyncEnabled(false);
                    }
                }
            }
            return exception;
        }

        /**
         * Works like the non-pausable loop but is pause-aware: it refuses to start while paused,
         * checks waitIfPaused before each attempt, and after most model errors waits briefly for a
         * pause to show up. Returns null after success, and also when cancelled or stopped by
         * waitIfPaused; in those two cases call() reports neither completion nor failure.
         */
        private Exception performPausableDownload(Bundle params,
                                                                 ItemQueryDto downloadQuery,
                                                                 DownloadCallback<Path> callback,
                                                                 String serverPath,
                                                                 File[] outFile)
        {
            logger.d("AdHocDownloader", "performPausableDownload");
            FileTransferController fileDownloadController = transferController;

            // A download that is already paused when it starts fails with err_conn instead of
            // waiting.
            if (isDownloadPaused())
            {
                return new ModelException("err_conn",
                        "performPausableDownload: Already paused when started.");
            }

            boolean keepTrying = true;
            Exception exception = null;
            // Shared by all attempts of this download.
            final DefaultDownloader.ProgressTracker progressTracker = new DefaultDownloader.ProgressTracker();

            while (keepTrying)
            {
                // waitIfPaused returns false when the download is cancelled, or when it is paused
                // and the controller has been cleared. The loop then ends with no exception.
                if (!waitIfPaused())
                {
                    break;
                }
                try
                {
                    Path res = fileDownloadController.uploadFile(false, progressTracker, downloadQuery, callback, outFile);
                    logger.d("AdHocDownloader", "< save: %s", res);
                    deliverResult(params, callback, serverPath, res);
                    exception = null;
                    break;
                }
                catch (HttpException e)
                {
                    logger.d("AdHocDownloader", "HttpException");
                    keepTrying = shouldRetryPausable(e);

                    // A cancelled download that stops retrying is not turned into a failure;
                    // exception stays null.
                    if (!keepTrying && !cancelled)
                    {
                        exception = new ModelException(errorCode, e.getMessage(), e);
                    }
                    else
                    {
                        fileDownloadController.setSyncEnabled(false);
                    }
                }
                catch (ModelException e2)
                {
                    logger.d("AdHocDownloader", "ModelException code: %s", e2.getCode());
                    boolean noSpaceFlag = "err_no_space_on_device".equals(e2.getCode());
                    boolean transcodeFlag = "err_file_not_found_transcoded".equals(e2.getCode());
                    // Applies to errors other than no-space and transcoding, and only when the
                    // download is not already paused. It checks once a second, for up to 10
                    // seconds, whether a pause arrives; if one does, shouldRetryPausable below
                    // takes its paused branch.
                    if (!noSpaceFlag && !transcodeFlag && !isDownloadPaused())
                    {
                        for (int i = 0; i < 10; ++i)
                        {
                            try
                            {
                                if (!cancelled)
                                {
                                    logger.d("AdHocDownloader", "Waiting for pause sec %d of %d", i + 1, 10L);
                                    Thread.sleep(1000L);
                                    if (isDownloadPaused())
                                    {
                                        logger.d("AdHocDownloader", "Got paused at sec %d of %d", i + 1, 10L);
                                        break;
                                    }
                                }
                                else
                                {
                                    logger.d("AdHocDownloader", "Waiting for pause: Canceled, ignoring");
                                    break;
                                }
                            }
                            catch (InterruptedException e)
                            {
                                // An interrupt, such as one from future.cancel(true), ends the
                                // wait early.
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                    // A cancellation during the wait ends the loop with no exception, so no
                    // failure is reported.
                    if (cancelled)
                    {
                        logger.d("AdHocDownloader", "ModelException handling: Canceled, ignoring");
                        keepTrying = false;
                        continue;
                    }
                    // Unsupported files and a full device stop at once with that code, bypassing
                    // the retry policy.
                    if (e2.getCode().equals("err_file_not_supported_by_android") || noSpaceFlag)
                    {
                        keepTrying = false;
                        errorCode = e2.getCode();
                    }
                    else
                    {
                        keepTrying = shouldRetryPausable(e2);
                    }
                    if (!keepTrying)
                    {
                        logger.e("AdHocDownloader", "mCode = %s", errorCode);
                        exception = new ModelException(errorCode, e2.getMessage(), e2);
                    }
                    else
                    {
                        fileDownloadController.setSyncEnabled(false);
                    }
                }
            }
            return exception;
        }

        /**
         * Publishes a finished download. For a non-null result, it may queue a thumbnail-cache
         * SAVE (only when there is an itemUid and an extension), writes localPath into the bundle,
         * and records the key and local path in downloadedPaths. It then calls onComplete, even
         * when res is null, unless the request was flagged cancelled. The serverPath parameter
         * receives call()'s keyHash.
         */
        private void deliverResult(Bundle params, DownloadCallback<Path> callback, String serverPath, Path res)
        {
            if (res != null)
            {
                String itemId = params.getString("itemUid");
                if (itemId != null)
                {
                    if (res != null)
                    {
                        String fileExtension = Path.retrieveExtension(res.getPath());
                        if (fileExtension != null)
                        {
                            // The value type is chosen from the extension of the saved local path.
                            ValueType valueType = mediaTypeResolver.getValueType(fileExtension);
                            ValueLoadRequest cacheRequest = new ValueLoadRequest(itemId, valueType,
                                    ValueRequestMode.SAVE, res.getPath(), res.getSize(), thumbnailCallback,
                                    localFileDao);
                            ThumbnailCacheManager thumbnailCacheManager = thumbnailCacheManagerProvider.get();
                            thumbnailCacheManager.enqueue(cacheRequest);
                        }
                    }
                }
                else
                {
                    logger.w("AdHocDownloader", "onSuccess, itemUid is null");
                }
                // Written into the shared bundle, so the callback's params carry the local file.
                params.putString("localPath", res.getPath());
                // Locked because callables on other pool threads read and write the same map.
                synchronized (downloadedPaths)
                {
                    downloadedPaths.put(serverPath, res.getPath());
                }
            }
            // Set by cancelRequest or cancel. It suppresses the callback but not the cache writes
            // above.
            if (!params.getBoolean("bundle_request_cancelled", false))
            {
                callback.onComplete(res, params);
            }
            else
            {
                logger.d("AdHocDownloader", "download get cancelled, path: %s", res);
            }
        }

        /**
         * Decides whether another attempt may start. If cancelled, it returns false. If not
         * paused, it returns true. If paused with a controller, it calls stopSync, passes 0 to
         * setRetryCount, and returns true unless a cancel arrived in the meantime. If paused with
         * the controller cleared, it returns false.
         */
        private boolean waitIfPaused()
        {
            boolean result = false;
            FileTransferController fileDownloadController = this.fileDownloadController;
            if (cancelled)
            {
                logger.d("AdHocDownloader", "waitIfPaused: Canceled, ignoring");
            }
            else if (!isDownloadPaused())
            {
                result = true;
            }
            else if (fileDownloadController != null)
            {
                logger.d("AdHocDownloader", "waitIfPaused(), waiting...");
                fileDownloadController.stopSync();
                fileDownloadController.setRetryCount(0);
                result = !cancelled;
            }
            logger.d("AdHocDownloader", "waitIfPaused(): %b", result);
            return result;
        }

        /**
         * Called by cancelRequest and cancel on a thread other than the one running call(). It
         * sets the flag before taking pauseLock, then, under the lock, calls startSync on the
         * controller and clears the field.
         */
        public void cancelDownload()
        {
            cancelled = true;
            logger.d("AdHocDownloader", "AdHocDownloadCallable.cancel.called");
            synchronized (pauseLock)
            {
                FileTransferController fileDownloadController = this.fileDownloadController;
                logger.d("AdHocDownloader", "AdHocDownloadCallable.cancel.called, mFileDownloadController: %s",
                        fileDownloadController);
                if (fileDownloadController != null)
                {
                    fileDownloadController.startSync();
                    // Cleared, so later pauseDownload and resumeDownload calls do nothing for this download, and
                    // waitIfPaused returns false once paused.
                    this.fileDownloadController = null;
                }
            }
        }

        /**
         * Retry policy for the non-pausable path. It records the error code (the ModelException's
         * code, or err_httpcode for anything else), passes getState() + 1 to setRetryCount, and
         * stops once getState() reaches getRetryCount(). Otherwise it retries, except for
         * no_all_files_access and for an ERROR_LCL_FM_001 carrying the memory-card unmount
         * message, which becomes err_sdcard_unmounted.
         */
        public boolean shouldRetryAfterError(Exception lastException)
        {
            logger.d("AdHocDownloader", "handleException(%s)", lastException.getMessage());
            FileTransferController fileDownloadController = transferController;
            fileDownloadController.setRetryCount(fileDownloadController.getState() + 1);
            boolean result = true;
            if (lastException instanceof ModelException)
            {
                errorCode = ((ModelException)lastException).getCode();
            }
            else
            {
                errorCode = "err_httpcode";
            }
            if (fileDownloadController.getState() >= fileDownloadController.getRetryCount())
            {
                logger.d("AdHocDownloader", "\ttoo many consecutive attempts failed");
                result = false;
            }
            else if (lastException instanceof ModelException
                && "ERROR_LCL_FM_001".equals(((ModelException)lastException).getCode()))
            {
                // Only this exact message, compared ignoring case, stops the retries; any other
                // ERROR_LCL_FM_001 message keeps result true.
                if ("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process..."
                    .equalsIgnoreCase(lastException.getMessage()))
                {
                    errorCode = "err_sdcard_unmounted";
                    result = false;
                    logger.e("AdHocDownloader", "\tfalse");
                }
            }
            else if ("no_all_files_access".equals(errorCode))
            {
                // errorCode already holds the exception's code, so the ModelException the caller
                // builds carries no_all_files_access.
                return false;
            }
            return result;
        }

        /**
         * Runs on a pool thread. It waits while an equal request is active, marks itself active
         * and RUNNING, and derives keyHash from the path; if it had to wait, it first tries the
         * downloadedPaths entry. Otherwise it downloads, reports a returned exception through
         * onFailure, and in the finally block marks the request FINISHED, informs the queue and
         * wakes any waiting duplicates.
         */
        @Override
        public RequestsQueue.ModelRequest<Path, AdHocDownloader.DownloadParams> call()
        {
            // True only when this call had to wait for a duplicate. Only then is the
            // downloadedPaths cache consulted, because the duplicate may just have fetched the
            // same file.
            boolean moveToReadyStatus = false;
            synchronized (activeRequests)
            {
                while (activeRequests.contains(request))
                {
                    try
                    {
                        // Woken by notifyAll in another call's finally block. The loop checks
                        // again, because another equal request may have become active first.
                        activeRequests.wait();
                        moveToReadyStatus = true;
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt while waiting, such as one from future.cancel(true), marks
                        // the request CANCELED and returns without ever entering activeRequests.
                        if (queue != null)
                        {
                            request.setRequestState(RequestState.CANCELED);
                            ((RequestsQueue<Path, DownloadParams>) queue).onRequestCanceled(request);
                        }
                        return request;
                    }
                }
                // From here until the finally block, equal requests in other callables wait at the
                // loop above.
                activeRequests.add(request);
            }
            logger.d("AdHocDownloader", "doInBackground.called, mFileDownloadController: %s", fileDownloadController);
            request.setRequestState(RequestState.RUNNING);
            ModelRequest<Path, DownloadParams> result = request;
            final Bundle params = request.getParams().params;
            ItemQueryDto downloadQuery = buildItemQuery(AdHocDownloader.this, params);
            DownloadCallback<Path> callback = (DownloadCallback<Path>) request.getCallback();
            String serverPath = params.getString("path");
            String keyHash = null;
            // keyHash is the cache key, both for the lookup here and for the entry that
            // deliverResult writes.
            if (!TextUtils.isEmpty(serverPath))
            {
                keyHash = new Path(serverPath).getFilePath();
                if (keyHash != null)
                {
                    // Everything from the first & onward is dropped. For example, a file path of
                    // docs/a.pdf&v=2 gives the key docs/a.pdf.
                    int index = keyHash.indexOf('&');
                    if (-1 != index)
                    {
                        keyHash = keyHash.substring(0, index);
                    }
                }
                else
                {
                    // When Path yields no file path, the digest of the whole server path becomes
                    // the key.
                    keyHash = fileContentMapper.computeDigest(serverPath);
                }
            }
            else
            {
                // With no path, keyHash stays null.
                logger.e("AdHocDownloader", "serverPath is null");
            }
            boolean isPausable = params.getBoolean("is_pausable", false);
            if (moveToReadyStatus)
            {
                String localPath;
                synchronized (downloadedPaths)
                {
                    localPath = downloadedPaths.get(keyHash);
                }
                if (localPath != null)
                {
                    if (new File(localPath).exists())
                    {
                        params.putString("localPath", localPath);
                        synchronized (downloadedPaths)
                        {
                            // Putting an existing key again does not change its place in the map's
                            // insertion order.
                            downloadedPaths.put(keyHash, localPath);
                        }
                        logger.d("AdHocDownloader", "file: %s already exists", keyHash);
                        if (!params.getBoolean("bundle_request_cancelled", false))
                        {
                            callback.onComplete(new Path(localPath), params);
                        }
                        else
                        {
                            logger.d("AdHocDownloader", "file: %s, already exists, but get cancelled", keyHash);
                        }
                        // Served from the cached file; no download runs.
                        return request;
                    }
                    logger.d("AdHocDownloader", "file: %s doesn't exist", keyHash);
                }
                else
                {
                    logger.d("AdHocDownloader", "can't find for file: %s, keyHash.size: %d", keyHash, downloadedPaths.size());
                }
            }
            logger.d("AdHocDownloader", "try to download");
            try
            {
                // Single-slot array used as an out-parameter. uploadFile puts the target file in
                // it, so deletePartialFile can remove that file after a failure.
                File[] outFile = new File[1];
                // keyHash, not the raw path, is passed on as serverPath, so deliverResult records
                // the entry under the same key that the cache lookup above uses.
                Exception exception = isPausable
                    ? performPausableDownload(params, downloadQuery, callback, keyHash, outFile) :
                    performNonPausableDownload(params, downloadQuery, callback, keyHash, outFile);

                if (exception != null)
                {
                    deletePartialFile(outFile);
                    callback.onFailure(exception, params);
                }
                else
                {
                    // A null result covers success, and also a pausable download that was
                    // cancelled or stopped.
                    logger.d("AdHocDownloader", "exec is null");
                }
            }
            catch (Exception e)
            {
                // Any other exception from the download methods reaches onFailure here without the
                // partial file being deleted.
                logger.e("AdHocDownloader", "exec: %s", e, new Object[0]);
                callback.onFailure(e, params);
            }
            finally
            {
                // Runs after failures too: the queue hears onRequestSuccess, with state FINISHED,
                // either way.
                if (queue != null)
                {
                    request.setRequestState(RequestState.FINISHED);
                    ((RequestsQueue<Path, DownloadParams>) queue).onRequestSuccess(request);
                }
                synchronized (activeRequests)
                {
                    activeRequests.remove(request);
                    // Wakes every call() blocked on an equal request; each one checks the set
                    // again.
                    activeRequests.notifyAll();
                }
            }
            return result;
        }

        /**
         * Retry policy for pausable downloads. It follows shouldRetryAfterError, with three
         * differences: while paused, 0 goes to setRetryCount instead of getState() + 1;
         * err_file_not_found_transcoded never retries; and the remaining cases retry only if
         * waitIfPaused allows.
         */
        public boolean shouldRetryPausable(Exception lastException)
        {
            logger.d("AdHocDownloader", "handleException(%s)", lastException.getMessage());
            final boolean isDownloadPaused = isDownloadPaused();
            FileTransferController fileDownloadController = transferController;
            fileDownloadController.setRetryCount(isDownloadPaused ? 0 : fileDownloadController.getState() + 1);
            boolean result = true;
            if (lastException instanceof ModelException)
            {
                errorCode = ((ModelException)lastException).getCode();
            }
            else
            {
                errorCode = "err_httpcode";
            }
            if (fileDownloadController.getState() >= fileDownloadController.getRetryCount())
            {
                logger.d("AdHocDownloader", "\ttoo many consecutive attempts failed");
                result = false;
            }
            else if (lastException instanceof ModelException
                && "ERROR_LCL_FM_001".equals(((ModelException)lastException).getCode()))
            {
                if ("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process..."
                    .equalsIgnoreCase(lastException.getMessage()))
                {
                    errorCode = "err_sdcard_unmounted";
                    result = false;
                    logger.e("AdHocDownloader", "\tfalse");
                }
                else
                {
                    result = waitIfPaused();
                }
            }
            else if (lastException instanceof ModelException
                && ((ModelException)lastException).getCode().equals("err_file_not_found_transcoded"))
            {
                result = false;
                logger.e("AdHocDownloader", "\tfalse (not found)");
            }
            else
            {
                // no_all_files_access has no branch of its own here, so, unlike in
                // shouldRetryAfterError, it reaches waitIfPaused.
                result = waitIfPaused();
            }
            return result;
        }

        /**
         * Pause download
         */
        public void pauseDownload()
        {
            // Called from isRunning, under the tasks lock, for each unfinished pausable task; it
            // pauses by calling reset on this download's controller.
            logger.d("AdHocDownloader", "AdHocDownloadCallable.pause.called");
            synchronized (pauseLock)
            {
                FileTransferController fileDownloadController = this.fileDownloadController;
                logger.d("AdHocDownloader", "AdHocDownloadCallable.pause.called, mFileDownloadController: %s",
                        fileDownloadController);
                if (fileDownloadController != null)
                {
                    fileDownloadController.reset();
                }
            }
        }

        /**
         * Resume download
         */
        public void resumeDownload()
        {
            // Called from isPending, under the tasks lock, for each unfinished pausable task; it
            // resumes by calling stopSync on this download's controller.
            logger.d("AdHocDownloader", "AdHocDownloadCallable.resume.called");
            synchronized (pauseLock)
            {
                FileTransferController fileDownloadController = this.fileDownloadController;
                logger.d("AdHocDownloader", "AdHocDownloadCallable.resume.called, mFileDownloadController: %s",
                        fileDownloadController);
                if (fileDownloadController != null)
                {
                    fileDownloadController.stopSync();
                }
            }
        }
    }

    /**
     * Adapter for download callers. The inherited TaskCallback and ProgressListener methods do
     * nothing or return false, and subclasses supply the two Bundle-taking methods, which are the
     * ones this class calls.
     */
    public abstract static class DownloadCallback<T> implements BaseFileTask.TaskCallback<T>, TransferTask.ProgressListener
    {
        @Override
        @Deprecated
        public boolean onFailure(Exception e)
        {
            return false;
        }

        /**
         * Receives the pause-reason changes that the outer onStateChanged forwards for pausable
         * requests; empty by default.
         */
        @Override
        public void onStateChanged(int pauseReason, boolean isResume)
        {

        }

        @Override
        @Deprecated
        public void cancel()
        {

        }

        @Override
        @Deprecated
        public void onChunkReceived(TransportCallback.ChunkRef chunkRef)
        {

        }

        @Override
        public void onComplete(DvApiService.TransferProgress transferProgress)
        {

        }

        @Override
        @Deprecated
        public boolean isCancelled()
        {
            return false;
        }

        @Override
        @Deprecated
        public void onSuccess(T value)
        {

        }

        @Override
        @Deprecated
        public void onError2(int errorCode)
        {

        }

        @Override
        @Deprecated
        public void setTask(AsyncTask task)
        {

        }

        /**
         * Called from call() with either the ModelException returned by a download loop or any
         * other exception thrown during the download; the return value is not used here.
         */
        public abstract boolean onFailure(Exception e, Bundle params);

        /**
         * Called with the downloaded or cached file and the request's bundle, which holds
         * localPath whenever the value is non-null.
         */
        public abstract void onComplete(T value, Bundle params);
    }

    @Override
    public boolean accept(int pauseReason)
    {
        return false;
    }

    /**
     * Removes the first task whose request equals the finished one; a later duplicate, if any,
     * stays in the list.
     */
    @Override
    public void notifyRequestSuccess(ModelRequest<Path, DownloadParams> request)
    {
        synchronized (tasks)
        {
            for (int i = 0; i < tasks.size(); i++)
            {
                DownloadTask task = tasks.get(i);
                if (task.request.equals(request))
                {
                    tasks.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * -1: no downloads outside this queue count against its limit.
     */
    @Override
    public int getExternalRunningCount()
    {
        return -1;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    /*
     * Ad hoc downloads are asked for by the user: roaming and a low battery never pause them, so
     * each of these clears its bit.
     */
    @Override
    public void onRoaming()
    {
        isPending(0x80);
    }

    @Override
    public void onNotRoaming()
    {
        isPending(0x80);
    }

    @Override
    public void onBatteryLow()
    {
        isPending(0x100);
    }

    @Override
    public void onBatteryOk()
    {
        isPending(0x100);
    }

    /**
     * When the base class reports true, pauseDownload runs on every unfinished pausable task. The return
     * value is the base class's answer unchanged.
     */
    @Override
    public boolean isRunning(int pauseReason)
    {
        logger.d("AdHocDownloader", "pause(0x%x)", pauseReason);
        boolean result = super.isRunning(pauseReason);
        if (result)
        {
            synchronized (tasks)
            {
                for (int i = 0; i < tasks.size(); i++)
                {
                    DownloadTask task = tasks.get(i);
                    if (task != null)
                    {
                        Future<ModelRequest<Path, DownloadParams>> future = task.future;

                        // Only futures that are neither done nor cancelled are touched, and only
                        // if the bundle sets is_pausable. Non-pausable downloads keep going
                        // through a pause, because their loop never checks pause state.
                        if (future != null && !future.isDone() && !future.isCancelled())
                        {
                            if (isPausable(task) && task.callable != null)
                            {
                                ((AdHocDownloadCallable)task.callable).pauseDownload();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Forwards each pause-reason change, under the tasks lock, to the DownloadCallback of every
     * unfinished pausable task; non-pausable requests are not told.
     */
    @Override
    public void onStateChanged(int pauseReason, boolean isResume)
    {
        logger.d("AdHocDownloader", "onPauseReasonChange(0x%x, isResume==%b)", pauseReason, isResume);
        synchronized (tasks)
        {
            for (int i = 0; i < tasks.size(); i++)
            {
                DownloadTask task = tasks.get(i);
                if (task != null)
                {
                    Future<ModelRequest<Path, DownloadParams>> future = task.future;

                    if (future != null && !future.isDone() && !future.isCancelled())
                    {
                        if (isPausable(task) && task.callable != null)
                        {
                            DownloadCallback r = (DownloadCallback) task.request.getCallback();
                            r.onStateChanged(pauseReason, isResume);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels every task whose future accepts cancel(true), with the same teardown steps as
     * cancelRequest; tasks that have already finished stay in the list.
     */
    @Override
    public void cancel()
    {
        logger.d("AdHocDownloader", "cancel.called");
        synchronized (tasks)
        {
            for (int i = 0; i < tasks.size(); i++)
            {
                DownloadTask task = tasks.get(i);
                ModelRequest<Path, DownloadParams> request = task.request;
                // Only futures that accept cancel(true) are torn down; the index steps back after
                // each removal so that no entry is skipped.
                if (task.future.cancel(true))
                {
                    logger.d("AdHocDownloader", "task: %s get canceled", task.future);
                    tasks.remove(i);
                    --i; // index changed, one step back

                    if (queue != null)
                    {
                        request.setRequestState(RequestState.CANCELED);
                        ((RequestsQueue<Path, DownloadParams>) queue).onRequestCanceled(request);
                    }

                    if (task.request.getParams().getBundle() != null)
                    {
                        task.request.getParams().getBundle().putBoolean("bundle_request_cancelled", true);
                    }

                    if (task.callable != null)
                    {
                        ((AdHocDownloadCallable) task.callable).cancelDownload();
                    }
                }
            }
        }
    }

    /**
     * The bundle is wrapped without copying, and the request is ordered by TIMESTAMP priority.
     */
    public void enqueue(Bundle bundle, DownloadCallback<Path> cb)
    {
        requestQueue.addRequest(new ModelRequest<>(cb, new DownloadParams(bundle),
                RequestPriorityType.TIMESTAMP));
    }

    /**
     * The new request serves only as a search key for cancelRequest and is not queued.
     */
    public boolean cancelDownload(Bundle bundle, DownloadCallback<Path> cb)
    {
        return cancelRequest(new ModelRequest<>(cb, new DownloadParams(bundle),
                RequestPriorityType.TIMESTAMP));
    }

    /**
     * When the base class reports true, resumeDownload runs on every unfinished pausable task. The return
     * value is the base class's answer unchanged.
     */
    @Override
    public boolean isPending(int pauseReason)
    {
        logger.d("AdHocDownloader", "resume(0x%x)", pauseReason);
        boolean result = super.isPending(pauseReason);
        if (result)
        {
            synchronized (tasks)
            {
                for (int i = 0; i < tasks.size(); i++)
                {
                    DownloadTask task = tasks.get(i);
                    if (task != null)
                    {
                        Future<ModelRequest<Path, DownloadParams>> future = task.future;
                        // Same filter as in isRunning, here used to call resumeDownload.
                        if (future != null && !future.isDone() && !future.isCancelled())
                        {
                            if (isPausable(task) && task.callable != null)
                            {
                                ((AdHocDownloadCallable)task.callable).resumeDownload();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Starts one queued request: marks it READY, submits a new callable to the pool and records
     * the task, then drops tasks whose futures are done or cancelled. Once the executor is shut
     * down, the request is only logged, is not run, and stays READY.
     */
    @Override
    public void executeRequest(ModelRequest<Path, DownloadParams> request)
    {
        request.setRequestState(RequestState.READY);
        logger.d("AdHocDownloader", "onTaskExecute.called");
        if (!executor.isShutdown())
        {
            // Submitting and recording happen under one lock, so code that walks tasks does not
            // see the gap between them.
            synchronized (tasks)
            {
                AdHocDownloadCallable adHocDownloadCallable = new AdHocDownloadCallable(request);
                tasks.add(new DownloadTask(request, executor.submit(adHocDownloadCallable),
                        adHocDownloadCallable));
            }
        }
        else
        {
            logger.d("AdHocDownloader", "mExecutor is shutdown!");
        }

        // Removes tasks whose futures are done or cancelled, including those that
        // notifyRequestSuccess or the cancel paths did not remove.
        synchronized (tasks)
        {
            for (int i = 0; i < tasks.size(); ++i)
            {
                DownloadTask task = tasks.get(i);
                if (task != null)
                {
                    Future<ModelRequest<Path, DownloadParams>> future = task.future;

                    if (future != null && (future.isDone() || future.isCancelled()))
                    {
                        tasks.remove(i);
                        --i; // index changed, one step back
                    }
                }
            }
        }
    }

    /**
     * The map of recently downloaded paths, this is used to not download the same file twice.
     * Holds at most 60 entries.
     */
    private LinkedHashMap<String, String> downloadedPaths = new LinkedHashMap<String, String>()
    {
        private static final long serialVersionUID = 1501794689411046597L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest)
        {
            // Evicts by insertion order: when a put brings the size to 61, the earliest-inserted
            // entry is removed, leaving 60.
            return 60 < size();
        }
    };
}
