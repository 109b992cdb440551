/*
 * Confirms a removal with two buttons and reports the choice through onAccept or onCancel. The
 * positive slot shows the cancel label and calls onCancel, and the negative slot shows the accept
 * label and calls onAccept. Each button works through a listener that holds an index and this
 * dialog, dismissing the dialog before calling the callback.
 */
package com.minonia.android.search.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

class RemoveConfirmDialog: BaseDialogFragment() {

    override fun onViewDestroyed() {

    }

    /**
     * Both callbacks are lateinit and must be set before the matching button is clicked.
     */
    lateinit var onAccept: () -> Unit
    lateinit var onCancel: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps won't dismiss it, so the user can leave only through a
        // button, and each button fires a callback.
        isCancelable = false
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.search_ui_remove_dialog_title)
        builder.setMessage(R.string.search_ui_remove_dialog_message)
        builder.setPositiveButton(R.string.search_ui_remove_dialog_cancel_button,
                RemoveConfirmClickListener(0, this))
        builder.setNegativeButton(R.string.search_ui_remove_dialog_accept_button,
                RemoveConfirmClickListener(1, this))
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class RemoveConfirmClickListener(
            private val buttonIndex: Int, private val owner: Any): DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            when (buttonIndex) {
                0 -> {
                    dialogInterface.dismiss()
                    (owner as RemoveConfirmDialog).onCancel()
                }
                1 -> {
                    dialogInterface.dismiss()
                    (owner as RemoveConfirmDialog).onAccept()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
