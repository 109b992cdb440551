/*
 * Alert fragment with the opt-out error title and message; it has no callback, so its OK button
 * only dismisses.
 */
package com.minonia.android.tagging.optin.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

class OptOutErrorDialog : TaggingBaseDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return newAlertDialogBuilder().apply {
            setTitle(R.string.tagging_spm_tagging_opt_out_error_dialog_title)
            setMessage(R.string.tagging_spm_tagging_opt_out_error_dialog_message)
            setNegativeButton(
                R.string.tagging_spm_tagging_opt_in_ok_button,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                },
            )
        }.create()
    }
}
