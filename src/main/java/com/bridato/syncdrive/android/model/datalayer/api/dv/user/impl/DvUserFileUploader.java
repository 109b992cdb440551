/*
 * Uploads a local file to remote storage in chunks and turns the uploaded chunk tokens into a
 * file; it also downloads file content, reads file and folder metadata, deletes files and checks
 * free space. An upload enters at getFileNodes, which stores the request, location and name
 * fields. When a parent path and name are both given it finalizes at once; otherwise
 * getFilesWithProgress sends small files or single-thread runs to uploadWithResumeSingleThread,
 * and larger files to a thread pool of ChunkUploadThread workers running ChunkUploadTask jobs
 * while the calling thread feeds chunk indexes and waits on waitLock. One UploadState carries
 * chunk states, tokens, byte progress, pause and cancel flags, and a pending exception that
 * workers set and the feeder rethrows. Finalizing runs through createFinalizeInFolders and
 * sendCreateFinalize, which map status and server error codes to retries or ModelException codes.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appfeedback.upload.ChunkSizeCalculator;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvRequestMarker;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataXmlWriter;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;
import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.request.Request;
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.TrackedFileOpener;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.SharedItemRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileChannelRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.MultipartFileParameters;
import com.tracfone.simple.cloud.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements TransportCallback as well as the service, because the chunk-thread factory is handed
 * this instance as its callback. Worker events therefore pass through the overrides below, which
 * relay them to the outer callback while holding that callback's monitor.
 */
public class DvUserFileUploader implements DvApiService, TransportCallback {

    /**
     * Shared by the nested static classes, so every log line from workers and tasks carries the
     * same tag.
     */
    static final String TAG = DvApiService.class.getSimpleName();
    /**
     * Set by getFileNodes and copied into every finalize request by applyUploadParams.
     */
    RepositoryLocation repositoryRequest;
    /**
     * fileName, parentPath and fileNameMissing come from getFileNodes and are passed unchanged to
     * the metadata writer when each finalize body is built.
     */
    private String fileName;
    private String parentPath;
    private boolean fileNameMissing=true;
    /**
     * Non-null only while a multi-threaded upload runs; shutdownExecutor sets it back to null, and
     * pause, resume and cancel check for null before using it.
     */
    protected ChunkUploadExecutor uploadExecutor;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    /**
     * Monitor that the feeding loop in getFilesWithProgress waits on; every ChunkUploadTask calls
     * notifyAll on it when it ends, whether it succeeded or not.
     */
    private final Object waitLock = new Object();
    /**
     * Hold the last ETag and Last-Modified values seen by getFileContentInfo. They stay in the
     * field between calls, and each download writes the current values into its cache entry.
     */
    private String etag="";
    private String lastModified="";
    private final ApiConfigManager apiConfigManager;
    private final AtpAuthService authSession;
    private final Context context;
    private final MetadataXmlWriter metadataXmlWriter;
    private final ContentManagerImplFactory contentManagerFactory;
    private final ThreadUtils threadUtils;
    private final Logger logger;
    private final XmlSearchResultsParserFactory xmlParser;
    private final ErrorBodyParser responseParser;
    private final TrackedFileOpener fileOpener;
    /**
     * The content manager of the single-thread upload path. It is kept in a field so that pause,
     * resume and cancel, which run on other threads, can reach the chunk that is in flight.
     */
    protected DvRequestMarker contentManager;
    private TransportCallback callback;
    private final DvUrlBuilder requestFactory;
    private final RepositoryProvider repositoryProvider;
	private final PreferencesStore preferences;
	private final javax.inject.Provider<UsageProvider> usageService;
	private final ServiceUnavailableHandler serviceUnavailableHandler;
	/**
	 * Passed to the metadata writer with every finalize request.
	 */
	private final boolean allowBatching;
	private final RequestHeaders networkHeaderBuilder;
	private final MediaStoreHelper mediaStoreHelper;
    /**
     * The item being uploaded. getFileNodes must set it before either upload method runs, since
     * both read its uri and item id and applyUploadParams copies from it.
     */
    ItemRequestParameters fileRequest;
    /**
     * Replaced by whichever progress object callers pass in; every entry point casts that object
     * to UploadState, so it must be one.
     */
    UploadState uploadState;
	private final javax.inject.Provider<String> tokenProvider;


    /**
     * Only stores the collaborators in fields. No network or file work starts until an upload or
     * request method is called.
     */
    public DvUserFileUploader(final Context context, final Logger logger, ApiConfigManager configManager, final AtpAuthService authService,
                              javax.inject.Provider<UsageProvider> usageService, ServiceUnavailableHandler serviceUnavailableHandler, ContentManagerImplFactory contentManagerFactory,
                              ConverterUtil converterUtil, XmlSearchResultsParserFactory xmlParser, WifiStatusProvider wifiStatusProvider,
                              TrackedFileOpener fileOpener, RepositoryProvider repositoryProvider,
                              PreferencesStore preferences, MetadataXmlWriter metadataXmlWriter,
                              DvUrlBuilder requestFactory, ThreadUtils threadUtils, javax.inject.Provider<DvApi> dvApiProvider,
                              TransportCallback callback, boolean allowBatching, ErrorBodyParser responseParse,
                              javax.inject.Provider<HttpApi> httpApiProvider, RequestHeaders networkHeaderBuilder, MediaStoreHelper mediaStoreHelper, javax.inject.Provider<String> tokenProvider) {
        this.apiConfigManager = configManager;
        this.authSession = authService;
        this.logger = logger;
        this.contentManagerFactory = contentManagerFactory;
        this.context = context;
        this.usageService = usageService;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.xmlParser = xmlParser;
        this.fileOpener = fileOpener;
        this.preferences = preferences;
        this.metadataXmlWriter = metadataXmlWriter;
        this.requestFactory = requestFactory;
        this.repositoryProvider = repositoryProvider;
        this.threadUtils = threadUtils;
        this.dvApiProvider = dvApiProvider;
        this.allowBatching = allowBatching;
        this.callback = callback;
        this.responseParser = responseParse;
        this.networkHeaderBuilder = networkHeaderBuilder;
        this.mediaStoreHelper = mediaStoreHelper;
        this.tokenProvider = tokenProvider;
    }

    /**
     * Takes the pending exception and clears it before deciding what to do, so each failure is
     * reported once. While paused the exception is logged and dropped, because a worker
     * interrupted by a pause should not abort the upload. A ModelException is rethrown as is; any
     * other exception becomes err_io with its message.
     */
    private void throwPendingException() throws ModelException {
        Exception pendingException = uploadState.getPendingException();
        if (pendingException != null) {
            uploadState.setPendingException(null);
            if (!uploadState.paused) {
                logger.debug(TAG, "throwFatalExceptionIfNecessary: Throwning ModelException in response to %s, %s #mtcu", pendingException.getClass().getSimpleName(), pendingException.getMessage());
                if (pendingException instanceof ModelException) {
                    throw (ModelException) pendingException;
                }
                throw new ModelException("err_io", pendingException.getMessage());
            }

            logger.debug(TAG, "throwFatalExceptionIfNecessary: Paused, so NOT throwning" +
                    " an exception in response to %s, %s #mtcu"
                    , pendingException.getClass().getSimpleName(), pendingException.getMessage());
        }
    }

