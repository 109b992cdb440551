/*
 * Non-cancelable yes/no dialog that reports the user's choice through onResult. Both buttons share
 * ButtonClickListener, each created with a fixed code (0 for No, 1 for Yes) that it maps to false
 * or true after dismissing.
 */
package com.minonia.android.tagging.optin.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

class TaggingInformationDialog : TaggingBaseDialog() {
    /**
     * Receives false for No and true for Yes; if unset the click only dismisses. It is not
     * restored when the fragment is recreated.
     */
    var onResult: ((Boolean) -> Unit)? = null

    init {
        // Back press and outside touches cannot close it, so a button press is the only way out
        // and onResult always gets an answer.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return newAlertDialogBuilder().apply {
            setTitle(R.string.tagging_spm_tagging_information_dialog_title)
            setMessage(R.string.tagging_spm_tagging_information_dialog_message)
            setNegativeButton(
                R.string.tagging_spm_tagging_opt_in_no_button,
                ButtonClickListener(0, this@TaggingInformationDialog),
            )
            setPositiveButton(
                R.string.tagging_spm_tagging_opt_in_yes_button,
                ButtonClickListener(1, this@TaggingInformationDialog),
            )
        }.create()
    }

    /**
     * Keeps its own code instead of using the button id Android passes to onClick.
     */
    class ButtonClickListener(
        private val which: Int,
        private val owner: TaggingInformationDialog,
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, _id: Int) {
            // Any code other than 0 or 1 throws IllegalStateException.
            when (which) {
                0 -> {
                    dialog.dismiss()
                    owner.onResult?.invoke(false)
                }

                1 -> {
                    dialog.dismiss()
                    owner.onResult?.invoke(true)
                }

                else -> throw IllegalStateException()
            }
        }
    }
}
