/*
 * Implements an activity hook that, on creation or on a result, shows a blocking alert whose
 * button finishes the activity. Both paths build the dialog through the injected factory, bind it
 * to the activity, make it non-cancelable and show it through the same factory.
 */
package app.authdialog

import android.app.Activity
import android.content.DialogInterface
import app.auth.hook.ActivityHook
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.tracfone.simple.cloud.R

/**
 * Shows the authentication failure dialog; confirming it finishes the activity
 */
class AuthRetryDialog(private val dialogFactory: DialogFactory) : ActivityHook {
    override fun onCreate(activity: Activity) {
        val dialog = dialogFactory.createAlertDialogFromResources(activity, R.string.atp_auth_retry_dialog_title, R.string.warning_list_fail_head, R.string.ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        activity.finish()
                    }
                })
        dialog.setOwnerActivity(activity)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialogFactory.showDialog(activity, dialog)
    }

    override fun onResult(activity: Activity, resultCode: Int) {
        // Unlike onCreate, the message is built from strings so the formatted result code can be
        // appended on its own line after the failure heading.
        val dialog = dialogFactory.createAlertDialogFromStrings(activity,
                activity.getString(R.string.atp_auth_retry_dialog_title),
                activity.getString(R.string.warning_list_fail_head) +
                        "\n" +
                        activity.getString(R.string.atp_auth_error_code, resultCode)
                , activity.getString(R.string.ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        activity.finish()
                    }
                })

        // With back-press and outside-touch cancellation off, closing the dialog goes through the
        // finishing listener.
        dialog.setOwnerActivity(activity)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialogFactory.showDialog(activity, dialog)
    }
}
