/*
 * Declares what a share screen offers: error display, a download progress dialog, content resolver
 * and output file access, and sharing file URIs with optional receivers.
 */
package com.minonia.android.share.sdk.presenter

import android.content.ContentResolver
import android.net.Uri
import com.bridato.syncdrive.android.model.ModelException
import java.io.File

interface ShareLinkView : ShareItemProvider {

    fun showError(modelException: ModelException)
    fun updateProgress(progress: Int, totalItems: Int)
    fun showProgressDialog(totalItems: Int)
    fun dismissDialog()
    fun getContentResolver(): ContentResolver
    fun getOutputFile(): File
    fun shareFiles(files: ArrayList<Uri>, receivers: List<String>?)
    fun onShareStarted()
}
