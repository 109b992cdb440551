/*
 * Receives copy-completion broadcasts and turns their outcome into a toast or an error dialog on
 * the registered activity. register must run first: it stores the activity that
 * showCopyErrorDialog reads and subscribes to the completion action, and unregister undoes the
 * subscription. onReceive reads the action type, status code and three item lists from the extras,
 * then picks the message from the status code, the action type and the failed and duplicate
 * counts. Every error dialog is also reported to analytics with its title and formatted message.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.options.Placeholder
import app.permission.base.LocalBroadcastHelper
import app.toast.ToastMaker
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.minonia.android.features.familyshare.CopyFileAndMonitorJobOperation
import com.minonia.android.features.familyshare.FamilyShareAnalytics
import com.minonia.android.features.familyshare.OperationStatus
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class FamilyShareCopyResultHandler(private val localBroadcastManager : LocalBroadcastHelper, private val placeholder : Placeholder,
private val toastFactory: ToastMaker, private val emptyHolder: EmptyHolder,
private val log: Logger,private val resources : Resources,private val familyShareAnalyticsHelper : FamilyShareAnalytics) : BroadcastReceiver() {

    /**
     * Assigned in register before the receiver subscribes, so any broadcast this receiver gets
     * already has an activity to show dialogs on.
     */
    lateinit var activity: Activity

    companion object {
        private val TAG = FamilyShareCopyResultHandler::class.java.name
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        val extras = intent.extras
        // Missing extras fall back to UNKNOWN and NO_ERROR, so an intent with no extras takes the
        // success branch and only logs "Missing action type".
        val actionType = extras?.getString("action_type", "UNKNOWN") ?: "UNKNOWN"
        val statusCode = extras?.getString("status_code", "NO_ERROR") ?: "NO_ERROR"
        val copySuccess = extras?.getSerializable("item_copy_success")
        val copyFailure = extras?.getSerializable("item_copy_fail")
        val existingCount = extras?.getSerializable("item_copy_duplicate")
        log.debug(TAG, "onReceive $actionType")

        // The three status codes below get fixed dialogs whatever the action type; any other error
        // code is explained by action type and item counts.
        if (OperationStatus.StatusCode.valueOf(statusCode) != OperationStatus.StatusCode.NO_ERROR) {
            // Only the list sizes are used; totalFiles holds the count of successfully copied
            // items, not of all items.
            val totalFiles = (copySuccess as ArrayList<*>).size
            val failedFiles = (copyFailure as ArrayList<*>).size
            val duplicates = (existingCount as ArrayList<*>).size
            when (OperationStatus.StatusCode.valueOf(statusCode)) {
                OperationStatus.StatusCode.ERROR_MAX_FILE_ALLOWED_IN_SHARED_FOLDER -> showCopyErrorDialog(R.string.family_share_copy_error_max_files_title, R.string.family_share_copy_error_max_files_message)
                OperationStatus.StatusCode.ERROR_STORAGE_FULL -> showCopyErrorDialog(R.string.family_share_copy_error_storage_full_title, R.string.family_share_copy_error_storage_full_message)
                OperationStatus.StatusCode.ERROR_REPO_LOCK -> showCopyErrorDialog(R.string.family_share_copy_error_repo_lock_title, R.string.family_share_copy_error_repo_lock_message)
                else -> {
                    when (CopyFileAndMonitorJobOperation.OperationType.valueOf(actionType)) {
                        CopyFileAndMonitorJobOperation.OperationType.COPY_TO_CLOUD -> {
                            // Example: 5 copied, 2 failed, 1 duplicate gives format arguments 8,
                            // 3, 1 and 2; with no duplicates the second case passes 7 and 2.
                            when {
                                failedFiles > 0 && duplicates > 0 -> {
                                    showCopyErrorDialog(R.string.family_share_copy_error_generic_title, R.string.family_share_copy_error_with_duplicates_copy_to_cloud_message, totalFiles + failedFiles + duplicates, failedFiles + duplicates, duplicates, failedFiles)
                                }
                                failedFiles > 0 -> {
                                    showCopyErrorDialog(R.string.family_share_copy_error_generic_title, R.string.family_share_copy_error_generic_copy_to_cloud_message, totalFiles + failedFiles, failedFiles)
                                }
                                else -> {
                                    // Reached when nothing failed, even with zero duplicates; 5
                                    // copied and 2 duplicates give arguments 5, 7 and 2.
                                    toastFactory.makeToastText(resources.getString(R.string.files_added_to_cloud_with_duplicates, totalFiles, (totalFiles + duplicates), duplicates), Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                        // Same count rules as COPY_TO_CLOUD, with the shared-folder message
                        // strings.
                        CopyFileAndMonitorJobOperation.OperationType.ADD_TO_FAMILY_SHARE -> {
                            when {
                                failedFiles > 0 && duplicates > 0 -> {
                                    showCopyErrorDialog(R.string.family_share_copy_error_generic_title, R.string.family_share_copy_error_with_duplicates_add_to_shared_folder_message, totalFiles + failedFiles + duplicates, failedFiles + duplicates, duplicates, failedFiles)
                                }
                                failedFiles > 0 -> {
                                    showCopyErrorDialog(R.string.family_share_copy_error_generic_title, R.string.family_share_copy_error_generic_add_to_shared_folder_message, totalFiles + failedFiles, failedFiles)
                                }
                                else -> {
                                    toastFactory.makeToastText(resources.getString(R.string.files_added_to_share_folder_with_duplicates, totalFiles, (totalFiles + duplicates), duplicates), Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                        else -> {
                            // An action type other than the two copy operations gets the generic
                            // error dialog.
                            log.debug(TAG, "handleCopyErrorUiDisplay Unknown Copy operation ="+ actionType)
                            showCopyErrorDialog(R.string.family_share_generic_error_dialog_title, R.string.family_share_generic_error_dialog_message)
                        }
                    }
                }
            }
        } else {
            // Success path: no counts are shown, only a fixed toast per action type.
            when (CopyFileAndMonitorJobOperation.OperationType.valueOf(actionType)) {
                CopyFileAndMonitorJobOperation.OperationType.COPY_TO_CLOUD -> {
                    toastFactory.makeToastResource(R.string.files_copied_to_cloud, Toast.LENGTH_LONG).show()
                }
                CopyFileAndMonitorJobOperation.OperationType.ADD_TO_FAMILY_SHARE -> {
                    toastFactory.makeToastResource(R.string.files_added_to_share_folder, Toast.LENGTH_LONG).show()
                }
                CopyFileAndMonitorJobOperation.OperationType.UNKNOWN -> {
                    log.debug(TAG, "Missing action type")
                }
            }
        }
    }

    /**
     * The vararg counts are boxed into an array and spread as format arguments; with no counts the
     * message string is used unformatted. The OK button cancels the dialog, outside taps don't
     * close it, and analytics receives the same title and formatted message the user sees.
     */
    fun showCopyErrorDialog(title: Int, message: Int, vararg counts:Int) {
        val errorTitle = activity.getString(title)
        var errorMessage = activity.getString(message)
        val alertDialog = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).create().apply {
            setCanceledOnTouchOutside(false)
            setTitle(errorTitle)
            if(counts.isNotEmpty()) errorMessage = activity.getString(message, *counts.toList().toTypedArray())
            setMessage(errorMessage)
            setButton(
                AlertDialog.BUTTON_POSITIVE,
                activity.getString(R.string.family_share_copy_error_dialog_ok),
                CancelDialogListener(this)
            )
            setOwnerActivity(activity)
            show()
        }
        familyShareAnalyticsHelper.trackError(errorTitle, errorMessage)
    }

    fun register(activity: Activity) {
        this.activity = activity
        // Only broadcasts with this exact action reach onReceive.
        val filter = IntentFilter("com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED")
        localBroadcastManager.getBroadcastManager().registerReceiver(this, filter)

    }

    fun unregister() {
        // Must pair with register on the same helper's broadcast manager; the stored activity is
        // kept after unregistering.
        localBroadcastManager.getBroadcastManager().unregisterReceiver(this)
    }
}
