/*
 * Drives the family share screen by loading member profiles through FamilyShareSelector, sorting
 * them by name and pushing them into the view, either as avatars or as contacts. Load failure
 * codes become navigation or error dialogs. The presenter is also a BroadcastReceiver for three
 * local actions (copy completed, vault sync succeeded, vault sync failed); it registers for them
 * in clearSelection and unregisters in onCancel, so those two calls must be paired. Whenever an
 * activity is needed, the view it was given is cast to FamilyShareActivity. The selected owner's
 * display name is shared with the header through ContentOwnerSelection.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import app.permission.base.LocalBroadcastHelper
import app.options.Options
import app.options.Placeholder
import com.bridato.syncdrive.android.model.notifier.NotifierHandler
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.FamilyShareSyncAdapterIntentService
import com.bridato.syncdrive.android.ui.gui.activities.FamilyShareActivity
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.features.familyshare.FamilyShareAnalytics
import com.minonia.android.features.familyshare.FamilyShareDialogs
import com.minonia.android.features.familyshare.FamilyShareSelector
import com.minonia.android.features.userprofile.UserProfileUxServiceProvider
import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.UserProfileAnalytics
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.sort.ProfileNameComparator
import java.util.ArrayList

/**
 * Presenter for Family Share activity.
 * @param familySharePicker FamilyShare picker no data popup dialog
 * @param familyShareView View for family share
 * @param familyShareUxServiceProvider FamilyShareUxServiceProvider (Glue for ux helper)
 * @param userProfileUxServiceProvider UserProfileUxServiceProvider (Glue for ux helper)
 * @param options Options
 * @param alertDialogBuilderFactory Build alert dialog factory
 * @param log Logger
 * @param wifiStatusProvider wifi status provider
 * @param localBroadcastManager local broadcast manager
 * @param placeholder Placeholder
 * @param authenticationManager Authentication manager
 * @param notifierHandler notifier handler.
 */
