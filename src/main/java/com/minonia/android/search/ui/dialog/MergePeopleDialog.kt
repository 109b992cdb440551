/*
 * Asks the user to confirm merging people, with a merge button and a cancel button. Each button
 * gets its own listener that carries an index and this dialog. On click the listener dismisses the
 * dialog first and then calls onMerge or onCancel on it.
 */
package com.minonia.android.search.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

open class MergePeopleDialog: BaseDialogFragment() {

    override fun onViewDestroyed() {

    }

    /**
     * Both callbacks are lateinit, so each must be set before its button is clicked, or reading it
     * throws.
     */
    lateinit var onMerge: () -> Unit
    lateinit var onCancel: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.search_ui_merge_people_dialog_title)
        builder.setMessage(R.string.search_ui_merge_people_dialog_message)
        builder.setPositiveButton(R.string.search_ui_merge_people_dialog_positive_button,
                MergePeopleClickListener(0, this))
        builder.setNegativeButton(R.string.search_ui_cancel,
                MergePeopleClickListener(1, this))
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class MergePeopleClickListener(
            private val buttonIndex: Int, private val owner: Any): DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            // onCreateDialog creates only indices 0 (merge) and 1 (cancel). The owner is stored as
            // Any and cast back to reach the callbacks.
            when (buttonIndex) {
                0 -> {
                    dialogInterface.dismiss()
                    (owner as MergePeopleDialog).onMerge()
                }
                1 -> {
                    dialogInterface.dismiss()
                    (owner as MergePeopleDialog).onCancel()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
