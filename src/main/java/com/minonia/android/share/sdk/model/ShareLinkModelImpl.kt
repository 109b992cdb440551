/*
 * Creates a public share link for the selected items and reports the outcome to a view. On the IO
 * dispatcher it copies the selection, expands groups for non-playlist selections, converts the
 * items to share items and calls the share API with retries set to zero. The first returned link's
 * href goes to onShareUrlReady, while an empty response or a CloudShareException goes to
 * onShareError.
 */
package com.minonia.android.share.sdk.model

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.cloudshare.api2.ShareApi
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.share.sdk.presenter.ShareFilesView
import com.minonia.android.share.sdk.util.ShareUtil

import app.collection.task.SelectionTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareLinkModelImpl(
    private val shareModel: ShareModelImpl,
    private val shareUtil: ShareUtil,
    private val shareConfigurable: ShareConfiguration,
    private val shareService: ShareApi,
    private val log: Logger,
    contextPool: DispatcherProvider
) : ShareLinkModel,
    CoroutineScope {

    override val coroutineContext: CoroutineContext = contextPool.ioContext

    override fun getItemCount(): Int = shareModel.getItemCount()

    override fun getLastItem(): DescriptionItem<*>? = shareModel.getLastItem()

    override fun createShareLink(shareLinkPresentable: ShareFilesView) {
        log.d(TAG, "createShareLink")
        launch {
            // This is a copy of the selection, and it is reassigned below when groups are expanded
            // into their items.
            var descriptionItems = shareModel.getDescriptionItems().toList()

            if (SelectionTask.isNonPlaylistSelection(descriptionItems)) {
                log.d(TAG, "convertItemsFromGroups")
                descriptionItems = shareUtil.convertItemsFromGroups(descriptionItems)
            }

            val shareItem = shareUtil.convertToShareItems(descriptionItems)
            shareConfigurable.setRetries(0)

            try {
                val linkResource = shareService.createPublicShare(shareItem, shareConfigurable)
                // A null resource, a null link list or an empty list all leave link null and lead
                // to the error branch.
                val link = linkResource?.links?.firstOrNull()

                if(link != null)
                    shareLinkPresentable.onShareUrlReady(link.href)
                else {
                    log.e(TAG, "link creation failed, empty response")
                    shareLinkPresentable.onShareError(CloudShareException("link creation failed, empty response "))
                }
            } catch (e: CloudShareException) {
                log.e(TAG, e.message)
                shareLinkPresentable.onShareError(e)
            }
        }
    }

    companion object {
        private val TAG = ShareLinkModelImpl::class.java.simpleName
    }
}
