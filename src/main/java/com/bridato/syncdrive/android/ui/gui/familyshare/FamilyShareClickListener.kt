package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.view.View

/**
 * Click listener that dismisses the dialog and finishes with an OK result.
 *
 * @param copyToCloudDialog dialog to copy files to cloud
 * @param activity current running activity
 */
internal class FamilyShareClickListener(
    private val copyToCloudDialog: CopyToCloudDialog,
    private val activity: Activity
) : View.OnClickListener {
    /**
     * Dismisses the dialog first, then finishes the given activity with an OK result through the
     * same dialog object.
     */
    override fun onClick(v: View) {
        copyToCloudDialog.dismissDialog()
        copyToCloudDialog.finishWithOkResult(activity)
    }
}
