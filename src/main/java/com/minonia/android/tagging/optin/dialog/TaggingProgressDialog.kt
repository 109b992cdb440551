/*
 * Non-cancelable progress dialog inflating the tagging progress layout into a plain AlertDialog.
 */
package com.minonia.android.tagging.optin.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tracfone.simple.cloud.R

class TaggingProgressDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When rebuilt from saved state, e.g. after rotation, it dismisses itself but still
        // returns a dialog, since a non-null return is required.
        if (savedInstanceState != null) {
            dismiss()
        }
        isCancelable = false

        // Throws IllegalStateException when not attached to an activity.
        val activity = activity ?: throw IllegalStateException()
        val inflater: LayoutInflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.tagging_spm_progress_dialog, null)

        return AlertDialog.Builder(
            requireActivity()
        )
            .setView(view)
            .setCancelable(false)
            .create()
    }
}
