/*
 * Shows a non-cancelable alert about unsupported collage media through the helper's dialog
 * factory. The caller supplies the message text and the button label's string resource id. The
 * button only dismisses the dialog.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.content.DialogInterface
import com.tracfone.simple.cloud.R

internal class CollageUnsupportedDialogRunnable(private val helper: ImageEditorHelper,
                                                private val activity: Activity,
                                                private val msg: String,
                                                private val ok_button: Int) : Runnable {

    public override fun run() {
        val dialogFactory = helper.dialogFactory
        val alertDialog = dialogFactory.createAlertDialogFromStrings(activity, activity.getString(R.string.collage_unsuppported_media),
                msg, activity.getString(ok_button), DismissClickListener)
        // The back key cannot close this dialog, so its button is the way out.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
