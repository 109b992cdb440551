/*
 * Builds an alert with a title, a message and one positive button, which only dismisses the
 * dialog.
 */
package com.minonia.android.search.ui.dialog

import android.app.Dialog
import android.os.Bundle
import com.tracfone.simple.cloud.R

class RemoveUnsupportedDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.search_ui_remove_unsupported_dialog_title)
        builder.setMessage(R.string.search_ui_remove_unsupported_dialog_message)
        // The shared DismissClickListener closes the dialog, and no result is reported back.
        builder.setPositiveButton(R.string.search_ui_remove_unsupported_dialog_button, DismissClickListener)
        return builder.create()
    }

    override fun onViewDestroyed() { /* nothing to do */
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
