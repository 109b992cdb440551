package com.minonia.android.tagging.optin.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * newAlertDialogBuilder throws if the fragment is not attached, so only call it once attached.
 */
open class TaggingBaseDialog : DialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    /** Hook for subclasses, called from [onDestroyView]. */
    open fun onViewDestroyed() = Unit

    /** Shorthand facilitator to build out AlertDialog.Builder */
    open fun newAlertDialogBuilder() = AlertDialog.Builder(activity!!)
}
