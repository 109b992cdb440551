/*
 * Presents the share-link flow. hideProgress shows a progress dialog and asks the link model to
 * create a link, passing this presenter as the ShareFilesView that receives the result. On
 * success, onShareUrlReady finishes the share on the main thread. On failure, onShareError shows
 * the first reported error and sends a failed share status. Item counts and the shown item come
 * straight from the share model.
 */
package com.minonia.android.share.sdk.presenter

import android.app.Activity
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.share.options.ShareOptionsHelper
import com.minonia.android.share.view.ShareStatusView
import com.minonia.android.share.sdk.model.ShareLinkModel
import com.minonia.android.share.sdk.model.ShareModel
import com.minonia.android.share.sdk.model.ShareModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ShareLinkPresenter(
    override val shareModel: ShareModel,
    private val shareLinkViewable: ShareStatusView,
    private val shareLinkModel: ShareLinkModel,
    private val shareOptionsHelper: ShareOptionsHelper,
    private val log: Logger,
    contextPool: DispatcherProvider
) : ShareFilesView, CoroutineScope {

    companion object {
        private val TAG = ShareLinkPresenter::class.java.simpleName
    }

    /**
     * Every launch in this class touches the sheet's views, so it runs on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    override fun getItemCount(): Int {
        return shareModel.getItemCount()
    }

    override fun getDescriptionItem(): DescriptionItem<*>? {
        return shareModel.getLastItem()
    }

    override fun onShareError(exception: CloudShareException) {
        log.error(TAG, "linkCreationFailed", exception)
        // The first entry of the exception's error list supplies the code and message. With no
        // list or no entries, the generic error code is shown.
        launch {
            shareLinkViewable.showModelError(
                exception.errorList?.errors?.getOrNull(0)?.let { ModelException(it.code, it.message) }
                    ?: ModelException("err_generic")
            )
            shareLinkViewable.dismissProgressDialog()

            shareOptionsHelper.sendShareStatusEvent(false)
            log.debug(TAG, "tagShareCompletion : failed")
        }
    }

    override fun onShareUrlReady(link: String?) {
        log.debug(TAG, "shareLinkCreated")
        launch {
            finishShare(shareModel, shareLinkViewable, link)
        }
    }

    override fun hideProgress() {
        log.debug(TAG, "createShareLink")
        shareLinkViewable.displayProgressDialog()
        // The model answers through onShareUrlReady or onShareError on this instance.
        shareLinkModel.createShareLink(this)
    }

    /**
     * Requires a ShareModelImpl and a status view that is an Activity, since both are cast. The
     * steps are: dismiss the dialog, copy the link, open the share chooser and close the activity
     * with RESULT_CANCELED. Then it reports the share with the items and selected emails and sends
     * a success status.
     */
    fun finishShare(shareModel: ShareModel?, shareStatusView: ShareStatusView?, link: String?) {
        shareModel as ShareModelImpl
        val activity = shareStatusView as Activity
        shareStatusView.dismissProgressDialog()
        log.debug(TAG, "dismissProgressDialog")
        shareOptionsHelper.copyLinkToClipboard(link)
        log.debug(TAG, "copyToClipBoard")
        shareOptionsHelper.openShareChooser(link, activity, shareModel.getQueryDto())
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
        log.debug(TAG, "tagAnalyticsProfile")
        shareOptionsHelper.reportShareInBackground(
            shareOptionsHelper.isStoryType((shareModel.getQueryDto().typeOfItem)),
            shareModel.getDescriptionItems(),
            shareModel.getSelectedEmails()
        )
        log.debug(TAG, "tagShareCompletion : success")
        shareOptionsHelper.sendShareStatusEvent(true)
    }
}
