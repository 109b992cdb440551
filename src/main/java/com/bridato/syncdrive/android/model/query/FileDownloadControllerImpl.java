/*
 * Downloads one remote item described by an ItemQueryDto into local storage, reusing a cached copy
 * when one still matches. uploadFile builds FileDetailQueryParameters from the query and asks
 * DvApiService for a FileContentInfo. It then derives a local file name, checks FileCache and free
 * space, and streams the content through DownloadController.saveFile. A successful result may be
 * renamed from its ".part" name and is then recorded as a new cache entry. The other overrides
 * mostly forward to the injected DownloadController, and queryContent sends a name lookup through
 * a ContentManagerImpl created per call.
 */
package com.bridato.syncdrive.android.model.query;

import android.text.TextUtils;

import app.common.CommonHelpers;
import app.text.TextComparer;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ContentManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ContentManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.UploadItemParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.transport.BaseFileTask;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * Every collaborator is final and set once in the constructor; the class keeps no mutable fields
 * of its own.
 */
public class FileDownloadControllerImpl implements FileTransferController {

    protected final ApiConfigManager apiConfigManager;

    private final Logger logger;

    private final TextComparer textComparer;

    /**
     * Receives the forwarded control calls and also decides cache validity, storage access and how
     * files are saved.
     */
    protected final DownloadController transferController;

    /**
     * Supplies the FileContentInfo (metadata plus stream) for a download, and the size check
     * behind isFileSizeAllowed.
     */
    protected final DvApiService dataLayer;

    /**
     * Keyed by the final local file name, including any ".part" suffix, both for the lookup before
     * a download and for the insert after it.
     */
    private final FileCache cacheManager;

    private final ConverterUtil converterUtil;

    private final ContentManagerImplFactory userRequestFactory;

    private final FileHasher fileHasher;

    /**
     * Records paths whose download failed with code 400.
     */
    private final ThumbnailRetryHash retryHash;

    public FileDownloadControllerImpl(final ApiConfigManager apiConfigManager,
            final Logger logger, final TextComparer textComparer,
            final DownloadController transferController,
            final DvApiService dataLayer,
            final FileCache cacheManager,
            final ConverterUtil converterUtil,
            final ContentManagerImplFactory userRequestFactory,
            final FileHasher fileHasher,
            final ThumbnailRetryHash retryHash) {

        this.apiConfigManager = apiConfigManager;
        this.logger = logger;
        this.textComparer = textComparer;
        this.transferController = transferController;
        this.dataLayer = dataLayer;
        this.cacheManager = cacheManager;
        this.converterUtil = converterUtil;
        this.userRequestFactory = userRequestFactory;
        this.fileHasher = fileHasher;
        this.retryHash = retryHash;
    }

    /**
     * Builds the typeKey passed to saveFile; for example "PICTURE" becomes "PICTURE_PREVIEW" in
     * preview mode and "PICTURE_CACHE" for temporary cache, and preview wins when both flags are
     * set.
     */
    private String buildTypeKey(final ItemQueryDto query) {
        String result = query.getTypeOfItem();
        if (query.isOnlyPreview()) {
            result = CommonHelpers.concatStrings(result, "_PREVIEW");
        } else if (query.isForTemporaryCache()) {
            result = CommonHelpers.concatStrings(result, "_CACHE");
        }
        return result;
    }

    /**
     * Substring match, so any type containing one of the three words counts; type must not be
     * null.
     */
    private boolean isMediaType(final String type) {
        return type.contains("SONG") || type.contains("MOVIE") || type.contains("PICTURE");
    }


    /**
     * Strips the five-character ".part" suffix, so "/d/a.jpg.part" becomes "/d/a.jpg". If the task
     * was cancelled the partial file is deleted; otherwise any existing file at the target is
     * deleted first so it cannot block renameTo. A failed rename deletes the part file and throws
     * ModelException "err_io".
     */
    private void finalizePartFile(final BaseFileTask.TaskCallback<Path> notifier,
            final Path result) throws ModelException {
        String id = result.getPath();
        if (id.endsWith(".part")) {
            String target = id.substring(0, id.length() - 5);
            if (notifier.isCancelled()) {
                logger.info("FileDownloadControllerImpl", "Deleting file %s", id);
                new File(id).delete();
            } else {
                new File(target).delete();
                boolean renm = new File(id).renameTo(new File(target));
                logger.info("FileDownloadControllerImpl", "Renaming file %s to %s, succeed: %b", id, target, renm);
                if (!renm) {
                    new File(id).delete();
                    throw new ModelException("err_io");
                }
            }
            // Runs in both branches, so the caller sees the name without ".part" even when
            // cancellation deleted the file.
            result.setPath(target);
        }
    }

