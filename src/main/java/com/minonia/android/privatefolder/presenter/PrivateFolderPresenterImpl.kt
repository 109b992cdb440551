/*
 * Mediates between the private-folder model and view. User actions go to PrivateFolderModel with
 * the presenter itself passed in, and the on* methods drive the view through fixed sequences of
 * show and hide calls. The presenter keeps no state beyond its model, view and logger. loadContent
 * is the only path that involves threads: it needs the view to be a PrivateFolderActivity and runs
 * its work on that activity's UI thread.
 */
package com.minonia.android.privatefolder.presenter

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.android.logging.Logger
import com.minonia.android.privatefolder.model.PrivateFolderModel
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.android.privatefolder.view.PrivateFolderView
import com.minonia.android.camera.capture.CapturedImageFileContainer

class PrivateFolderPresenterImpl(
    private val privateFolderModel: PrivateFolderModel,
    private var privateFolderViewable: PrivateFolderView,
    private val log: Logger,
) : PrivateFolderPresenter {

    override fun getFragmentArguments() : Bundle {
        log.info(TAG, "requesting private folder params")
        // The Bundle comes straight from the model; the presenter neither builds nor caches it.
        return privateFolderModel.getAdapterArguments()
    }

    override fun attachUploadAction(uploadFileAction: UploadFileAction) {
        privateFolderModel.uploadFileAction = uploadFileAction
    }

    override fun reset() = privateFolderModel.clearItems()

    override fun onNothingMoved() {
        privateFolderViewable.showMoveDialog()
        privateFolderViewable.showEmptyState()
    }

    override fun refreshContent() {
        privateFolderViewable.showContent()
    }

    override fun onDeleteFailed() {
        privateFolderViewable.showMoveDialog()
        privateFolderViewable.showError()
        privateFolderViewable.showDeviceSecureWarning()
    }

    override fun moveToPrivateFolder() {
        privateFolderModel.resumePresentable(this)
    }

    override fun handleCapturedImage(imageContainer: CapturedImageFileContainer) {
        // The progress indicator is hidden as soon as uploadImage returns, not from a later
        // callback.
        privateFolderModel.uploadImage(imageContainer, this)
        privateFolderViewable.hideProgress()
    }

    /**
     * Same model call as moveToPrivateFolder; the model resumes whatever items it holds.
     */
    override fun moveOutOfPrivateFolder() {
        privateFolderModel.resumePresentable(this)
    }

    override fun onItemsMoved() {
        privateFolderViewable.showMoveDialog()
        privateFolderViewable.showError()
        privateFolderViewable.showDeviceSecureWarning()
    }

    override fun onDeleteCompleted() {
        privateFolderViewable.showMoveDialog()
        privateFolderViewable.showEmptyState()
    }

    override fun onImageDeleted() {
        privateFolderViewable.showMoveDialog()
        privateFolderViewable.showProgress()
    }

    override fun onUploadStarted() {
        // Because fileAdded is true, the first-access check is skipped and the model is always
        // attached on the UI thread. modelHitActive true keeps the progress visible.
        loadContent(true, true)
    }

    override fun onOperationCompleted() {
        privateFolderViewable.showMoveDialog()
        privateFolderViewable.showContent()
    }

    override fun deleteItems() {
        privateFolderModel.deleteSelected(this)
    }

    override fun loadContent(modelHitActive: Boolean, fileAdded: Boolean) {
        // The || short-circuits, so checkFirstTimeAccess runs only when fileAdded is false.
        // Example: loadContent(false, false) attaches the model and hides progress only if that
        // check returns true; otherwise nothing happens.
        if (fileAdded || privateFolderModel.checkFirstTimeAccess()) {
            // Throws ClassCastException if the view is not a PrivateFolderActivity.
            val activeRef = privateFolderViewable as PrivateFolderActivity
            activeRef.runOnUiThread {
                privateFolderModel.attachPresentable(this)
                // Progress is hidden only when modelHitActive is false. onUploadStarted passes
                // true, so it does not hide it.
                if (!modelHitActive) {
                    privateFolderViewable.hideProgress()
                }
            }
        }
    }

    companion object {
        private val TAG = PrivateFolderPresenterImpl::class.java.simpleName
    }

}
