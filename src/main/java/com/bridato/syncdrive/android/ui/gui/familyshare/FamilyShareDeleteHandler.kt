/*
 * Runs the removal of one item from the family share. removeItemFromFamilyShare stores the
 * activity and shows a confirmation dialog. Remove closes that dialog, shows a progress dialog and
 * passes the item to familyShareDeleteManager, with this handler as the result callback. On
 * success the handler starts a sync service, shows a toast, hides the progress dialog and finishes
 * the activity. On error it checks the network and shows either a connectivity error or an unknown
 * error. The activity and progress dialog are shared lateinit state, so the confirmation step must
 * run before any result callback.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.FamilyShareSyncAdapterIntentService
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.familyshare.sdk.FamilyShareEventListener
import com.minonia.android.features.familyshare.FamilyShareDeleteResult
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import app.options.Options
import app.toast.ToastMaker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class FamilyShareDeleteHandler(
    private val familyShareDeleteManager: FamilyShareEventListener,
    private val emptyHolder: EmptyHolder,
    private val toastFactory: ToastMaker,
    private val log: Logger,
    private val options: Options,
    private val familyShareErrorDialogUtil: FamilyShareErrorDialogUtil,
    private val networkCheck: NetworkCheck,
    private val dialogFactory: DialogFactory,
    private val contextPool: AltDispatcherProvider
) : FamilyShareItemRemover, FamilyShareDeleteResult {

    companion object {
        private val TAG = FamilyShareDeleteHandler::class.java.simpleName
    }

    /**
     * Set only when Remove is tapped; hideProgressDialog checks isInitialized so a result that
     * arrives without it does not throw.
     */
    lateinit var createStandardProgressDialog: Dialog

    private fun hideProgressDialog() {
        // Dismissal is launched in a coroutine on the background context, so callers continue
        // before the dialog is closed.
        GlobalScope.launch(contextPool.backgroundContext) {
            if (this@FamilyShareDeleteHandler::createStandardProgressDialog.isInitialized) {
                createStandardProgressDialog.dismiss()
            }
        }
    }

    internal fun getDialogOnClickDismissListener(
            alertDialog: AlertDialog): DialogInterface.OnClickListener {
        // Bound to the confirmation dialog itself, so Cancel closes that dialog.
        return CancelClickListener(alertDialog)
    }

    internal fun getDialogOnClickRemoveListener(
            alertDialog: AlertDialog,
            item: DescriptionItem<*>): DialogInterface.OnClickListener {
        return object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                alertDialog.cancel()
                // Each Remove tap builds a new progress dialog and replaces the field, using the
                // activity stored by removeItemFromFamilyShare.
                createStandardProgressDialog = dialogFactory.createStandardProgressDialog(activity, true, null, null)
                createStandardProgressDialog.show()
                // Passing this handler as the FamilyShareDeleteResult is how onDeleteSuccess or
                // onDeleteError gets called afterwards.
                familyShareDeleteManager.onEvent(item, this@FamilyShareDeleteHandler)
            }
        }
    }

    /**
     * Reading it before removeItemFromFamilyShare has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    override fun onDeleteError() {
        log.debug(TAG, "onDeleteError")
        GlobalScope.launch(contextPool.ioContext) {
            // Reachability is read in the IO coroutine before the progress dialog is hidden. If
            // the network is unreachable the connectivity dialog is shown, otherwise the unknown
            // error dialog.
            val isOffline = networkCheck.isNetworkNotReachable
            hideProgressDialog()
            if (isOffline) {
                familyShareErrorDialogUtil.showConnectivityErrorDialog(activity)
            } else {
                familyShareErrorDialogUtil.showUnknownErrorDialog(activity)
            }
        }
    }

    override fun onDeleteSuccess() {
        // The sync runs before finish because syncUp uses the activity as the Intent context.
        syncUp()
        toastFactory.makeToastResource(R.string.file_removed_from_share_folder, Toast.LENGTH_LONG).show()
        hideProgressDialog()
        // Closes the screen the removal started from; an error leaves it open.
        activity.finish()
    }

    override fun removeItemFromFamilyShare(activity: Activity, descriptionItem: DescriptionItem<*>) {
        this.activity = activity
        showConfirmationDialog(activity, descriptionItem)
    }

    internal fun showConfirmationDialog(activity: Activity, item: DescriptionItem<*>) {
        // The confirmation dialog is built directly with the app's alert style, not through
        // dialogFactory.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
        val alertDialog = builder.create()
        val removeMessage = activity.getString(R.string.family_share_remove_confirmation_dialog_title)
        val message = activity.getString(R.string.family_share_remove_confirmation_dialog_message)

        // Outside touches are ignored, so only the Remove or Cancel buttons close the
        // confirmation.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setTitle(removeMessage)
        alertDialog.setMessage(message)
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(R.string.family_share_remove_confirmation_dialog_remove_button),
                getDialogOnClickRemoveListener(alertDialog, item))
        alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                activity.getString(R.string.family_share_remove_confirmation_dialog_cancel_button),
                getDialogOnClickDismissListener(alertDialog))
        alertDialog.show()
    }

    internal fun syncUp() {
        // A failure to start the service is only logged, so the toast and finish in
        // onDeleteSuccess still happen.
        try {
            val syncService = Intent(activity, FamilyShareSyncAdapterIntentService::class.java)
            activity.startService(syncService)
        } catch (e: Exception) {
            log.error(TAG, "Exception at startService(FamilyShareSyncAdapterIntentService.class)", e)
        }
    }
}
