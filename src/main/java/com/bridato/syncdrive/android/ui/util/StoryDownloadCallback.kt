package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.os.Bundle
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.AdHocDownloader
import com.minonia.mobilecomponents.android.dvapi.repo.Path

class StoryDownloadCallback(private val helper: ImageEditorHelper, private val activity: Activity, private val item: DescriptionItem<*>, private val params: Map<String, String>, private val requestCode: Int) : AdHocDownloader.DownloadCallback<Path>() {

    override fun onComplete(result: Path, bundle: Bundle?) {
        // The downloaded path itself is unused; the editor looks the file up again.
        // The progress dialog is dismissed on both success and failure, before the editor opens or
        // the error is handled.
        helper.downloadProgressDialog.dismiss()
        helper.launchEditor(activity, item, params, requestCode)
    }

    override fun onFailure(exc: Exception, bundle: Bundle?): Boolean {
        helper.downloadProgressDialog.dismiss()
        helper.handleAllFilesAccessError(exc)
        // Always returns true.
        return true
    }
}
