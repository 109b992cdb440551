/*
 * Hosts the private folder screen and, depending on launch extras, a bare confirmation dialog for
 * moving items in, moving them back, permanently deleting them, or starting a registration prompt.
 * onCreate reads the launch flags, picks one mode, and either shows a dialog over a transparent
 * theme or builds the full layout with a data fragment, bottom picker menu and presenter-driven
 * content load. The presenter calls back through the view methods (showEmptyState, showError,
 * refreshViews, dismissProgressDialog) to update the screen. Picker, camera and registration
 * results come back through onActivityResult, keyed by request code. The launch flags also decide
 * whether the auth session is ended in onDestroy.
 */
package com.minonia.android.privatefolder.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog

import com.bridato.syncdrive.android.model.Constants
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.IndexedValueListener
import com.minonia.android.privatefolder.auth.PrivateFolderAuthSession
import com.minonia.android.privatefolder.manager.PrivateFolderManager
import com.minonia.android.privatefolder.analytics.PrivateFolderAnalytics
import com.minonia.android.privatefolder.analytics.PrivateFolderDropOffRateAnalytics
import com.minonia.android.camera.capture.CapturedImageFileContainer
import com.minonia.android.camera.capture.ImageCaptureManager
import com.minonia.android.privatefolder.presenter.PrivateFolderPresenter
import com.minonia.android.settings.view.PrivateFolderSettingsFragment
import com.minonia.android.storageusage.view.StorageUsageFragment
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import com.tracfone.simple.cloud.R
import provider.prompt.MigrationPrompter
import app.options.Options
import app.toast.ToastMaker
import java.util.HashMap
import javax.inject.Inject

class PrivateFolderActivity : AbstractLauncherActivity(), PrivateFolderView, BottomSimpleMenuView.ItemInterceptor, QueryHost, IndexedValueListener {

    /**
     * Only assigned in the full-layout branch of onCreate and in startCameraFlow, so dialog-only
     * launches leave it uninitialized; showMoveDialog checks isInitialized before touching it.
     */
    open lateinit var progressBar: Dialog
    /**
     * This and fragmentContainer are bound only in the full-layout branch of onCreate;
     * onValueChanged toggles them so that exactly one of the two is visible.
     */
    open lateinit var emptyStateContainer: RelativeLayout
    open lateinit var fragmentContainer: FrameLayout

    /**
     * Set by startCameraFlow and read when request 101 returns RESULT_OK; while it is null, that
     * result is dropped.
     */
    private var cameraCapture: CapturedImageFileContainer? = null

    /**
     * These three flags come from intent extras in onCreate and choose the confirmation-dialog
     * mode. showEmptyState uses them to pick the toast and to close instead of refresh, and
     * closeFlow and the refresh guards depend on them too.
     */
    internal var isMakePrivate = false
    internal var isFromMoveBack = false
    internal var isFromDelete = false
    private var isForCloudRegistration = false

    /**
     * Holds the last confirmation or biometrics dialog built here; getDialog in the companion
     * reads it and throws if none has been assigned yet.
     */
    internal lateinit var dialog: AlertDialog
    private lateinit var makePrivateListener: DialogInterface.OnClickListener
    private lateinit var moveBackListener: DialogInterface.OnClickListener
    private lateinit var deleteListener: DialogInterface.OnClickListener
    private lateinit var cancelListener: DialogInterface.OnClickListener
    private lateinit var completeProfileListener: DialogInterface.OnClickListener
    private lateinit var closeListener: DialogInterface.OnClickListener
    /**
     * True only for a plain launch of the folder; onDestroy and onNewIntent act on the auth
     * session only when this is set.
     */
    private var shouldEndAuthSession = false
    @Inject
    internal open lateinit var uploadFileActionHelper: UploadFileActionManager
    @Inject
    lateinit var privateFolderPresenter: PrivateFolderPresenter
    @Inject
    open lateinit var intentFactory: Options

    @Inject
    open lateinit var cameraHelper: ImageCaptureManager

    @Inject
    lateinit var toastFactory: ToastMaker

    @Inject
    lateinit var privateFolderAnalytics: PrivateFolderAnalytics
    @Inject
    open lateinit var privateFolderManager: PrivateFolderManager
    @Inject
    open lateinit var cloudForLifeRouter: MigrationPrompter
    @Inject
    lateinit var privateFolderDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics

