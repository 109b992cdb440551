/*
 * Runs the home screen. onCreate builds or restores the home slides fragment and may start the
 * welcome flow and the storage meter task, then runs first-use dialogs that end in
 * startInitialSync, and finally creates the sync service handler through a weakly referencing
 * callback. Authentication results arrive later through setUpViews, which either refreshes the
 * home fragment or starts its server requests and sets up app feedback once. onAuthRequired and
 * onActivityResult share request code 37, so a service call interrupted by login is issued again
 * once login succeeds. The preference listener registered in onCreate is removed in onDestroy, or
 * earlier once the initial sync has finished.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.model.Constants
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.model.intent.PermissionGate
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
import com.bridato.syncdrive.android.model.util.sync.BackupManager
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkBase
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails
import com.bridato.syncdrive.android.ui.gui.fragments.SlidesHomeScreenFragment
import com.bridato.syncdrive.android.ui.gui.fragments.WaitingForWifiFragment
import com.bridato.syncdrive.android.ui.gui.fragments.InitialSyncAlertFragment
import com.bridato.syncdrive.android.ui.gui.widget.home.RecentStoriesCardView
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.BackupSyncController
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.features.logout.LogOutCallBackImpl
import com.minonia.android.features.logout.LogOutTaskFactory
import com.minonia.android.features.FavoritesIntentLauncher
import com.minonia.android.marker.Marker
import com.minonia.android.restore.AutoRestoreService
import com.tracfone.simple.cloud.R
import d.e.c.a.a.l.marker.SelectionMarker
import app.deeplink.DeepLinkRouter
import app.deeplink.MenuNavigator
import app.compat.BundleFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Acts as a QueryHost whose query methods are stubs: there is no title, query or content type,
 * reload does nothing, selection mode always reports true and cannot be changed, and clearing the
 * selection finishes the activity.
 */
