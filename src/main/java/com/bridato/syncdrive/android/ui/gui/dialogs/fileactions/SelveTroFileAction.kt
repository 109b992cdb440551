/*
 * Adds or removes the Print-Folder-Date system attribute on a list of files in a single server
 * request, then reflects the outcome in the UI. execute shows a progress dialog, keeps the bundle
 * and hands off to performSelveTro. performSelveTro builds one URI per item and enqueues either a
 * create call carrying the current time or a delete call. SelveTroCallback sends a successful
 * response to onSelveTroSuccess on the UI thread, which stamps each item's selveTroDate and closes
 * the dialog with a message; any failure goes to showPrintError, which opens WarningActivity.
 * addMode, fixed at construction, selects the request, the stamped value and every message string.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.common.CommonHelpers
import app.toast.ToastMaker
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.actions.BundleActionRequest
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.tracfone.simple.cloud.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class SelveTroFileAction constructor(
    private val log: Logger,
    private val toastFactory: ToastMaker,
    private val dialogFactory: DialogFactory,
    private val dvApiProvider: javax.inject.Provider<DvApi>,
    private val parentActivity: Activity,
    private val descriptionItems: List<DescriptionItem<*>>,
    val addMode: Boolean,
    private val authenticationManager: AtpAuthService,
    private val converter: ConverterUtil,
    private val requestBuilder: RequestBuilder,
    private val apiConfigManager: ApiConfigManager

) : ActionRequest {
    protected lateinit var progressBar: Dialog
    private var extras: Bundle? = null
    var error: Exception? = null
        private set
    /**
     * Returns the fixed identifier constant 17, not the item count.
     */
    override fun getItemCount(): Int = ID_PRINT_FOLDER_FILE_ACTION_REQUEST
    override fun execute(bundle: Bundle, fileActionListener: ActionListener): Boolean {
        // The dialog is created and shown here without runOnUiThread, so execute must run on the
        // UI thread.
        progressBar = dialogFactory.createStandardProgressDialog(parentActivity, true, null, null)
        // A missing key reads as false, which selects the immediate dismiss-and-toast path on
        // success.
        val dismiss = bundle.getBoolean(EXTRA_DELAYED_DISMISS_DIALOG)
        extras = bundle
        progressBar.show()
        // A synchronous failure is stored in error and the method still returns true. A stored
        // error also stops onSelveTroSuccess from stamping dates.
        return try {
            performSelveTro(dismiss, descriptionItems, addMode, fileActionListener, progressBar)
            true
        } catch (e: Exception) {
            log.e(TAG, "some issue", e)
            error = e
            true
        }
    }

    override fun getBundle(): Bundle? = extras

    /**
     * Dismisses the progress dialog, then opens WarningActivity with string resource ids in its
     * extras under TITLE, HEAD and BODY. A ModelException with code err_filenotfound gets the
     * file-not-found texts, the analytics flag and a cancel notice to the listener. Any other
     * error, including null, gets add- or remove-specific texts and no listener call.
     */
    fun showPrintError(progressBar: Dialog, e: Exception?, fileActionListener: ActionListener) {
        dialogFactory.dismissDialog(parentActivity, progressBar)
        log.e("ERROR", "exception: %s", e)
        if (e is ModelException && "err_filenotfound" == e.code) {
            val bundle = CommonHelpers.bundleWithTwoInts(
                KEY_TITLE,
                R.string.error_dialog_title,
                KEY_HEAD,
                R.string.error_file_not_found
            )
            bundle.putBoolean(KEY_SEND_TO_LOCALYTICS, true)
            bundle.putInt(KEY_BODY, R.string.error_file_not_found_details)
            val intent = Intent(parentActivity, WarningActivity::class.java)
            intent.putExtras(bundle)
            parentActivity.startActivity(intent)
            fileActionListener.canCancelRequest(BundleActionRequest(null, 5))
        } else {
            val bundle = Bundle()
            bundle.putInt(
                KEY_TITLE, R.string.warning_print_folder_fail_title
            )
            bundle.putInt(
                KEY_HEAD,
                if (addMode) R.string.warning_print_folder_fail_head else R.string.warning_print_folder_remove_fail_head
            )
            bundle.putInt(
                KEY_BODY,
                if (addMode) R.string.warning_print_folder_fail_body else R.string.warning_print_folder_remove_fail_body
            )
            val intent = Intent(parentActivity, WarningActivity::class.java)
            intent.putExtras(bundle)
            // A PickerGridActivity starts the warning for result with code 22, so it gets an
            // onActivityResult callback when the warning closes; any other activity starts it
            // without a result.
            if (parentActivity is PickerGridActivity) {
                parentActivity.startActivityForResult(intent, WARNING_ACTIVITY_REQUEST_CODE)
            } else {
                parentActivity.startActivity(intent)
            }
        }
    }

    /**
     * Item dates change only locally, with no further request: adding stores the current epoch
     * milliseconds and removing stores 0.
     */
    fun onSelveTroSuccess(
        dismiss: Boolean, fileActionListener: ActionListener?,
        progressBar: Dialog, addMode: Boolean, descriptionItems: List<DescriptionItem<*>>
    ) {
        if (null == error) {
            for (descriptionItem in descriptionItems) {
                descriptionItem.selveTroDate = if (addMode) Date().time else 0L
            }
        }
        val resId = if (addMode) R.string.file_action_print_folder_add else R.string.file_action_print_folder_removed
        // With dismiss set, the dialog and message id go to rememberDelayedDialog instead of
        // closing now; otherwise the dialog closes and the message appears as a long toast. In
        // both cases the listener is told it can start.
        if (dismiss) {
            dialogFactory.rememberDelayedDialog(parentActivity, progressBar, null, resId)
        } else {
            dialogFactory.dismissDialog(parentActivity, progressBar)
            val toastMaker = toastFactory.makeToastResource(resId, Toast.LENGTH_LONG)
            toastMaker.show()
        }
        fileActionListener?.canStartRequest(this@SelveTroFileAction)
    }

    /**
     * Returns as soon as the call is enqueued, so execute's catch sees only errors raised while
     * building the request, never the response.
     */
    fun performSelveTro(
        dismiss: Boolean, descriptionItems: List<DescriptionItem<*>>,
        addMode: Boolean, fileActionListener: ActionListener, progressBar: Dialog
    ) {
        log.d(TAG, CommonHelpers.concatWithBoolean("performSelveTro:  attempted for add: ", addMode))
        // The array has exactly one slot per item and the loop fills each one in order, so the
        // request carries no null entries.
        val uris = arrayOfNulls<String>(descriptionItems.size)
        var i = 0
        for (descriptionItem in descriptionItems) {
            uris[i] = UriBuilder(
                authenticationManager.accessToken, descriptionItem.repoName,
                descriptionItem.parentFolderPath, descriptionItem.fileName,
                UriBuilder.UriType.FILE
            ).getUri(converter)
            i++
        }

        val postRequestUrl = requestBuilder.getSystemAttrUrl(
            apiConfigManager
        )
        val headers = requestBuilder.headers

        // Removal adds an X-HTTP-Method-Override header set to DELETE. The cast requires the
        // headers map to be a HashMap; a failed cast surfaces in execute's catch.
        if (!addMode) {
            (headers as HashMap<String, String>)[HTTP_HEADER_METHOD_OVERRIDE_KEY] = HTTP_HEADER_METHOD_OVERRIDE_VAL_DELETE
        }

        // This is the value sent to the server. onSelveTroSuccess stamps items with a separate,
        // later Date() read, so the two times can differ.
        val selveTroDate = Date().time.toString()
        // Prepare request to be converted into a call
        val call: Call<okhttp3.ResponseBody>
        call = if (addMode) {
            dvApiProvider.get().systemAttrCreate(postRequestUrl,
                PRINT_FOLDER_ATTRIBUTE_NAME,
                selveTroDate,
                uris,
                headers,
                false.toString())
        } else {
            dvApiProvider.get().systemAttrDelete(postRequestUrl,
                PRINT_FOLDER_ATTRIBUTE_NAME,
                uris,
                headers)
        }
        call.enqueue(
            SelveTroCallback(
                dismiss, fileActionListener, progressBar,
                addMode, descriptionItems
            )
        )
    }

    /**
     * Keeps the arguments as they were at enqueue time and, being an inner class, reads
     * parentActivity, log and error from the owning action.
     */
    private inner class SelveTroCallback(
        private val delayedDismiss: Boolean, private val fileActionListener: ActionListener,
        private val progressBar: Dialog, private val addMode: Boolean,
        private val descriptionItems: List<DescriptionItem<*>>
    ) : Callback<okhttp3.ResponseBody> {
        override fun onResponse(call: Call<okhttp3.ResponseBody>, response: Response<okhttp3.ResponseBody>) {
            if (response.isSuccessful) {
                // onSelveTroSuccess dismisses the dialog and shows a toast, so it is run through
                // runOnUiThread.
                parentActivity.runOnUiThread {
                    log.d(
                        TAG,
                        "performSelveTro is successful"
                    )
                    onSelveTroSuccess(
                        delayedDismiss, fileActionListener, progressBar, addMode,
                        descriptionItems
                    )
                }
            } else {
                log.d(TAG, "performAddToSelveTro is failed")
                // error is set only in execute's catch, so a failed response usually passes null
                // here and takes the generic warning branch.
                showPrintError(progressBar, error, fileActionListener)
            }
        }

        /**
         * A transport failure takes the same error path as an unsuccessful HTTP status; the
         * throwable is only logged and is not passed on.
         */
        override fun onFailure(call: Call<okhttp3.ResponseBody>, t: Throwable) {
            log.d(
                TAG,
                "performAddToSelveTro is failed",
                t
            )
            showPrintError(progressBar, error, fileActionListener)
        }
    }

    companion object {
        private const val TAG = "SelveTroFileAction"
        private const val ID_PRINT_FOLDER_FILE_ACTION_REQUEST = 17
        private const val EXTRA_DELAYED_DISMISS_DIALOG = "delayed_dismiss_dialog"
        private const val KEY_TITLE = "TITLE"
        private const val KEY_HEAD = "HEAD"
        private const val KEY_BODY = "BODY"
        private const val KEY_SEND_TO_LOCALYTICS = "SEND_TO_LOCALYTICS"
        private const val WARNING_ACTIVITY_REQUEST_CODE = 22
        private const val PRINT_FOLDER_ATTRIBUTE_NAME = "Print-Folder-Date"
        private const val HTTP_HEADER_METHOD_OVERRIDE_KEY = "X-HTTP-Method-Override"
        private const val HTTP_HEADER_METHOD_OVERRIDE_VAL_DELETE = "DELETE"
    }
}