    /**
     * Forwards to transferController.cancelDownload.
     */
    @Override
    public void startSync() {
        logger.debug("FileDownloadControllerImpl", "cancelDownload[0x%h]", this);
        transferController.cancelDownload();
    }

    /**
     * Forwards to transferController.resumeDownload.
     */
    @Override
    public void stopSync() {
        logger.debug("FileDownloadControllerImpl", "resumeDownload[0x%h]", this);
        transferController.resumeDownload();
    }

    @Override
    public boolean isSyncing() {
        return transferController.isDownloading();
    }

    @Override
    public void setSyncEnabled(final boolean enabled) {
        transferController.reset(enabled);
    }

    /**
     * Any exception from isLowOnSpace is logged and reported as false.
     */
    @Override
    public Boolean checkLocalFileSize(final long size) {
        try {
            return transferController.isLowOnSpace(size);
        } catch (Exception e) {
            logger.error("FileDownloadControllerImpl", "checkLocalFileSize exception: %s", e.getMessage());
            return false;
        }
    }

    @Override
    public void setRetryCount(final int count) {
        transferController.setRetryCount(count);
    }

    /**
     * Returns transferController.getMode().
     */
    @Override
    public int getRetryCount() {
        return transferController.getMode();
    }

    @Override
    public void reset() {
        logger.debug("FileDownloadControllerImpl", "pauseDownload[0x%h]", this);
        transferController.pauseDownload();
    }

    /**
     * Returns transferController.getRetryCount().
     */
    @Override
    public int getState() {
        return transferController.getRetryCount();
    }

    /**
     * Only the first branch is used. A null or empty branch list returns an empty response without
     * a request, though a ContentManagerImpl has already been created. With no hash given, the
     * name is computed by fileHasher from that branch's path and URI; otherwise the given hash is
     * the name.
     */
    @Override
    public ContentQueryResponse queryContent(final FileDetailQueryParameters parameters, final String hash) throws ModelException {
        ContentManagerImpl userRequest = userRequestFactory.create(null);
        if (parameters == null || parameters.getListOfBranches() == null ||
                parameters.getListOfBranches().isEmpty()) {
            return new ContentQueryResponse();
        }
        if(hash == null){
            final String urlHash = fileHasher.hashToHex(parameters.getListOfBranches().get(0).getPath(),
                    parameters.getListOfBranches().get(0).getUri());
            UploadItemParameters upParams = new UploadItemParameters();
            upParams.setName(urlHash);
            upParams.setParentId(parameters.getListOfBranches().get(0).getPath());
            upParams.setContentUri(parameters.getListOfBranches().get(0).getUri());
            return userRequest.query(upParams);
        }
        UploadItemParameters upParams = new UploadItemParameters();
        upParams.setName(hash);
        upParams.setParentId(parameters.getListOfBranches().get(0).getPath());
        upParams.setContentUri(parameters.getListOfBranches().get(0).getUri());
        return userRequest.query(upParams);
    }

