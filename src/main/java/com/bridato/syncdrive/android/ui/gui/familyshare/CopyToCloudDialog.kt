/*
 * Shows a confirmation dialog for copying items to the cloud that the back button can't close, and
 * supplies the helpers its button listeners are built around. showCopyToCloudDialog builds and
 * shows the dialog and stores it in alertDialog, so dismissDialog may be called only after it.
 * returnCopyResult launches family sharing, then sets the activity's OK result, which may carry
 * repository paths.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.options.Options
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.tracfone.simple.cloud.R

class CopyToCloudDialog(private val options: Options, private val emptyHolder: EmptyHolder) {

    /**
     * Set only by showCopyToCloudDialog; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog

    fun showCopyToCloudDialog(activity: Activity, onCopyToCloudDialogListener: FamilyShareLauncher, descriptionItems: List<*>, repoPaths: List<String?>?) {
        val builder = AlertDialog.Builder(activity, R.style.shareDialog)
        val mainLayout = activity.layoutInflater.inflate(R.layout.family_share_copy_to_cloud_confirm_dialog, null)
        builder.setCancelable(false)
        builder.setView(mainLayout)
        val confirmButton = mainLayout.findViewById<View>(R.id.confirm_button) as FontButtonView
        val cancelButton = mainLayout.findViewById<View>(R.id.cancel_button) as FontButtonView
        alertDialog = builder.create()
        alertDialog.show()
        // Listeners are attached after show(); the confirm listener gets the launcher and both
        // lists unchanged, and both listeners get this instance and the activity.
        confirmButton.setOnClickListener(FamilyShareCopyClickListener(this, activity, onCopyToCloudDialogListener, descriptionItems, repoPaths))
        cancelButton.setOnClickListener(FamilyShareClickListener(this, activity))
    }

    fun dismissDialog() {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }

    /**
     * Only sets the result; the activity is not finished here.
     */
    fun finishWithOkResult(activity: Activity) {
        activity.setResult(Activity.RESULT_OK, Intent())
    }

    fun returnCopyResult(activity: Activity, copyToCloudDialogListener: FamilyShareLauncher, descriptionItems: List<*>?, repoPaths: List<String?>?) {
        copyToCloudDialogListener.launchFamilyShare(activity, descriptionItems)
        val newIntent = Intent()
        // An empty or null path list gives a result with no "repos_path" extra, not an empty array.
        if (!repoPaths.isNullOrEmpty()) {
            newIntent.putExtra("repos_path", repoPaths.toTypedArray())
        }
        activity.setResult(Activity.RESULT_OK, newIntent)
    }
}
