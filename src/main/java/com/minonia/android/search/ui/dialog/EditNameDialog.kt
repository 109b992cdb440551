/*
 * Shows a name dialog whose text field is filled from the "name" argument. Its title switches to
 * an add-name title when that name is absent or empty. OK hands the field's text to onNameEntered
 * and Cancel calls onCancel, and either does nothing if its callback is unset. It extends
 * DialogFragment directly, so it has no onViewDestroyed hook.
 */
package com.minonia.android.search.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tracfone.simple.cloud.R

class EditNameDialog: DialogFragment() {
    var onNameEntered: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val name = arguments?.getString(EXTRA_NAME)

        val inflater = activity?.layoutInflater
        var titleId = R.string.search_ui_menu_edit_name
        val dialogView = inflater?.run {
            inflate(R.layout.search_ui_edit_name_dialog, null).apply {
                // Example: name "Ann" keeps the edit title and fills the field with "Ann", while
                // "" or a missing argument switches to the add title with an empty field.
                name?.let {
                    findViewById<EditText>(R.id.search_ui_dialog_edit_name_text)
                            .append(it)
                    if (it.isEmpty()) {
                        titleId = R.string.search_ui_menu_add_name
                    }
                } ?: run {
                    titleId = R.string.search_ui_menu_add_name
                }
            }
        }
        val builder = AlertDialog.Builder(activity!!).apply {
            setTitle(titleId)
            dialogView?.let(this::setView)
            // The OK button is added only when the view was inflated. It reads the field at click
            // time, so the user's edits are what onNameEntered receives.
            dialogView?.let {
                setPositiveButton(android.R.string.ok,
                        DialogInterface.OnClickListener { di, i ->
                            onNameEntered?.let { onNameEntered ->
                                onNameEntered(dialogView
                                        .findViewById<EditText>(R.id.search_ui_dialog_edit_name_text)
                                        .text.toString())
                            }
                        }
                )
            }
            setNegativeButton(android.R.string.cancel,
                    DialogInterface.OnClickListener { di, i -> onCancel?.let(Function0<Unit>::invoke) })
        }
        val dialog = builder.create()
        // Asks for the soft keyboard to show as soon as the dialog window appears.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_NAME = "name"
    }
}