    @Inject
    open lateinit var privateFolderAuthSession: PrivateFolderAuthSession

    /**
     * Mirrors cameraHelper.capturing right after a capture starts, and is cleared on every
     * activity result whatever its request code; isCameraPending exposes it.
     */
    private var cameraPending: Boolean = false

    open lateinit var bottomSimpleMenuView: BottomSimpleMenuView

    /**
     * Replaced wholesale by createFragment in onCreate, onBackPressed and refreshViews; stays
     * uninitialized in dialog-only launches, so callers guard with isInitialized.
     */
    lateinit var fragment: AbstractDataFragment<DescriptionItem<*>>

    /**
     * Lets onValueChanged log only one screen-view event per visible period; onStop resets it to
     * true.
     */
    private var isFirstScreenEvent = true

    /**
     * The QueryHost and related members from here through setUpViews give fixed answers: selection
     * mode always reports true, and the query, title and content type are null. The reload, clear
     * and set calls do nothing.
     */
    override fun getQueryTitle(): String? {
        return null
    }

    override fun isSelectionMode(): Boolean {
        return true
    }

    override fun getQuery(query: String?): QueryDto? {
        return null
    }

    override fun reload() {
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun clearSelection() {
    }

    override fun getContentType(): String? {
        return null
    }

    override fun setSelectionMode(enabled: Boolean) {
    }

    override fun setUpViews(stage: Constants.AuthResponseStage?, isInMiniMode: Boolean) {
    }

    override fun showProgress() {
        // Builds an error dialog from the upload-error strings: the secondary text is paired with
        // a ReloadOnClickListener, and the primary text just dismisses. It is created on the UI
        // thread so that presenter callbacks from other threads can call this method.
        val errorTitle = resources.getString(R.string.upload_error_dialog_title)
        val errorMessage = resources.getString(R.string.upload_error_dialog_message)
        val posButtonText = resources.getString(R.string.upload_error_dialog_primary_button_text)
        val negButtonText = resources.getString(R.string.upload_error_dialog_secondary_button_text)
        val dialogDetails = DialogDetails(this,
            DialogDetails.MessageType.ERROR, errorTitle,
            errorMessage, negButtonText, ReloadOnClickListener(this),
            posButtonText, DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() })
        runOnUiThread { dialogFactory.createDialogWithAllButtons(dialogDetails) }
    }

    /**
     * Checks the network first. With no connection, it shows an OK dialog with DismissListener and
     * starts nothing. With a connection, it prepares the uploading progress dialog before starting
     * capture, so the dialog exists by the time the captured image is handled.
     */
    fun startCameraFlow() {
        if (cameraHelper.isNetworkAvailable) {
            val uploadingDialogMessage = resources.getString(R.string.uploading_dialog_message)
            progressBar = dialogFactory.createSimpleProgressDialog(this, true, uploadingDialogMessage, null)
            cameraCapture = cameraHelper.startImageCapture(this)
            // The helper's capturing flag is copied so that isCameraPending can report it until
            // onActivityResult clears it.
            cameraPending = cameraHelper.capturing
        } else {
            val dialog = dialogFactory.createOkDialog(this,
                resources.getString(R.string.atp_auth_retry_dialog_title),
                resources.getString(R.string.no_network_error_message),
                DismissListener)
            dialogFactory.showDialog(dialog.getOwnerActivity(), dialog)
        }
    }

    fun startCloudForLifeRegistration() {
        // Request code 102 and the boolean extra are what onActivityResult matches on the way
        // back; the same extra name is read from the returned intent to decide whether to send the
        // link.
        val intent = cloudForLifeRouter.createPromptIntent(this, false)
        intent.putExtra("cloud_for_life_reg_send_result", true)
        startActivityForResult(intent, 102)
    }

    override fun showContent() {
        // showContent does not toggle views itself; it forces a fragment refresh, and visibility
        // is then driven by onValueChanged.
        refreshViews(true)
    }