    /**
     * Returns the cached or newly saved Path, or null when no content info comes back.
     * ModelExceptions from the data layer are rethrown after their codes are adjusted,
     * LocalFileException becomes ERROR_LCL_FM_001, and a failed space check throws
     * err_no_space_on_device.
     */
    @Override
    public Path uploadFile(final boolean authorizationPresent, final DvApiService.TransferProgress progress, final ItemQueryDto query,
                           final BaseFileTask.TaskCallback<Path> notifier, final File[] files)
            throws ModelException {
        query.setIsProgressive(query.isOnlyPreview());
        Path result = null;
        String type = query.getTypeOfItem();
        CacheEntry cacheEntry = new CacheEntry();
        // This entry is the one inserted into the cache after a successful save; its size starts
        // at the range offset of the transfer.
        cacheEntry.setFileSize(progress.getRangeOffset());
        FileDetailQueryParameters parameters = new FileDetailQueryParameters();
        ArrayList<Path> list = new ArrayList<Path>();
        logger.debug("FileDownloadControllerImpl", "> download[0x%h], query.getPath() = %s",
                this, query.getPath());
        // The query path is always the first branch; a song preview may append its transcoded path
        // as a second.
        list.add(query.getPath());
        parameters.setListOfBranches(list);
        parameters.setOnlyPreview(query.isOnlyPreview());
        parameters.setOriginalLink(query.isOriginalLink());
        parameters.setShareUid(query.getShareUid());
        parameters.setServer(query.getServer());
        parameters.setConnectionWrapper(query.getConnectionWrapper());
        // The content token is sent only for song, movie or picture types.
        if(type != null && isMediaType(type) && query.getContentToken() != null){
            parameters.setContentToken(query.getContentToken());
        }
        FileContentInfo fc;
        try {
            // In preview mode, pictures ask for screen-sized output (th/tw) unless the original
            // link is wanted, and songs add the transcoded path.
            if (query.isOnlyPreview() && type != null) {
                parameters.setTypeOfItem(type);
                if (type.contains("PICTURE")) {
                    if (!query.isOriginalLink()) {
                        parameters.setTh(query.getScreenHeight());
                        parameters.setTw(query.getScreenWidth());
                    }
                } else if (type.contains("SONG")) {
                    if (query.getTranscodedPath() != null) {
                        parameters.getListOfBranches().add(new Path(query.getTranscodedPath()));
                    }
                }
            }
            fc = dataLayer.getFileContentInfo(parameters, cacheEntry, transferController.getSum());
            // Exact equality, so only plain "PICTURE" has its content type replaced by the query's
            // MIME type.
            if (fc != null && type.equals("PICTURE")) {
                fc.getContentType().setType(query.getMimeType());
            }
        } catch (ModelException me) {
            // For media types a 404 or err_filenotfound is recoded to
            // err_file_not_found_transcoded before being rethrown.
            if (me.getCode().equalsIgnoreCase(String.valueOf(404)) ||
                    me.getCode().equalsIgnoreCase("err_filenotfound")) {
                if (isMediaType(type)) {
                    me.setCode("err_file_not_found_transcoded");
                }
            }
            if (me.getCode()
                    .equalsIgnoreCase(String.valueOf(400))) {
                // Each path is recorded at most once for code 400, with the flag false.
                if (!retryHash.containsUrl(query.getPath().toString(), 400)) {
                    retryHash.insertUrlErrCode(query.getPath().toString(), 400, false);
                }
            }
            logger.error("FileDownloadControllerImpl", "< download[0x%h]: code: %s \n" +
                    "ModelException message: %s", this, me.getCode(), me.getMessage());
            throw me;
        }

        if (fc != null) {
            // Only songs and movies in preview mode are marked as preview links.
            if (type.contains("SONG") || type.contains("MOVIE")) {
                fc.setPreviewLink(query.isOnlyPreview());
            } else {
                fc.setPreviewLink(false);
            }
            // Without a given name, a converted file path keeps its leading slash ("/music/a.mp3"
            // gives "/a.mp3"), while the plain path drops it ("/id/abc" gives "abc").
            String filename = query.getFileName();
            if (filename == null) {
                String filePath = query.getPath().getFilePath();
                if (filePath != null) {
                    filename = converterUtil.convertString(filePath);
                    int lastIndex = filename.lastIndexOf('/');
                    if (lastIndex >= 0) {
                        filename = filename.substring(lastIndex);
                    }
                } else {
                    filename = query.getPath().getPath();
                    int lastIndex = filename.lastIndexOf('/');
                    if (lastIndex >= 0) {
                        filename = filename.substring(lastIndex + 1);
                    }
                }
            }
            boolean isNotProgressive;
            try {
                // A zero size from the server is replaced by query.getSize(), keeping type and
                // chunked flag, so the cache size check and the save see a real size.
                if (0L == fc.getContentType().getSize()) {
                    final ContentType oldContent = fc.getContentType();
                    final ContentType newContent = new ContentType(oldContent.getType(), query.getSize());
                    newContent.setChunked(oldContent.isChunked());
                    fc.setContentType(newContent);
                }
                fc.setFilename(apiConfigManager.adjustFileName(filename, type));
                String typeKey = buildTypeKey(query);
                isNotProgressive = transferController.isNotProgressive(query);
                // Non-progressive downloads are written under the ".part" name and later finalized
                // by finalizePartFile; the cache lookup below uses this suffixed name too.
                if (isNotProgressive) {
                    fc.setFilename(fc.getFilename() + ".part");
                    logger.info("FileDownloadControllerImpl", "Downloading file %s", fc.getFilename());
                }
                CacheEntry entry = cacheManager.get(fc.getFilename());
                if (entry != null) {
                    // A cached entry is dropped when the download is forced, when the controller
                    // reports it is not present, or when its size differs from the content size;
                    // otherwise it is returned with no transfer.
                    if (query.isForceReDownload() || !transferController.isAlreadyDownloaded(entry.getCacheFileName(),
                            entry.getUri(), entry.getFileSize(), type) || entry.getFileSize() != fc.getContentType().getSize()) {
                        logger.debug("FileDownloadControllerImpl", "Download is either forced or file not " +
                                "found in cache, remove file from cache");
                        cacheManager.removeEntry(entry);
                    } else {
                        logger.debug("FileDownloadControllerImpl", "Download is not forced and file found in cache, " +
                                "return the cached file");
                        result = new Path(entry.getCacheFileName(), entry.getUri(), entry.getFileSize(),
                                getLastModifiedTime(entry));
                    }
                }
                //Either force-download or fileNotFound in local cache
                if (result == null) {
                    // Bytes still needed: the range offset if positive, else the query size, minus
                    // bytes already transferred; for example offset 0, size 10000 and 4000
                    // transferred give 6000.
                    long freeSpaceNeeded = (0L < progress.getRangeOffset() ? progress.getRangeOffset() : query.getSize())
                            - progress.getBytesTransferred();
                    //Before Downloading the file check the space availability
                    if (transferController.hasStorageAccess(freeSpaceNeeded)) {
                        //Space available and file not cached, so download it
                        try {
                            // The content stream is closed in finally, even if saveFile throws.
                            result = transferController.saveFile(authorizationPresent, progress, fc, typeKey, notifier, files, type);
                        } finally {
                            IoUtils.closeQuietly(fc.getStream());
                        }
                    }else {
                        //Throw exception to handle space issue
                        IOUtils.closeQuietly(fc.getStream());
                        throw new ModelException("err_no_space_on_device");
                    }
                } else {
                    // A cache hit still closes the unused content stream.
                    IoUtils.closeQuietly(fc.getStream());
                }
            } catch (LocalFileException e) {
                logger.error("FileDownloadControllerImpl", "< download[0x%h]: LocalFileException %s",
                        this, e.getMessage());
                // Keeps the original message and cause under code ERROR_LCL_FM_001.
                throw new ModelException("ERROR_LCL_FM_001", e.getMessage(), e);
            }
            if (result != null) {
                if (isNotProgressive) {
                    finalizePartFile(notifier, result);
                }
                // The path is adjusted again after any rename, then used as the new cache entry's
                // file path.
                result.setPath(apiConfigManager.adjustFileName(result.getPath(), type));
                cacheEntry.setFileName(fc.getFilename());
                cacheEntry.setFilePath(textComparer, result.getPath());
                cacheEntry.setUri(result.getUri());

                // Previews of types other than pictures, songs, movies, playlists and collections
                // are cached under a name ending in "_temp", a key distinct from the full
                // download's name.
                if (!type.contains("PICTURE") && !type.contains("SONG") && !type.contains("MOVIE")
                        && !type.contains("PLAYLISTS") && !type.contains("COLLECTIONS") && query.isOnlyPreview()) {
                    cacheEntry.setFileName(cacheEntry.getFileName() + "_temp");
                }

                logger.debug("FileDownloadControllerImpl", "download: typeOfItem = %s", type);
                cacheManager.insertEntry(cacheEntry);
            }
        } else {
            // With no content info, the notifier still gets a success carrying the cache entry's
            // file name and range-offset size, and null is returned.
            notifier.onSuccess(new Path(cacheEntry.getCacheFileName(), cacheEntry.getFileSize()));
            logger.error("FileDownloadControllerImpl", "< download[0x%h]: null", this);
            return null;
        }
        logger.debug("FileDownloadControllerImpl", "< download[0x%h]: %s", this, result);
        return result;
    }

