/*
 * Shows error dialogs for connectivity loss and unknown failures that the back button can't close,
 * and reports each one to analytics. Each public method logs, switches to the UI thread to load
 * its strings, then calls showErrorDialog, which tracks the error before building the dialog and
 * posting its show to the UI thread.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.minonia.android.features.familyshare.FamilyShareAnalytics
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class FamilyShareErrorDialogUtil(private val log: Logger,private val emptyHolder: EmptyHolder,private val familyShareAnalyticsHelper : FamilyShareAnalytics) {

    companion object {
        private val TAG: String = FamilyShareErrorDialogUtil::class.java.simpleName
    }

    /**
     * Back press and outside touches can't close the dialog, so the user closes it through the OK
     * button; that button's listener comes from the optional factory, and a null factory leaves
     * the button without a listener of its own.
     */
    private fun showErrorDialog(activity: Activity, title: String, message: String, listener:ErrorDialogListenerFactory?) {
        familyShareAnalyticsHelper.trackError(title, message)
        val alertDialog = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).create()
        alertDialog.apply {
            setCanceledOnTouchOutside(false)
            setTitle(title)
            setMessage(message)
            setCancelable(false)
            setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.family_share_generic_error_dialog_ok),listener?.createClickListener(activity,this))
            setOwnerActivity(activity)
            // Already on the UI thread here, so runOnUiThread runs the show immediately.
            activity.runOnUiThread(ShowDialogRunnable(this))
        }
    }


    fun showConnectivityErrorDialog(activity: Activity, listener: ErrorDialogListenerFactory? = null) {
        log.debug(TAG, "showConnectivityErrorAlertDialogWithTagEvent - Show regular error dialog")
        activity.runOnUiThread {
            val title = activity.getString(R.string.no_internet_connectivity)
            val message = activity.getString(R.string.no_internet_connectivity_message)
            showErrorDialog(activity, title, message, listener)
        }

    }

    fun showUnknownErrorDialog(activity: Activity,  listener: ErrorDialogListenerFactory? = null) {
        log.debug(TAG, "showUnknownErrorDialogWithTagEvent - Building unknown error dialog")
        activity.runOnUiThread {
            val title = activity.getString(R.string.family_share_generic_error_dialog_title)
            val message = activity.getString(R.string.family_share_generic_error_dialog_message)
            showErrorDialog(activity, title, message, listener)
        }
    }
}
