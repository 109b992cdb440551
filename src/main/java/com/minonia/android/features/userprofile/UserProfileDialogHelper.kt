/*
 * Implements the user-profile dialog interface by delegating to the app's DialogFactory. The retry
 * and no-connectivity dialogs load their title and message from resources and go through the
 * private showDialog. That method records the error with the analytics helper and adds an OK
 * button, then the public showDialog builds and shows an AppCompat alert. createDialog only builds
 * a cancelable progress dialog and leaves showing it to the caller.
 */
package com.minonia.android.features.userprofile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.dialog.DialogFactory as UserProfileUxConfigurable
import com.minonia.android.userprofilesdk.UserProfileAnalytics
import com.tracfone.simple.cloud.R

class UserProfileDialogHelper(private val dialogFactory: DialogFactory,
                              private val userProfileAnalyticsHelper: UserProfileAnalytics) : UserProfileUxConfigurable {

    /**
     * This shares its name with the override: four arguments select this overload and five select
     * the override. Only dialogs routed through here are tracked as errors.
     */
    private fun showDialog(parentActivity: Activity, title: String, message: String, listener: DialogInterface.OnClickListener?) {
        userProfileAnalyticsHelper.trackError(title, message)
        val positiveButtonText = parentActivity.getString(R.string.ok)
        showDialog(parentActivity, title, message, positiveButtonText, listener)
    }

    override fun showDialog(context: Context, title: String, description: String, btnText: String, listener: DialogInterface.OnClickListener?) {
        dialogFactory.createAppCompatAlertDialog(context, title, description, btnText, listener).show()
    }

    override fun showRetryDialog(activity: Activity, listener: DialogInterface.OnClickListener?) {
        val title = activity.getString(R.string.family_share_generic_error_dialog_title)
        val message = activity.getString(R.string.family_share_generic_error_dialog_message)
        showDialog(activity, title, message, listener)
    }

    override fun createDialog(parentActivity: Activity, cancelable: Boolean, message: String, listener: DialogInterface.OnCancelListener?): Dialog {
        return dialogFactory.createCancelableProgressDialog(parentActivity, cancelable, message, null)
    }

    override fun showConfirmDialog(activity: Activity, listener: DialogInterface.OnClickListener?) {
        val title = activity.getString(R.string.no_internet_connectivity)
        val message = activity.getString(R.string.no_internet_connectivity_message)
        showDialog(activity, title, message, listener)
    }

}
