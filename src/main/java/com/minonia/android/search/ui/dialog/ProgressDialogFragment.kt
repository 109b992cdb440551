/*
 * Shows a dialog that cannot be cancelled, with a custom inflated layout as its only content and
 * no title or buttons.
 */
package com.minonia.android.search.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tracfone.simple.cloud.R

/**
 * The Progress Dialog
 */
class ProgressDialogFragment : DialogFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        // Throws IllegalStateException if the fragment has no activity. The layout is inflated
        // without a parent because the dialog attaches it.
        val layout = (activity ?: throw IllegalStateException()).layoutInflater.inflate(R.layout.search_ui_progress_dialog, null)
        val builder = AlertDialog.Builder(activity!!)
        builder.setView(layout)
        builder.setCancelable(false)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
