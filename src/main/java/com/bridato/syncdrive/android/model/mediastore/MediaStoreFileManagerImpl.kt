/*
 * Saves downloads as MediaStore entries rather than at absolute file paths, except for paths
 * containing "_CACHE", which go to the inherited DefaultDownloader logic. For other paths,
 * saveFile calls downloadFile, which first reuses an entry of the same name in the download
 * directory. Otherwise it inserts a new entry, copies the stream into it while updating the shared
 * progress tracker, and publishes it by clearing its pending flag. A cancelled or failed copy
 * deletes the entry, and a failed insert is retried under a timestamped name. Lookups try the
 * content uri first, then fall back to a name and directory query.
 */
package com.bridato.syncdrive.android.model.mediastore

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.StorageDirectories
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.bridato.syncdrive.android.model.transport.BaseFileTask
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.FileFactory
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import app.compat.OreoChecker
import java.io.File

/*
 * A drop in replacement for DefaultDownloader that stores downloads in the MediaStore
 * rather than at absolute file paths.
 */
class MediaStoreFileManagerImpl(
    context: Context,
    build: OreoChecker,
    private val log: Logger,
    dataStorage: DataStorage,
    storage: StorageDirectories,
    fileOutputStreamFactory: TrackedFileOutputStreamFactory,
    randomAccessFileFactory: FileFactory,
    apiConfigManager: ApiConfigManager,
    private val mediaStoreHelper: MediaStoreHelper
) : DefaultDownloader(build, log, dataStorage, storage, fileOutputStreamFactory, randomAccessFileFactory, apiConfigManager) {
    /**
     * Assigned in the init block from the constructor argument, so it is set before any method can
     * run.
     */
    private val context: Context

    /*
     * returns an existing media store entry with the same file name in the download directory,
     * otherwise creates a new entry and writes the downloaded stream into it
     */
    @SuppressLint("LongLogTag")
    @Throws(LocalFileException::class)
    private fun downloadFile(flag: Boolean, transferProgress: DvApiService.TransferProgress, fileContentInfo: FileContentInfo, filePath: String?,
                             callback: BaseFileTask.TaskCallback<Path>, files: Array<File>?, typeOfItem: String, attempt: Int): Path? {
        // Set on every path through this method, including the early return for an existing entry
        // and the retry.
        saving = true
        if (progress != transferProgress) {
            // Precondition: transferProgress must be a DefaultDownloader.ProgressTracker, or this
            // cast throws ClassCastException.
            progress = transferProgress as DefaultDownloader.ProgressTracker
        }
        val downloadDir = mediaStoreHelper.getDownloadDirectoryPath()
        val resolver = context.contentResolver
        // The leading "%" is meant to match any stored path that ends in the download directory;
        // only the file name and item type narrow the match further.
        val existing = mediaStoreHelper.findPath(fileContentInfo.filename,
                "%$downloadDir", "%", typeOfItem, true)
        if (existing != null) {
            // An existing entry counts as fully transferred: bytesTransferred and totalBytes both
            // equal its size, the callback fires once, and the shared counter is reset to 0.
            progress.bytesTransferred = existing.size
            progress.totalBytes = existing.size
            callback.onComplete(progress)
            bytesDownloaded = 0
            return existing
        }
        // A null uri skips the copy and falls through to the timestamped-name retry below.
        val uri = mediaStoreHelper
                .insertNewFileUri(fileContentInfo.filename,
                        downloadDir, fileContentInfo.contentType.type, "DOWNLOAD")
        if (uri != null) {
            // Both use blocks close their streams on normal exit, on the early return after cancel
            // and on exceptions.
            fileContentInfo.stream.use { inputStream ->
                resolver.openOutputStream(uri).use { outputStream ->
                    // This stream is what needs writing the downloaded bytes into.
                    // It is taken from the media store uri
                    // such, it writes directly into the file in the media store
                    if (outputStream != null) {
                        try {
                            val buf = ByteArray(32768)
                            var len: Int
                            log.d(TAG2, "entering while loop")
                            // read returns -1 only at end of stream, so a zero-length read keeps
                            // the loop going and writes nothing.
                            while (inputStream.read(buf).also { len = it } >= 0) {
                                outputStream.write(buf, 0, len)
                                // bytesDownloaded is a running total, e.g. chunks of 32768 and
                                // 1000 bytes leave it at 33768, which is reported against the
                                // expected size from the content type.
                                bytesDownloaded += len.toLong()
                                val total = bytesDownloaded
                                val available = fileContentInfo.contentType.size
                                progress.bytesTransferred = total
                                progress.totalBytes = available
                                callback.onComplete(progress)
                                // Pausing and cancel checks happen only between chunks, so a
                                // cancel takes effect after the current chunk is written.
                                waitWhilePaused()
                                if (cancelled) {
                                    log.d(TAG2, "download cancelled - deleting the file")
                                    // The partly written entry is removed, so a cancelled download
                                    // returns null and leaves nothing published.
                                    val deleted = deleteUri(uri)
                                    log.d(TAG2, "download cancelled - file data deleted: $deleted")
                                    return null
                                }
                            }
                            log.d(TAG2, ("after while loop - Total bytes read: $bytesDownloaded"
                                    + " -- Available: " + fileContentInfo.contentType.size))
                        } catch (e: Exception) {
                            log.e(TAG2, "Exception Downloading file: %s", e.message)
                            val exceptionDeleted = deleteUri(uri)
                            log.d(TAG2, "Exception Downloading file - file data deleted: $exceptionDeleted")
                            throw LocalFileException("ERROR_002_LCL_FILE", e.message)
                        }
                    } else {
                        throw LocalFileException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
                    }
                }
            }
            log.d(TAG2, "Download completed, publishing the file")
            // The pending flag is cleared only after the full copy, so the entry is published only
            // once it is complete.
            mediaStoreHelper.clearPendingFlag(uri)
            return mediaStoreHelper.getPathForUri(uri)
        }
        // the entry could not be created: retry once with a timestamped file name
        if (attempt >= 2) {
            // The first call passes attempt 1 and the retry passes 2, so a second failed insert
            // ends here.
            throw LocalFileException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
        }
        // Retry with a timestamped name, e.g. "photo.jpg" becomes "photo-<millis>.jpg". A name
        // without a dot gets no extension: "notes" becomes
        // "notes-<millis>".
        fileContentInfo.filename = if (fileContentInfo.filename.contains('.'))
                "${fileContentInfo.filename.substringBeforeLast('.')}-${System.currentTimeMillis()}." +
                "${fileContentInfo.filename.substringAfterLast('.')}"
                else "${fileContentInfo.filename}-${System.currentTimeMillis()}"
        // The rename is made on fileContentInfo itself, so the retry first checks for an existing
        // entry under the new name, and the caller sees the new name too.
        return downloadFile(flag, transferProgress, fileContentInfo, filePath, callback, files, typeOfItem, attempt + 1)
    }

    override fun isAlreadyDownloaded(filePath: String, uri: Uri?, size: Long, typeOfItem: String): Boolean {
        val path = findPath(filePath, uri, typeOfItem)
        // When no entry is found, null never equals the size, so the result is false even for a
        // size of 0.
        return path?.size == size
    }

    @Throws(LocalFileException::class)
    override fun saveFile(flag: Boolean, transferProgress: DvApiService.TransferProgress, fileContentInfo: FileContentInfo,
                           filePath: String?, callback: BaseFileTask.TaskCallback<Path>, files: Array<File>?, typeOfItem: String): Path? {
        // A null filePath fails this check and takes the MediaStore branch.
        return if (filePath?.contains("_CACHE") == true) {
            // cache paths are handled by the default implementation
            super.saveFile(flag, transferProgress, fileContentInfo, filePath, callback, files, typeOfItem)
        } else {
            downloadFile(flag, transferProgress, fileContentInfo, filePath, callback,
                    files, typeOfItem, 1)
        }
    }

    override fun findExistingPath(filePath: String, uri: Uri?, typeOfItem: String, flag: Boolean): Path? {
        // preferred: working via the uri
        val fromUri = uri?.let { mediaStoreHelper.queryPath(it, requireOriginal = flag) }
        if (fromUri != null) {
            return fromUri
        }

        // fallback: working via the file path
        val name = Path.retrieveFileNameFromPath(filePath)
        var directory = Path.retrieveParentFromPath(filePath)
        if (!TextUtils.isEmpty(name)) {
            // For example, a parent of "/Download/sub" gives the pattern "%Download/sub%"; an
            // empty parent matches any directory.
            val path = if (!TextUtils.isEmpty(directory)) {
                if (directory.startsWith("/")) {
                    directory = directory.substring(1)
                }
                "%$directory%"
            } else {
                "%"
            }
            return mediaStoreHelper.findPath(name, path, "%", typeOfItem, flag)
        }
        // An empty file name cannot be matched, so the path fallback returns null.
        return null
    }

    override fun findPath(filePath: String, uri: Uri?, typeOfItem: String): Path? {
        // Lookups from this class always set the flag to true.
        return findExistingPath(filePath, uri, typeOfItem, true)
    }

    /*
     * Clears the pending flag and deletes the whole media store entry
     */
    @Suppress("deprecation")
    fun deleteUri(uri: Uri): Int {
        // The pending flag is cleared first, then the entry is deleted; the result is the row
        // count from ContentResolver.delete.
        mediaStoreHelper.clearPendingFlag(uri)

        return context.contentResolver.delete(uri, null, null)
    }

    override fun isNotProgressive(query: ItemQueryDto): Boolean {
        // Always false, so no query is treated as non-progressive.
        return false
    }

    companion object {
        private val TAG2 = MediaStoreFileManagerImpl::class.java.simpleName
    }

    init {
        this.context = context
    }
}