class MainMenuActivity : BaseMainActivity(), QueryHost, BackupSyncController.SyncFailureListener, SelectionMarker,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Nullable injected field, but initAppFeedback dereferences it with !! once feedback is
     * enabled.
     */
    @JvmField
    @Inject
    var appFeedbackHelper: AppFeedbackManager? = null

    @Inject
    lateinit var ratingManager: RatingManager

    @Inject
    lateinit var backupSyncController: BackupSyncController

    @Inject
    lateinit var atpAuthService: AtpAuthService

    @Inject
    lateinit var nabUiUtils: NabUiUtils

    @Inject
    lateinit var activityLauncher: ActivityLauncher

    @Inject
    lateinit var bundleFactory: BundleFactory

    @Inject
    lateinit var appFeedbackConfig: FeedbackConfigManager

    @Inject
    lateinit var marker: Marker

    @Inject
    lateinit var favoritesIntentLauncher: FavoritesIntentLauncher

    /**
     * Its isEnabled and createIntent decide whether onCreate opens the welcome flow under request
     * code 1011.
     */
    @Inject
    lateinit var welcomeFlowHelper: FavoritesIntentLauncher

    @Inject
    lateinit var deepLinkHandler: DeepLinkBase

    @Inject
    lateinit var permissionGate: PermissionGate

    @Inject
    lateinit var searchMenuHelper: MenuNavigator

    @Inject
    lateinit var deepLinkRouter: DeepLinkRouter

    @Inject
    lateinit var autoRestoreService: AutoRestoreService

    /**
     * Set only in onCreateOptionsMenu, so updateSearchIcon does nothing until the options menu has
     * been inflated.
     */
    var searchMenuItem: MenuItem? = null

    /**
     * Holds savedInstanceState only while onCreate runs; it is reset to null before onCreate ends.
     */
    private var restoredBundle: Bundle? = null
    /**
     * Kept for the activity's lifetime; the callback refers back to the activity only weakly.
     */
    private var nabCallback: NabCallback? = null

    /**
     * Either created fresh or found in the FragmentManager after a restore; it stays null when the
     * layout has no fragment_container.
     */
    protected var homeFragment: SlidesHomeScreenFragment? = null

    /**
     * Assigned in onCreate after the first-use handling; onActivityResult and onKeyDown read it
     * with !!.
     */
    @JvmField
    protected var syncServiceHandler: NabSyncServiceHandler? = null
    
    /**
     * Set at the start of initAppFeedback, before the enabled check, so setUpViews does not repeat
     * the setup even when feedback is disabled.
     */
    @Volatile
    protected var feedbackChecked: Boolean = false

    /**
     * Shown in onCreate and hidden by refreshViews, refreshHome or setUpViews, whichever runs
     * first.
     */
    protected var progressBar: ProgressBar? = null

    @JvmField
    @Inject
    var backupManager: BackupManager? = null

    @JvmField
    @Inject
    var syncManager: SyncSettingsManager? = null

    @JvmField
    @Inject
    var storageMeterTaskFactory: UsageTaskFactory? = null

    @JvmField
    @Inject
    var logoutTaskFactory: LogOutTaskFactory? = null

    @JvmField
    @Inject
    var baInstalledHelper: BaInstalledHelper? = null

    @JvmField
    @Inject
    var nabSyncServiceHandlerFactory: NabSyncServiceHandlerFactory? = null

    /**
     * True while the welcome flow is open; it blocks checkAppFeedback and is cleared when the 1011
     * result returns with a home fragment present.
     */
    var whatsNewLaunched: Boolean = false
    /**
     * Holds onResume's checkAppFeedback result; while it is false, a successful setUpViews tries
     * again.
     */
    var appFeedbackShown: Boolean = false

    override fun getActionTag(): String {
        return intentActivityManager!!.userId
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getQueryTitle(): String? {
        return null
    }

    override fun getQuery(query: String?): QueryDto? {
        return null
    }

    override fun reload() {}

    override fun clearSelection() {
        finish()
    }

    override fun isSelectionMode(): Boolean {
        return true
    }

    override fun getContentType(): String? {
        return null
    }

    override fun setSelectionMode(selectionMode: Boolean) {}

    override fun shouldDismissProgressDialog(): Boolean {
        return false
    }

    /**
     * The progress dialog is dismissed on the UI thread, because this may be called from another
     * thread. The package-prefixed ".wifilogin" action is then started with request code 37, which
     * onActivityResult uses to issue the service call again.
     */
    override fun onAuthRequired() {
        runOnUiThread { this.onNabFailed() }
        val action = mPackageNameHelper.prefixWithPackageName(".wifilogin")
        val intent = Intent(action)
        intent.putExtra("service_call", 0)
        startActivityForResult(intent, 37)
    }

    /**
     * Dismisses the progress dialog. It runs on every activity result, on auth-required callbacks
     * and on NAB failures.
     */
    override fun onNabFailed() {
        dialogFactory.dismissDialog(this, progressDialog)
    }

    /**
     * Choice 2 adds a negative button that leads to the media warning. On the positive button,
     * choice 1 shows the media warning; any other choice, 2 included, starts the initial sync and
     * launches favoritesIntentLauncher.
     */
    fun createMergeDialog(title: String?, message: String?, choice: Int, lobName: String?): CustomAlertDialog {
        // Default: a single OK button. Choice 2 replaces this with a two-button variant.
        var details = DialogDetails(
            this, DialogDetails.MessageType.INFORMATION, title, message,
            getString(R.string.ok), null
        )
        if (2 == choice) {
            details = DialogDetails(
                this, DialogDetails.MessageType.INFORMATION, title, message,
                getString(R.string.vzt_merge_account), null,
                getString(R.string.use_business_residential_account, lobName), null
            )

            details.setNegativeListener { dialog: DialogInterface, _: Int ->
                showMediaHuxWarning()
                dialog.dismiss()
            }
        }
        details.setPositiveListener { dialog: DialogInterface, _: Int ->
            if (1 == choice) {
                showMediaHuxWarning()
            } else {
                startInitialSync()
                favoritesIntentLauncher.launchForResult(this, -1)
            }
            dialog.dismiss()
        }

        // Non-cancelable, so the user has to press a button, and each button leads either to the
        // media warning or to the initial sync.
        val dialog = dialogFactory.createDialog(details)
        dialog.setCancelable(false)
        dialog.setOwnerActivity(this)
        return dialog
    }

    /**
     * Every result first dismisses the progress dialog through onNabFailed, whatever the request
     * code was.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        onNabFailed()
        // A successful login returns the service call to repeat in the "service_call" extra,
        // defaulting to 0, and the handler issues it again with no parameters.
        if (37 == requestCode && Activity.RESULT_OK == resultCode) {
            val fServiceCall = intent!!.getIntExtra("service_call", 0)
            syncServiceHandler!!.makeServiceCall(fServiceCall, null)
        } else if (1011 == requestCode) {
            homeFragment?.let {
                it.onQuickLinkClick()
                whatsNewLaunched = false
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // initActivity can set exited, and then the rest of setup is skipped, which leaves
        // syncServiceHandler and the listeners unset.
        initActivity(savedInstanceState, false)
        log.d(TAG, "onCreate start")
        if (exited) {
            return
        }
        // After an upgrade within the same Major.Minor level, the what's-new display is switched
        // off before the welcome-flow check below.
        if (mPreferencesEndPoint!!.getBoolean("app_upgraded_from_same_level")) {
            log.d(TAG, "onCreate : App upgraded from same Major.Minor version level, setting DisplayWhatsNew to false.")
            preferenceManager!!.saveDisplayWhatsNew(false)
        }

        if (!mBaseActivityUtils!!.isDialogSuppressed() && welcomeFlowHelper.isEnabled()) {
            whatsNewLaunched = true
            startActivityForResult(welcomeFlowHelper.createIntent(this), 1011)
        }
        restoredBundle = savedInstanceState
        // Stays true until onDestroy clears it, so a process that ends without onDestroy leaves it
        // set for the next launch.
        mPreferencesEndPoint!!.putBoolean("applicationCrashed", true)
        log.d(TAG, "creating Main Menu Activity")
        backupSyncController.setFailureListener(this)
        // Paired with unregisterPreferenceListeners in onDestroy.
        backupSyncController.registerPreferenceListeners()
        setContentView(R.layout.main_menu_activity)
        progressBar = findViewById(R.id.progress_bar)
        progressBar!!.visibility = View.VISIBLE
        setActionBarTitle(R.string.screen_title_home)
        // A local copy of the flag set above; it is passed to the fragment so the fragment knows
        // the welcome flow was opened.
        val whatsNewLaunched = this.whatsNewLaunched
        mUIInitialised = true

        syncManager!!.checkScheduledSync()

        // Some layouts have no fragment_container. A new fragment is created only when there is no
        // saved state; after a restore the FragmentManager has already re-added it, so it is
        // looked up rather than added twice. The nullable cast gives null when the container is
        // empty.
        if (findViewById<View?>(R.id.fragment_container) != null) {
            if (restoredBundle == null) {
                val fragArgs = Bundle()
                fragArgs.putBoolean("waiting_for_auth", mWaitForAuth)
                fragArgs.putBoolean("whats_new_launched", whatsNewLaunched)
                homeFragment = SlidesHomeScreenFragment()
                homeFragment!!.arguments = fragArgs

                val homeFragmentTransaction = supportFragmentManager.beginTransaction()
                homeFragmentTransaction.replace(R.id.fragment_container, homeFragment!!, null)
                homeFragmentTransaction.commit()
            } else {
                homeFragment =
                    supportFragmentManager.findFragmentById(R.id.fragment_container) as SlidesHomeScreenFragment?
                log.d(TAG, "fragment: %s", homeFragment)
            }
        }

        // The storage meter runs only on a non-launch creation, when no authentication is pending
        // and the app is online.
        if (!mSellaLio.isAppLaunch() && !mWaitForAuth &&
            !mOfflineModeManager!!.isAppInOfflineMode()
        ) {
            log.d(TAG, "try to call StorageMeterTask!")
            val task = storageMeterTaskFactory!!.create(null)
            task.execute()
        }

        // Resumes a pending wait for Wi-Fi with its saved flags, which default to 0.
        if (mPreferencesEndPoint!!.getBoolean("waiting_for_wifi")) {
            backupManager!!.startWaitingForWifi(
                mPreferencesEndPoint!!.getInt(
                    "waiting_for_wifi_flags",
                    0
                )
            )
        }

        // First use of the home screen. The LOB indicator picks the dialog: "business", compared
        // without case, is labelled as a business customer and any other value as residential. A
        // null indicator skips the merge dialogs and goes straight to the media warning.
        if (nabUiUtils.isHomeScrFirstUse()) {
            val lob = nabUiUtils.getLobIndicator()
            if (lob != null) {
                var customerType = getString(R.string.residential_customer)
                if (lob.equals("business", ignoreCase = true)) {
                    customerType = getString(R.string.business_customer)
                }
                // Logins from tools get the two-button merge dialog (choice 2). Its message is
                // then replaced with the HTML-rendered version of the same string, so markup in
                // the resource is displayed rather than shown literally.
                if (mSellaLio.isVZTLoginFromTools) {
                    val dialog: CustomAlertDialog = createMergeDialog(
                        getString(R.string.business_residential_merge_header),
                        getString(R.string.business_residential_merge_message, customerType, customerType),
                        2, customerType
                    )
                    dialog.setMessage(
                        Html.fromHtml(
                            getString(
                                R.string.business_residential_merge_message,
                                customerType, customerType
                            )
                        )
                    )
                    dialog.show()
                } else {
                    // Other logins get the single-button dialog (choice 1), whose OK leads to the
                    // media warning.
                    val dialog: CustomAlertDialog = createMergeDialog(
                        getString(R.string.business_residential_header),
                        getString(R.string.business_residential_message, customerType),
                        1, customerType
                    )
                    dialog.show()
                }
            } else {
                showMediaHuxWarning()
            }

            //flag preference so we dont ask again
            nabUiUtils.removeVZTCredentialsFromPrefs()
            // The dialogs above are asynchronous, so these flags are written right away and this
            // block does not run again on the next creation.
            nabUiUtils.getNabPreferences().edit()
                .putBoolean("home_screen_ever_shown", true).apply()
            // When a first sync is still pending, the contact first-sync marker is dropped and a
            // full sync is requested instead.
            if (backupManager!!.isFirstSyncPending()) {
                nabUiUtils.getNabPreferences().edit()
                    .remove("is_contact_first_sync").apply()
                nabUiUtils.getNabPreferences().edit()
                    .putBoolean("FULL_SYNC", true).apply()
            }
        }
        restoredBundle = null
        // The callback holds only a weak reference, so the handler does not keep a destroyed
        // activity alive.
        nabCallback = CallbackHandler(this)
        syncServiceHandler = nabSyncServiceHandlerFactory!!.create(nabCallback!!)
        // The account summary (plan, features, private folder profile), as the stand-alone home asks for it
        syncServiceHandler!!.makeServiceCall(2, hashMapOf<String, Any>("onlyAccountSummaryNeeded" to true))
        // replace is used, so a fragment restored into this container is swapped out rather than
        // stacked.
        if (findViewById<View?>(R.id.waiting_for_wifi_fragment_container) != null) {
            val fragment = WaitingForWifiFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.waiting_for_wifi_fragment_container, fragment, null)
            fragmentTransaction.commit()
        }

        initiateBackUpFragment()

        // The initial-sync alert appears only while the battery message has not been dismissed,
        // the container exists and content backup is enabled.
        if (!mPreferencesEndPoint!!.getBoolean("user_battery_message_dismissed") &&
            findViewById<View?>(R.id.intialsyncalert) != null &&
            mApiConfigManager!!.isContentBackupEnabled()
        ) {
            val fragment = InitialSyncAlertFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.intialsyncalert, fragment, null)
            fragmentTransaction.commit()
        }

        enableNavigationDrawer(R.string.home_btn_home)

        // While authentication is pending, a progress dialog is shown and feedback setup is left
        // to setUpViews; otherwise feedback is set up now.
        if (mWaitForAuth) {
            displayProgressDialog()
        }
        if (!mWaitForAuth) {
            initAppFeedback()
        }
        // Removed in onDestroy, or earlier by onSharedPreferenceChanged once the initial sync has
        // finished.
        preferenceManager!!.getGeneralPreferences().registerOnSharedPreferenceChangeListener(this)
        deepLinkRouter.dispatch(this, intent)
    }

    /**
     * The backup status icon is hidden when content backup is disabled. The search item is kept so
     * its icon can follow the permission state.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        supportMenuInflater.inflate(R.menu.main_menu_options_menu, menu)

        val gold = menu!!.findItem(R.id.status_icon)
        searchMenuItem = menu.findItem(R.id.search)

        if (!mApiConfigManager!!.isContentBackupEnabled()) {
            gold.isVisible = false
            log.d(TAG, " Backup status icon menu not created since content backup disabled ")
        }

        updateSearchIcon()
        return true
    }

    /**
     * Clears the crash marker set in onCreate. It also resets the shared static card selection to
     * -1, so the next home screen starts with nothing selected.
     */
    public override fun onDestroy() {
        mPreferencesEndPoint!!.putBoolean("applicationCrashed", false)
        backupSyncController.unregisterPreferenceListeners()
        RecentStoriesCardView.selectedPosition = -1
        preferenceManager!!.getGeneralPreferences().unregisterOnSharedPreferenceChangeListener(this)
        log.d(TAG, "onDestroy.called")
        super.onDestroy()
    }

    /**
     * On back, the service is unbound only when no tasks are still running. The key always goes on
     * to the default handling.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            log.d(TAG, "onKeyDown checking for ongoing tasks before stopping services")
            if (!syncServiceHandler!!.checkForOnGoingTasks()) {
                log.d(TAG, "onKeyDown unbinding services")
                syncServiceHandler!!.unBindService()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes onResume's app-link processing and later getIntent calls see this intent
        // instead of the original.
        setIntent(intent)
        closeDrawerMenu()
        refreshHome(true)

        // The extra is cleared on the stored intent, so settings are not launched again when the
        // intent is read later.
        if (intent.getBooleanExtra("launch_backup_settings", false)) {
            activityLauncher.launchSettings(this)
            intent.putExtra("launch_backup_settings", false)
        }
        if (intent.getBooleanExtra("logout.app.requested", false)) {
            val logOutTask = logoutTaskFactory!!.createLogOutTask(
                LogOutCallBackImpl(applicationContext, log), true, null,
                true
            )
            logOutTask.execute()
        }
        // For the storage-limit notification action, the consumed percentage (default 0) is logged
        // as a string, and the button is recorded as "N/A".
        if (6563585 == notificationManager.getNotifyActionId(intent)) {
            val percent: Long = intent.getLongExtra(
                "storage_consumed_percentage",
                0
            )
            val analyticsParams = ArrayMap<String, String>()
            analyticsParams["Percent Storage Consumed"] = java.lang.Long.toString(percent)
            analyticsParams["Button Pressed"] = "N/A"
            analytics.logEvent(
                R.string.event_storage_limit_notification_presented,
                analyticsParams
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            // The search destination is chosen by whether a permission request is still pending.
            searchMenuHelper.navigateTo(this, "home screen", permissionGate.isRequestPending())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clears the app-launch flag that onCreate checks before starting the storage meter task.
        mSellaLio.setAppLaunch(false)
        analyticsSessionStop()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()
        refreshHome(true)
        if (mApiConfigManager!!.isFeatureEnabled("smartAlbums")) {
            addLocationReminderBar()
        }
        analyticsSessionStart()

        // The rating flow runs only when rating is enabled and it is not deferred, or its deferral
        // is inactive, or the tablet UI is shown. For example, with rating enabled, deferred and
        // deferral active, a phone skips the flow and a tablet shows it.
        val shouldRate = mApiConfigManager!!.isRatingEnabled() &&
                (!mApiConfigManager!!.isRatingDeferred() || !preferenceManager!!.isRatingDeferralActive() || showTabletUI())

        if (shouldRate) {
            log.d(TAG, "MainMenuActivity().onResume: checking AppFeedbackManager condition")
            ratingManager.showRatingFlowIfConditionsAreMet(this)
            analytics.logScreen(R.string.screen_home)
        }
        appFeedbackShown = checkAppFeedback()
        deepLinkHandler.processAppLinkData(getActivity(), intent)
        updateSearchIcon()
    }

    /**
     * Once the initial sync reports finished, the base handler runs and this listener removes
     * itself, so the base handler runs only once. If the key changes while sync is still
     * unfinished, the listener stays registered.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("initial_sync_finished" == key) {
            log.d(TAG, "onInitialSyncFinished -INITIAL_SYNC_FINISHED ")
            if (preferenceManager!!.isInitialSyncFinished()) {
                log.d(TAG, "onInitialSyncFinished -INITIAL_SYNC_FINISHED true")
                super.onInitialSyncFinished()
                preferenceManager!!.getGeneralPreferences().unregisterOnSharedPreferenceChangeListener(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Resets the permission gate each time the activity starts.
        permissionGate.reset()
    }

    /**
     * Marks feedback as checked, then, only when feedback is enabled, updates the user id and
     * config and clears the stored state. The state is cleared using a threshold query; for
     * example, a threshold of 5 gives "total[ALL] >= 5".
     */
    protected fun initAppFeedback() {
        feedbackChecked = true
        val isAppFeedbackEnabled = mApiConfigManager.isAppFeedbackEnabled()
        log.d(TAG, "AppFeedbackManager enabled : %b ", isAppFeedbackEnabled)
        if (!isAppFeedbackEnabled) {
            return
        }
        appFeedbackHelper!!.updateUserId(atpAuthService.getLcid())
        appFeedbackConfig.updateValues(mApiConfigManager.getAppFeedbackConfig())
        val query = StringBuilder().append("total[ALL] >= ")
        query.append(mApiConfigManager.getAppFeedbackTotalThreshold())
        appFeedbackHelper!!.clearFeedbackState(query.toString())
        appFeedbackHelper!!.removeTaskQueueFile(applicationContext)
    }

    /**
     * Requests access through permissionGate, with refreshMenu as the completion. It returns true
     * when the request was made, and false while authentication is pending, while the welcome flow
     * is open, or when the app is offline.
     */
    fun checkAppFeedback(): Boolean {
        if (!mWaitForAuth && !whatsNewLaunched && !mOfflineModeManager!!.isAppInOfflineMode()) {
            permissionGate.requestAccess(this, this::refreshMenu)
            return true
        }
        return false
    }

    /**
     * Only failures are handled. The callback returns quietly if the activity has already been
     * collected; otherwise it dismisses the progress dialog, and for error code 37 it also posts a
     * dismissal to the UI thread.
     */
    private class CallbackHandler(activity: MainMenuActivity) : NabCallback {
        private val activityRef: WeakReference<MainMenuActivity>?

        init {
            activityRef = WeakReference<MainMenuActivity>(activity)
        }

        override fun onNabCallSuccess(code: Int, bundle: Map<String?, Any>?) {
            // no operation
        }

        override fun onNabCallFail(e: NabException) {
            val mainMenuActivity = activityRef!!.get() ?: return
            mainMenuActivity.onNabFailed()

            if (37 == e.getErrorCode()) {
                mainMenuActivity.runOnUiThread(Runnable { mainMenuActivity.onNabFailed() })
            }
        }
    }

    /**
     * When the helper reports an installation and dialogs are not suppressed, a two-step warning
     * appears; otherwise the initial sync starts at once. "Ignore" starts the sync. "Show me"
     * opens a second dialog whose OK also starts it. Cancelling the first dialog with back starts
     * the sync too, because outside touches are disabled.
     */
    fun showMediaHuxWarning() {
        if (baInstalledHelper!!.isInstalled() && !mBaseActivityUtils!!.isDialogSuppressed()) {
            val ignoreListener: DialogInterface.OnClickListener? =
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i1: Int -> this@MainMenuActivity.startInitialSync() }
            val showMeListener: DialogInterface.OnClickListener? =
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i1: Int ->
                    val secondDetails =
                        DialogDetails(
                            this@MainMenuActivity, DialogDetails.MessageType.INFORMATION,
                            getString(R.string.mediahux_exists_diable_cloud),
                            getString(R.string.mediahux_exists_second_popup),
                            getString(R.string.ok), ignoreListener, null, null
                        )
                    val secondDialog = dialogFactory.createDialog(secondDetails)

                    secondDialog.setOwnerActivity(this@MainMenuActivity)
                    secondDialog.setOnCancelListener(MainMenuCancelListener(this@MainMenuActivity))
                    secondDialog.show()
                }
            val details =
                DialogDetails(
                    this, DialogDetails.MessageType.INFORMATION,
                    getString(R.string.mediahux_exists_suggestion),
                    getString(R.string.mediahux_exists_body),
                    getString(R.string.mediahux_exists_ignore), ignoreListener,
                    getString(R.string.mediahux_exists_showme), showMeListener
                )
            val dialog = dialogFactory.createDialog(details)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOwnerActivity(this)
            dialog.setOnCancelListener(DialogInterface.OnCancelListener { startInitialSync() })
            dialog.show()
        } else {
            startInitialSync()
        }
    }

    /**
     * Passes bForce as the second argument of refreshSlides, whereas refreshHome passes its flag
     * as the first.
     */
    override fun refreshViews(bForce: Boolean) {
        if (homeFragment != null) {
            homeFragment!!.refreshSlides(false, bForce)
        }
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * After full authentication with the UI ready, feedback is set up once, and the home fragment
     * is refreshed or starts its server requests if not yet initialised. The progress bar is
     * hidden, and the feedback check is retried if it failed earlier. On any other stage only
     * refreshes act: they start pending fragment requests or, once per activity via
     * mOfflineModeRefreshed, force a home refresh.
     */
    override fun setUpViews(result: Constants.AuthResponseStage?, isRefresh: Boolean) {
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == result) {
            if (!feedbackChecked) {
                initAppFeedback()
            }
            if (homeFragment != null) {
                if (homeFragment!!.isInitFinished) {
                    refreshHome(true)
                } else {
                    homeFragment!!.initServerRequests()
                }
            }
            if (progressBar != null) {
                progressBar!!.visibility = View.GONE
            }
            if (!appFeedbackShown) {
                checkAppFeedback()
            }
        } else {
            if (isRefresh) {
                if (!feedbackChecked) {
                    initAppFeedback()
                }

                if (homeFragment != null && !homeFragment!!.isInitFinished) {
                    homeFragment!!.initServerRequests()
                } else if (!mOfflineModeRefreshed) {
                    mOfflineModeRefreshed = true
                    refreshHome(true)
                }
            }

        }
    }

    /**
     * Completion passed to permissionGate.requestAccess. It updates the search icon for the new
     * grant state, then resets the gate.
     */
    fun refreshMenu() {
        updateSearchIcon()
        permissionGate.reset()
    }

    fun updateSearchIcon() {
        searchMenuItem?.let {
            searchMenuHelper.updateMenuItem(it, permissionGate.isGranted())
        }
    }

    /**
     * Forces a slide refresh when asked and always hides the progress bar, so the loading state
     * ends even without a home fragment.
     */
    protected fun refreshHome(forceRefresh: Boolean) {
        if (homeFragment != null) {
            homeFragment!!.refreshSlides(forceRefresh, false)
        }
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
    }


    /**
     * Does nothing unless some sync is enabled. Without auto-restore, a backup starts with flags
     * 8. With auto-restore, the content-check-gated initial backup starts only when contacts
     * auto-restore is not running, and this method does not try again later.
     */
    protected fun startInitialSync() {
        if (syncManager!!.isAnySyncEnabled()) {
            if (!mApiConfigManager!!.isAutoRestoreEnabled()) {
                backupManager!!.startBackupWithFlags(applicationContext, 8)
            } else {
                if (!autoRestoreService.isContactsAutoRestoreRunning()) {
                    backupManager!!.startInitialBackupIfContentCheckFinished()
                }
            }
        }
    }

    companion object {
        private val TAG = MainMenuActivity::class.java.simpleName
    }

}
