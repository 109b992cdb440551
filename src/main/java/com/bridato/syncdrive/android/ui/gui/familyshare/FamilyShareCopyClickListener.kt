/*
 * Click handler for the copy option: it dismisses the dialog first, then passes the activity,
 * launcher and both optional lists unchanged to returnCopyResult on the same dialog.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.view.View

internal class FamilyShareCopyClickListener(
    private val copyToCloudDialog: CopyToCloudDialog,
    private val activity: Activity,
    private val launcher: FamilyShareLauncher,
    private val firstList: List<*>?,
    private val secondList: List<String?>?
) : View.OnClickListener {
    override fun onClick(v: View) {
        copyToCloudDialog.dismissDialog()
        copyToCloudDialog.returnCopyResult(activity, launcher, firstList, secondList)
    }
}
