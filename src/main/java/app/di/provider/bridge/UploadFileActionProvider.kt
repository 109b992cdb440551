/*
 * Adapts a ComponentFactory to the UploadFileActionFactory interface. Each of the three methods
 * forwards its context and flags to the matching factory method and returns that method's
 * UploadFileAction unchanged, adding no logic or state.
 */
package app.di.provider.bridge

import android.content.Context
import app.di.provider.ComponentFactory
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionFactory

class UploadFileActionProvider(private val uiUploadFileActionFactory: ComponentFactory) : UploadFileActionFactory {

    /**
     * silentUpload and interruptedUpload go to createWithFlags in this same order, so swapping
     * them there would swap their meaning.
     */
    override fun createFullUploadAction(context: Context,
                                        silentUpload: Boolean,
                                        interruptedUpload: Boolean): UploadFileAction =
            uiUploadFileActionFactory.createWithFlags(context, silentUpload, interruptedUpload)

    override fun createUploadActionWithFlag(context: Context, silentUpload: Boolean): UploadFileAction =
            uiUploadFileActionFactory.createWithFlag(context, silentUpload)

    override fun createSimpleUploadAction(context: Context): UploadFileAction = uiUploadFileActionFactory.create(context)
}
