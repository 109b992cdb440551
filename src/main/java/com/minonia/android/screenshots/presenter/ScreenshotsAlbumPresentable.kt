package com.minonia.android.screenshots.presenter

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.ActionListener

/**
 * What the screenshots album screen and its model ask of the presenter: the album's adapter
 * arguments, the tutorial flag, the scans and syncs, and the file action that sets the items'
 * system attribute.
 */
interface ScreenshotsAlbumPresentable {

    fun getAdapterParams(): Bundle

    fun setTutorialShown(flag: Boolean)

    fun isTutorialShown(): Boolean

    fun requestMetadataSync()

    fun refreshAlbumView()

    fun requestScreenshotsScan()

    fun closeFileAction()

    fun showFileAction(descriptionItemList: List<Any?>, actionListener: ActionListener, attributeStatus: Int)

    fun setScanPending()
}
