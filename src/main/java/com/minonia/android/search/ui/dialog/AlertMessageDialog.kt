/*
 * Shows a plain alert with a title, a message and one OK button that only dismisses it.
 * newInstance stores the two strings in the fragment's arguments, and onCreateDialog reads them
 * back under the same private keys when the framework builds the dialog.
 */
package com.minonia.android.search.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.tracfone.simple.cloud.R

open class AlertMessageDialog : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newAlertDialogBuilder().apply {
            // Without arguments both reads give null, so a dialog made with the constructor
            // instead of newInstance passes null title and message to the builder.
            setTitle(arguments?.getString(EXTRA_TITLE))
            setMessage(arguments?.getString(EXTRA_MESSAGE))
            setPositiveButton(R.string.search_ui_ok_button, OkClickListener)
        }
        return builder.create()
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener holds no state, so one object serves every dialog instance.
     */
    private object OkClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }

    companion object {
        fun newInstance(title: String, message: String): AlertMessageDialog {
            return AlertMessageDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_MESSAGE, message)
                }
            }
        }

        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_MESSAGE = "extra_message"
    }
}
