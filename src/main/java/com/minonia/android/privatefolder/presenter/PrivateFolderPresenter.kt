package com.minonia.android.privatefolder.presenter

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.android.camera.capture.CapturedImageFileContainer

/**
 * Called by the private folder screen for user actions, and by the model for the results of
 * moves, deletes, uploads and syncs.
 */
interface PrivateFolderPresenter {

    fun getFragmentArguments(): Bundle

    fun attachUploadAction(uploadFileAction: UploadFileAction)

    fun reset()

    fun moveToPrivateFolder()

    fun moveOutOfPrivateFolder()

    fun deleteItems()

    fun handleCapturedImage(imageContainer: CapturedImageFileContainer)

    fun loadContent(modelHitActive: Boolean, fileAdded: Boolean)

    fun onItemsMoved()

    fun onNothingMoved()

    fun onOperationCompleted()

    fun onUploadStarted()

    fun onImageDeleted()

    fun refreshContent()

    fun onDeleteCompleted()

    fun onDeleteFailed()
}