    fun showConfirmDialog(
        title: String,
        message: String,
        negativeButton: String,
        negativeListener: DialogInterface.OnClickListener,
        positiveButton: String,
        positiveListener: DialogInterface.OnClickListener
    ) {
        // The dialog is stored in the dialog field and made non-cancelable, so the user can leave
        // only through one of the two buttons. Each listener stays paired with the label passed
        // next to it.
        val confirmDialogDetails = DialogDetails(this, DialogDetails.MessageType.WARNING, title, message,
        negativeButton, negativeListener, positiveButton, positiveListener)
        dialog = dialogFactory.createDialogWithAllButtons(confirmDialogDetails).also {
            it.setCancelable(false)
        }
    }

    override fun hideProgress() {
        progressBar.show()
    }

    /**
     * The auth session's ending flag is cleared before any branch runs. Each of the four known
     * items logs a content-type event and launches its picker or the camera, returning true. Any
     * other item returns false.
     */
    override fun interceptItem(item: MenuItem): Boolean {
        privateFolderAuthSession.setEndingSession(false)
        when (item.itemId) {
            R.id.bottom_photo -> {
                privateFolderAnalytics.trackEventWithValue("Content Type",
                    "Photos-Videos", R.string.event_private_folder_add_content_from_action_bar)
                PickerGridActivity.startPrivateFolderPicker(intentFactory, this, getString(R.string.screen_title_gallery))
                return true
            }
            R.id.bottom_music -> {
                privateFolderAnalytics.trackEventWithValue("Content Type",
                    "Music", R.string.event_private_folder_add_content_from_action_bar)
                PickerSongsActivity.startPrivateFolderSongPicker(intentFactory, this, getString(R.string.screen_title_music))
                return true
            }
            R.id.bottom_documents -> {
                privateFolderAnalytics.trackEventWithValue("Content Type",
                    "Document", R.string.event_private_folder_add_content_from_action_bar)
                val title = getString(R.string.screen_title_documents)
                // Opens the document picker in private-folder mode with request code 10;
                // onActivityResult forwards request 10 to the data fragment.
                val intent = Intent(this, PickerDocumentActivity::class.java).apply {
                    putExtra("is_picker", true)
                    putExtra("is_picker_for_sharing", false)
                    putExtra("is_from_private_folder", true)
                    putExtra("name", title)
                    putExtra("adapter_type", "DOCUMENT")
                    putExtra("adapter_view_mode", 0.toByte())
                    putExtra("collection_name", "")
                    putExtra("show_header_view", false)
                }
                startActivityForResult(intent, 10)
                return true
            }
            R.id.bottom_camera -> {
                privateFolderAnalytics.trackEventWithValue("Content Type",
                    "Camera", R.string.event_private_folder_add_content_from_action_bar)
                startCameraFlow()
                return true
            }
        }
        return false
    }

