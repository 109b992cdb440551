/*
 * Routes the user into the private folder: it asks PrivateFolderAuthorizationManager to authorize,
 * answers AuthorizationCallback results, and starts PrivateFolderActivity with intent extras that
 * pick the mode (make private, copy, move back, cloud registration or a plain open).
 * openPrivateFolder and sendLinkWithParams store the Activity that the callbacks, dialogs and
 * folder launch read, so one of them must run first. Opening the folder tags any stored analytics
 * map as a first or returning visit, remembered in SharedPreferences.
 */
package com.minonia.android.privatefolder.manager

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import provider.prompt.MigrationPrompter
import app.options.Options
import app.toast.ToastMaker
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.features.privatefolder.PrivateFolderActions
import com.minonia.android.logging.Logger
import com.minonia.android.privatefolder.auth.AuthorizationCallback
import com.minonia.android.privatefolder.auth.AuthorizationException
import com.minonia.android.privatefolder.auth.PrivateFolderAuthSession
import com.minonia.android.privatefolder.auth.PrivateFolderAuthorizationManager
import com.minonia.android.privatefolder.model.PrivateFolderModel
import com.minonia.android.privatefolder.view.DeviceSecureWarningActivity
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.android.privatefolder.analytics.PrivateFolderAnalytics
import com.minonia.android.privatefolder.analytics.PrivateFolderDropOffRateAnalytics
import com.tracfone.simple.cloud.R

