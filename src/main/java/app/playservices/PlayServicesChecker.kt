/*
 * Updates the device's security provider through Play services and shows the Play services error
 * dialogs when that fails. installSecurityProvider returns true on success; a repairable failure
 * opens an error dialog fragment whose cancel listener reopens it through showErrorDialog, while
 * an unavailable failure shows a non-cancelable dialog through the injected DialogFactory.
 */
package app.playservices

import android.app.Activity
import android.content.DialogInterface
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.logging.Logger

class PlayServicesChecker(private val apiAvailability: GoogleApiAvailability,
                          private val dialogFactory: DialogFactory,
                          private val log: Logger) {
    fun showErrorDialog(activity: Activity, requestCode: Int) {
        apiAvailability.showErrorDialogFragment(activity, requestCode,
                apiAvailability.isGooglePlayServicesAvailable(activity),
                CancelListener(activity, requestCode))
    }

    /**
     * Returns false after either caught failure, once its dialog is shown; other exceptions
     * propagate to the caller.
     */
    fun installSecurityProvider(activity: Activity): Boolean {
        try {
            ProviderInstaller.installIfNeeded(activity)
            return true
        } catch (e: GooglePlayServicesRepairableException) {
            log.error("SecurityProviderChecker", "GooglePlayServicesRepairableException", e)
            val code = e.connectionStatusCode
            // The exception's status code serves as the request code, and the error shown is the
            // one isGooglePlayServicesAvailable reports now.
            apiAvailability.showErrorDialogFragment(activity, code,
                    apiAvailability.isGooglePlayServicesAvailable(activity),
                    CancelListener(activity, code))
        } catch (e: GooglePlayServicesNotAvailableException) {
            log.error("SecurityProviderChecker", "GooglePlayServicesNotAvailableException", e)
            val errorDialog = apiAvailability.getErrorDialog(activity, e.errorCode, 1)
            errorDialog.setCancelable(false)
            errorDialog.setOwnerActivity(activity)
            dialogFactory.showDialog(activity, errorDialog)
        }
        return false
    }

    /**
     * Cancelling shows the dialog again with the same activity and request code.
     */
    private inner class CancelListener(val activity: Activity, val requestCode: Int) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            showErrorDialog(activity, requestCode)
        }
    }
}
