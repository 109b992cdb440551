/*
 * Shows a non-cancelable alert dialog with a title, a message and one button, and on a click
 * passes the given items to a data callback. The title and button text are string resource ids,
 * resolved against the activity when run executes.
 */
package com.minonia.android.injection.providers

import android.app.Activity
import android.content.DialogInterface
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory

internal class PrintDialogRunnable(private val dialogFactory: DialogFactory,
                                   private val activity: Activity,
                                   private val title: Int,
                                   private val message: String?,
                                   private val buttonText: Int,
                                   private val items: List<*>?,
                                   private val successListener: DataCallback<*>) : Runnable {
    override fun run() {
        // Android requires dialogs to be shown on the main thread, so run this there.
        val dialog = dialogFactory.createAlertDialogFromStrings(activity, activity.getString(title), message, activity.getString(buttonText), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // items must not be null when the button is clicked. A non-empty list is passed on
                // as it is; otherwise an empty list is sent.
                if (!items!!.isEmpty()) {
                    (successListener as DataCallback<List<*>>).onSuccess(items)
                } else {
                    (successListener as DataCallback<List<*>>).onSuccess(emptyList<Any>())
                }
            }
        })
        // With cancel turned off, the back key and touches outside the dialog cannot close it, so
        // the button is the only way to reach the callback.
        dialog.setCancelable(false)
        dialog.show()
    }
}
