/*
 * Declares what a private-folder screen asks of its model: it holds the selected description items
 * and moves, deletes or uploads them, reporting back to the presenter passed in.
 */
package com.minonia.android.privatefolder.model

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.android.camera.capture.CapturedImageFileContainer
import com.minonia.android.privatefolder.presenter.PrivateFolderPresenter

interface PrivateFolderModel {

    var uploadFileAction: UploadFileAction

    fun getItemCount(): Int

    fun clearItems()

    fun getAdapterArguments(): Bundle

    /**
     * Items are taken only while none are held, so call clearItems first to replace them.
     */
    fun setDescriptionItems(descriptionItemList: List<*>)

    fun attachPresentable(privateFolderPresentable: PrivateFolderPresenter)

    /**
     * Returns true only once, because the check also stores that the folder was accessed.
     */
    fun checkFirstTimeAccess(): Boolean

    fun resumePresentable(privateFolderPresentable: PrivateFolderPresenter)

    fun deleteSelected(privateFolderPresentable: PrivateFolderPresenter)

    fun uploadImage(imageContainer: CapturedImageFileContainer, privateFolderPresentable: PrivateFolderPresenter)
}
