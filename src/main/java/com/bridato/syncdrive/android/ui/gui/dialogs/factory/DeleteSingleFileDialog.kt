/*
 * A custom-layout confirmation dialog for deleting one file. Callers set the title, message and
 * positive listener first; onCreate copies them into the layout's views when the dialog is first
 * shown, so values set after that never reach the screen. Both buttons share one click handler
 * that dismisses the dialog, and only the positive button reaches the caller's listener. The init
 * block fills activityLauncher by injection, so it is ready before onCreate reads it.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle
import com.minonia.android.di.ViewInjector
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class DeleteSingleFileDialog(context: Context) :
    AlertDialog(context, R.style.Theme_AuthDialog), View.OnClickListener {

    /**
     * Held only until onCreate copies them into the views; changing them later does not refresh
     * the dialog.
     */
    private var message: String? = null
    private var positiveClickListener: DialogInterface.OnClickListener? = null
    private var title: String? = null

    @Inject
    internal lateinit var activityLauncher: ActivityLauncher2

    init {
        // The application context must implement ViewInjector, or this cast throws
        // ClassCastException while the dialog is being constructed.
        val applicationContext = context.applicationContext
        (applicationContext as ViewInjector).injectDialogFactory(this)
    }

    fun setPositiveListener(listener: DialogInterface.OnClickListener?) {
        positiveClickListener = listener
    }

    fun setMessageText(messageText: String?) {
        message = messageText
    }

    fun setDialogTitle(titleText: String?) {
        title = titleText
    }

    /**
     * Both buttons route here. Only the positive button forwards to the listener, with
     * BUTTON_POSITIVE as the "which" value, and either button dismisses.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.dialog_button_positive) {
            positiveClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain dialog_title, dialog_message and buttons; the !! calls throw if
        // any of them is missing.
        setContentView(R.layout.delete_single_file_dialog)
        findViewById<DialogTitle>(R.id.dialog_title)!!.setTitleText(title)
        findViewById<TextView>(R.id.dialog_message)!!.text = message

        val buttons = findViewById<DialogButtons>(R.id.buttons)!!
        // This dialog listens to both buttons, so onClick above must tell them apart by view id.
        buttons.setPositiveListener(this)
        buttons.setNegativeListener(this)
        // When the launcher is enabled, a touch outside no longer cancels the dialog; otherwise
        // the theme's default outside-touch behaviour is kept.
        if (activityLauncher.isEnabled) {
            setCanceledOnTouchOutside(false)
        }
    }
}
