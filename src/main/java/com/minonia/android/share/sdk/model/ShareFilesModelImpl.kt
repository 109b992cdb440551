/*
 * Collects device files for the selected items and hands them to the view as URIs to share.
 * attachView clears earlier paths and, on the IO dispatcher, expands groups, picks a MIME type,
 * keeps paths of items already on the device, and sends the rest to the download helper. The
 * helper reports back through onFileDownloaded, which adds each path, and onAllDownloadsComplete,
 * which calls shareUris. The view is lateinit, so it must be attached before any callback arrives.
 */
package com.minonia.android.share.sdk.model

import android.content.Context
import android.net.Uri

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.share.sdk.presenter.ShareLinkView
import com.minonia.android.share.sdk.util.ShareUtil
import com.minonia.mobilecomponents.android.dvapi.repo.Path

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareFilesModelImpl(
    private val shareModel: ShareModelImpl,
    private val context: Context,
    private val log: Logger,
    private val shareUtil: ShareUtil,
    private val shareDownloadHelper: ShareDownloadHelper,
    private val typeRecognized: MimeTypeHelper,
    contextPool: DispatcherProvider
) : ShareModelCallbacks,
    ShareDownloadHelper.ShareDownloadListener,
    CoroutineScope {

    /**
     * Coroutines launched here, including the selection processing in attachView, run on the IO
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext = contextPool.ioContext

    lateinit var shareFilesPresentable: ShareLinkView
    /**
     * Paths to share, filled both by the local pass in filterServerItems and by download
     * callbacks, and read by shareUris.
     */
    private val filePaths: ArrayList<Path> = ArrayList()
    /**
     * Readable from outside but set only by updateMimeType; it stays the wildcard until a
     * selection is processed.
     */
    var mimeType = "*/*"
        private set

    companion object {
        private val TAG = ShareFilesModelImpl::class.java.simpleName
    }

    override fun reset() {
        log.d(TAG, "cancelDownload")
        // Cancels any running download; collected paths are kept until the next attachView clears
        // them.
        shareDownloadHelper.cancel()
    }

    override fun getItemCount() = shareModel.getItemCount()

    override fun getLastItem() = shareModel.getLastItem()

    override fun onAllDownloadsComplete() {
        log.d(TAG, "downloadTaskCompleted ")
        shareUris()
    }

    override fun onDownloadError(e: ModelException) {
        log.d(TAG, "downloadTaskFailed ")
        shareFilesPresentable.showError(e)
    }

    override fun attachView(shareFilesPresentable: ShareLinkView) {
        this.shareFilesPresentable = shareFilesPresentable
        // Clearing first stops paths from a previous attach from being shared again.
        filePaths.clear()

        if (shareModel.getDescriptionItems().isNotEmpty()) {
            launch {
                // Copies the selection so later changes to the shared model do not affect this
                // pass.
                val selectedItems = shareModel.getDescriptionItems().toList()
                val descriptionItems =
                    shareUtil.convertItemsFromGroups(selectedItems) as ArrayList<DescriptionItem<*>>
                if (descriptionItems.isEmpty()) {
                    log.d(TAG, "No individual items to share")
                    shareFilesPresentable.showError(ModelException("err_generic"))
                } else {
                    updateMimeType(descriptionItems)
                    // Items with a local copy are added to filePaths during this call, before any
                    // download starts.
                    val serverItems = filterServerItems(descriptionItems)
                    if (serverItems.isNotEmpty()) {
                        log.d(
                            TAG,
                            "some of the selected items might be in server, Initiating download"
                        )
                        shareFilesPresentable.showProgressDialog(serverItems.size)
                        // The helper reports back to this object, and sharing waits for
                        // onAllDownloadsComplete.
                        shareDownloadHelper.startDownload(serverItems, this@ShareFilesModelImpl)
                    } else {
                        shareUris()
                    }
                }
            }
        } else {
            log.d(TAG, "no items selected")
        }
    }

    override fun onFileDownloaded(extension: String, path: Path, fileName: String, itemId: Int, queueSize: Int) {
        log.d(TAG, "downloadProgressUpdate with path: $path ")
        addFilePath(extension, path, fileName)
        shareFilesPresentable.updateProgress(itemId, queueSize)
    }

    /**
     * A null path is dropped; a heic file is converted to JPEG using the view's content resolver
     * and output file location, and the returned path is kept instead, or nothing if that returns
     * null.
     */
    fun addFilePath(extension: String, path: Path?, fileName: String) {
        var uploadPath = path
        if (extension == "heic" && path != null) {
            log.d(TAG, "convertFileIfHeic for $path")
            val contentResolver = shareFilesPresentable.getContentResolver()
            uploadPath =
                shareUtil.convertHeicToJpeg(
                    path,
                    fileName,
                    contentResolver,
                    shareFilesPresentable.getOutputFile().toString()
                )
        }
        uploadPath?.let { this.filePaths.add(it) }
    }

    /**
     * Returns the items without a local copy; for items with one, it records the local path on the
     * item and adds it to filePaths as a side effect.
     */
    fun filterServerItems(descriptionItems: ArrayList<DescriptionItem<*>>): ArrayList<DescriptionItem<*>> {
        val serverItemsToDownloadOnDevice = ArrayList<DescriptionItem<*>>()
        var localFilePath: Path?

        for (item in descriptionItems) {
            localFilePath = shareUtil.getLocalFilePath(item)
            if (localFilePath.path == null) {
                serverItemsToDownloadOnDevice.add(item)
            } else {
                item.localFilePath = localFilePath.path

                addFilePath(
                    item.extension,
                    localFilePath,
                    item.fileName
                )
            }
        }

        return serverItemsToDownloadOnDevice
    }

    fun updateMimeType(items: ArrayList<DescriptionItem<*>>) {
        mimeType = if (items.size > 1) "*/*"
        else if (typeRecognized.isImageExtension(items[0].extension)) "image/*"
        else if (typeRecognized.isVideoExtension(items[0].extension)) "video/*"
        else if (typeRecognized.isConfiguredSong(items[0].extension)) "audio/*"
        else if (typeRecognized.isConfiguredDocument(items[0].extension)) "application/*"
        else "*/*"
    }

    /**
     * Builds one URI per collected path, skipping null URIs, and passes the list with the selected
     * emails to the view; an empty filePaths still produces a share call with an empty list.
     */
    fun shareUris() {
        log.d(TAG, "getListOfUris ")
        val urisList = ArrayList<Uri>()
        for (path in filePaths) {
            var uri = path.uri
            // Without scoped storage, or for files inside the app's own storage, share a file URI
            if(!MediaStoreHelper.isScopedStorage() || path.path.contains(context.applicationContext.packageName)) {
                uri = shareUtil.getFileUri(File(path.path))
            }
            uri?.let {
                urisList.add(it)
            }
        }
        shareFilesPresentable.shareFiles(urisList, shareModel.getSelectedEmails())
    }
}
