/*
 * Lets the user pick one name from a spinner and merge with it, or cancel. The names come from a
 * string array that callers must put in the arguments under ARG_NAMED_PERSONS_NAMES before the
 * dialog is shown. The chosen spinner index is handed back through onMerge.
 */
package com.minonia.android.search.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.tracfone.simple.cloud.R

open class MergePeopleSelectDialog : BaseDialogFragment() {


    /**
     * Must be set before Merge is clicked. It receives the spinner position as an index into the
     * names array, so names ["A", "B"] with "B" chosen give onMerge(1).
     */
    lateinit var onMerge: (Int) -> Unit

    /**
     * Called after Cancel dismisses the dialog; it must be set before Cancel is clicked.
     */
    lateinit var onCancel: () -> Unit

    /**
     * The layout is inflated with no parent because the dialog supplies the container, so the lint
     * warning for that is suppressed.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = arguments?.getStringArray(ARG_NAMED_PERSONS_NAMES)
        val builder = newAlertDialogBuilder()

        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.search_ui_merge_people_dialog, null)

        val spinner = view.findViewById<Spinner>(R.id.search_ui_names_spinner)
        val adapter: ArrayAdapter<String> = ArrayAdapter(this.context, android.R.layout.simple_list_item_1, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.setAdapter(adapter)

        builder.setView(view)
        builder.setTitle(R.string.search_ui_merge_people_dialog_title)
        builder.setMessage(R.string.search_ui_multi_named_merge_people_dialog_message)
        builder.setPositiveButton(R.string.search_ui_merge_people_dialog_positive_button,
            DialogInterface.OnClickListener { di, i ->
                di.dismiss()
                // The spinner is read when Merge is clicked, so onMerge gets the latest selection.
                onMerge(spinner.selectedItemPosition)
            }
        )
        // Cancel dismisses and calls onCancel, never onMerge.
        builder.setNegativeButton(R.string.search_ui_cancel,
            DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
                onCancel()
            }
        )
        return builder.create()
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ARG_NAMED_PERSONS_NAMES = "namedPersonsNames"
    }
}
