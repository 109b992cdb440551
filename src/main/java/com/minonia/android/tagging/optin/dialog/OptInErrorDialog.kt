/*
 * Final alert fragment with the opt-in error title and message; its single OK button closes the
 * dialog, then calls onRetry when set.
 */
package com.minonia.android.tagging.optin.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

class OptInErrorDialog : TaggingBaseDialog() {
    /**
     * Host-assigned before showing and not saved with the fragment, so recreation leaves it null
     * and OK just dismisses.
     */
    var onRetry: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return newAlertDialogBuilder().apply {
            setTitle(R.string.tagging_spm_tagging_opt_in_error_dialog_title)
            setMessage(R.string.tagging_spm_tagging_opt_in_error_dialog_message)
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
