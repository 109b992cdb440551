package com.bridato.syncdrive.android.model.actions.upload

import android.content.Context

import com.bridato.syncdrive.android.model.actions.UploadFileAction

/**
 * Provides methods for creating upload actions
 */
interface UploadFileActionFactory {
    /**
     * @param context to create UploadFileAction
     * @param silentUpload flag for the created action
     *
     * @return instance of UploadFileAction
     */
    fun createUploadActionWithFlag(context: Context, silentUpload: Boolean): UploadFileAction

    /**
     * @param context to create UploadFileAction
     *
     * @return default instance of UploadFileAction
     */

    fun createSimpleUploadAction(context: Context): UploadFileAction

    /**
     * @param context to create UploadFileAction
     * @param silentUpload flag for the created action
     * @param interruptedUpload flag for the created action
     *
     * @return instance of UploadFileAction
     */

    fun createFullUploadAction(context: Context, silentUpload: Boolean, interruptedUpload: Boolean) : UploadFileAction

}