    override fun showEmptyState() {
        // Skipped once the activity is finishing or destroyed, so no UI work is queued on a dead
        // window.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                dismissProgressDialog()
                // Only one toast shows, in priority order make-private, then move-back, then
                // delete. Example: if both isMakePrivate and isFromDelete are true, only the move
                // toast appears.
                if (isMakePrivate) {
                    toastFactory.makeToastResource(R.string.private_folder_file_action_move_toast_message, Toast.LENGTH_SHORT).show()
                } else if (isFromMoveBack) {
                    toastFactory.makeToastResource(R.string.private_folder_move_back_success, Toast.LENGTH_SHORT).show()
                } else if (isFromDelete) {
                    toastFactory.makeToastResource(R.string.file_action_permanently_deleted, Toast.LENGTH_SHORT).show()
                }
                // Dialog-only launches finish with closeFlow(false), which sets no result, once
                // the action is done. A plain launch stays open and forces a refresh instead.
                if (isMakePrivate || isFromDelete || isFromMoveBack) {
                    closeFlow(this, false)
                } else {
                    refreshViews(true)
                }
            }
        }
    }

    override fun showError() {
        val title = getString(R.string.private_folder_error_dialog_title)
        val message = getString(R.string.private_folder_error_dialog_message)
        // The error is tracked before the lifecycle check, so the analytics event is sent even
        // when no dialog can be shown.
        privateFolderAnalytics.trackError(title, message)
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                dismissProgressDialog()
                val dialog = dialogFactory.createAppCompatAlertDialog(
                    this,
                    getString(R.string.private_folder_error_dialog_title),
                    getString(R.string.private_folder_error_dialog_message),
                    getString(R.string.ok),
                    ConditionalRefreshListener(this)
                )
                dialog.show()
            }
        }
    }

    override fun dismissProgressDialog() {
        // Dismisses the inherited progressDialog, the one showProgressDialog assigns, not the
        // progressBar field.
        dialogFactory.dismissDialog(this, progressDialog)
    }

    override fun showMoveDialog() {
        // Guarded because dialog-only launches never assign progressBar, and reading an unassigned
        // lateinit property throws.
        if (this::progressBar.isInitialized && progressBar.isShowing) {
            progressBar.dismiss()
        }
    }

    override fun getExtras(): Bundle {
        return super.getExtras()
    }

    /**
     * Called by the data fragment with 0 for no content and 1 for content; any other value changes
     * nothing. The first event after start or onStop also logs the matching screen: empty welcome
     * for 0, contents for 1.
     */
    override fun onValueChanged(key: String?, value: Int) {
        when (value) {
            0 -> {
                emptyStateContainer.visibility = View.VISIBLE
                fragmentContainer.visibility = View.GONE
                if (isFirstScreenEvent) {
                    privateFolderAnalytics.trackScreen(R.string.screen_private_folder_welcome_empty)
                    isFirstScreenEvent = false
                }
            }
            1 -> {
                emptyStateContainer.visibility = View.GONE
                fragmentContainer.visibility = View.VISIBLE
                if (isFirstScreenEvent) {
                    privateFolderAnalytics.trackScreen(R.string.screen_private_folder_contents)
                    isFirstScreenEvent = false
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // cameraPending is cleared on every result, whatever the request code, before the branches
        // below run.
        log.d(TAG, "privateFolder onActivityResult with requestCode: $requestCode, resultCode: $resultCode, Intent: $intent ")
        cameraPending = false
        // Checked first: any RESULT_OK carrying dismiss_on_app_exit closes the activity, whatever
        // the request code.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getBooleanExtra("dismiss_on_app_exit", false)) {
            closeActivity()
        } else if (requestCode == 101 && (resultCode == Activity.RESULT_OK)) {
            // The elvis return leaves onActivityResult without handling the image when no capture
            // container was stored.
            privateFolderPresenter.handleCapturedImage(cameraCapture ?: return)
        } else if (21 == requestCode ||
            10 == resultCode ||
            7 == requestCode ||
            9 == requestCode ||
            10 == requestCode) {
            // Picker results go to the data fragment when one exists. A dialog-only launch has no
            // fragment, so only a launch with none of the three action flags refreshes instead.
            if (this::fragment.isInitialized) {
                fragment.onActivityResult(requestCode, resultCode, intent)
            } else if (!isFromMoveBack && !isMakePrivate && !isFromDelete) {
                refreshViews(true)
            }
        } else if (102 == requestCode) {
            // A successful registration sends the link with the attributes map from the activity
            // extras, logs the profile event, and always closes. The link is sent only when the
            // returned intent echoes the send-result extra.
            if (resultCode == RESULT_OK) {
                intent?.let {
                    if (it.getBooleanExtra("cloud_for_life_reg_send_result", false)) {
                        extras.getSerializable("extra_bundle_attributes_map").let {
                            val paramsMap: HashMap<String, String> = it as HashMap<String, String>
                            privateFolderManager.sendLinkWithParams(
                                this,
                                paramsMap
                            )
                            privateFolderDropOffRateAnalytics.tagOttProfileCreatedUponRequest()
                        }
                    }
                }
                closeActivity()
            } else if (resultCode == RESULT_CANCELED) {
                completeProfileListener = DismissAndReloadListener(this)
                closeListener = DismissAndRefreshListener(this)
                showConfirmDialog(
                    getString(R.string.private_folder_complete_profile_title),
                    getString(R.string.private_folder_complete_profile_message),
                    getString(R.string.private_folder_complete_profile),
                    completeProfileListener,
                    getString(R.string.private_folder_close),
                    closeListener
                )
            }
        }
    }

    override fun onBackPressed() {
        // The storage and settings replacements in onOptionsItemSelected add no back stack entry.
        // So when either fragment is found, back rebuilds the folder view by hand instead of
        // running the default back handling.
        val storageFragment =
            supportFragmentManager.findFragmentByTag(StorageUsageFragment.fragmentTag)
        val settingsFragment = supportFragmentManager.findFragmentByTag(PrivateFolderSettingsFragment.getFragmentTag())
        if (null == storageFragment && null == settingsFragment) {
            super.onBackPressed()
        } else {
            refreshViews(true)
            supportActionBar?.customView?.let {
                it.findViewById<FontTextView?>(R.id.action_bar_title)?.let { title ->
                    title.text = getString(R.string.home_btn_private_folder)
                }
            }
            // The bottom menu was hidden when storage or settings opened, so it is shown again and
            // its listener re-bound before a new data fragment replaces the current one.
            bottomSimpleMenuView.visibility = View.VISIBLE
            bottomSimpleMenuView.setMenuItemListener(this)
            fragment = createFragment()
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, this@PrivateFolderActivity.fragment, null)
            }.commit()
        }
    }

    @SuppressLint("MissingSuperCall")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The four launch flags are read before any branch, so every later check sees them. Only
        // one branch runs, in the order make-private, move-back, delete, registration, then the
        // plain folder screen.
        isMakePrivate = intent.getBooleanExtra("is_make_private", false)
        isFromMoveBack = intent.getBooleanExtra("is_from_move_back", false);
        isFromDelete = intent.getBooleanExtra("is_from_delete", false);
        isForCloudRegistration = intent.getBooleanExtra("is_for_cloud_registration", false);
        // Only a plain launch of the folder ends the auth session when the activity goes away
        shouldEndAuthSession =
            !isMakePrivate && !isFromMoveBack && !isFromDelete && !isForCloudRegistration
        // Each dialog-only branch calls applyTransparentTheme, which runs super.onCreate itself.
        // No setContentView happens, so none of the layout views or the fragment are created for
        // these launches.
        if (isMakePrivate) {
            applyTransparentTheme(savedInstanceState)
            // The cancel listener must exist before showConfirmDialog receives it, because
            // cancelListener is a lateinit property.
            createCancelListener()
            privateFolderAnalytics.trackScreen(R.string.screen_private_folder_move_to_private_folder_dialog)
            makePrivateListener = MakePrivateListener(this)
            showConfirmDialog(
                getString(R.string.move_to_private_folder_items_title),
                getString(R.string.move_to_private_folder_items_message),
                getString(R.string.make_private),
                makePrivateListener,
                getString(R.string.cancel),
                cancelListener
            )
        } else if (isFromMoveBack) {
            applyTransparentTheme(savedInstanceState)
            createCancelListener()
            privateFolderAnalytics.trackScreen(R.string.screen_private_folder_move_back_dialog)
            moveBackListener = MoveOutListener(this)
            showConfirmDialog(
                getString(R.string.private_folder_move_back_dialog_title),
                getString(R.string.private_folder_move_back_dialog_message),
                getString(R.string.private_folder_move_back_dialog_title),
                moveBackListener,
                getString(R.string.cancel),
                cancelListener
            )
        } else if (isFromDelete) {
            applyTransparentTheme(savedInstanceState)
            createCancelListener()
            privateFolderAnalytics.trackScreen(R.string.screen_private_folder_permanent_delete_dialog)
            deleteListener = PermanentDeleteListener(this)
            showConfirmDialog(
                getString(R.string.private_folder_permanently_delete_title),
                getString(R.string.private_folder_permanently_delete_message),
                getString(R.string.private_folder_permanently_delete_btn),
                deleteListener,
                getString(R.string.cancel),
                cancelListener
            )
        } else if (isForCloudRegistration) {
            applyTransparentTheme(savedInstanceState)
            startCloudForLifeRegistration()
        } else {
            // The theme is set before super.onCreate so that it applies to the window. This is the
            // only branch that inflates the layout and binds the views.
            setTheme(R.style.ToolBarTheme)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_private_folder)
            getSupportActionBar()?.apply {
                show()
                setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                enableNavigationDrawer(R.string.home_btn_private_folder)
                setCustomView(R.layout.private_folder_action_bar)
            }
            bottomSimpleMenuView = findViewById<BottomSimpleMenuView>(R.id.bottom_navigation_bar)
            emptyStateContainer = findViewById<RelativeLayout>(R.id.private_folder_empty_state_layout)
            fragmentContainer = findViewById<FrameLayout>(R.id.fragment_container).also {
                bottomSimpleMenuView.setMenuItemListener(this)
            }
            // The progress dialog is created up front but not shown here.
            progressBar = dialogFactory.createSimpleProgressDialog(this, true, null, null)
            fragment = createFragment()
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, this@PrivateFolderActivity.fragment, null)
            }.commit()
            // The upload action is attached before loadContent, so it is in place once content
            // loading starts.
            privateFolderPresenter.attachUploadAction(uploadFileActionHelper.createDefaultUploadAction(this))
            privateFolderPresenter.loadContent(false, false)

            // An optional extra selects one of two non-cancelable biometrics dialogs, each with an
            // OK action and a no-thanks dismiss. A null, empty or unknown value shows neither.
            val message = intent?.extras?.getString("show_biometrics_dialog")
            if (!message.isNullOrEmpty()) {
                if (message == "use_biometrics") {
                    dialog = dialogFactory.createDialogWithAllButtons(
                        DialogDetails(
                            this,
                            DialogDetails.MessageType.WARNING,
                            getString(R.string.private_folder_use_biometrics_dialog_title),
                            getString(R.string.private_folder_use_biometrics_dialog_message),
                            getString(R.string.ok),
                            BiometricToastListener(this),
                            getString(R.string.no_thanks_button),
                            DismissOnClickListener(this)
                        )
                    ).also {
                        it.setCancelable(false)
                    }
                } else if (message == "enable_biometrics") {
                    dialog = dialogFactory.createDialogWithAllButtons(
                        DialogDetails(
                            this,
                            DialogDetails.MessageType.WARNING,
                            getString(R.string.private_folder_enable_biometrics_dialog_title),
                            getString(R.string.private_folder_enable_biometrics_dialog_message),
                            getString(R.string.ok),
                            BiometricSettingsListener(this),
                            getString(R.string.no_thanks_button),
                            DismissOnClickListener(this)
                        )
                    ).also {
                        it.setCancelable(false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        log.d(TAG, "onDestroy")
        // Only a plain launch acts here, and only when the session reports itself inactive: it
        // marks the session as ending and then ends it.
        if (shouldEndAuthSession) {
            if (!privateFolderAuthSession.isSessionActive()) {
                privateFolderAuthSession.setEndingSession(true)
                privateFolderAuthSession.endSession()
            }
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        log.d(TAG, "onNewIntent")
        // A new intent delivered to a plain launch clears the ending flag on the session.
        if (shouldEndAuthSession) {
            privateFolderAuthSession.setEndingSession(false)
        }
        super.onNewIntent(intent)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Storage and settings each swap the fragment container and retitle the action bar. They
        // hide the bottom menu, which onBackPressed restores. Settings also forces the container
        // visible over the empty state; storage does not. Both paths fall through to super.
        if (R.id.view_storage == item.itemId) {
            log.d(TAG, "tagStorageAnalytics")
            val tagFileUploadCount = androidx.collection.ArrayMap<String, String>()
            tagFileUploadCount.put("Launch", "Launch")
            privateFolderAnalytics.trackEventWithMap(tagFileUploadCount, R.string.event_private_folder_storage_viewed)
            supportActionBar?.customView?.let {
                it.findViewById<FontTextView?>(R.id.action_bar_title)?.let { title ->
                    title.text = getString(R.string.private_folder_storage)
                }
            }
            bottomSimpleMenuView.visibility = View.GONE

            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, StorageUsageFragment(), "StorageUsageFragment")
            }.commit()
        } else if (R.id.settings == item.itemId) {
            emptyStateContainer.visibility = View.GONE
            fragmentContainer.visibility = View.VISIBLE
            supportActionBar?.customView?.let {
                it.findViewById<FontTextView?>(R.id.action_bar_title)?.let { title ->
                    title.text = getString(R.string.private_folder_settings)
                }
            }
            bottomSimpleMenuView.visibility = View.GONE
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, PrivateFolderSettingsFragment(), "privateFolderSettingsFragment")
            }.commit()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request 12 restarts the camera flow only when the first grant result is granted. An
        // empty result array, which comes from an interrupted request, is ignored.
        if (12 == requestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCameraFlow()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onRestart() {
        super.onRestart()
        // Returning to the activity forces a content refresh, but only when a data fragment was
        // created; dialog-only launches have none.
        if (this::fragment.isInitialized) {
            fragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH)
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting this flag lets the next onValueChanged after the activity is shown again log a
        // screen event.
        isFirstScreenEvent = true
    }

    @Suppress("UNCHECKED_CAST")
    fun createFragment(): AbstractDataFragment<DescriptionItem<*>> =
        DataViewFragment().apply {
            setFragmentListener(this@PrivateFolderActivity)
            setMenuVisibility(true)
            arguments = privateFolderPresenter.getFragmentArguments()
        } as AbstractDataFragment<DescriptionItem<*>>

    open fun createCancelListener() {
        // Cancelling logs analytics (trackCancel logs only in make-private mode), then closes with
        // a RESULT_OK result marked isPrivateActionCancel.
        cancelListener = DialogInterface.OnClickListener { _, _ ->
            trackCancel(this)
            closeFlow(this, true)
        }
    }

    open fun closeActivity() {
        // Passing zero to overridePendingTransition turns off the exit animation, so the
        // transparent dialog launches vanish without a transition.
        finish()
        overridePendingTransition(0, 0)
    }

    override fun refreshViews(force: Boolean) {
        // The force argument is not read. An existing fragment always gets a forced refresh;
        // otherwise a new fragment is created and put into the container.
        if (this::fragment.isInitialized) {
            fragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH)
        } else {
            fragment = createFragment()
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, this@PrivateFolderActivity.fragment, null)
            }.commit()
        }
    }

    override fun showDeviceSecureWarning() {
        val message = resources.getString(R.string.content_upload_success)
        toastFactory.makeToastText(message, Toast.LENGTH_LONG).show()
    }

    fun showProgressDialog(message: String) {
        // The dialog is stored in the inherited progressDialog field, which is what
        // dismissProgressDialog later dismisses. It is non-cancelable, so only that call removes
        // it.
        progressDialog = ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
            setMessage(message)
            ownerActivity = this@PrivateFolderActivity
        }
        dialogFactory.showDialog(this, progressDialog)
    }

    /**
     * A stateless singleton, so the same listener instance is shared by every dialog that uses it.
     * A null interface is ignored.
     */
    internal object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di?.let { it.dismiss() }
        }
    }

    /**
     * Public read access to the launch flags set in onCreate.
     */
    fun isMakePrivate(): Boolean {
        return isMakePrivate
    }

    fun isFromMoveBack(): Boolean {
        return isFromMoveBack
    }

    fun isFromDelete(): Boolean {
        return isFromDelete
    }

    /**
     * Hides the action bar, applies the transparent theme and then calls super.onCreate, so the
     * theme is set before the window is created. It stands in for the super.onCreate call in every
     * dialog-only branch of onCreate.
     */
    open fun applyTransparentTheme(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        setTheme(R.style.TransparentActivity)
        super.onCreate(savedInstanceState)
    }

    fun isCameraPending(): Boolean {
        return cameraPending
    }

    companion object {

        private val TAG = PrivateFolderActivity::class.java.simpleName

        internal fun getDialog(activity: PrivateFolderActivity): AlertDialog {
            return activity.dialog
        }

        /**
         * Resets the presenter before finishing. A cancel result is set only when
         * startActivityResult is true. For example, showEmptyState passes false after a completed
         * action, so that exit carries no result.
         */
        internal fun closeFlow(activity: PrivateFolderActivity, startActivityResult: Boolean) {
            activity.privateFolderPresenter.reset()
            if (startActivityResult) {
                val data = Intent()
                data.putExtra("isPrivateActionCancel", true)
                activity.setResult(Activity.RESULT_OK, data)
            }
            activity.closeActivity()
        }

        /**
         * Only make-private mode logs the cancel event; cancelling a move-back or delete dialog
         * sends nothing.
         */
        internal fun trackCancel(activity: PrivateFolderActivity) {
            if (activity.isMakePrivate) {
                activity.privateFolderAnalytics.trackEventWithValue("User Action",
                    "Cancel", R.string.event_private_folder_move_to_private_folder_dialog)
            }
        }
    }
}