    /**
     * The wait is bounded at 5000 ms, so the feeder re-checks chunk states even if a task's
     * notifyAll came before this wait began. After an interrupt the loop simply goes on to its
     * next check.
     */
    private void waitForResultNotification() {
        synchronized (waitLock) {
            try {
                logger.debug(TAG, "waitForResultNotification: Waiting at most %d ms #mtcu", 5000);
                waitLock.wait(5000);
                logger.debug(TAG, "waitForResultNotification: Wait is over #mtcu");
            } catch (InterruptedException e) {
                logger.debug(TAG, "waitForResultNotification: Interrupted #mtcu");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the metadata for the given folder suffix, then the copy URL, body and headers, and
     * sends them through sendCreateFinalize. The writer's result carries a temporary file path,
     * read through getPassword, and the finally block removes that file whether the request
     * succeeds or throws.
     */
    private List<FileNode> createFinalizeWithFolder(SharedItemRequestParameters file, String folderSuffix) throws ModelException {
        // Called before the access token is read for the URL below.
        authSession.isAuthenticated();
        UserCredentials partLens = metadataXmlWriter.buildMetaData(file, folderSuffix, apiConfigManager, fileNameMissing, fileName, parentPath,allowBatching);

        try {
            RepositoryLocation  repositoryLocation = file.getSource();
            String createUrl = requestFactory.buildCopyUrl(repositoryLocation.getRepositoryName(), apiConfigManager, authSession.getAccessToken(), false);
            RequestBody requestEntity = requestFactory.buildUploadRequest(file, apiConfigManager, partLens);
            Map<String, String> getRequestHeaders = requestFactory.buildBaseHeaders();
            return sendCreateFinalize(repositoryLocation, createUrl, requestEntity, getRequestHeaders);
        } finally {
            deleteTempFile(partLens);
        }
    }

    /**
     * Callers hold the chunk-state list's monitor around this access.
     */
    private ChunkState getChunkState(int i) {
        return uploadState.getChunkStates().get(i);
    }

    /**
     * Used when an upload of the same file resumes. Every chunk that is not done (3) and not idle
     * (0) goes back to idle so the feeder can hand it out again. This includes failed (4) chunks,
     * but attempts are not cleared: a chunk with 3 attempts that is reset to 0 is marked 4 again
     * by getNextPendingChunk on its next scan.
     */
    private void resetChunkStates() {
        synchronized (uploadState.getChunkStates()) {
            for (int i = 0; i < uploadState.getChunkStates().size(); i++) {
                if (3 != getChunkState(i).state
                        && 0 != getChunkState(i).state) {
                    logger.debug(TAG, "resetUnfinishedChunkStates: Resetting chunk #%d" +
                            " state #mtcu", i);
                    getChunkState(i).state = 0;
                }
            }
        }
    }

    /**
     * A soft shutdown lets queued and running tasks finish for up to 5 s, then calls shutdownNow
     * and waits up to 5 s more. shutdownNow interrupts the workers, and
     * ChunkUploadThread.interrupt cancels the worker's content manager. If this thread is
     * interrupted while waiting, shutdownNow runs at once and the interrupt flag is set again.
     */
    void shutdownExecutor(boolean trySoftShutdownFirst) {
        logger.debug(TAG, "shutdownExecutor(trySoftShutdownFirst=%b) #mtcu", trySoftShutdownFirst);
        if (uploadExecutor != null) {
            try {
                if (trySoftShutdownFirst) {
                    uploadExecutor.shutdown();
                    try {
                        if (!uploadExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                            uploadExecutor.shutdownNow();
                            if (!uploadExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                                logger.debug(TAG, "shutdownExecutor(trySoftShutdownFirst=%b): Executor did not terminate #mtcu", true);
                            }
                        }
                    } catch (InterruptedException e) {
                        uploadExecutor.shutdownNow();
                        threadUtils.currentThread().interrupt();
                    }
                } else {
                    uploadExecutor.shutdownNow();
                }
            } finally {
                // Cleared in finally, so even after a failed shutdown no later pause or resume
                // reaches the old pool.
                uploadExecutor = null;
            }
        }
    }

    /**
     * Uploads chunks one after another on the calling thread, resuming from the byte count already
     * stored in the state, and then finalizes. Returns null when cancelled, paused, out of memory
     * or when a chunk call gives no response; the tokens and byte count stay in the state for a
     * later resume.
     */
    @SneakyThrows
    List<FileNode> uploadWithResumeSingleThread(DvApiService.TransferProgress transferProgress) throws ModelException {
        logger.debug(TAG, "uploadThreadCount=1, therefore using uploadWithResumeSingleThread");
        if (uploadState != transferProgress) {
            uploadState = (UploadState) transferProgress;
        }
        // Resetting these makes a state left cancelled or failed by an earlier run usable again.
        uploadState.cancelled = false;
        uploadState.setPendingException(null);
        logger.debug(TAG, "> uploadWithResume[0x%h](bytesUploadedBeforePause=%d)", this,
                uploadState.getBytesTransferred());
        // The resume point is counted in whole maximum-size chunks. For example, 25,000,000 bytes
        // transferred with a maximum chunk of 10,000,000 gives part 2 by integer division.
        int mPartNumber = (int) (uploadState.getBytesTransferred() / uploadState.getMaxChunkSize());
        int refChunkSize;
        InputStream inputStream;
        long fileSize;
        logger.debug(TAG,"mPartNumber[3]: %d",mPartNumber);
        logger.debug(TAG,"\tsynchronized block");
        try {
            // Both the size and the stream come from the media store helper; any failure in either
            // is reported as err_filenotfound.
            fileSize = mediaStoreHelper.getFileSize(fileRequest.getUri(), fileRequest.getItemId());
            inputStream = mediaStoreHelper.openInputStream(fileRequest.getUri(), fileRequest.getItemId(), fileOpener);
        } catch (Exception ex) {
            logger.debug(TAG, "< uploadWithResume(): ModelException.ERR_FILENOTFOUND");
            throw new ModelException("err_filenotfound", ex.getMessage());
        }
        // With one thread the reference size is the maximum chunk. With two or more threads this
        // method is reached only for files no larger than the minimum chunk, so the minimum is
        // used and the file always fits in one request.
        if (2 > uploadState.getUploadThreadCount()) {
            refChunkSize = uploadState.getMaxChunkSize();
        } else {
            refChunkSize = uploadState.getMinChunkSize();
        }
        List<FileNode> fileNodes;
        try {
            // A file that fits into one chunk is uploaded and finalized with a single request
            boolean chunkSkip = refChunkSize >= fileSize;
            // In this case no chunk is sent here. The state records the size and reports progress,
            // and finalizeUploadedChunks sends the whole file as a multipart body.
            if (chunkSkip) {
                uploadState.setFileSize(fileSize);
                synchronized ((this)) {
                    if (callback != null) {
                        callback.onComplete(uploadState);
                    }
                }
            } else {
                // The first chunk is the maximum size, capped by what remains. For a
                // 25,000,000-byte file with 20,000,000 already sent and a 10,000,000 maximum, it
                // is 5,000,000.
                int partBytesLen = uploadState.getMaxChunkSize();
                if (partBytesLen > (fileSize - uploadState.getBytesTransferred())) {
                    partBytesLen = (int) (fileSize - uploadState.getBytesTransferred());
                }
                // Zero or less means every byte was sent in an earlier run, so the loop is skipped
                // and the stored tokens are finalized directly.
                if (partBytesLen > 0) {
                    synchronized ((this)) {
                        if (contentManager != null) {
                            logger.error(TAG, "mContentManager = 0x%h", contentManager);
                        }
                        // A new content manager is made for each run under this object's lock;
                        // pause, resume and cancel read the field under the same lock.
                        contentManager = contentManagerFactory.create(callback);
                    }
                    uploadState.setFileSize(fileSize);
                    logger.debug(TAG, "mContentManager = 0x%h", contentManager);
                    // The count of bytes actually skipped becomes the offset of the first chunk,
                    // which is passed together with the channel.
                    long nextChunkOffset = inputStream.skip(uploadState.getBytesTransferred());
                    while (true) {
                        // The cast requires the media store helper to have returned a
                        // FileInputStream, since the chunk is described by its channel, an offset
                        // and a length.
                        FileChannelRequestParameters fileChunkPart = new FileChannelRequestParameters(((FileInputStream) inputStream).getChannel(), nextChunkOffset, partBytesLen);
                        fileChunkPart.setFileName(fileRequest.getItemId());
                        synchronized ((this)) {
                            if (callback != null) {
                                callback.onComplete(uploadState);
                            }
                        }
                        DvRequestMarker manager = contentManager;
                        ContentManagerImpl contentProvider = (ContentManagerImpl) manager;
                        ChunkBody contentResponse = contentProvider.uploadChunk(fileChunkPart);
                        // Cancel is checked only after the chunk call returns, so the token of
                        // that last chunk is not recorded.
                        if (uploadState.cancelled) {
                            logger.debug(TAG, "< uploadWithResume(): null, cancelled");
                            return null;
                        }

                        if (contentResponse != null) {
                            logger.debug(TAG, "\tcontentResponse not null, add token to the list");
                            String token = contentResponse.getContentToken();
                            logger.verbose(TAG, "Content token: %s",token);

                            // Each token is stored under its part number, and the byte count grows
                            // by the chunk length before progress is reported.
                            TransportCallback.ChunkRef chunkRef = new TransportCallback.ChunkRef(mPartNumber, token, partBytesLen);
                            uploadState.getChunkTokens().append(mPartNumber, token);
                            mPartNumber++;
                            uploadState.setBytesUploaded(uploadState.getBytesTransferred() + partBytesLen);
                            callback.onComplete(uploadState);
                            logger.debug(TAG, "\tuploaded parts: %d", mPartNumber);
                            nextChunkOffset += partBytesLen;
                            // bytesLeft decides the next chunk length. For a 25,000,000-byte file,
                            // after two 10,000,000 chunks the offset is 20,000,000, so 5,000,000
                            // remain and become the last part.
                            long bytesLeft = fileSize - nextChunkOffset;
                            if (bytesLeft <= 0) {
                                logger.debug(TAG, "\tand break after last chunk");
                                callback.onChunkReceived(chunkRef);
                                break;
                            }
                            if (bytesLeft < uploadState.getMaxChunkSize()) {
                                partBytesLen = (int) bytesLeft;
                                logger.debug(TAG, "\tlast part: %d", partBytesLen);
                            }
                            logger.debug(TAG, "\tprepare new part");

                            callback.onChunkReceived(chunkRef);
                            // Pause is honoured only between chunks. Returning null leaves the
                            // tokens and byte count in place, and the next call restarts from
                            // them.
                            if (uploadState.paused) {
                                logger.debug(TAG, "< uploadWithResume(): null, paused");
                                return null;
                            }
                            if (partBytesLen <= 0) {
                                break;
                            }
                        } else {
                            // A missing response ends the run with null and no exception; the
                            // state keeps the chunks finished so far.
                            logger.debug(TAG, "< uploadWithResume(): null, contentResponse == null");
                            return null;
                        }
                    }
                }
            }
            logger.debug(TAG,"All parts uploaded. Finalizing.");
            // Reached after the last chunk, after a skipped loop, or in the one-request case;
            // chunkSkip tells the finalizer which body to build.
            fileNodes= finalizeUploadedChunks((FileInputStream) inputStream, fileSize, refChunkSize, chunkSkip);
            if (fileNodes == null) {
                logger.error(TAG, "fileNode = null");
            } else {
                // In the one-request case progress is counted only once the finalize has
                // succeeded: the whole file size is added and reported to the outer callback.
                if (chunkSkip) {
                    uploadState.setBytesUploaded(uploadState.getBytesTransferred() + fileSize);
                    callback.onError2((int) fileSize);
                    callback.onComplete(uploadState);
                    callback.onChunkReceived(null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.debug(TAG, "< uploadWithResume(): ModelException.ERR_IO");
            throw new ModelException("err_io", e.getMessage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            logger.debug(TAG, "< uploadWithResume(): OutOfMemoryError");
            System.gc();
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            logger.debug(TAG, "mContentManager = 0x%h -> null", contentManager);
            contentManager = null;
        }
        logger.debug(TAG, "< uploadWithResume()");
        return fileNodes;
    }

    /**
     * Clears the paused flag and tells each live chunk thread's content manager, and the
     * single-thread content manager if one exists, to resume. It does nothing unless the state is
     * paused. The feeding loop has already returned null on pause, so chunks are handed out again
     * only when an upload method is called again with the same state.
     */
    @Override
    public void reset() {
        synchronized (this) {
            logger.debug(TAG, "resume()...");

            if (uploadState != null) {
                if (uploadState.paused) {
                    uploadState.setPaused(false);

                    if (uploadExecutor != null) {
                        UploadThreadFactory factory = (UploadThreadFactory) uploadExecutor.getThreadFactory();
                        if (factory != null) {
                            factory.resumeChunkThreads();
                        }
                    }

                    if (contentManager != null) {
                        ((ContentManagerImpl) contentManager).onResumed();
                    } else {
                        logger.warn(TAG, "\tmContentManager == null");
                    }
                } else {
                    logger.warn(TAG, "\tpaused == false");
                }
            }
        }
    }

    /**
     * Sets the paused flag and tells each live chunk thread's content manager, and the
     * single-thread content manager if one exists, to pause. It does nothing when the state is
     * already paused or missing.
     */
    @Override
    public void start() {
        synchronized (this) {
            logger.debug(TAG, "pause()...");

            if (uploadState != null) {
                if (!uploadState.paused) {
                    uploadState.setPaused(true);

                    if (uploadExecutor != null) {
                        UploadThreadFactory factory = (UploadThreadFactory) uploadExecutor.getThreadFactory();
                        if (factory != null) {
                            factory.pauseChunkThreads();
                        }
                    }

                    if (contentManager != null) {
                        ((ContentManagerImpl) contentManager).onPaused();
                    } else {
                        logger.warn(TAG, "\tmContentManager == null");
                    }
                } else {
                    logger.warn(TAG, "\tpaused == true");
                }
            }
        }
    }

    /**
     * Returns true exactly when a state exists and its paused flag is set.
     */
    @Override
    public boolean isRunning() {
        synchronized (this) {
            return null != uploadState && uploadState.paused;
        }
    }

    /**
     * The cancelled flag is set first so the feeding loop and the tasks see it. Then the pool is
     * stopped at once, interrupting workers so their content managers cancel. Only the first call
     * on a given state acts; later calls just log.
     */
    @Override
    public void cancel() {
        synchronized (this) {
            logger.debug(TAG, "cancel()...");

            if (uploadState != null) {
                if (!uploadState.cancelled) {
                    uploadState.cancelled = true;
                    shutdownExecutor(false);
                    if (contentManager != null) {
                        ((ContentManagerImpl) contentManager).cancel();
                    } else {
                        logger.warn(TAG, "\tmContentManager == null");
                    }
                } else {
                    logger.warn(TAG, "\tmCancelled == true");
                }
            }
        }
    }

    /**
     * Worker threads call this at the same time, so the relay holds the outer callback's monitor.
     */
    @Override
    public void onComplete(DvApiService.TransferProgress progress) {
        if (callback != null) {
            synchronized (callback) {
                callback.onComplete(progress);
            }
        }
    }

    /**
     * Returns true only when the size is strictly below the configured limit. For a 2048 KB limit
     * that is 2,097,152 bytes, so a size of exactly 2,097,152 gives 0 and the result is false.
     */
    @Override
    public boolean isFileReady(long fileSizePlusExtra) {
        long isAvailable =
                fileSizePlusExtra - (apiConfigManager.getFileSizeLimitKb()*1024L);
        return 0 > isAvailable;
    }

    @Override
    public List<FileNode> getFilesWithProgress(DvApiService.TransferProgress transferProgress) throws ModelException {
        if (uploadState != transferProgress) {
            uploadState = (UploadState) transferProgress;
        }
        // Just one thread. Simpler method.
        if (2 > uploadState.getUploadThreadCount()) {
            return uploadWithResumeSingleThread(transferProgress);
        }
        uploadState.cancelled = false;
        uploadState.setPendingException(null);

        String fileId = fileRequest.getItemId();
        Uri fileUri = fileRequest.getUri();
        // try to get fileSize, if cannot then abort with file not found error
        long fileSize;
        try {
            fileSize = mediaStoreHelper.getFileSize(fileUri, fileId);
        } catch (Exception e) {
            logger.error(TAG, "getFileSize - Exception reading file size at the Uri, return ModelException with error FileNotFound");
            throw new ModelException("err_filenotfound", String.format("File not found: path = %s, Uri = %s", fileId, fileUri));
        }
        // A file no larger than the minimum chunk is sent as one request by the single-thread
        // method.
        if (fileSize <= uploadState.getMinChunkSize()) {
            return uploadWithResumeSingleThread(transferProgress);
        }

        int numOfChunks;
        synchronized (uploadState.getChunkTokens()) {
            // Resume the previous chunk states when the same file is continued
            if (!(uploadState.fileSize != fileSize || uploadState.getChunkStates() == null || uploadState.getChunkTokens().size() == 0 || uploadState.chunkSize == 0)) {
                resetChunkStates();
            } else {
                uploadState.setFileSize(fileSize);
                uploadState.chunkSize = ChunkSizeCalculator.getChunkSize(uploadState);

                // The count rounds up so the tail forms its own chunk. For example, 25,000,000
                // bytes with a 10,000,000 chunk size gives ceil(2.5) = 3 chunks.
                numOfChunks = (int) Math.ceil(((double) fileSize) / uploadState.chunkSize);

                // Tokens from an earlier plan are removed so they cannot be finalized with this
                // file.
                uploadState.getChunkTokens().clear();
                uploadState.setChunkStates(new ArrayList<ChunkState>());
                while (uploadState.getChunkStates().size() < numOfChunks) {
                    uploadState.getChunkStates().add(new ChunkState());
                }

                logger.debug(TAG, "uploadWithResume: Starting new file upload: fileSize=%d, chunkSize=%d (min=%d, max=%d), numOfChunks=%d #mtcu", fileSize, uploadState.chunkSize, uploadState.getMinChunkSize(), uploadState.getMaxChunkSize(), numOfChunks);
            }
        }

        // Initialize the ThreadPoolExecutor
        logger.debug(TAG, "initExecutor: filePath=%s, fileSize=%d, chunkSize=%d, uploadThreadCount=%d #mtcu", fileId, fileSize, uploadState.chunkSize, uploadState.getUploadThreadCount());

        // Core and maximum pool sizes and the queue capacity all equal the thread count, and
        // AbortPolicy rejects overflow. With 3 threads, 3 tasks run and 3 wait; a seventh is
        // rejected and handled below.
        uploadExecutor = new ChunkUploadExecutor(
                uploadState.getUploadThreadCount(),                    // CorePoolSize
                uploadState.getUploadThreadCount(),                    // MaxPoolSize
                60,                                            // KeepAliveTime
                TimeUnit.SECONDS,                            // KeepAliveTimeUnit
                new LinkedBlockingQueue<Runnable>(uploadState.getUploadThreadCount()), // WorkQueue
                new UploadThreadFactory(
                        context,
                        logger,
                        authSession,
                        contentManagerFactory,
                        this,
                        fileId, fileUri, fileSize, uploadState.chunkSize,
                        mediaStoreHelper), // ThreadFactory
                new ThreadPoolExecutor.AbortPolicy()    // RejectedExecutionHandler
        );

        try {
            // Only assigned when no idle chunk was found, because of short-circuit evaluation; it
            // is used for logging.
            boolean chunkPending = false;

            // Main loop: feed pending chunks to the executor; chunk tasks notify waitLock when they finish.
            int chunkIndex;
            while (true) {
                chunkIndex = getNextPendingChunk();

                // The loop ends when there is no idle chunk to hand out and nothing is still
                // pending, or as soon as cancel or pause is seen.
                if ((chunkIndex < 0 && !(chunkPending = hasChunksPending()))
                        || (uploadState.cancelled)
                        || (uploadState.paused)) {
                    break;
                }

                logger.debug(TAG, "uploadWithResume: chunkPending is " + chunkPending);

                // getNextPendingChunk has already marked this chunk queued (1). The task gets its
                // file channel and content manager from the worker thread that runs it.
                if (chunkIndex >= 0) {
                    logger.debug(TAG, "uploadWithResume: feeding chunk #%d into the executor #mtcu", chunkIndex);
                    ChunkUploadTask chunkRunnable = new ChunkUploadTask(
                            logger,
                            threadUtils,
                            chunkIndex,
                            waitLock,
                            uploadState);
                    try {
                        uploadExecutor.execute(chunkRunnable);
                    } catch (RejectedExecutionException e) {
                        logger.debug(TAG, "uploadWithResume: feeding chunk #%d into the executor got rejected - waiting for a chunk to finish uploading #mtcu", chunkIndex);
                        synchronized (uploadState.getChunkStates()) {
                            uploadState.getChunkStates().get(chunkIndex).state = 0;
                        }
                        waitForResultNotification();
                    }
                } else {
                    logger.debug(TAG, "uploadWithResume: No new chunk to be fed into the executor, but need to wait for pending chunks to finish #mtcu");
                    waitForResultNotification();
                }

                logger.debug(TAG, "uploadWithResume: Continuing main loop #mtcu");
                // Checked after every wake. A worker that failed with an exception stops the whole
                // upload here unless the state is paused.
                throwPendingException();
                if (uploadState.cancelled || uploadState.paused) {
                    logger.debug(TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null", uploadState.cancelled, uploadState.paused);
                    return null;
                }
            }

            throwPendingException();

            if (uploadState.cancelled || uploadState.paused) {
                logger.debug(TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null", uploadState.cancelled, uploadState.paused);
                return null;
            }

            logger.debug(TAG, "uploadWithResume: Chunk upload finished #mtcu");
            // Failed chunks (4) leave their index without a token, so the counts differ and the
            // saved progress is reported as err_clear_progress_db.
            final int tokenCount = uploadState.getChunkTokens().size();
            final int chunkCount = uploadState.getChunkStates().size();
            if (tokenCount != chunkCount) {
                logger.error(TAG, "tokenCount=%d does not equal numOfChunks=%d", tokenCount, chunkCount);
                throw new ModelException("err_clear_progress_db");
            } else {
                logger.debug(TAG, "Counts are OK: tokenCount=%d equals numOfChunks=%d #mtcu", tokenCount, chunkCount);

                SharedItemRequestParameters finalizeFileRequest = new SharedItemRequestParameters();
                ArrayList<String> chunkTokensList = new ArrayList<String>(tokenCount);
                // get(i) looks up by key. Tokens are stored under chunk indexes 0 to n-1, and the
                // counts match, so every key is present.
                for (int i = 0; i < tokenCount; i++) {
                    String token = uploadState.getChunkTokens().get(i);
                    logger.debug(TAG, "dir=out, path=%s, content_token=%s", fileId, token);
                    chunkTokensList.add(token);
                }
                finalizeFileRequest.setPathList(chunkTokensList);
                applyUploadParams(finalizeFileRequest);
                // Only the cancel-queue and clear-progress codes pass through unchanged. Every
                // other failure, including a full quota, becomes err_io.
                try {
                    return createFinalizeInFolders(finalizeFileRequest);
                } catch (Exception ex) {
                    logger.error(TAG, "exception on finalize : %s", ex.getMessage());
                    if (ex instanceof ModelException && ("err_cancel_queue".equals(((ModelException) ex).getCode()) || "err_clear_progress_db".equals(((ModelException) ex).getCode()))) {
                        throw (ModelException) ex;
                    } else {
                        throw new ModelException("err_io", "Exception around createFinalize");
                    }
                }
            }
        } finally {
            // The pool is shut down softly on every exit, including returns on pause or cancel.
            shutdownExecutor(true);
        }
    }

    /**
     * Performs the delete through uploadFile, using this session's access token and the configured
     * base URL.
     */
    @Override
    public void deleteFiles(RepositoryLocation sourceLocation, DeleteQueryParameters filesToDelete, String destinationPath) {
        uploadFile(dvApiProvider, tokenProvider, authSession.getAccessToken(), apiConfigManager.getDvBaseUrl(), sourceLocation, filesToDelete, destinationPath);
    }

    @Override
    public List<FileNode> getFileNodes(RepositoryLocation repositoryLocation, ItemRequestParameters uploadFile, DvApiService.TransferProgress responseCode, String mSessionId, String mFilePath) throws ModelException {
        logger.debug(TAG, "uploadWithResume()");

        if (uploadState != responseCode) {
            uploadState = (UploadState) responseCode;
        }
        uploadState.cancelled = false;
        uploadState.setPendingException(null);
        fileRequest = uploadFile;
        repositoryRequest = repositoryLocation;

        parentPath = mSessionId;
        fileName = mFilePath;
        List<FileNode> fileNodes = null;
        if (uploadFile == null || TextUtils.isEmpty(uploadFile.getItemId())) {
            logger.debug(TAG, "uploadWithResume: File request or file name is empty or null");
        } else {
               // The same flag is read by the metadata writer, so the finalize body differs
               // between the two branches.
               fileNameMissing = (TextUtils.isEmpty(parentPath) || TextUtils.isEmpty(fileName));
            if (fileNameMissing) {
                fileNodes = getFilesWithProgress(responseCode);
            } else {
                // With both a parent path and a name present, no content is uploaded; the finalize
                // request alone creates the file.
                logger.debug(TAG, "> linkToExistingFile");
                uploadState.cancelled = false;
                uploadState.setPendingException(null);
                SharedItemRequestParameters partLens = new SharedItemRequestParameters();
                applyUploadParams(partLens);

                fileNodes = createFinalizeInFolders(partLens);
                if (fileNodes == null) {
                    logger.error(TAG, "fileNode = null");
                }
                logger.debug(TAG, "< linkToExistingFile");
            }
        }
        return fileNodes;
    }

    @Override
    public FileContentInfo getFileContentInfo(FileDetailQueryParameters fileParams, CacheEntry entry, long offset) throws ModelException {

        authSession.isAuthenticated();

        int numOfPathBranches = fileParams.getListOfBranches() != null ? fileParams.getListOfBranches().size() : 0;
        logger.debug(TAG, "> getContent(file=%s)", fileParams);
        FileContentInfo downloadInfo = null;

        if (fileParams.getListOfBranches() != null && numOfPathBranches > 0) {
            Request request = requestFactory.buildContentTransport(fileParams, apiConfigManager, entry, offset);
            javax.inject.Provider<String> passedInTokenProvider = null;

            // A connection wrapper can supply its own token and API object; each one replaces the
            // default only when present.
            ConnectionWrapper connectionWrapper = fileParams.getConnectionWrapper();
            if (connectionWrapper != null) {
            	passedInTokenProvider = connectionWrapper.getTokenProvider();
            }
            if (passedInTokenProvider != null) {
                request.setToken(passedInTokenProvider.get());
            }

            Map<String, String> parameters = new HashMap<String, String>();
            // Thumbnail size parameters are added only when both width and height are positive.
            if(fileParams.getTw()>0 && fileParams.getTh()>0) {
                parameters.put(apiConfigManager.getThumbnailWidthParam(),
                        String.valueOf(fileParams.getTw()));
                parameters.put(apiConfigManager.getThumbnailHeightParam(),
                        String.valueOf(fileParams.getTh()));
            }
            javax.inject.Provider<DvApi> passedInDvApiProvider = null;
            if (connectionWrapper != null) {
                passedInDvApiProvider = connectionWrapper.getDvApiProvider();
            }
            DvApi dvAPI = (passedInDvApiProvider == null) ?
                    dvApiProvider.get() : passedInDvApiProvider.get();
            Call<ResponseBody> fileContentCall = dvAPI.getFileContent(request.getUrl(), networkHeaderBuilder.transportHeaders(request), parameters);
            Response<ResponseBody> response;
            try {
                response = fileContentCall.execute();
            } catch (IOException e) {
                throw new ModelException("err_io", e.getMessage(), e);
            }
            int responseCode = response.code();
            
            // 200, 304 and 206 (partial content) are accepted; any other code becomes a
            // ModelException carrying that code.
            if (HttpURLConnection.HTTP_OK != responseCode && HttpURLConnection.HTTP_NOT_MODIFIED != responseCode && 206 != responseCode) {
                logger.debug(TAG, "ModelException will be thrown, becuase getResponseCode: %d", responseCode);
                throw new ModelException(responseCode, "getContent for url " + request.getUrl() + "failed");
            } else {
                if(HttpURLConnection.HTTP_NOT_MODIFIED != responseCode) {
                   long fileSize = 0;
                    long rangeFrom = 0;
                    String fileName = "";
                    String contentType = "";
                    boolean isChunked = false;
                    Headers headeersMap=response.headers();
                    for(int position=0;position<headeersMap.size();position++){
                        String key =headeersMap.name(position);
                        String value=headeersMap.value(position);

                        // Header names are compared without case. The names for file name, content
                        // type, length and transfer encoding come from the configuration.
                        if ("etag".equalsIgnoreCase(key)) {
                            // parse etag
                            etag = value;
                        } else if ("last-modified".equalsIgnoreCase(key)) {
                            // parse last-modified
                            lastModified = value;
                        } else if (key.equalsIgnoreCase(apiConfigManager.getFileNameHeader())) {
                            fileName = value;
                        } else if (key.equalsIgnoreCase(apiConfigManager.getContentTypeHeader())) {
                            contentType = value;
                        } else if (key.equalsIgnoreCase(apiConfigManager.getContentLengthHeader())) {
                             // The total size is the body length plus the requested offset. For
                             // example, offset 1000 with Content-Length 4000 gives 5000.
                             if(null != value) {
                                fileSize = Long.valueOf(value);
                                rangeFrom = offset;
                                 fileSize+=rangeFrom;
                             }
                        }else if(key.equalsIgnoreCase(apiConfigManager.getTransferEncodingHeader())) {
                            // parse transfer encoding
                            if(null != value) {
                                // Compared after lowering case, so "Chunked" also counts.
                                isChunked = "chunked".equals(value.toLowerCase());
                            }
                        }
                    }

                    if(null == response.body()) {
                        throw new ModelException("err_generic");
                    } else {
                        ContentType type = new ContentType(contentType, fileSize);
                        type.setChunked(isChunked);
                        downloadInfo = new FileContentInfo(fileName, type);
                        downloadInfo.setStream(response.body().byteStream());
                        entry.setEtag(etag);
                        entry.setLastModified(lastModified);
                        // The cache entry records the first branch's path as its file name,
                        // whatever name header the server sent.
                        entry.setFileName(fileParams.getListOfBranches().get(0).getFilePath());
                        entry.setFileSize(fileSize);
                    }
                }
            }
        }
        logger.debug(TAG, "< getContent(): ok");
        return downloadInfo;

    }

    @Override
    public void onError2(int downloadedBytes) {
        if (callback != null) {
            synchronized (callback) {
                if (downloadedBytes < 0) {
                    callback.onError2(-downloadedBytes);
                } else {
                    long progress = uploadState.getBytesTransferred() + downloadedBytes;
                    uploadState.setBytesUploaded(progress);
                    callback.onComplete(uploadState);
                }
            }
        }
    }

    @Override
    @SneakyThrows
    public FileNode getFileNode(RepositoryLocation source, FileDetailQueryParameters fileDetailQuery) {
        authSession.isAuthenticated();
        String sessionId = authSession.getAccessToken();
        Response<ResponseBody> getFileResponse;
        FileNode node = null;
        try {
            DvApi api = dvApiProvider.get();
            String url = requestFactory.buildFileUrl(apiConfigManager, apiConfigManager.getDvBaseUrl() ,source, sessionId);
            Map<String, String> headers = requestFactory.buildMetadataHeaders(fileDetailQuery);
            Map<String, String> params = requestFactory.buildBranchHeaders(apiConfigManager, fileDetailQuery);
            getFileResponse = api.getFile(url, headers, params).execute();
            
        } catch (IOException e) {
            throw new ModelException("err_io",e.getMessage());
        }
        if(getFileResponse != null){
            int responseCode = getFileResponse.code();
            if(HttpURLConnection.HTTP_OK != responseCode) {
                throw new ModelException(responseCode);
            }
        }
        try {
            if(getFileResponse != null && getFileResponse.body()!=null) {
                InputStream file = getFileResponse.body().byteStream();
                ArrayList<FileNode> nodes = xmlParser.create(file).getFileNodes();
                if(!nodes.isEmpty()) {
                    node = nodes.get(0);
                }
            }
        } catch (IOException ex) {
            throw new ModelException("err_io",ex.getMessage());
        }catch (XmlPullParserException e) {
            throw new ModelException("err_xml", e.getMessage());
        }
        return node;
    }

	@Override
    public Boolean isFileAvailable(long fileSizePlusExtra, boolean isPremiumAndPostpaid, Long leavingSpace) {
        Usage usage;
        try {
            usage = usageService.get().getUsage(isPremiumAndPostpaid, leavingSpace);
        } catch (ModelException e) {
            usage = null;
        }
        if (null != usage) {
            long isAvailable = usage.getAllSpace() - usage.getUsedSpace();
            return Boolean.valueOf(isAvailable >= fileSizePlusExtra);
        } else {
            return null;
        }
    }

    @Override
    @SneakyThrows
    public List<FileNode> getFolderFiles(RepositoryLocation source, FileDetailQueryParameters fileDetailQuery) {
        authSession.isAuthenticated();
        String sessionId = authSession.getAccessToken();
        Response<ResponseBody> getFolderResponse;
        try {
            DvApi api = dvApiProvider.get();
            String url = requestFactory.buildFileUrl(apiConfigManager,
                    apiConfigManager.getDvBaseUrl(), source, sessionId);
            Map<String, String> headers = requestFactory.buildMetadataHeaders(fileDetailQuery);
            Map<String, String> params = requestFactory.buildBranchHeaders(apiConfigManager, fileDetailQuery);
            getFolderResponse = api.getFile(url, headers, params).execute();
        } catch (IOException ex) {
            logger.error(TAG, "getMultiple exception  ="+ ex.getMessage());
            throw new ModelException("err_io",ex.getMessage());
        }
        if (getFolderResponse != null) {
            int responseCode = getFolderResponse.code();
            if (HttpURLConnection.HTTP_OK != responseCode) {
                throw new ModelException(responseCode);
            }
        }
        ArrayList<FileNode> fileNode = null;
        try {
            if (getFolderResponse != null && getFolderResponse.body() != null) {
                InputStream file = getFolderResponse.body().byteStream();
                fileNode = xmlParser.create(file).getFileNodes();
            }
        } catch (IOException ex) {
            logger.error(TAG, "getMultiple exception="+ ex.getMessage());
            throw new ModelException("err_io",ex.getMessage());
        }catch (XmlPullParserException e) {
            logger.error(TAG, "getMultiple exception="+ e.getMessage());
            throw new ModelException("err_xml",e.getMessage());
        }
        return fileNode;
    }

    @Override
    @SneakyThrows
    public void uploadFile(javax.inject.Provider<DvApi> dvApiProvider, javax.inject.Provider<String> tokenProvider, String sessionId, String customURLPath, RepositoryLocation source, DeleteQueryParameters files, String deleteOperator) {
        logger.debug(TAG, "delete by POST - no need for batching...");
        Call<ResponseBody> delResponse;
        StringBuilder sb = new StringBuilder();
        if (source != null && source.getRepositoryName() != null && !source.getRepositoryName().isEmpty()) {
            sb.append(customURLPath);
            sb.append(apiConfigManager.getUserPathSegment());
            sb.append(sessionId);
            sb.append(apiConfigManager.getRepositoryPathSegment());
            sb.append(source.getRepositoryName());
        } else {
            sb.append(customURLPath);
            sb.append(apiConfigManager.getUserPathSegment());
            sb.append(sessionId);
        }
        if ("BROWSE FOLDER".equalsIgnoreCase(deleteOperator)) {
            sb.append(apiConfigManager.getFolderDeleteSuffix());
        } else {
            sb.append(apiConfigManager.getFileDeleteSuffix());
        }
        String url = sb.toString();
        Map<String, String> headers = networkHeaderBuilder.deleteHeaders(tokenProvider.get());
        List<String> pathList = requestFactory.getDeleteFilePaths(files);
        String purgeValue = String.valueOf(files.isPurge());
        DvApi api = dvApiProvider.get();
        // Only the call is built here; execute inside the try is what sends the request.
        delResponse = api.delete(url, headers, pathList, purgeValue,Boolean.TRUE);
        try {
            Response<ResponseBody> response = delResponse.execute();
            if (response == null) {
                throw new ModelException("err_generic");
            }
            this.logger.debug(TAG, "response = %s", response.code());
            int responseCode = response.code();
            // 404 becomes err_filenotfound and any other status besides 200 becomes err_generic.
            if (HttpURLConnection.HTTP_NOT_FOUND == responseCode) {
                throw new ModelException("err_filenotfound");
            }
            if (HttpURLConnection.HTTP_OK != responseCode) {
                throw new ModelException("err_generic");
            } else {
                // An error header on a 200 response is only logged with the paths joined, so files
                // already gone do not fail the delete.
                if (response.headers().get("X-ERROR-CODE") != null) {
                    StringBuilder headerPaths = new StringBuilder();
                    for (String path : pathList) {
                        headerPaths.append(path).append(",");
                    }
                    // Removes the trailing comma, turning "a,b," into "a,b".
                    int index = headerPaths.lastIndexOf(",");
                    if (index > 0 && index == headerPaths.length() - 1) {
                        headerPaths.deleteCharAt(headerPaths.length() - 1);
                    }
                    logger.debug(TAG,"One or more files were already deleted from other device: %s", headerPaths.toString());
                }
                if (response.body() != null) {
                    response.body().close();
                }
            }
        }catch (IOException ex) {
            throw new ModelException("err_io",ex.getMessage());
        }
    }

    @Override
    public void onChunkReceived(TransportCallback.ChunkRef chunkRef) {
        if (callback != null) {
            synchronized (callback) {
                callback.onChunkReceived(chunkRef);
            }
        }
    }

    /**
     * Scans in index order and marks the first idle chunk with fewer than 3 attempts as queued
     * (1). As it goes, it marks idle chunks that have used up their attempts as failed (4). For
     * states [3, 0 with 3 attempts, 0 with 1 attempt], index 1 becomes 4 and 2 is returned.
     * Returns -1 when no chunk qualifies.
     */
    int getNextPendingChunk() {
        int chunkIndex;

        synchronized (uploadState.getChunkStates()) {
            for (chunkIndex = 0; chunkIndex < uploadState.getChunkStates().size(); chunkIndex++) {
                if (0 == getChunkState(chunkIndex).state) {
                    if (3 > getChunkState(chunkIndex).attempts) {
                        getChunkState(chunkIndex).state = 1;
                        return chunkIndex;
                    } else {
                        getChunkState(chunkIndex).state = 4;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Builds the finalize body either from the stored tokens, read by key from 0 up, or, when
     * isFileReady is true, from the whole file as one multipart part. Then it fills the shared
     * request fields and sends it through the folder logic.
     */
    List<FileNode> finalizeUploadedChunks(FileInputStream inputStream, long fileSize, int chunkSize, boolean isFileReady) throws ModelException {
        SharedItemRequestParameters finalizeFileRequest = new SharedItemRequestParameters();
        if (!isFileReady) {
            int chunkSkip = 0;
            ArrayList<String> chunkTokensList = new ArrayList<String>(uploadState.getChunkTokens().size());
            while (chunkSkip < uploadState.getChunkTokens().size()) {
                chunkTokensList.add(uploadState.getChunkTokens().get(chunkSkip));
                chunkSkip++;
            }
            finalizeFileRequest.setPathList(chunkTokensList);
        } else {
            logger.debug(TAG, "Doing single-request content upload and finalize for %s (size=%d <= refChunkSize=%d)", fileRequest.getItemId(), fileSize, chunkSize);
            // Starts at offset 0 of the channel. The int cast holds because this branch is taken
            // only when the file fits in one chunk, whose size is an int.
            MultipartFileParameters partLen = new MultipartFileParameters(inputStream.getChannel(), 0, (int) fileSize);
            partLen.setFileName(fileRequest.getItemId());
            finalizeFileRequest.setFilePart(partLen);
        }
        applyUploadParams(finalizeFileRequest);
        return createFinalizeInFolders(finalizeFileRequest);
    }

    /**
     * Tries the folder whose index is stored in preferences; index 0 adds no suffix and higher
     * ones add a formatted suffix. Each folder-full error raises the stored index and tries again.
     * For a maximum of 3 starting at 0, it tries no suffix, suffix 1 and suffix 2, then throws
     * err_cancel_queue with the stored index at 3.
     */
    public List<FileNode> createFinalizeInFolders(SharedItemRequestParameters file) throws ModelException {
        int folderIndex = 0;
        while (folderIndex < apiConfigManager.getMaxUploadFolderAttempts()) {
            try {
                int currentFolder = preferences.getInt("upload_folder_index", 0);
                String suffix = (currentFolder > 0) ? context.getString(R.string.upload_folder_suffix_format, currentFolder) : "";

                List<FileNode> fileNodes = createFinalizeWithFolder(file, suffix);
                // When the first node comes back without a checksum, the request's folder name is
                // put in its place.
                if ((fileNodes != null) && (!fileNodes.isEmpty()) && (TextUtils.isEmpty(fileNodes.get(0).getChecksum()))) {
                    fileNodes.get(0).setChecksum(file.getFolderName());
                }
                return fileNodes;
            } catch (ModelException e) {
                // A full folder moves the upload on to the next numbered folder
                if ("err_folder_full".equals(e.getCode())) {
                    // The index is saved, so later uploads start in the folder that was not full.
                    preferences.putInt("upload_folder_index", preferences.getInt("upload_folder_index", 0) + 1);
                    folderIndex++;
                } else {
                    throw e;
                }
            }
        }
        logger.error(TAG, "< createFinalize(): 413, 2310: Hit max number of device folder creates => Cancel queue");
        throw new ModelException("err_cancel_queue", "createFinalize Hit max number of device folder creates => Cancel queue");
    }

    @SneakyThrows
    public List<FileNode> sendCreateFinalize(RepositoryLocation location, String fullCreateFileUrl, RequestBody requestEntity, Map<String, String> requestHeaders) {
        logger.debug(TAG, "> createFinalize()");
        int retryAttemptsLeft = apiConfigManager.getFinalizeRetryCount() + 1;
        List<FileNode> fileNodeList = null;
        int attempt = 0;
        // "break" inside the switch retries the request, "break retryLoop" ends the attempts
        retryLoop:
        while (retryAttemptsLeft > attempt) {
            Response<?> apiResponse;
            try {
                DvApi api = dvApiProvider.get();
                apiResponse = api.createFinalize(fullCreateFileUrl, requestEntity, requestHeaders).execute();
            } catch (Exception e) {
                logger.error(TAG, "" + e.getMessage());
                throw new ModelException("err_conn");
            }

            logger.debug(TAG, "response = %s", (apiResponse != null) ? Integer.valueOf(apiResponse.code()) : "null");

            if (apiResponse == null) {
                logger.error(TAG, "< createFinalize(): response == null");
                throw new ModelException("err_conn");
            } else {
                int responseStatus = apiResponse.code();

                boolean serverError = serviceUnavailableHandler.isServerError(responseStatus);
                // The server-error flag is saved in preferences for every response, success or
                // not.
                preferences.putBoolean("server 500 error", serverError);

                switch (responseStatus) {
                    case HttpURLConnection.HTTP_BAD_REQUEST: { // 400
                        String errorCode = responseParser.getErrorCode(apiResponse);

                        // 1069: Either the client specified wrong request-parameters or an internal-error occurred
                        if (errorCode != null && "1069".equalsIgnoreCase(errorCode)) {
                            logger.error(TAG, " 400 -1069 Either the client specified wrong request-parameters or an internal-error occurred ");
                            throw new ModelException("err_clear_progress_db");
                        }
                        // 2206 and 2216 get one retry: on attempt 0 both checks fail and the else
                        // branch retries, and on attempt 1 they throw. Other 400 codes keep
                        // retrying until the attempts run out.
                        if (errorCode != null && "2206".equalsIgnoreCase(errorCode) && attempt >= 1) {
                            logger.error(TAG, " 400 -2206 Covers a range of errors arising from an invalid body when calling, clearing db after 1 retry attempt");
                            throw new ModelException("err_clear_progress_db");
                        }

                        // 2216: File stream sent was invalid
                        if (errorCode != null && "2216".equalsIgnoreCase(errorCode) && attempt >= 1) {
                            logger.error(TAG, " 400 -2216 File stream sent was invalid, clearing db after 1 retry attempt");
                            throw new ModelException("err_clear_progress_db");
                        } else {
                            break;
                        }
                    }

                    // With an error code, a 413 always throws: folder full, quota exceeded, or
                    // err_io for other codes. Without one, the attempts stop and the call ends
                    // with err_generic.
                    case HttpURLConnection.HTTP_ENTITY_TOO_LARGE: { // 413
                        String errorCode = responseParser.getErrorCode(apiResponse);
                        if (errorCode != null) {
                            if ("2310".equalsIgnoreCase(errorCode)) {
                                logger.error(TAG, "< createFinalize(): 413, 2310: Folder full");
                                throw new ModelException("err_folder_full", "createFinalize got HTTP Status 413 with DV Error Code 2310. Folder is full!");
                            }
                            if ("2300".equalsIgnoreCase(errorCode)) {
                                logger.error(TAG, "createFinalize(): Got 413, 2300: Quota Full");
                                throw new ModelException("err_user_quota_exceeded", "createFinalize got HTTP Status 413 with DV Error Code 2300. Quota exceeded!");
                            }
                            logger.error(TAG, "createFinalize(): Got 413, but 2310 is not found. Not cancelling the queue.");
                            throw new ModelException("err_io", "Got 413 in createFinalize, skipping this item");
                        }
                        logger.debug(TAG, "413: resEntity == null !!!");
                        break retryLoop;
                    }

                    // Any 403 code other than 1078 stops the attempts, which then ends in
                    // err_generic.
                    case HttpURLConnection.HTTP_FORBIDDEN: { // 403
                        String errorCode = responseParser.getErrorCode(apiResponse);
                        // 1078: Invalid resulting key specified for the file
                        if ("1078".equalsIgnoreCase(errorCode)) {
                            logger.error(TAG, " 403 - 1078 Invalid resulting key specified for the file");
                            throw new ModelException("err_clear_progress_db");
                        } else {
                            break retryLoop;
                        }
                    }

                    // 2301 is retried with a linear backoff of (attempt + 1) times the interval.
                    // With an interval of 1000 ms and a retry count of 2, attempts 0 and 1 sleep
                    // 1000 and 2000 ms, and attempt 2 stops. An interrupted sleep is logged and
                    // the retry still happens.
                    case HttpURLConnection.HTTP_CONFLICT:{ // 409
                        boolean pauseValid = false;
                        String errorCode = responseParser.getErrorCode(apiResponse);
                        int retryInterval = apiConfigManager.getFinalizeRetryIntervalMs();
                        int maxAttempt = apiConfigManager.getFinalizeRetryCount();
                        if ("2301".equalsIgnoreCase(errorCode)) {
                            if (maxAttempt > attempt) {
                                int sleepInterval = (attempt + 1) * retryInterval;
                                logger.error(TAG, "409 - 2301 before retrying for attempt %d of %d --> sleep for %d millis", attempt+1, maxAttempt, sleepInterval);
                                try {
                                    threadUtils.sleep(sleepInterval);
                                } catch (InterruptedException e) {
                                	logger.error(TAG,"Sleep was interrupted on 409/2301 error.",e);
                                }
                                logger.info(TAG, "409 - 2301 retrying for attempt %d", attempt + 1);
                                pauseValid = true;
                            } else {
                                logger.error(TAG, "409 - 2301 retry attempts over");
                            }
                        }
                        if (pauseValid) {
                            break;
                        } else {
                            break retryLoop;
                        }
                    }

                    case HttpURLConnection.HTTP_NOT_FOUND: { // 404
                        String errorCode = responseParser.getErrorCode(apiResponse);
                        if (errorCode != null) {
                            if ("2100".equalsIgnoreCase(errorCode)) {
                                // The missing repository is created only on the first attempt; a
                                // second 2100 stops the attempts.
                                if (1 > attempt) {   // create the missing repository once, then retry
                                    logger.error(TAG, "repo not found: %s", location.getRepositoryName());
                                    RepositoryLocation repository = new RepositoryLocation();
                                    repository.setRepositoryName(location.getRepositoryName());
                                    repository.setRootPath(location.getRootPath());
                                    repositoryProvider.getRepository(repository);
                                    logger.error(TAG, "repo created: %s, retrying operation", location.getRepositoryName());
                                    break; // retry attempt.
                                } else {
                                    break retryLoop;
                                }
                            }
                            // 2113: chunk / content tokens not found, the full file has to be uploaded again
                            if ("2113".equalsIgnoreCase(errorCode)) {
                                logger.error(TAG, " 404 - 2113 chunk / content tokens not found  ");
                                throw new ModelException("err_clear_progress_db");
                            } else {
                                // 404 codes other than 2100 and 2113, or a missing code, fall
                                // through to another attempt.
                                break;
                            }
                        } else {
                            break;
                        }
                    }

                    case HttpURLConnection.HTTP_GONE: { // 410
                        String errorCode = responseParser.getErrorCode(apiResponse);
                        // 2002: Content was deleted for some of the keys
                        if ("2002".equalsIgnoreCase(errorCode)) {
                            logger.error(TAG, " 410 - 2002 Content was deleted for some of the keys");
                            throw new ModelException("err_clear_progress_db");
                        } else {
                            break retryLoop;
                        }
                    }

                    // Covers success codes and every status not listed above. When the Retry-After
                    // handler takes the response, or there is no body, the attempts stop with no
                    // result. Statuses other than 200, 201 and 202 also stop without a result.
                    default: {
                        okhttp3.Response rawResponse = apiResponse.raw();
                        if (rawResponse != null && serviceUnavailableHandler.handleRetryAfterHeaders(context, rawResponse.code(), rawResponse.headers())) {
                            break retryLoop;
                        }
                        if (apiResponse.body() == null) {
                            break retryLoop;
                        }
                        ResponseBody resEntity = (ResponseBody) apiResponse.body();
                        try {
                            if (HttpURLConnection.HTTP_CREATED == responseStatus || HttpURLConnection.HTTP_OK == responseStatus) {
                                Files filesNode = responseParser.parseBody(resEntity, Files.class);
                                if (filesNode != null) {
                                    fileNodeList = filesNode.getFileList();
                                }
                            } else if (HttpURLConnection.HTTP_ACCEPTED == responseStatus) {
                                // A 202 means the server created a job. Its nodes are returned
                                // straight from polling; a cancelled job gives null, which leads
                                // to err_generic.
                                Job job = responseParser.parseBody(resEntity, Job.class);
                                fileNodeList = pollJobForFileNodes(job);
                                if (fileNodeList != null) {
                                    return fileNodeList;
                                }
                            }
                        } catch (IOException e) {
                            logger.error(TAG, "< createFinalize(): IOException[2]");
                            throw new ModelException("err_io", e.getMessage());
                        }
                        break retryLoop;
                    }
                }
            }
            // Reached only by a plain break from the switch, which is what makes a case retry.
            ++attempt;
        }
        logger.debug(TAG, "< createFinalize(): %s", fileNodeList != null ? "ok" : "failed");
        if (fileNodeList == null) {
            throw new ModelException("err_generic", "fileNode==null");
        }
        return fileNodeList;
    }

    /**
     * Removes the temporary file whose path the metadata writer returned through getPassword; an
     * empty path means there is nothing to delete.
     */
    void deleteTempFile(UserCredentials partLens) {
        if (!TextUtils.isEmpty(partLens.getPassword())) {
            File tempFile = new File(partLens.getPassword());
            boolean isDeleted = tempFile.delete();
            logger.debug(TAG, "createFinalize, removed: %b, file: %s", isDeleted, partLens.getPassword());
        }
    }

    /**
     * Checks the chunk states for unfinished chunks
     *
     * @return true if a chunk is neither done nor failed and is in flight or still has attempts left
     */
    boolean hasChunksPending() {
        synchronized (uploadState.getChunkStates()) {
            for (int i = 0; i < uploadState.getChunkStates().size(); i++) {
                // For example, states [3, 4, 0 with 3 attempts] give false, while any chunk in
                // state 1 or 2, or idle with attempts left, gives true.
                if (3 != getChunkState(i).state
                        && 4 != getChunkState(i).state
                        && (0 != getChunkState(i).state || 3 > getChunkState(i).attempts)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Polls the job until it succeeds, fails, is cancelled or the configured poll count runs out,
     * sleeping the configured interval after each scheduled or running answer. Success returns the
     * job's nodes, cancelled returns null, and error, unknown status or running out of polls
     * throws. Any status other than 200 throws with that code.
     */
    public List<FileNode> pollJobForFileNodes(Job fileCreateJob) throws ModelException {
        if (fileCreateJob == null) {
            logger.error(TAG, "RemoteFileManagerImpl, createFinalize()'s parser.parse() returned NULL!!!");
            return null;
        }

        String jobUid = fileCreateJob.getUid();
        String status = null;
        String url;
        List<FileNode> nodes = null;
        int jobStatusRetryCount = 0;
        Job jobResponse;
        Response<Job> resp;

        while (jobStatusRetryCount < apiConfigManager.getJobStatusRetryCount() && nodes == null) {
            // The token is read again before each poll, since a job may run across several
            // intervals.
            authSession.isAuthenticated();
            String token = authSession.getAccessToken();
            try {
                DvApi api = dvApiProvider.get();
                url = requestFactory.buildJobUrl(apiConfigManager, token, apiConfigManager.getDvBaseUrl());
                Map<String, String> headers = requestFactory.buildKeepAliveHeaders();
                resp = api.getJobDetails(url, headers, jobUid).execute();
            } catch (Exception e) {
                throw new ModelException("err_io", e.getMessage());
            }
            if(resp != null) {
                int responseCode = resp.code();
                if (HttpURLConnection.HTTP_OK != responseCode) {
                    throw new ModelException(responseCode);
                }
                jobResponse = resp.body();
            }else{
                jobResponse=null;
            }
            // The uid from each answer is the one used for the next poll.
            jobUid = jobResponse.getUid();
            status = jobResponse.getStatus();
            logger.verbose(TAG,"Job(%s) Status: %s",jobUid,status);

            if ("scheduled".equals(status) || "running".equals(status)) {
                // job in process, sleep before checking status again
                jobStatusRetryCount = jobStatusRetryCount + 1;
                try {
                    threadUtils.sleep(apiConfigManager.getJobStatusPollIntervalMs());
                } catch (InterruptedException e) {
                    logger.debug(TAG, "sleep between file create job status polling has been interrupted", e);
                }
            } else if ("success".equals(status)) { // success
                // job completed, get the node
                nodes = jobResponse.getFileNodes();
            } else if ("error".equals(status)) { // error
                throw new ModelException("File create job failed");
            } else if ("cancelled".equals(status)) {
                break;
            } else { // unknown status
                throw new ModelException("err_generic", "unknown error job status: " + status);
            }
        }

        if (nodes == null && !"cancelled".equals(status)) {
            throw new ModelException("err_io", String.format("file create job did not succeed after %d retries, status=%s", apiConfigManager.getJobStatusRetryCount(), status));
        }
        return nodes;
    }

    /**
     * Copies the item id, timestamp, content type, uri and headers from fileRequest and the
     * location from repositoryRequest, so getFileNodes must have set both.
     */
    void applyUploadParams(SharedItemRequestParameters file) {
        file.setItemId(fileRequest.getItemId());
        file.setSource(repositoryRequest);
        file.setTimestamp(fileRequest.getTimestamp());
        file.setContentType(fileRequest.getContentType());
        file.setUri(fileRequest.getUri());
        file.setHeaders(fileRequest.getHeaders());
    }

    /**
     * Creates the pool's worker threads. Each thread opens its own stream, channel and content
     * manager when created, and is tracked by a weak reference so pause and resume can reach it.
     * The static counter numbers factories, which gives names like chunk-upload-pool-2-thread-3.
     */
    static class UploadThreadFactory implements ThreadFactory {

        private static final AtomicInteger poolCounter = new AtomicInteger(1);

        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ArrayList<WeakReference<Thread>> threads = new ArrayList<WeakReference<Thread>>();
        private final String namePrefix;
        private final TransportCallback callback;
        private final AtpAuthService authSession;
        private final Context context;
        private final Logger logger;
        private final ContentManagerImplFactory uploadFactory;
        private final String filePath;
        private final long fileSize;
        private final int chunkSize;
        private final Uri fileUri;
        private MediaStoreHelper fileAccessor;

        UploadThreadFactory(Context context,
                            Logger logger,
                            AtpAuthService authSession,
                            ContentManagerImplFactory uploadFactory,
                            TransportCallback callback,
                            String filePath,
                            Uri fileUri,
                            long fileSize,
                            int chunkSize, MediaStoreHelper fileAccessor) {
            this.context = context;
            this.logger = logger;
            this.authSession = authSession;
            this.uploadFactory = uploadFactory;
            this.callback = callback;
            this.filePath = filePath;
            this.fileUri = fileUri;
            this.fileSize = fileSize;
            this.chunkSize = chunkSize;
            this.fileAccessor = fileAccessor;
            namePrefix = "chunk-upload-pool-" +
                    poolCounter.getAndIncrement() +
                    "-thread-";
        }

        /**
         * Walks backward so removing cleared references does not skip any entries. The cast holds
         * because this list only ever holds threads this factory made.
         */
        private void applyToChunkThreads(boolean pause) {
            synchronized (threads) {

                for (int i = threads.size() - 1; i >= 0; i--) {
                    Thread thread = threads.get(i).get();

                    if (thread == null) {
                        threads.remove(i);
                    } else {
                        DvRequestMarker manager = ((DvUserFileUploader.ChunkUploadThread) thread).getContentManager();
                        if (manager != null) {
                            if (pause) {
                                ((ContentManagerImpl) manager).onPaused();
                            } else {
                                ((ContentManagerImpl) manager).onResumed();
                            }
                        }
                    }
                }
            }
        }

        public void pauseChunkThreads() {
            applyToChunkThreads(true);
        }

        public void resumeChunkThreads() {
            applyToChunkThreads(false);
        }

        @Override
        public Thread newThread(Runnable r) {
            synchronized (threads) {
                ChunkUploadThread thread = new ChunkUploadThread(
                        r,
                        namePrefix + threadNumber.getAndIncrement(),
                        context,
                        logger,
                        authSession,
                        callback,
                        filePath, fileSize, chunkSize, fileAccessor);
                // The file is opened here, before any task runs. If opening fails the channel
                // stays null, and the task reports err_io instead of uploading.
                thread.openChunkFile(uploadFactory, filePath, fileUri);
                // Daemon status and priority are reset because a new thread inherits both from the
                // thread that creates it.
                if (thread.isDaemon())
                    thread.setDaemon(false);
                if (Thread.NORM_PRIORITY != thread.getPriority())
                    thread.setPriority(Thread.NORM_PRIORITY);
                WeakReference<Thread> ref = new WeakReference<Thread>(thread);
                threads.add(ref);
                return thread;
            }
        }
    }

    /**
     * Progress and plan of one upload, shared by the caller, the feeding loop, the worker tasks
     * and the callbacks. Fields are read and written from several threads; the chunk-state list
     * and the token array are locked on themselves where the code syncs.
     */
    public static class UploadState implements DvApiService.TransferProgress {

        private final int minChunkSize;
        private final int maxChunkSize;
        private final int uploadThreadCount;
        private final String destinationPath;
        private boolean paused;
        private ArrayList<ChunkState> chunkStates;
        private long fileSize;
        private long bytesUploaded;
        private long rangeEnd;
        private int chunkSize;
        /**
         * Starts true; every upload entry point sets it to false before work begins.
         */
        private boolean cancelled = true;
        private Exception pendingException;
        /**
         * Tokens keyed by chunk index, so out-of-order completions from workers land in the right
         * slot; initial capacity is 20.
         */
        private SparseArray<String> chunkTokens;

        public UploadState(int minChunkSize, int maxChunkSize, int uploadThreadCount, String destinationPath, long fileSize) {
            this.minChunkSize = minChunkSize;
            this.maxChunkSize = maxChunkSize;
            this.uploadThreadCount = uploadThreadCount;
            this.destinationPath = destinationPath;
            this.fileSize = fileSize;
            chunkTokens = new SparseArray<String>(20);
        }

        void setPendingException(Exception exception) {
            this.pendingException = exception;
        }

        public long getFileSize() {
            return fileSize;
        }

        @Override
        public long getBytesTransferred() {
            return bytesUploaded;
        }

        public void setBytesUploaded(long bytesUploaded) {
            this.bytesUploaded = bytesUploaded;
        }

        public void setRangeEnd(long rangeEnd) {
            this.rangeEnd = rangeEnd;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public String getDestinationPath() {
            return destinationPath;
        }

        ArrayList<ChunkState> getChunkStates() {
            return chunkStates;
        }

        public void setChunkStates(ArrayList<ChunkState> chunkStates) {
            this.chunkStates = chunkStates;
        }

        public int getMaxChunkSize() {
            return maxChunkSize;
        }

        public int getMinChunkSize() {
            return minChunkSize;
        }

        Exception getPendingException() {
            return pendingException;
        }

        public long getRangeEnd() {
            return rangeEnd;
        }

        @Override
        public long getRangeOffset() {
            // The value returned here as the range offset is the stored range end.
            return getRangeEnd();
        }

        public SparseArray<String> getChunkTokens() {
            return chunkTokens;
        }

        public int getUploadThreadCount() {
            return uploadThreadCount;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void setChunkTokens(SparseArray<String> chunkTokens) {
            this.chunkTokens = chunkTokens;
        }
    }

    // state: 0 idle, 1 queued, 2 uploading, 3 done, 4 failed
    public static class ChunkState {
        /**
         * Moves 0 → 1 when handed to the pool, 1 → 2 when a task starts, then to 3 on success, 4
         * on a 404 or 200 error code, or back to 0 otherwise.
         */
        public int state = 0;

        /**
         * Counts how many times the chunk entered state 2; at 3 an idle chunk is no longer handed
         * out.
         */
        public int attempts;

    }

    /**
     * Plain subclass with no added behaviour; it gives the field a distinct type and access to the
     * thread factory through getThreadFactory.
     */
    public static class ChunkUploadExecutor extends ThreadPoolExecutor {
        public ChunkUploadExecutor(
                int corePoolSize,
                int maximumPoolSize,
                long keepAliveTime,
                TimeUnit unit,
                BlockingQueue<Runnable> workQueue,
                ThreadFactory threadFactory,
                RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        }
    }

    /**
     * Worker that owns a file stream, its channel and a content manager for its whole life. Tasks
     * reach them through the current thread, so many chunks reuse one open file.
     */
    public static class ChunkUploadThread extends Thread {
        private final TransportCallback callback;
        private final String filePath;
        private final long fileSize;
        private final int chunkSize;
        private final Logger logger;
        private DvRequestMarker contentManager;
        private FileChannel fileChannel;
        private FileInputStream fileStream;
        private MediaStoreHelper fileResolver;

        public ChunkUploadThread(Runnable runnable, String name, Context context, Logger logger,
                                 AtpAuthService authSession, TransportCallback callback,
                                 String filePath, long fileSize, int chunkSize, MediaStoreHelper fileAccessor) {
            super(runnable, name);
            this.logger = logger;
            this.callback = callback;
            this.filePath = filePath;
            this.fileSize = fileSize;
            this.chunkSize = chunkSize;
            this.fileResolver = fileAccessor;
        }

        public TransportCallback getCallback() {
            return callback;
        }

        public int getChunkSize() {
            return chunkSize;
        }

        public DvRequestMarker getContentManager() {
            return contentManager;
        }

        public FileChannel getFileChannel() {
            return fileChannel;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getFileSize() {
            return fileSize;
        }

        void openChunkFile(ContentManagerImplFactory uploadFactory, String filePath, Uri fileUri) {
            try {
            	fileStream = fileResolver.openFileInputStream(fileUri, filePath);
                fileChannel = fileStream.getChannel();
                contentManager = uploadFactory.create(callback);
            } catch (FileNotFoundException e) {
                logger.error(TAG, "UploadChunkThread constructor: %s could not found file %s #mtcu", getName(), filePath);
            }
        }

        /**
         * Cancels the content manager before interrupting, so a chunk upload blocked in the
         * manager stops when the pool calls shutdownNow.
         */
        @Override
        public void interrupt() {
            if (contentManager != null) {
                ((ContentManagerImpl) contentManager).cancel();
            }
            super.interrupt();
        }

        @Override
        public void run() {
            logger.debug(TAG, "UploadChunkThread.run(): %s before main loop #mtcu", this.getName());
            // super.run runs the pool's worker loop, which can execute many tasks; the file is
            // closed only after the pool lets this thread end.
            super.run();
            logger.debug(TAG, "UploadChunkThread.run(): %s after main loop #mtcu", this.getName());

            if (fileStream != null) {
                try {
                    fileStream.close();
                    logger.debug(TAG, "UploadChunkThread.run(): %s: mFileInputStream closed #mtcu", this.getName());
                } catch (IOException e) {
                    logger.error(TAG, "ERROR in UploadChunkThread.run() #1", e);
                }
            }

            if (fileChannel != null) {
                try {
                    fileChannel.close();
                    logger.debug(TAG, "UploadChunkThread.run(): %s: mFileChannel closed #mtcu", this.getName());
                } catch (IOException e) {
                    logger.error(TAG, "ERROR in UploadChunkThread.run() #2", e);
                }
            }
        }
    }

    /**
     * Uploads one chunk on a ChunkUploadThread and records the outcome in the shared state, then
     * wakes the feeding loop.
     */
    public static class ChunkUploadTask implements Runnable {
        private final Logger logger;
        private final ThreadUtils threadUtils;
        private final int chunkIndex;
        private final Object lock;
        private final UploadState uploadState;

        public ChunkUploadTask(Logger logger, ThreadUtils threadUtils, int chunkIndex, Object lock, UploadState uploadState) {
            this.logger = logger;
            this.threadUtils = threadUtils;
            this.chunkIndex = chunkIndex;
            this.lock = lock;
            this.uploadState = uploadState;
        }

        /**
         * Entering state 2 increments attempts, so attempts counts started uploads. When the third
         * start returns to idle, getNextPendingChunk marks the chunk failed.
         */
        void setChunkState(int state) {
            synchronized (uploadState.getChunkStates()) {
                if (2 == state) {
                    uploadState.getChunkStates().get(chunkIndex).attempts++;
                }
                uploadState.getChunkStates().get(chunkIndex).state = state;
            }
        }

        @Override
        @SneakyThrows
        public void run() {
            // The cast holds because tasks run only on threads made by UploadThreadFactory.
            final DvUserFileUploader.ChunkUploadThread thread = (DvUserFileUploader.ChunkUploadThread) threadUtils.currentThread();
            final TransportCallback callback = thread.getCallback();

            // Local value that the finally block writes as the chunk's state: it stays 0 (idle,
            // retry allowed) unless the chunk succeeds (3) or fails for good (4).
            int uploadState = 0;

            try {
                if (thread.getFileChannel() == null) {
                    logger.debug(TAG, "UploadChunkRunnable.run(): file channel is null for chunk #%d #mtcu", chunkIndex);
                    // No attempt is counted, so the chunk stays idle, but the pending exception
                    // makes the feeder throw err_io when it wakes.
                    this.uploadState.setPendingException(new ModelException("err_io", "File channel is null for chunk"));
                } else {
                    logger.debug(TAG, "UploadChunkRunnable.run(): Setting chunk #%d state to UPLOADING #mtcu", chunkIndex, 0);
                    setChunkState(2);

                    final long fileSize = thread.getFileSize();
                    // The thread's chunk size is the stride, and off is this chunk's start. With a
                    // 10,000,000 size, index 2 and a 25,000,000 file, off is 20,000,000, the chunk
                    // is last and partLen is 5,000,000; for a 30,000,000 file the same index gives
                    // a full 10,000,000.
                    long offset = thread.getChunkSize();

                    long off = offset * chunkIndex;

                    int partLen;
                    final boolean isLast = off + offset - 1 >= fileSize;
                    if (isLast) {
                        partLen = (int) (fileSize - off);
                    } else {
                        partLen = (int) offset;
                    }

                    final DvRequestMarker manager = thread.getContentManager();
                    final SparseArray<String> chunkTokens = this.uploadState.getChunkTokens();

                    FileChannelRequestParameters partToUpload = new FileChannelRequestParameters(thread.getFileChannel(), off, partLen);
                    partToUpload.setFileName(thread.getFilePath());

                    if (callback != null) {
                        callback.onComplete(this.uploadState);
                    }

                    ChunkBody contentResponse = ((ContentManagerImpl) manager).uploadChunk(partToUpload);

                    // A cancelled upload keeps no token and leaves the chunk idle.
                    if (this.uploadState.isCancelled()) {
                        logger.debug(TAG, "UploadChunkRunnable.run(): cancelled in chunk #%d #mtcu", chunkIndex);
                    } else if (contentResponse != null) {
                        logger.debug(TAG, "UploadChunkRunnable.run(): contentResponse not null for chunk #%d, add token to the list #mtcu", chunkIndex);
                        final String token = contentResponse.getContentToken();
                        logger.verbose(TAG, "Content token: %s", token);
                        // The token array's own monitor guards concurrent puts from several
                        // workers.
                        synchronized (chunkTokens) {
                            chunkTokens.put(chunkIndex, token);
                        }

                        if (callback != null) {
                            // The callback here is the uploader itself. The negative length marks
                            // a finished chunk, and onError2 turns it into a positive count for
                            // the outer callback.
                            callback.onError2(-partLen);
                            callback.onChunkReceived(new TransportCallback.ChunkRef(chunkIndex, token, partLen));
                        }
                        uploadState = 3;
                    } else {
                        logger.debug(TAG, "UploadChunkRunnable.run(): contentResponse is null for chunk #%d #mtcu", chunkIndex);
                    }
                }
            } catch (OutOfMemoryError e) {
                logger.error(TAG, "UploadChunkRunnable.run(): OutOfMemoryError for chunk #%d: %s #mtcu", chunkIndex, e.getMessage());
                System.gc();
            } catch (Exception e) {
                // a 404 or 200 error code marks the chunk as failed, any other error lets it be retried
                if ((e instanceof ModelException)
                        && (String.valueOf(HttpURLConnection.HTTP_NOT_FOUND).equals(((ModelException) e).getCode())
                        || String.valueOf(HttpURLConnection.HTTP_OK).equals(((ModelException) e).getCode()))) {
                    uploadState = 4;
                }
                logger.error(TAG, "UploadChunkRunnable.run(): %s for chunk #%d: %s #mtcu", e.getClass().getSimpleName(), chunkIndex, e.getMessage());
                // Every exception, including ones that leave the chunk idle for retry, sets the
                // pending exception, and the feeder rethrows it unless the state is paused.
                this.uploadState.setPendingException(new ModelException("err_io", e.getMessage()));
            } finally {
                logger.debug(TAG, "UploadChunkRunnable.run(): Setting chunk #%d state to %d #mtcu", chunkIndex, uploadState);
                setChunkState(uploadState);
                // Wakes the feeding loop on every outcome so it can hand out the next chunk or
                // finish.
                synchronized (lock) {
                    lock.notifyAll();
                }
            }

        }
    }
}
