/*
 * Builds a non-cancelable warning dialog from string resources, logs an analytics event for it,
 * and finishes the activity when the dialog's button is pressed. Dagger fills the dialog factory
 * and analytics fields at the start of onCreate, before anything uses them.
 */
package com.minonia.android.privatefolder.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.privatefolder.analytics.PrivateFolderAnalytics
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class DeviceSecureWarningActivity : AppCompatActivity() {

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var privateFolderAnalytics: PrivateFolderAnalytics

    lateinit var alertDialog: AlertDialog

    private lateinit var okListener: DialogInterface.OnClickListener

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before any use of the @Inject fields; until then they are
        // uninitialized lateinit properties.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        privateFolderAnalytics.trackEventWithValue("Enable Device Security",
                "Count", R.string.event_private_folder_device_security_prompt)

        // This listener ends the activity, so the dialog's one button closes the whole warning
        // screen.
        okListener = FinishActivityListener(this)
        val body = getString(R.string.device_security_detail_message)
        val negativeButton = getString(R.string.private_folder_ok)
        val dialogDetails = DialogDetails(this, DialogDetails.MessageType.WARNING,
                getString(R.string.device_security_required), body, negativeButton,
                okListener)
        alertDialog = dialogFactory.createDialogFromDetails(dialogDetails)
        // Because it is not cancelable, back presses and taps outside do not dismiss it, and the
        // button is the only way out.
        alertDialog.setCancelable(false)
    }


}
