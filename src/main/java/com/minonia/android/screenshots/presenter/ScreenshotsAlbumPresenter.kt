/*
 * Mediates between the screenshots album view and its model: preference and adapter queries are
 * forwarded to the model, while scan, sync and file-action requests arrive from the model as
 * ScreenshotsAlbumPresentable calls. Several methods cast the view to ScreenshotsAlbumActivity, so
 * the view passed in must be that activity. The file action created in showFileAction is kept so
 * that closeFileAction can reach it later.
 */
package com.minonia.android.screenshots.presenter

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DialogTaskFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.ScreenshotsFileAction
import com.minonia.android.logging.Logger
import com.minonia.android.screenshots.model.ScreenshotsAlbumModel
import com.minonia.android.screenshots.view.ScreenshotsAlbumActivity
import com.minonia.android.screenshots.view.ScreenshotsAlbumView

class ScreenshotsAlbumPresenter constructor(private val log: Logger,
                                            private val preferenceManager: PreferenceManager,
                                            private val screenshotsFileActionFactory: DialogTaskFactory,
                                            private var screenshotsAlbumModel: ScreenshotsAlbumModel,
                                            private var screenshotsAlbumViewable: ScreenshotsAlbumView)
    :  ScreenshotsAlbumPresentable {

    companion object {
        private val logTag = ScreenshotsAlbumPresenter::class.java.simpleName
    }

    /**
     * Holds the latest file action; it stays unset until showFileAction first runs, which
     * closeFileAction checks before using it.
     */
    lateinit var screenshotsFileAction: ScreenshotsFileAction


    override fun getAdapterParams(): Bundle {
        log.info(logTag, "requesting screen shots album params")
        return screenshotsAlbumModel.getAdapterParams()
    }
    override fun setTutorialShown(flag: Boolean) = screenshotsAlbumModel.setTutorialShown(flag)

    override fun isTutorialShown() = screenshotsAlbumModel.isTutorialShown()

    override fun requestMetadataSync() {
        log.info(logTag, "screenshots scan completed, request MetadataSync")
        (screenshotsAlbumViewable as ScreenshotsAlbumActivity).runOnUiThread {
            screenshotsAlbumModel.attachPresentableAndSync(this)
        }
    }

    override fun refreshAlbumView() {
        screenshotsAlbumViewable.refresh()
    }

    override fun requestScreenshotsScan() {
        log.info(logTag, "requesting screenshots scan")
        // Passing this as the presentable lets the model report scan results and sync progress
        // back here.
        screenshotsAlbumModel.attachPresentable(this)
    }

    override fun closeFileAction() {
        if (::screenshotsFileAction.isInitialized) {
            screenshotsFileAction.showProgressIfIdle()
        }
    }

    /**
     * Each call replaces any earlier file action. The bundle passed to execute is always empty.
     */
    override fun showFileAction(descriptionItemList: List<Any?>, actionListener: ActionListener, attributeStatus: Int) {
        val b = Bundle()
        screenshotsFileAction = screenshotsFileActionFactory.create(screenshotsAlbumViewable as ScreenshotsAlbumActivity, attributeStatus, descriptionItemList)
        screenshotsFileAction.execute(b, actionListener)
        log.info(logTag, "Setting System Attribute as $attributeStatus, count: ${descriptionItemList.size}")
    }

    override fun setScanPending() {
        // Marks screenshot processing completed through the preference manager; the model calls
        // this after an empty scan or after a finished vault sync.
        preferenceManager.saveScreenshotProcessingCompleted(true)
    }
}
