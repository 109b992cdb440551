/*
 * Satisfies UploadActionProvider by handing each batch id straight to the UI factory and returning
 * the DownloadFileAction it builds, with no state of its own.
 */
package app.di.provider.bridge

import app.di.provider.UiDownloadFileActionFactory
import com.bridato.syncdrive.android.model.actions.DownloadFileAction
import com.bridato.syncdrive.android.model.actions.upload.UploadActionProvider

class DownloadFileActionProvider(
    private val uiDownloadFileActionFactory: UiDownloadFileActionFactory) : UploadActionProvider {

    override fun getUploadAction(batchId: Long): DownloadFileAction {
        return uiDownloadFileActionFactory.createAction(batchId)
    }
}
