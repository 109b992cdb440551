/*
 * Shows a fixed error about merging people, with title and message taken from resources and one OK
 * button that only dismisses it. It takes no arguments or callbacks, and its empty onViewDestroyed
 * makes the BaseDialogFragment hook do nothing here.
 */
package com.minonia.android.search.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

open class MergeErrorDialog : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newAlertDialogBuilder().apply {
            setTitle(R.string.search_ui_merge_people_error_dialog_title)
            setMessage(R.string.search_ui_merge_people_error_dialog_message)
            setPositiveButton(R.string.search_ui_ok_button, ErrorOkClickListener)
        }
        return builder.create()
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object ErrorOkClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
