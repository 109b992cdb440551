/*
 * Home screen activity for the stand-alone version. In onCreate it may first launch a deep link
 * stored in preferences. It then registers the backup sync controller's preference listeners,
 * builds the sync service handler, and adds or recovers the home screen fragment before running
 * first-use backup setup. When authentication is required, it starts a login screen for a result
 * and, on success, forwards the returned command to the sync service handler.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bridato.syncdrive.android.model.configuration.ApplicationState
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
import com.bridato.syncdrive.android.model.util.sync.BackupManager
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkBase
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter
import com.bridato.syncdrive.android.ui.gui.fragments.HomeScreenFragment
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.BackupSyncController
import com.tracfone.simple.cloud.R
import d.e.c.a.a.l.marker.SelectionMarker
import javax.inject.Inject

class StandAloneMainMenuActivity : BaseActivity(), BackupSyncController.SyncFailureListener, SelectionMarker {

    @Inject
    lateinit var userPreferences: PreferencesStore

    @Inject
    lateinit var backupManager: BackupManager

    @Inject
    lateinit var syncStateManager: SyncSettingsManager

    @Inject
    lateinit var syncServiceHandlerFactory: NabSyncServiceHandlerFactory

    @Inject
    lateinit var backupSyncController: BackupSyncController

    @Inject
    lateinit var nabUiUtils: NabUiUtils

    @Inject
    lateinit var deepLinkManager: DeepLinkBase

    @Inject
    lateinit var deepLinkIntentFactory: DeepLinkRouter

    /**
     * Set when the fragment is created fresh or found again after a restore. It stays null if the
     * container view or a matching fragment is absent, and onResume then skips the adapter
     * refresh.
     */
    private var homeFragment: HomeScreenFragment? = null

    private var savedInstanceState: Bundle? = null

    private var nabCallback: NabCallback? = null

    /**
     * Created in onCreate around nabCallback; onActivityResult needs it to forward the login
     * result.
     */
    private var nabSyncServiceHandler: NabSyncServiceHandler? = null



    public override fun onAuthRequired() {

        runOnUiThread {}
        // Request code 37 ties this launch to the branch in onActivityResult that forwards the
        // login result.
        startActivityForResult(
                Intent(mPackageNameHelper.prefixWithPackageName(".wifilogin")),
                37)
    }

    public override fun onNabFailed() {
    }

    override fun isApplicationStateValidForActivity(applicationState: ApplicationState?): Boolean {
        // Every check also sets the reset-to-running flag. Only the CRASHED state is rejected, so
        // a null state passes.
        mResetAppStateToRunning = true
        return ApplicationState.CRASHED != applicationState
    }

    private val sendFinishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registered in onResume and removed in onPause, so this finish request is only acted
            // on while the activity is resumed.
            if (intent.action == "com.vcast.mediamanager.SendFinishAction") {
                finish()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        log.d(TAG, "onCreate start")

        // When the activity is already marked as exited, none of the setup below runs, so the
        // handler, the listeners and the fragment stay unset.
        if (exited) {
            return
        }

        // A non-empty display_screen value in the NAB preferences is turned into a router intent
        // and started, and the rest of onCreate still runs.
        if (mSellaLio.nabPreferences.contains("display_screen") &&
                !mSellaLio.nabPreferences.getString("display_screen", "")!!.isEmpty()) {
            val routerIntent: Intent? = deepLinkIntentFactory.createIntent(this, mSellaLio.nabPreferences.getString("display_screen", ""), false)
            startActivity(routerIntent)
        }

        mIsStandAloneVersion = true
        this.savedInstanceState = savedInstanceState

        userPreferences.putBoolean("authenticated_once", true)

        // The listeners registered here are unregistered again in onDestroy.
        backupSyncController.setFailureListener(this)

        backupSyncController.registerPreferenceListeners()

        setContentView(R.layout.main_menu_activity)

        setActionBarTitle(R.string.screen_title_home)
        enableNavigationDrawer(R.string.home_btn_home)

        // The callback must exist before the factory call, since the handler is built around it.
        nabCallback = StandAloneNabCallback(this)
        nabSyncServiceHandler = syncServiceHandlerFactory.create(nabCallback)

        // Check that the activity is using the layout version with
        // the fragment_container FrameLayout
        if (null != findViewById<View>(R.id.fragment_container)) {
            // However, if we're being restored from a previous state,
            // then we don't need to do anything and should return or then
            // we may end up with overlapping fragments.
            if (null == this.savedInstanceState) {
                // Create the home screen fragment

                homeFragment = HomeScreenFragment()

                // Pass an empty arguments bundle to the fragment
                val args = Bundle()
                homeFragment!!.arguments = args
                homeFragment!!.setHasOptionsMenu(true)
                // Add the fragment to the 'fragment_container' FrameLayout
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_container, homeFragment!!)
                transaction.commit()
            } else {
                // On restore the fragment manager has already recreated the fragment, so it is
                // looked up rather than added again. It is kept only if it is a
                // HomeScreenFragment.
                val homeScreenFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (homeScreenFragment is HomeScreenFragment) {
                    homeFragment = homeScreenFragment
                    log.d(TAG, "fragment: %s", homeFragment)
                }
            }
        }

        syncStateManager.restartTimer(false)
        handleFirstUseSetup()
        // When a logout check is required and the logout flag is set, the flag is cleared and
        // first-use setup runs a second time.
        if (mBaseActivityUtils.isLogoutCheckRequired() &&
                mSellaLio.nabPreferences.getBoolean("logout", false)) {
            mSellaLio.setLoggedOutFalse()
            handleFirstUseSetup()
        }
        // we have finished with our work in this restored activity, now set this variable
        // to null to begin new state creates
        this.savedInstanceState = null
        log.d(TAG, "onCreate :setting DisplayWhatsNew to false in case of SFO block and Govt account.")
        preferenceManager.saveDisplayWhatsNew(false)
        initiateBackUpFragment()
    }

    fun handleFirstUseSetup() {
        // Runs only on the home screen's first use, when the ever-shown flag is written to the NAB
        // preferences. If the first sync is still pending, FULL_SYNC is also set and a backup
        // starts with flags 8.
        if (nabUiUtils.isHomeScrFirstUse) {
            mSellaLio.nabPreferences.edit().putBoolean(HOME_SCREEN_EVER_SHOWN, true).apply() // use NAB preferences
            if (backupManager.isFirstSyncPending) {
                mSellaLio.nabPreferences.edit().putBoolean("FULL_SYNC", true).apply()
                backupManager.startBackupWithFlags(this, 8)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.d(TAG, " requestCode :: %d resultCode :: %d", requestCode, resultCode)

        when (requestCode) {
            37 -> if (Activity.RESULT_OK == resultCode) {
                // A missing extra gives command 0. The handler created in onCreate receives it
                // with a null second argument.
                val command = data!!.getIntExtra("service_call", 0)
                nabSyncServiceHandler!!.makeServiceCall(command, null)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu
        supportMenuInflater.inflate(R.menu.standalone_main_menu_option, menu)
        return true
    }

    public override fun onDestroy() {
        // Pairs with the registration in onCreate so the controller's preference listeners do not
        // outlive the activity.
        backupSyncController.unregisterPreferenceListeners()
        log.d(TAG, "onDestroy.called")
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        // Stops the analytics session that onResume starts.
        analyticsSessionStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sendFinishReceiver)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()
        analyticsSessionStart()
        // Reloads the home fragment's adapters each time the activity returns to the foreground.
        if (homeFragment != null) {
            homeFragment!!.refreshAdapters()
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(sendFinishReceiver, IntentFilter("com.vcast.mediamanager.SendFinishAction"))
        analytics.trackScreen(R.string.screen_home)
        // Checks the current intent for a deferred deep link on every resume.
        deepLinkManager.getDeferredDeepLinkIntent(this, this.intent)
    }

    companion object {
        private val TAG = "gui.activities.StandAloneMainMenuActivity"

        /**
         * Preference key written to the NAB preferences once the home screen has been shown on
         * first use.
         */
        private val HOME_SCREEN_EVER_SHOWN = "home_screen_ever_shown"
    }
}
