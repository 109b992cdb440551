/*
 * Handles cancellation of the backup progress dialog: it marks the activity's sync state as
 * canceled, dismisses the stored dialog if there is one, then clears the stored reference.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.content.DialogInterface

class BackupCancelListener(private val mActivity: BackupActionActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        mActivity.syncState.setCanceled(true)
        val progressDialog = BackupActionActivity.getProgressDialog(
            mActivity
        )
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        BackupActionActivity.clearProgressDialog(mActivity, null)
    }
}
