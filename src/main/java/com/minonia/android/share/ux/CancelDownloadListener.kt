/*
 * Handles a tap on the download dialog's cancel label: it logs the tap, dismisses the presenter's
 * dialog and then dismisses the download progress dialog.
 */
package com.minonia.android.share.ux

import android.view.View

import com.bridato.syncdrive.android.ui.gui.activities.RootActivity

internal
class CancelDownloadListener(private val activity: ShareSheetActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        (activity as RootActivity).log.debug(ShareSheetActivity.getTag(), "Cancel download")
        activity.shareFilesPresentable.dismissDialog()
        activity.downloadProgress.dismiss()
    }
}
