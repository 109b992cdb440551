/*
 * Downloads a list of description items one at a time through an AdHocDownloader and reports
 * progress to a ShareDownloadListener. startDownload must run first. It sets the listener, copies
 * the list and enqueues the first item. Each onComplete then removes the finished item and
 * enqueues the head of what remains, so only one item is in flight. The helper is its own download
 * callback, and currentDescriptionItem ties each result to its item. Failures and other state
 * changes report an error instead of moving on.
 */
package com.minonia.android.share.sdk.model

import android.os.Bundle
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.AdHocDownloader
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.repo.Path

class ShareDownloadHelper(
    private val adHocDownloader: AdHocDownloader,
    private val bundleHelper: ItemBundleHelper,
    private val log: Logger
) : AdHocDownloader.DownloadCallback<Path>() {

    companion object {
        private val logTag = ShareDownloadHelper::class.java.simpleName
    }

    /**
     * Counts finished items, including those without a local path; startDownload resets it, and it
     * is passed to onFileDownloaded as the running number.
     */
    private var completedItems: Int = 0
    private var totalItems: Int = 0
    lateinit var currentDescriptionItem: DescriptionItem<*>
    lateinit var descriptionItems: List<DescriptionItem<*>>
    lateinit var shareDownloadListener: ShareDownloadListener

    interface ShareDownloadListener {

        fun onAllDownloadsComplete()

        fun onFileDownloaded(
            extension: String,
            path: Path,
            fileName: String,
            numberOfCurrentFile: Int,
            totalFiles: Int
        )

        fun onDownloadError(exception: ModelException)
    }

    override fun onStateChanged(state: Int, isAutoResume: Boolean) {
        log.debug(logTag, "onPauseReasonChange(${state}, $isAutoResume)")
        // Any pause reason other than 2 aborts the whole download
        if (state != 2) {
            adHocDownloader.cancel()
            // The listener gets the err_io code after the cancel, and no further item is enqueued
            // from this path.
            shareDownloadListener.onDownloadError(ModelException("err_io"))
        }
    }

    override fun onFailure(ex: Exception, extra: Bundle): Boolean {
        log.error("ShareDownloadHelper", "download failed", ex)
        shareDownloadListener.onDownloadError(ModelException("err_generic", null, ex))
        // The queue is not advanced on failure, so the remaining items stay in descriptionItems.
        return true
    }

    override fun onComplete(path: Path?, extra: Bundle) {
        val pathFile = path as Path
        completedItems += 1
        // Only a result carrying a localPath entry is reported as a downloaded file, though the
        // counter above still counts it. For example, the second of three items reports 2 of 3.
        val localPath = extra.getString("localPath")
        if (localPath != null) {
            shareDownloadListener.onFileDownloaded(
                currentDescriptionItem.extension,
                pathFile,
                currentDescriptionItem.fileName,
                completedItems,
                totalItems
            )
        }
        // The cast relies on startDownload storing a mutable copy. Removing the finished item and
        // then reading index 0 picks the next item, or signals completion once the list is empty.
        synchronized(this) {
            (descriptionItems as ArrayList<DescriptionItem<*>>).apply {
                remove(currentDescriptionItem)
                if (isEmpty()) {
                    log.debug("ShareDownloadHelper", "download  complete")
                    shareDownloadListener.onAllDownloadsComplete()
                } else {
                    downloadItem(this@ShareDownloadHelper.descriptionItems[0])
                }
            }
        }
    }

    override fun cancel() {
        adHocDownloader.cancel()
    }

    fun downloadItem(item: DescriptionItem<*>) {
        // Set before enqueueing so onComplete can name and remove the right item.
        this.currentDescriptionItem = item
        bundleHelper.buildDownloadBundle(item).apply {
            putBoolean("download_original", true)
            putBoolean("use_cache_folder", true)
            putString("item_type", "ALL")
            putBoolean("is_pausable", true)
            adHocDownloader.enqueue(this, this@ShareDownloadHelper)
        }
    }

    /**
     * items must not be empty, since the first element is read at once. The copy keeps the
     * caller's list untouched by the removals in onComplete.
     */
    fun startDownload(
        items: List<DescriptionItem<*>>,
        shareDownloadListener: ShareDownloadListener
    ) {
        this.shareDownloadListener = shareDownloadListener
        this.descriptionItems = items.toMutableList()
        completedItems = 0
        totalItems = items.size
        downloadItem(this.descriptionItems[0])
    }
}
