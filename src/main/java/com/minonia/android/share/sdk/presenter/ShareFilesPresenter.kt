/*
 * Presenter for a file-sharing flow. onShareStarted clears the cancel flag, shows a progress
 * dialog and attaches itself to the model callbacks, which then report progress or errors back
 * through this class. All view updates from those callbacks are posted with runOnUiThread. When
 * the URIs are ready, shareFiles builds a send intent, opens the chooser, reports the share and
 * finishes the activity. The view is cast to Activity and the models to their Impl classes, so
 * those concrete types are required.
 */
package com.minonia.android.share.sdk.presenter

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import app.options.Options
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.logging.Logger
import com.minonia.android.share.options.ShareOptionsHelper
import com.minonia.android.share.view.ShareView
import com.minonia.android.share.sdk.model.ShareFilesModelImpl
import com.minonia.android.share.sdk.model.ShareModel
import com.minonia.android.share.sdk.model.ShareModelCallbacks
import com.minonia.android.share.sdk.model.ShareModelImpl
import com.tracfone.simple.cloud.R
import java.io.File

/**
 * The type Share files presenter implementation.
 */
class ShareFilesPresenter(
    override val shareModel: ShareModel,
    private val shareFilesViewable: ShareView,
    private val shareFilesModel: ShareModelCallbacks,
    private val options: Options,
    private val log: Logger,
    private val shareOptionsHelper: ShareOptionsHelper
) : ShareLinkView {

    /**
     * Set by dismissDialog and cleared by onShareStarted. While it is true, showError drops errors
     * without sending a failure event.
     */
    private var cancelled = false

    override fun dismissDialog() {
        log.debug(TAG, "cancelDownload")
        // Set before resetting the model, so any error that arrives later for this share is
        // ignored by showError.
        cancelled = true
        shareFilesModel.reset()
    }

    override fun getItemCount(): Int = shareModel.getItemCount()

    override fun getDescriptionItem(): DescriptionItem<*>? {
        return shareModel.getLastItem()
    }

    override fun showProgressDialog(total: Int) {
        toActivity(shareFilesViewable).runOnUiThread {
            shareFilesViewable.apply {
                // Closes any dialog already open before showing one sized to total, so only one
                // progress dialog is visible.
                dismissProgressDialog()
                showProgress(total)
            }
        }
    }

    override fun updateProgress(downloaded: Int, total: Int) {
        log.debug(
            TAG,
            "downloadProgressUpdate - downloaded items: $downloaded, total items: $total"
        )
        toActivity(shareFilesViewable).runOnUiThread {
            shareFilesViewable.updateProgress(downloaded, total)
        }
    }

    override fun showError(e: ModelException) {
        log.debug(TAG, "displayError ? $cancelled")
        // An error after a user cancel is neither shown nor counted as a failed share.
        if (!cancelled) {
            log.debug(TAG, "tagShareCompletion : failed")
            shareOptionsHelper.sendShareStatusEvent(false)
            toActivity(shareFilesViewable).runOnUiThread {
                shareFilesViewable.showModelError(e)
            }
        }
    }

    override fun getContentResolver(): ContentResolver =
            toActivity(shareFilesViewable).contentResolver

    override fun onShareStarted() {
        cancelled = false
        shareFilesViewable.displayProgressDialog()
        // Attaching last registers this presenter for the model's progress and error callbacks
        // once the dialog is up.
        shareFilesModel.attachView(this)
    }

    override fun getOutputFile(): File = toActivity(shareFilesViewable).cacheDir

    /**
     * This is an unchecked cast, so the view must be an Activity or a ClassCastException is
     * thrown. Every context and UI-thread access in this class goes through it.
     */
    fun toActivity(view: ShareView?): Activity = view as Activity

    /**
     * Create sharable intent for multiples URI.
     *
     * @param uris array list of sharable URI
     * @param emails array list of sharable emails
     */
    override fun shareFiles(uris: ArrayList<Uri>, emails: List<String>?) {
        log.debug(
            TAG, "createSharableIntent for number of items : ${uris.size}"
        )
        // Three URIs go as one stream list with ACTION_SEND_MULTIPLE, while one URI uses
        // ACTION_SEND. The list must not be empty, because uris[0] would throw.
        val shareIntent = if (uris.size > 1) {
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/*", "video/*", "audio/*", "application/*")
                )
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            }
        } else {
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uris[0])
            }
        }
        // Both branches take their MIME type from ShareFilesModelImpl, so shareFilesModel must be
        // that class.
        shareIntent.type = (shareFilesModel as ShareFilesModelImpl).mimeType
        val activity = toActivity(shareFilesViewable)
        val title = activity.getString(R.string.social_share_title)
        val chooserIntent = Intent.createChooser(shareIntent, title)
        shareFilesViewable.apply {
            dismissProgressDialog()
            onShareFinished()
        }
        activity.startActivity(chooserIntent)
        log.debug(TAG, "tagAnalyticsProfile")
        // Requires shareModel to be ShareModelImpl. The item type decides whether the share is
        // reported as a story.
        val isStoryType = shareOptionsHelper.isStoryType(
                (shareModel as ShareModelImpl).getQueryDto().getTypeOfItem()
        )
        shareOptionsHelper.reportShareInBackground(
            isStoryType, shareModel.getDescriptionItems(), emails
        )
        log.debug(TAG, "tagShareCompletion : success")
        // The success event is sent once the chooser is launched, before any target is picked.
        shareOptionsHelper.sendShareStatusEvent(true)
        log.debug(TAG, "finishScreen")
        // Zero transition resources remove the close animation, so the chooser appears over the
        // app directly.
        activity.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        private val TAG = ShareFilesPresenter::class.java.simpleName
    }
}
