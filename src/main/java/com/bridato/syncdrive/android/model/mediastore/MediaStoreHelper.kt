package com.bridato.syncdrive.android.model.mediastore

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.SharedItemRequestParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.AppVersionInfo
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.TrackedFileOpener
import com.bridato.syncdrive.android.model.util.FileUriHelper
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.repo.Path

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.Okio

import org.apache.commons.io.FileUtils

/**
 * Helper class for working with MediaStore. Provides utility methods that hide the differences
 * in API levels related to the MediaStore and DownloadProvider.
 *
 * The following methods interact directly with the MediaStore:
 *
 * - findPath()
 * - queryPath()
 * - getNewPictureUri()
 * - insertNewFileUri()
 * - clearPendingFlag()
 * - getPathForUri()
 * - getExifInterface()
 */
class MediaStoreHelper(
    private val log: Logger,
    private val context: Context,
    private val dataStorage: DataStorage,
    private val fileProviderHandler: FileUriHelper,
    private val appVersionInfo: AppVersionInfo
) {

    companion object {

        private val TAG: String = MediaStoreHelper::class.java.simpleName

        /**
         * isExternalStorageLegacy exists only from Q on; the && short-circuit keeps it from being
         * called on older releases.
         */
        @TargetApi(Build.VERSION_CODES.Q)
        @JvmStatic
        fun isScopedStorage() =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()

        @JvmStatic
        fun getPathColumnName(): String {
            // RELATIVE_PATH holds only the directory, while DATA holds the absolute file path.
            return if (isScopedStorage()) {
                MediaStore.MediaColumns.RELATIVE_PATH
            } else {
                MediaStore.MediaColumns.DATA
            }
        }
    }

    /**
     * Example: "Download" becomes "Download/"; "Download/" is returned unchanged.
     */
    private fun ensureTrailingSlash(string: String): String {
        return if (!string.endsWith("/")) string + "/"
        else string
    }

    /**
     * Open a FileInputStream from a Uri. If the Q Scoped Storage APIs are available and the
     * MediaStore is not in legacy mode then the library is considered to be scope storage
     * aware and it will attempt to read the file via ContentResolver.
     * @return  FileInputStream derived from the Uri or path (legacy)
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    fun openFileInputStream(fileUri: Uri, filePath: String): FileInputStream {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !Environment.isExternalStorageLegacy()
        ) {
            val contentResolver: ContentResolver = context.contentResolver
            // A null descriptor is turned into FileNotFoundException rather than returning null.
            val fileDescriptor = contentResolver.openFileDescriptor(fileUri, "r")
            fileDescriptor?.let { ParcelFileDescriptor.AutoCloseInputStream(it) }
                ?: throw FileNotFoundException("FileDescriptor from Uri is null")
        } else {
            FileInputStream(File(filePath))
        }
    }

    /**
     * Open an InputStream from a Uri. If the Q Scoped Storage APIs are available and the
     * MediaStore is not in legacy mode then the library is considered to be scope storage
     * aware and it will attempt to read the file via ContentResolver.
     * @return  InputStream derived from the Uri or path (legacy)
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    fun openInputStream(
        fileUri: Uri,
        filePath: String,
        customFileInputStreamFactory: TrackedFileOpener
    ): InputStream? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !Environment.isExternalStorageLegacy()
        ) {
            // Under scoped storage filePath and the factory are ignored; in the legacy branch the
            // Uri is ignored. The result may be null.
            context.contentResolver.openInputStream(fileUri)
        } else {
            customFileInputStreamFactory.open(FileUtils.getFile(filePath))
        }
    }

    /**
     * Handling RequestBody creation. Scoped storage requires opening file descriptors and
     * wrapping the read operation in a custom OkHttp RequestBody to stream the file.
     * @param metadata  SharedItemRequestParameters, should contain either a file path (legacy)
     * or fileUri (android 10+)
     * @param contentType  The media type of the file to be loaded into the stream
     * @return  OKHTTP RequestBody
     */
    @Throws(ModelException::class)
    fun createRequestBody(
        metadata: SharedItemRequestParameters,
        contentType: String
    ): RequestBody {
        val filePath = metadata.itemId
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !Environment.isExternalStorageLegacy()
        ) {
            // Any failure, including the ModelException from createFinalizeRequestBody, is logged
            // and rethrown as a new ModelException with the path.
            try {
                // This branch takes the media type from metadata and ignores the contentType
                // parameter; the legacy branch does the reverse.
                val mediaType = MediaType.parse(metadata.contentType.type)
                val fileDescriptor =
                    context.contentResolver.openFileDescriptor(metadata.uri, "r")
                createFinalizeRequestBody(mediaType, fileDescriptor, filePath)
            } catch (e: Exception) {
                log.error(
                    TAG,
                    "< buildMultiPartBodyForFinalize(): Exception creating RequestBody or File not found - ",
                    e
                )
                throw ModelException(
                    "err_filenotfound",
                    "Exception creating RequestBody or File not found: " + filePath
                )
            }
        } else {
            // On legacy storage itemId is used as the file path.
            val fileToSend = File(filePath)
            RequestBody.create(MediaType.parse(contentType), fileToSend)
        }
    }

    @Throws(ModelException::class)
    fun createFinalizeRequestBody(
        mediaType: MediaType?,
        fileDescriptor: ParcelFileDescriptor?,
        filePath: String
    ): RequestBody {
        return fileDescriptor?.let { descriptor ->
            object : RequestBody() {
                override fun contentType(): MediaType? = mediaType

                // statSize is -1 when the descriptor is not a regular file, which OkHttp treats as
                // an unknown length.
                override fun contentLength(): Long = descriptor.statSize

                override fun writeTo(sink: BufferedSink) {
                    // The auto-close stream closes the descriptor when the copy ends, so this body
                    // can be written only once.
                    Okio.source(ParcelFileDescriptor.AutoCloseInputStream(descriptor)).use { source ->
                        sink.writeAll(source)
                    }
                }
            }
        } ?: run {
            log.error(TAG, "< createFinalize(): File not found at the Uri - ModelException.ERR_FILENOTFOUND")
            throw ModelException("err_filenotfound", "File not found: " + filePath)
        }
    }

    /**
     * Get the full path to the current downloads directory, including the application name
     *
     * @return trailing slash terminated path to the currently selected downloads directory
     */
    fun getDownloadDirectoryPath(): String {
        val downloadDirectory = Environment.DIRECTORY_DOWNLOADS
        val downloadWithSlash = ensureTrailingSlash(downloadDirectory)
        // Example result: "Download/<application name>/".
        return ensureTrailingSlash(downloadWithSlash + appVersionInfo.getApplicationName())
    }

    /**
     * Get the relevant ExifInterface instance for the file represented by Uri or filePath
     * @param uri  Uri for the File
     * @param filePath  Path for the File, used without scoped storage
     * @return the ExifInterface instance
     */
    @Throws(IOException::class)
    fun getExifInterface(uri: Uri, filePath: String): ExifInterface {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !Environment.isExternalStorageLegacy()
        ) {
            val contentResolver = context.contentResolver
            // The descriptor is closed when the block ends; ExifInterface reads the data in its
            // constructor.
            contentResolver.openFileDescriptor(uri, "r").use { descriptor ->
                val fileDescriptor = descriptor?.fileDescriptor
                // This branch already requires Q, so the exception is reached only when no
                // descriptor is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && fileDescriptor != null) {
                    ExifInterface(fileDescriptor)
                } else {
                    throw IllegalArgumentException("Retrieving exif from FileDescriptor under API 24 is not supported")
                }
            }
        } else {
            ExifInterface(filePath)
        }
    }

    /**
     * Look up the relative path, size and modification date of the file behind the Uri provided.
     * The returned Path carries the Uri wrapped with MediaStore.setRequireOriginal.
     *
     * @return  the Path, or null when nothing is found
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getPathForUri(fileUri: Uri): Path? {
        val contentResolver: ContentResolver = context.contentResolver
        val projection = arrayOf(
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        // Returns null when the query yields no cursor or no rows.
        contentResolver.query(fileUri, projection, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val filePath = getRelativePathFromCursor(cursor)
                val fileSize: Long =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                // MediaStore stores DATE_MODIFIED in seconds.
                val dateModified: Long =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                return Path(
                    filePath,
                    MediaStore.setRequireOriginal(fileUri),
                    fileSize,
                    dateModified
                )
            }
        }
        return null
    }

    /**
     *
     * @param cursor  from queryPath or queryNewFileUri
     * @return  Path string with a slash prepended (data) or a full relative path (MediaStore)
     */
    @JvmName("getPathFromCursor")
    fun getPathFromCursor(cursor: Cursor): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !Environment.isExternalStorageLegacy()
        ) {
            getRelativePathFromCursor(cursor)
        } else {
            val dataIndex: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // Returns null when the cursor was queried without the DATA column.
            if (dataIndex >= 0) {
                cursor.getString(dataIndex)
            } else {
                null
            }
        }
    }

    /**
     *
     * @param uri Content Uri for the file in question
     *
     * @return  the file length
     */
    @JvmName("getFileSizeFromUri")
    @Throws(FileNotFoundException::class)
    fun getFileSizeFromUri(uri: Uri): Long {
        var fileSize = 0L
        val contentResolver = context.contentResolver
        contentResolver.openFileDescriptor(uri, "r").use {
            val fileDescriptor = it?.fileDescriptor
            // A null or invalid descriptor is reported as FileNotFoundException; the descriptor is
            // closed by use either way.
            if (it != null && fileDescriptor != null && fileDescriptor.valid()) {
                fileSize = it.statSize
            } else {
                throw FileNotFoundException("File not found at Uri: $uri")
            }
        }
        return fileSize
    }

    /**
     *
     * @param uri Content Uri for the file in question
     * @param path File path for the file in question, if legacy
     *
     * @return  the file length
     */
    @Throws(FileNotFoundException::class)
    fun getFileSize(uri: Uri, path: String): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            getFileSizeFromUri(uri)
        } else {
            getFileLength(path)
        }
    }

    /**
     * Returns the size from the item's metadata when scoped storage is in effect, otherwise the
     * length of the local file. WARNING: may return a file size of 0 if the file cannot be
     * found locally.
     *
     * @param descriptionItem
     * @return  size of file in bytes, 0 for not found.
     */
    fun getItemSize(descriptionItem: DescriptionItem<*>): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !Environment.isExternalStorageLegacy()
        ) {
            // Under scoped storage the stored metadata size is trusted without touching the file.
            descriptionItem.size
        } else {
            try {
                val filePath = descriptionItem.localFilePath
                getFileLength(filePath)
            } catch (e: FileNotFoundException) {
                log.error(TAG, "file not found at path: %s", e, descriptionItem.localFilePath)
                // A missing local file yields 0 instead of an exception.
                0L
            }
        }
    }

    /**
     *
     * @param path to the file
     * @return length of the file
     */
    @Throws(FileNotFoundException::class)
    fun getFileLength(path: String): Long {
        val file = File(path)
        // Only existence is checked, so a directory path returns the directory's length rather
        // than failing.
        return if (file.exists()) {
            file.length()
        } else {
            throw FileNotFoundException("File not found at path: $path")
        }
    }

    /**
     * Builds a Uri for id based on the MediaStore provider or OEM provider for the media collection
     * or media type, both of which can have different authorities. The OEM provider is only used
     * when the file cannot be read through the MediaStore Uri. Optionally requires original
     * access to the file via MediaStore.setRequireOriginal when scoped storage is in effect.
     *
     * @param mediaStoreUri  Uri for the Mediastore content resolver
     * @param oemMediaStoreUri  Uri for the OEM content resolver
     * @param mediaId  MediaStore ID for the item in question
     * @param requireOriginal  optionally enforces original file access
     *
     * @return Uri for file
     */
    @SuppressLint("NewApi")
    fun buildFileUri(
        mediaStoreUri: Uri,
        oemMediaStoreUri: Uri?,
        mediaId: Long,
        requireOriginal: Boolean,
    ): Uri? {
        var validateSize = false
        var contentUri: Uri?
        contentUri =
            try {
                ContentUris.withAppendedId(mediaStoreUri, mediaId)
            } catch (e: java.lang.Exception) {
                log.error(TAG, "Exception constructing Uri from MediaStore", e)
                null
            }
        if (contentUri != null) {
            // The size itself is discarded; opening a descriptor is only a probe that the item is
            // readable through this Uri.
            validateSize =
                try {
                    getFileSizeFromUri(contentUri)
                    true
                } catch (e: java.lang.Exception) {
                    // the file is not readable through the MediaStore Uri
                    false
                }
        }
        // The OEM Uri is tried only when the MediaStore Uri could not be built or opened. If
        // building it throws, contentUri keeps its earlier value, which may be null.
        if (!validateSize && oemMediaStoreUri != null) {
            try {
                contentUri = ContentUris.withAppendedId(oemMediaStoreUri, mediaId)
            } catch (e: java.lang.Exception) {
                log.error(TAG, "Exception constructing Uri from OEM MediaStore implementation", e)
            }
        }
        if (contentUri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !Environment.isExternalStorageLegacy()
                && requireOriginal
            ) {
                // If setRequireOriginal throws, the plain Uri is returned, so callers may get a
                // Uri without original access.
                contentUri = try {
                    MediaStore.setRequireOriginal(contentUri)
                } catch (e: java.lang.Exception) {
                    log.error(TAG,"Exception calling MediaStore.setRequireOriginal - Uri: %s", e, contentUri)
                    contentUri
                }
            }
        }
        return contentUri
    }

    /**
     * Attempts to generate an appropriate Uri for a file name, path (relative if MediaStore
     * scoped storage), mime type, and item type.
     *
     * Scoped storage:
     * Inserts a "pending" MediaStore entry for the media type specified, which expires after
     * one minute unless the pending flag is cleared.
     *
     * Legacy storage:
     * Inserts an entry pointing at the file built from the path and file name. If the insert
     * fails, a Uri for that file from the file provider is returned.
     *
     * @param fileName  Filename to store the file with
     * @param path  relative path (scoped storage) or directory of the file
     * @param mimeType  mimeType for the Media being passed in
     * @param typeOfItem  string const for the metadata type
     * @return  content Uri from the content resolver, or a file provider Uri on legacy storage
     * when the insert fails
     */
    @SuppressLint("InlinedApi")
    fun insertNewFileUri(
        fileName: String, path: String, mimeType: String,
        typeOfItem: String
    ): Uri? {
        var newUri: Uri? = null
        var fileUri: Uri? = null
        val values = ContentValues()
        var file: File? = null
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        // "_display_name" is the column name behind MediaColumns.DISPLAY_NAME.
        values.put("_display_name", fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !Environment.isExternalStorageLegacy()
        ) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            // The pending entry is hidden from other apps until clearPendingFlag runs, and is
            // removed after DATE_EXPIRES if the flag is still set.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // set the expiration date for this entry to one minute in the future
            values.put(
                MediaStore.MediaColumns.DATE_EXPIRES,
                (System.currentTimeMillis() + 1000 * 60) / 1000
            )
        } else {
            file = File(File(path), fileName)
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        }
        val contentResolver = context.contentResolver
        val external = "external"
        try {
            // External volume is tried first; internal is tried only when this returns null or
            // throws.
            fileUri = contentResolver.insert(getContentUriForType(typeOfItem, external), values)
        } catch (e: java.lang.Exception) {
            log.error(TAG, "Error in getNewFileUri(): Unable to insert into external uri", e)
        }
        if (fileUri == null) {
            val internal = "internal"
            try {
                fileUri = contentResolver.insert(getContentUriForType(typeOfItem, internal), values)
            } catch (e: java.lang.Exception) {
                log.error(TAG, "Error in getNewFileUri(): Unable to insert into external uri", e)
            }
        }
        // The file provider fallback applies only on legacy storage, because file is set only in
        // that branch; under scoped storage two failed inserts return null.
        newUri = if (fileUri == null && file != null) {
            fileProviderHandler.toUri(file)
        } else {
            fileUri
        }
        return newUri
    }

    /**
     * Creates a Uri for a new picture through insertNewFileUri.
     *
     * Scoped storage:
     * Returns a reserved "pending" MediaStore entry in the application's DCIM directory.
     *
     * Legacy storage:
     * Returns a Uri for a file inside the application's DCIM folder.
     *
     * @param mimeType  Mimetype of the pictures (example: image/jpeg)
     * @param fileName  name of the file, no path
     * @return  Uri for the new picture
     */
    fun getNewPictureUri(fileName: String, mimeType: String): Uri? {
        val filePath: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                // Example: "DCIM/<application name>/".
                val imagePath = ensureTrailingSlash(Environment.DIRECTORY_DCIM)
                ensureTrailingSlash(imagePath + appVersionInfo.getApplicationName())
            } else {
                // When no DCIM folder is returned, no Uri is created and null is returned.
                dataStorage.getApplicationDCIMFolder()?.absolutePath ?: return null
            }
        val typeOfItem = "PICTURE"
        return insertNewFileUri(fileName, filePath, mimeType, typeOfItem)
    }

    fun getRelativePathFromCursor(cursor: Cursor): String {
        val pathColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)
        // Requires the cursor to include RELATIVE_PATH and DISPLAY_NAME; a missing column gives
        // index -1 and getString fails. Example: "DCIM/App" and "a.jpg" become "/DCIM/App/a.jpg".
        val path: String = cursor.getString(pathColumnIndex)
        val fileName: String =
            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
        val stringBuilder = StringBuilder(path)
        if (!path.startsWith("/")) {
            stringBuilder.insert(0, "/")
        }
        if (!path.endsWith("/")) {
            stringBuilder.append("/")
        }
        stringBuilder.append(fileName)
        return stringBuilder.toString()
    }

    /**
     * Get the content Uri for the provided item type and volume name
     *
     * @param typeOfItem  string const for the metadata type
     * @param volume  external, internal etc
     * @return  content Uri for the item type and volume name
     */
    @JvmName("getContentUriForType")
    fun getContentUriForType(typeOfItem: String, volume: String): Uri {
        var contentUri = Uri.EMPTY
        try {
            // Unknown item types fall back to the generic Files collection. The Downloads
            // collection exists only from Q on, so older releases use Files.
            contentUri = when (typeOfItem) {
                "PICTURE" -> MediaStore.Images.Media.getContentUri(volume)
                "MOVIE" -> MediaStore.Video.Media.getContentUri(volume)
                "SONG" -> MediaStore.Audio.Media.getContentUri(volume)
                "DOWNLOAD" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Downloads.getContentUri(volume)
                } else {
                    MediaStore.Files.getContentUri(volume)
                }
                else -> MediaStore.Files.getContentUri(volume)
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from the platform yields Uri.EMPTY rather than an exception.
            contentUri = Uri.EMPTY
        }
        return contentUri
    }

    /**
     * check for existence of file at path or Uri
     */
    fun fileExists(uri: Uri?, path: String?): Boolean {
        // Any exception, such as a missing or unreadable item, is reported as false.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !Environment.isExternalStorageLegacy()
            ) {
                if (uri != null) {
                    getFileSizeFromUri(uri)
                    true
                } else {
                    false
                }
            } else {
                if (path != null) {
                    val file = File(path)
                    // A directory at the path does not count as an existing file.
                    file.exists() && file.isFile
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Marks a file returned by insertNewFileUri as ready for consumption by the indexing
     * controllers and applications that query the MediaStore. Only applicable with scoped
     * storage when writing a file to the "pending" Uri provided.
     * @param uri Content Uri to the item which was previously marked IS_PENDING
     */

    @TargetApi(Build.VERSION_CODES.Q)
    fun clearPendingFlag(uri: Uri) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        // Call this after the write has finished and before the one-minute expiry set by
        // insertNewFileUri.
        context.contentResolver.update(uri, values, null, null)
    }

    /**
     * Queries the provider for the first item matching relative path, file name and size.
     *
     * @param providerUri  contentUri for the provider to be accessed, possibly needs authority str
     * @param fileName  filename match for the item being looked for including extension
     * @param relativePath  scoped storage relative file path matching the relative path of
     * the requested item
     * @param fileSize  file size, in bytes, optionally used to filter for a specific file
     * @return  Path for the item with relativePath relativePath and name fileName, or null
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun queryPath(
        providerUri: Uri,
        fileName: String = "%",
        relativePath: String = "%",
        fileSize: String = "%",
        requireOriginal: Boolean = true
    ): Path? {
        val contentResolver: ContentResolver = context.contentResolver
        val projection = arrayOf(
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        // The argument order must match the selection: relative path, display name, then size.
        val selectionArgs = arrayOf(relativePath, fileName, fileSize)
        // LIKE treats "%" as any run of characters and "_" as any single character, so the "%"
        // defaults match every row, and a name with "_" can match other names. SIZE is compared as
        // text, so an exact byte count such as "2048" is required.
        val selection = MediaStore.MediaColumns.RELATIVE_PATH + " like ? AND " +
            MediaStore.MediaColumns.DISPLAY_NAME + " like ? AND " +
            MediaStore.MediaColumns.SIZE + " like ?"

        contentResolver.query(providerUri, projection, selection, selectionArgs, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only the first matching row is used; the order is whatever the provider
                    // returns.
                    val id: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    return Path(
                        getRelativePathFromCursor(cursor),
                        buildFileUri(providerUri, null, id, requireOriginal),
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                    )
                }
            }
        return null
    }

    /**
     * Searches the internal and external storage searchVolumes for a file matching filename, fileSize,
     * and relativePath. Supports wildcard % in relativePath, fileName, and fileSize for partial path
     * lookups.
     *
     * @param fileName filename with extension optional wildcard "%"
     * @param relativePath scoped storage relative path optional wildcard "%"
     * @param fileSize optional wildcard "%"
     * @param typeOfItem constant for the item type (music, picture, video, download, other)
     * @return path where fileName, fileSize, relativePath can be accessed or NULL
     */
    fun findPath(
        fileName: String, relativePath: String, fileSize: String,
        typeOfItem: String, requireOriginal: Boolean
    ): Path? {
        val externalUri = getContentUriForType(typeOfItem, "external")
        val internalUri = getContentUriForType(typeOfItem, "internal")
        // External storage is searched before internal; the first hit wins.
        for (searchUri in arrayOf(externalUri, internalUri)) {
            val path = queryPath(searchUri, fileName, relativePath, fileSize, requireOriginal)
            if (path != null) {
                return path
            }
        }
        return null
    }
}