class PrivateFolderManager constructor (
    private val options: Options,
    private val privateFolderAnalytics: PrivateFolderAnalytics,
    private val privateFolderModel: PrivateFolderModel,
    private val log: Logger,
    private val sharedPreferences: SharedPreferences,
    private val cloudForLifeRouter: MigrationPrompter,
    private val apiConfigManager: ApiConfigManager,
    private val dialogFactory: DialogFactory,
    private val privateFolderDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics,
    private val preferenceManager: PreferenceManager,
    val privateFolderAuthorizationManager: PrivateFolderAuthorizationManager,
    private val privateFolderAuthSession: PrivateFolderAuthSession,
    private val  toastFactory:ToastMaker
) : PrivateFolderActions , AuthorizationCallback {

    /**
     * Assigned by openPrivateFolder and sendLinkWithParams; because it is lateinit, reading it
     * before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * Set only by sendLinkWithParams. launchPrivateFolderActivity and onRegistrationSuccess check
     * isInitialized before reading it.
     */
    lateinit var attributesMap: HashMap<String, String>
    /**
     * Holds the progress dialog from sendLinkWithParams, or null if none was made yet or the
     * Activity was finishing then; dismissDialog passes it, null included, to dialogFactory.
     */
    private var dialog: Dialog? = null

    companion object {
        private val TAG = PrivateFolderManager::class.java.simpleName
    }

    /**
     * Shows a long toast before launching; launchPrivateFolderActivity then dismisses any progress
     * dialog and tags analytics if a map was stored.
     */
    override fun onAuthSuccess() {
        log.debug(TAG, "launching private folder")
        toastFactory.makeToastText(activity.getString(R.string.private_folder_timer_toast), Toast.LENGTH_LONG).show()
        launchPrivateFolderActivity()
    }

    /**
     * The Activity is stored before authorize runs, so code reached from this call can read it.
     * Authorization is requested even in offline mode, and the SSL error dialog is then shown as
     * well.
     */
    override fun openPrivateFolder(activity: Activity) {
        this.activity = activity
        privateFolderAuthorizationManager.authorize(this, activity, false)
        if (apiConfigManager.isOfflineMode) {
            val dialogSslError = createSslErrorDialog()
            dialogSslError.show()
        }
    }

    /**
     * Items go to privateFolderModel first, and PrivateFolderActivity starts only if the model
     * then reports more than zero items, so an empty list does nothing. Copy and delete use the
     * same request code 21, told apart by their extras.
     */
    override fun moveItemsToPrivateFolder(descriptionItems: MutableList<*>, activity: Activity) {
        privateFolderModel.setDescriptionItems(descriptionItems)
        if (privateFolderModel.getItemCount() > 0) {
            log.debug(TAG, "calling make private")
            val intent = Intent(activity, PrivateFolderActivity::class.java)
            intent.putExtra("is_make_private", true)
            intent.putExtra("type_of_item_for_analytics_tag", getItemTypeTag(descriptionItems))
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, 21)
        }
    }

    override fun isPrivateFolderAvailable(): Boolean {
        return privateFolderAuthSession.isAvailable()
    }

    /**
     * Same flow as moveItemsToPrivateFolder, but with the private_folder and is_from_delete
     * extras; deleteItemsFromPrivateFolder differs only by sending is_from_move_back.
     */
    override fun copyItemsToPrivateFolder(descriptionItems: MutableList<*>, activity: Activity) {
        privateFolderModel.setDescriptionItems(descriptionItems)
        if (privateFolderModel.getItemCount() > 0) {
            val intent = Intent(activity, PrivateFolderActivity::class.java)
            intent.putExtra("type_of_item_for_analytics_tag", getItemTypeTag(descriptionItems))
            intent.putExtra("private_folder", true)
            intent.putExtra("is_from_delete", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, 21)
        }
    }

    /**
     * Passes key, value and status straight to privateFolderAnalytics with no check.
     */
    override fun notifyItemStatus(key: String, value: String, status: Int) {
        privateFolderAnalytics.trackEventWithValue(key, value, status)
    }

    override fun deleteItemsFromPrivateFolder(descriptionItems: MutableList<*>, activity: Activity) {
        privateFolderModel.setDescriptionItems(descriptionItems)
        if (privateFolderModel.getItemCount() > 0) {
            val intent = Intent(activity, PrivateFolderActivity::class.java)
            intent.putExtra("type_of_item_for_analytics_tag", getItemTypeTag(descriptionItems))
            intent.putExtra("private_folder", true)
            intent.putExtra("is_from_move_back", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(
                intent,
                21
            )
        }
    }

    /**
     * Resets the session, then branches on the OTT profile. With a profile, it tags that fact,
     * shows a progress dialog only if the session is already valid, and authorizes here. Without
     * one, offline mode shows the SSL error dialog and stops, while online mode opens
     * PrivateFolderActivity for cloud registration.
     */
    override fun sendLinkWithParams(activity: Activity, openAnalyticsAttributes: HashMap<String, String>) {
        log.debug(
            TAG,
            StringBuilder("initDropOffAnalytics() isPrivateFolderUserId3Registered: ")
                .append(preferenceManager.isPrivateFolderId3UserRegistered).toString()
        )
        // if private folder user id3 is already registered, don't reassign analytics
        if (!preferenceManager.isPrivateFolderId3UserRegistered) {
            log.debug(TAG, "clearPendingDropOffAnalyticTagging")
            privateFolderDropOffRateAnalytics.clearPendingDropOffAnalyticTagging()
            privateFolderDropOffRateAnalytics.tagPrivateFolderEntry()
        }
        privateFolderAuthorizationManager.resetSession()
        this.activity = activity
        this.attributesMap = openAnalyticsAttributes
        if (cloudForLifeRouter.isOttProfileCreated(activity)) {
            privateFolderDropOffRateAnalytics.tagOttProfileAlreadyCreated() // ott profile already exists
            if (privateFolderAuthorizationManager.isSessionValid(this.activity)) {
                // only show the progress dialog while the activity is still alive
                dialog = null
                if (!this.activity.isFinishing && !this.activity.isDestroyed) {
                    dialog = dialogFactory.createSimpleProgressDialog(this.activity, true, null, null)
                }
                dialog?.show()
            }
            // Authorization runs whether or not the session was valid; a shown progress dialog
            // stays up until dismissDialog is called.
            privateFolderAuthorizationManager.authorize(this, activity, false)
        } else {
            // offline scenario
            if (apiConfigManager.isOfflineMode) {
                val dialogSslError = createSslErrorDialog()
                    dialogSslError.show()
                    return
            } else {
                val intent = Intent(activity, PrivateFolderActivity::class.java)
                intent.putExtra("is_for_cloud_registration", true)
                val bundle = Bundle()
                // HashMap is Serializable, so the whole map travels as one bundle entry;
                // startActivity is used here, so no result comes back.
                bundle.putSerializable("extra_bundle_attributes_map", openAnalyticsAttributes)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Launches the same way as onAuthSuccess, without its toast.
     */
    override fun launchWithoutLoginPrompt() {
        log.debug(TAG, "launching private folder " + "without login prompt as the session is valid")
        launchPrivateFolderActivity()
    }

    /**
     * The progress dialog is dismissed first. A missing biometrics setup opens
     * DeviceSecureWarningActivity, codes 103, 105, 106 and 107 get the retry dialog, and every
     * other code only dismisses.
     */
    override fun onAuthorizationError(authorizationException: AuthorizationException) {
        dismissDialog()
        when (authorizationException.errorCode) {
            AuthorizationException.DEVICE_BIOMETRICS_NOT_SETUP -> {
                val intent = Intent(activity, DeviceSecureWarningActivity::class.java)
                activity.startActivity(intent)
            }
            // id3 server is unavailable, show retry dialog
            106,
            105,
            107,
            103 -> {
                // Showing a dialog on a finishing or destroyed Activity can fail, so it is skipped
                // then; its button, through PrivateFolderAuthClickListener, retries authorization
                // and dismisses.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val id3ErrorDialog: AlertDialog? = dialogFactory.createAppCompatAlertDialog(
                        this.activity,
                        activity.getString(R.string.private_folder_id3_server_error_dialog_title),
                        activity.getString(R.string.private_folder_id3_server_error_dialog_message),
                        activity.getString(R.string.private_folder_ok),
                        PrivateFolderAuthClickListener(this)
                    )
                    id3ErrorDialog?.show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Unlike launchPrivateFolderActivity, this intent has no REORDER_TO_FRONT or NO_ANIMATION
     * flag. show_biometrics_dialog is use_biometrics when biometrics are supported and enabled,
     * enable_biometrics when supported but off, and absent when unsupported.
     */
    override fun onRegistrationSuccess() {
        log.debug(TAG, "launching private folder, after registration success")
        dismissDialog()
        val intent = Intent(activity, PrivateFolderActivity::class.java)
        intent.putExtra("private_folder", true)
        if (privateFolderAuthorizationManager.isBiometricsSupported(activity)) {
            if (privateFolderAuthorizationManager.isBiometricsEnabled(activity)) {
                intent.putExtra("show_biometrics_dialog", "use_biometrics")
            } else {
                intent.putExtra("show_biometrics_dialog", "enable_biometrics")
            }
        }
        activity.startActivity(intent)
        // Analytics are tagged after the activity starts, only when attributesMap has been set.
        if (this::attributesMap.isInitialized) {
            tagAnalyticEvents(attributesMap)
        }
    }

    /**
     * creates ssl error dialog for offline scenario
     *
     * @return AlertDialog
     */
    fun createSslErrorDialog(): AlertDialog {
        // The OK button retries authorization with the stored activity and dismisses; the dialog
        // is only built here, and callers in this class show it.
        val sslErrorTitle = activity.getString(R.string.ssl_error_title)
        val sslErrorMsg = activity.getString(R.string.ssl_error_msg)

        return dialogFactory.createAppCompatAlertDialog(
                activity,
                sslErrorTitle,
                sslErrorMsg,
                activity.getString(R.string.private_folder_ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        privateFolderAuthorizationManager.retryAuthorization(activity)
                        dialog?.dismiss()
                    }
                }
            )
    }

    /**
     * Needs activity already set; the dialog may be null.
     */
    fun dismissDialog() {
        dialogFactory.dismissDialog(activity, dialog)
    }

    /**
     * Only a one-item list gets a specific tag: [picture] gives Photos, [movie] Videos, [document]
     * Documents, [song] Songs. An empty list, two pictures, or one item of another type all give
     * All Files.
     */
    fun getItemTypeTag(descriptionItems: List<*>): String {
        var value = "All Files"
        if (descriptionItems.size == 1) {
            val item = descriptionItems[0]
            when (item) {
                is PictureDescriptionItem -> {
                    value = "Photos"
                }
                is MovieDescriptionItem -> {
                    value = "Videos"
                }
                is DocumentDescriptionItem -> {
                    value = "Documents"
                }
                is SongDescriptionItem -> {
                    value = "Songs"
                }
            }
        }
        return value
    }

    fun launchPrivateFolderActivity() {
        dismissDialog()
        val intent = Intent(activity, PrivateFolderActivity::class.java)
        intent.putExtra("private_folder", true)
        // Assigning flags replaces any earlier value before NO_ANIMATION is added;
        // REORDER_TO_FRONT brings an existing PrivateFolderActivity in the task forward instead of
        // stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.startActivity(intent)
        // If sendLinkWithParams never ran, nothing is tagged; a map stored by an earlier call is
        // reused.
        if (this::attributesMap.isInitialized) {
            tagAnalyticEvents(attributesMap)
        }
    }

    fun tagAnalyticEvents(attributesMap: HashMap<String, String>) {
        // The first visit is recognised by the absent isPrivateFolderFirstVisit key: the first
        // call tracks FIRST and writes the key with apply, so later calls track RETURNING. The
        // caller's map changes in place, e.g. {Source=x} becomes {Source=x, Open=FIRST}.
        if (sharedPreferences.getString(
                "isPrivateFolderFirstVisit", null
            ) == null
        ) {
            privateFolderAnalytics.trackEventWithAttribute(
                4, "DimensionPrivateFolderStatus", "FIRST"
            )
            attributesMap["Open"] = "FIRST"
            sharedPreferences.edit().putString("isPrivateFolderFirstVisit",
                "FIRST").apply()
        } else {
            privateFolderAnalytics.trackEventWithAttribute(4,
                "DimensionPrivateFolderStatus", "RETURNING")
            attributesMap["Open"] = "RETURNING"
        }
        log.debug(TAG, StringBuilder("tagAnalyticEvents Visit: ")
            .append(attributesMap["Open"])
            .append(" Source ").append(attributesMap["Source"])
            .toString())
        // The whole map, with Open and any caller-supplied Source, is sent as the private folder
        // open event.
        privateFolderAnalytics.trackEventWithMap(attributesMap, R.string.event_private_folder_open)
    }
}