    /**
     * Forwards to waitUntilNotified, logging before and after the call.
     */
    @Override
    public void cancel() {
        logger.debug("FileDownloadControllerImpl", "> waitUntilNotifiedLocal[0x%h]", this);
        transferController.waitUntilNotified();
        logger.debug("FileDownloadControllerImpl", "< waitUntilNotifiedLocal[0x%h]", this);
    }

    /**
     * Uses the same hasStorageAccess check as the local free-space check in uploadFile.
     */
    @Override
    public boolean hasEnoughRemoteSpace(final long fileSize) {
        return transferController.hasStorageAccess(fileSize);
    }

    @Override
    public boolean isFileSizeAllowed(final long sizeInBytes) {
        return dataLayer.isFileReady(sizeInBytes);
    }

    /**
     * Returns the first branch's file path only when findPath locates it, otherwise null; the
     * branch list must hold at least one entry.
     */
    @Override
    public String getFilePath(final FileDetailQueryParameters parameters) {
        String result = null;
        Path path = parameters.getListOfBranches().get(0);
        String name = path.getFilePath();
        Path temp = transferController.findPath(name, path.getUri(), parameters.getTypeOfItem());
        if (temp != null) {
            result = name;
        }
        return result;
    }

    /**
     * Parses an HTTP date header with a new SimpleDateFormat per call, since that class is not
     * thread-safe; an empty value or a parse failure gives 0.
     */
    protected long getLastModifiedTime(final CacheEntry entry) {
        String lastModified = entry.getLastModified();
        if (!TextUtils.isEmpty(lastModified)) {
            // HTTP date format
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            try {
                return format.parse(entry.getLastModified()).getTime();
            } catch (Exception e) {
                logger.error("FileDownloadControllerImpl", "Exception parsing the last modified date: ", e,
                        new Object[0]);
                return 0L;
            }
        }
        return 0L;
    }
}