class FamilySharePresenter(
    private val familySharePicker: FamilyShareDialogs,
    private val familyShareView: FamilyShareContactsView,
    private val familyShareUxServiceProvider: FamilyShareSelector,
    private val userProfileUxServiceProvider: UserProfileUxServiceProvider,
    private val options: Options,
    alertDialogBuilderFactory: EmptyHolder,
    private val log: Logger,
    private val wifiStatusProvider: WifiStatusProvider,
    private val localBroadcastManager: LocalBroadcastHelper,
    private val placeholder: Placeholder,
    private val authenticationManager: AtpAuthService,
    private val notifierHandler: NotifierHandler,
    private val activityLauncher: ActivityLauncher,
    private val userProfileAnalyticsHelper: UserProfileAnalytics,
    private val familyShareAnalyticsHelper: FamilyShareAnalytics,
    private val familyShareByContentOwnerFilterable: ContentOwnerSelection,
    private val familyShareErrorDialogUtil: FamilyShareErrorDialogUtil
) : BroadcastReceiver(), FamilyShareActions, ErrorDialogListenerFactory {

    companion object {
        private val TAG = FamilySharePresenter::class.java.simpleName
    }

    /**
     * Only cancels the notification held by notifierHandler.
     */
    override fun hidePickerDialog() {
        notifierHandler.cancelNotification()
    }

    /**
     * Starts FamilyShareSyncAdapterIntentService. Any Exception from startService is logged at
     * debug level and not rethrown, so callers such as onReceive carry on.
     */
    override fun showShareMessage(context: Context) {
        log.debug(TAG, "startSyncAdapterService()")
        try {
            context.startService(Intent(context, FamilyShareSyncAdapterIntentService::class.java))
        } catch (e: Exception) {
            log.debug(TAG, "Exception at startService(FamilyShareSyncAdapterIntentService.class)")
        }
    }

    /**
     * The returned listener cancels the dialog before choosing between opening the main menu and
     * finishing the activity.
     */
    override fun createClickListener(activity: Activity, alertDialog: AlertDialog): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            alertDialog.cancel()
            // bring up the main menu when this activity is the task root, else just finish it
            if (activity.isTaskRoot) {
                // In this branch the activity itself is left running.
                activity.startActivity(Intent(activity, MainMenuActivity::class.java))
            } else {
                activity.finish()
            }
        }
    }

    /**
     * Undoes the registrations made in clearSelection; without this call the receiver stays
     * registered with the broadcast manager.
     */
    override fun onCancel() {
        localBroadcastManager.broadcastManager.unregisterReceiver(this)
    }

    /**
     * Records the analytics event, then opens the user profile view with the "edit_profile"
     * argument.
     */
    override fun showShareChooser(activity: Activity) {
        userProfileAnalyticsHelper.trackEditProfileMenuOption()
        activityLauncher.launchUserProfileView(activity, "edit_profile")
    }

    override fun showProgress() {
        // Successful loads go to updateProfiles (the contact list); failures go to onProfileError
        // with their error code.
        familyShareUxServiceProvider.loadMembers(
            { updateProfiles(it) },
            { this.onProfileError(it) }
        )
    }

    override fun showPickerDialog() {
        // Loads members for the signed-in user's uid; results go to onProfilesLoaded (the avatars)
        // and failures to the same onProfileError.
        val userId = authenticationManager.userUid
        familyShareUxServiceProvider.loadMembersByUid(
            userId,
            { this.onProfilesLoaded(it) },
            { this.onProfileError(it) }
        )
    }

    override fun showShareError(activity: Activity) {
        familySharePicker.showEmptyDialog(activity)
    }

    override fun openShareSettings(activity: Activity) {
        familySharePicker.showIntroDialog(activity)
    }

    /**
     * Throws ClassCastException when the view is not a FamilyShareActivity; onProfileError and the
     * sync failure branch of onReceive depend on this cast.
     */
    fun getFamilyShareActivity(): Activity = familyShareView as FamilyShareActivity

    override fun clearSelection() {
        // The same receiver is registered once for each of the three actions handled in onReceive.
        localBroadcastManager.broadcastManager.registerReceiver(
            this,
            IntentFilter("com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED")
        )
        localBroadcastManager.broadcastManager.registerReceiver(
            this,
            IntentFilter("com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_FAILED")
        )
        localBroadcastManager.broadcastManager.registerReceiver(
            this,
            IntentFilter("com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_SUCCEED")
        )
    }

    override fun finishShare(activity: Activity) {
        familySharePicker.showLimitDialog(activity)
    }

    fun onProfilesLoaded(profiles: List<UserProfileData>) {
        log.debug(TAG, "Going to refresh Avatars view $profiles")

        // sortedWith returns a new list, so the caller's order is untouched. The notifier is
        // registered only after the view has the avatars.
        val sortedProfilesList: List<UserProfileData> = profiles.sortedWith(
            ProfileNameComparator()
        )

        familyShareAnalyticsHelper.trackScreenPresented()
        familyShareView.showSelectedUsers(sortedProfilesList)

        notifierHandler.register()
    }

    fun updateProfiles(profiles: List<UserProfileData>) {
        val sortedProfiles = profiles.sortedWith(ProfileNameComparator())
        // Finds the signed-in user's own profile by matching its userId against the auth uid; only
        // the first match is used.
        val myProfile = sortedProfiles.find { profileData ->
            authenticationManager.userUid == profileData.userId
        }

        // If the current user is the selected owner, refresh the selected display name
        if (myProfile != null) {
            // Here the selection id is compared with a user id. When the user is the selected
            // owner, the name is rebuilt: first name "A" and last name "B" give "A B".
            if (familyShareByContentOwnerFilterable.selectedLcid == myProfile.userId) {
                familyShareByContentOwnerFilterable.selectedDisplayName =
                    myProfile.firstName + " " + myProfile.lastName
            }
        }
        familyShareView.showContacts(sortedProfiles)
    }

    fun onProfileError(reason: Long?) {
        log.debug(TAG, "Get Profile n/w call failed with profile not found error: $reason")
        val activity = getFamilyShareActivity()
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // dialog is shown on a dead window.
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Only codes 1100, 1 and 0 are handled; null or any other code does nothing. 1100
            // opens profile creation and finishes this activity. 1 shows the connectivity dialog
            // and 0 the unknown error dialog, each after tracking the screen.
            when (reason) {
                1100L -> {
                    log.debug(TAG, "Get Profile n/w call failed with profile not found error")
                    userProfileUxServiceProvider.navigateTo(activity, "create_profile", "create_profile_from_family_share")
                    activity.finish()
                }
                1L -> {
                    log.debug(TAG, "Get Profile n/w call failed with network error")
                    familyShareAnalyticsHelper.trackScreenPresented()
                    familyShareErrorDialogUtil.showConnectivityErrorDialog(activity, this)
                }
                0L -> {
                    familyShareAnalyticsHelper.trackScreenPresented()
                    familyShareErrorDialogUtil.showUnknownErrorDialog(activity, this)
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        log.debug(TAG, "onReceive")
        val intentAction = intent?.action
        // A null intent gives a null action, which matches none of the branches.
        when {
            intentAction == "com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_SUCCEED" -> {
                log.debug(TAG, "refreshOnRepoSync")
                val syncCommandReceived = intent?.getStringExtra("command_extra")
                // Only repo-sync commands count. Missing counts default to -1, so absent extras
                // never count as a change.
                if (intent != null && "command_repo_sync" == syncCommandReceived) {
                    val vaultSyncInsertedCount = intent.getLongExtra("vault_sync_inserted_count", -1L)
                    val vaultSyncDeletedCount = intent.getLongExtra("vault_sync_deleted_count", -1L)
                    // Contacts are hidden when anything was inserted or deleted: inserted 0 and
                    // deleted 3 hides them, while 0 and 0 keeps them.
                    if (0L < vaultSyncInsertedCount ||
                        0L < vaultSyncDeletedCount
                    ) {
                        familyShareView.hideContacts()
                    }
                }
            }
            intentAction == "com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED" -> {
                val extras = intent?.extras
                val actionType = extras?.getString("action_type")
                val copySuccessList = extras?.getSerializable("item_copy_success")
                // The sync service is started only for ADD_TO_FAMILY_SHARE results that have a
                // non-null context and at least one copied item.
                if (context != null && "ADD_TO_FAMILY_SHARE" == actionType) {
                    // The extra is cast to ArrayList; any other Serializable type here would throw
                    // ClassCastException.
                    if (copySuccessList != null && (copySuccessList as ArrayList<*>).isNotEmpty()) {
                        showShareMessage(context)
                    }
                }
            }
            intentAction == "com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_FAILED" -> {
                // Sync failures while no network is connected are ignored; only a failure with a
                // live connection shows the unknown error dialog.
                if (wifiStatusProvider.isActiveNetworkConnected()) {
                    familyShareErrorDialogUtil.showUnknownErrorDialog(getFamilyShareActivity(), this)
                }
            }
        }
    }
}
