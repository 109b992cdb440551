package com.bridato.syncdrive.android.model.actions.upload

import android.content.Context

import com.bridato.syncdrive.android.model.actions.UploadFileAction

/**
 * Provides methods for creating upload actions
 */
interface UploadFileActionFactory {
    /**
     * @param context to create UploadFileAction
     * @param bootAction flag for the created action
     *
     * @return instance of UploadFileAction
     */
    fun createUploadActionWithFlag(context: Context, bootAction: Boolean): UploadFileAction

    /**
     * @param context to create UploadFileAction
     *
     * @return default instance of UploadFileAction
     */

    fun createSimpleUploadAction(context: Context): UploadFileAction

    /**
     * @param context to create UploadFileAction
     * @param isLandingScreen flag for the created action
     * @param isRestoreProcess flag for the created action
     *
     * @return instance of UploadFileAction
     */

    fun createFullUploadAction(context: Context, isLandingScreen: Boolean, isRestoreProcess: Boolean) : UploadFileAction

}
