/*
 * Builds upload actions through a factory fetched from its provider on every call, and for
 * prepared actions also makes sure the upload queue is running. Only prepareUploadAction touches
 * the queue, while the other two methods just pass their flags on to the factory.
 */
package com.bridato.syncdrive.android.model.actions.upload

import android.content.Context

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.transport.UploadQueue

/**
 * Manages UploadFileAction-related operations. Wraps up action factory and upload queue work
 */
class UploadFileActionManager(
        private val uploadQueueProvider: javax.inject.Provider<UploadQueue>,
        private val uploadFileActionFactoryWrapperProvider: javax.inject.Provider<UploadFileActionFactory>) {

    fun prepareUploadAction(context: Context, feedUpload: Boolean): UploadFileAction {
        // The feedUpload flag does not reach the action, which is always created with the silent
        // flag set to true.
        val uploadFileAction = uploadFileActionFactoryWrapperProvider.get().createUploadActionWithFlag(context, true)
        val uploadQueue = uploadQueueProvider.get()
        // The queue is started only when not already running, after clearing its stopped state;
        // feedUpload picks 2 instead of -1 as the first start argument.
        if (!uploadQueue.isRunning()) {
            uploadQueue.setStopped(false)
            uploadQueue.start(if (feedUpload) 2 else -1,
                    0)
        }
        return uploadFileAction
    }

    fun createDefaultUploadAction(context: Context): UploadFileAction {
        return uploadFileActionFactoryWrapperProvider.get().createSimpleUploadAction(context)
    }

    fun createUploadAction(context: Context, silentUpload: Boolean, interruptedUpload: Boolean): UploadFileAction {
        return uploadFileActionFactoryWrapperProvider.get().createFullUploadAction(context, silentUpload, interruptedUpload)
    }
}
