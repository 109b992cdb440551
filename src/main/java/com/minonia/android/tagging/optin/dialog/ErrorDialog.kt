/*
 * Open alert fragment showing the tagging-information error title and message with one negative OK
 * button that dismisses the dialog and then runs onRetry.
 */
package com.minonia.android.tagging.optin.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

open class ErrorDialog : TaggingBaseDialog() {
    /**
     * Set by the host before showing; when null the button only dismisses. A plain field, it is
     * null again after the fragment is recreated.
     */
    var onRetry: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return newAlertDialogBuilder().apply {
            setTitle(R.string.tagging_spm_tagging_information_error_dialog_title)
            setMessage(R.string.tagging_spm_tagging_information_error_dialog_message)
            setNegativeButton(
                R.string.tagging_spm_tagging_opt_in_ok_button,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        onRetry?.invoke()
                    }
                },
            )
        }.create()
    }
}
