/*
 * Declares a lookup that returns an action for a numeric id.
 */
package com.bridato.syncdrive.android.model.actions.upload

import com.bridato.syncdrive.android.model.actions.DownloadFileAction

/**
 * Provides upload actions
 */
interface UploadActionProvider {

    fun getUploadAction(id: Long): DownloadFileAction
}
