/*
 * Loads family-share profile lists and starts the share flow, sending results and numeric error
 * codes back through caller-supplied callbacks or a FamilyShareNavigator. Both list loaders launch
 * a coroutine on the background context, then switch to the IO context before calling
 * UserProfileRemoteReader. Any throw from that call is reported as code 0. shareWithSelection
 * first looks up the signed-in user's profile. If one exists, it opens the selection; code 1100
 * leads to profile creation, and codes 1 and 0 show dialogs. onShareComplete wipes the share
 * provider state, the profile cache and the database together.
 */
package com.minonia.android.features.familyshare

import android.app.Activity
import android.content.Intent
import app.options.Options
import com.bridato.syncdrive.android.model.appexit.AuthService
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FamilyShareDatabase
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.cloudshare.api3.CloudShareProvider
import com.minonia.android.cloudshare.api3.ShareStateListener
import com.minonia.android.dialog.Navigator
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.familyshare.sdk.SelectionSource
import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader
import com.tracfone.simple.cloud.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FamilyShareUxServiceProvider(
    private val options: Options,
    private val intentActivityManager: AuthService,
    private val familyShareConfiguration: CloudShareProvider,
    private val userProfileServiceProvider: UserProfileRemoteReader,
    private val navigator: Navigator,
    private val contextPool: DispatcherProvider,
    private val wifiStatusProvider: WifiStatusProvider,
    private val authenticationManager: AtpAuthService,
    private val familyShareDatabase: FamilyShareDatabase,
    private val log: Logger
) : FamilyShareSelector, ShareStateListener {

    override fun loadMembers(
        onRefreshListReceived: (List<UserProfileData>) -> Unit,
        onProfileListError: (error: Long?) -> Unit
    ) {
        // The reader call and its callbacks run inside the IO block. Here the success callback
        // goes straight to the caller and skips the logging in deliverProfileList.
        GlobalScope.launch(contextPool.backgroundContext) {
            withContext(contextPool.ioContext) {
                try {
                    userProfileServiceProvider.getAllProfiles(
                        { userProfiles ->
                            onRefreshListReceived(userProfiles)
                        },
                        { error ->
                            onGetUserProfileListFailed(onProfileListError, error)
                        })
                } catch (e: Throwable) {
                    log.error(TAG, "Throwing exception from refreshProfileList ", e)
                    // 0L is the same code that onGetUserProfileListFailed treats as an unknown
                    // error.
                    onProfileListError(0L)
                }
            }
        }
    }

    override fun showSelection(activity: Activity) {
        // The target action comes from intentActivityManager, not from the passed activity. The
        // passed activity is then finished, so the caller's screen closes once the new one starts.
        intentActivityManager.startActivity(Intent(intentActivityManager.actionSharedFolder))
        activity.finish()
    }

    override fun onShareComplete() {
        log.debug(TAG, "Clearing Family Share feature related information...")
        // All three clears share one try, so if reset() throws, the profile cache and the database
        // are left uncleared and only the error is logged.
        try {
            familyShareConfiguration.reset()
            userProfileServiceProvider.clearCache()
            familyShareDatabase.clearAllData()
        } catch (e: Throwable) {
            log.error(TAG, "Something went wrong deleting Family Share info.", e)
        }
        log.debug(TAG, "Finished clearing Family Share feature related information.")
    }

    override fun loadMembersByUid(
        userLcid: String,
        onProfileListReceived: (List<UserProfileData>) -> Unit,
        onProfileListError: (error: Long?) -> Unit
    ) {
        // The offline check runs before any coroutine starts, so code 1 is delivered synchronously
        // on the caller's thread. It is the same code the reader's error path uses for network
        // failures.
        if (!wifiStatusProvider.isActiveNetworkConnected) {
            log.debug(TAG, "Get Profiles network Failed due to unavailable network")
            onProfileListError(1L)
            return
        }
        GlobalScope.launch(contextPool.backgroundContext) {
            withContext(contextPool.ioContext) {
                log.debug(TAG, "Calling get Profiles network api")
                try {
                    // Null recipients are dropped. An empty recipient list is still sent to
                    // getProfilesByIds.
                    userProfileServiceProvider.getProfilesByIds(
                        familyShareConfiguration.getRecipients().filterNotNull(),
                        { userProfiles ->
                            deliverProfileList(onProfileListReceived, userProfiles)
                        },
                        { error ->
                            onGetUserProfileListFailed(onProfileListError, error)
                        })
                } catch (e: Throwable) {
                    log.error(TAG, "Throwing exception from onUserProfileGetResult ", e)
                    onProfileListError(0L)
                }
            }
        }
    }

    override fun shareWithSelection(
        familyShareOnUserProfileExist: FamilyShareNavigator,
        descriptionItems: List<*>,
        activity: Activity,
        selectionSource: SelectionSource
    ) {
        // Unlike the loaders, this call runs directly on the caller's thread. The current user is
        // identified by authenticationManager.userUid.
        userProfileServiceProvider.getProfile(
            authenticationManager.userUid,
            { userProfile ->
                onUserProfileExistSuccess(
                    familyShareOnUserProfileExist,
                    userProfile,
                    descriptionItems,
                    activity,
                    selectionSource
                )
            },
            { error ->
                onUserProfileExistFailed(
                    familyShareOnUserProfileExist, error, activity
                )
            })
    }

    /**
     * Error codes map to different deliveries: 1 and 1100 are passed on from a new background
     * coroutine, and 0 is passed on synchronously. Any other value, including null, never reaches
     * onProfileListError. For example, 1 matches only the first if, because the following
     * if/else-if chain checks only 1100 and 0, so the callback fires once. An error of 5 gets no
     * callback.
     */
    fun onGetUserProfileListFailed(onProfileListError: (error: Long?) -> Unit, error: Long?) {
        if (error == 1L) {
            GlobalScope.launch(contextPool.backgroundContext) {
                onProfileListError(error)
            }
        }
        if (error == 1100L) {
            GlobalScope.launch(contextPool.backgroundContext) {
                log.debug(TAG, "Get Profile call not found error")
                onProfileListError(error)
            }
        } else if (error == 0L) {
            log.debug(TAG, "Get Profile call un known error")
            onProfileListError(error)
        }
    }

    fun deliverProfileList(
        onProfileListReceived: (List<UserProfileData>) -> Unit,
        userProfiles: List<UserProfileData>
    ) {
        // The whole list's toString() is written to the debug log along with its size.
        log.debug(TAG, "Returning Profiles ...${userProfiles.size}  ${userProfiles.toString()}")
        onProfileListReceived(userProfiles)
    }

    /**
     * Uses the same code meanings as the list path. 1100 means no profile exists and routes to the
     * create-profile screen. 1 means no network, and 0 means unknown, and each shows its own
     * dialog. Any other code, including null, does nothing.
     */
    fun onUserProfileExistFailed(
        familyShareOnUserProfileExist: FamilyShareNavigator,
        error: Long?,
        activity: Activity
    ) {
        if (error == 1100L) {
            GlobalScope.launch(contextPool.backgroundContext) {
                navigator.navigateTo(
                    activity, "create_profile", "create_profile_from_add_to_family_share"
                )
            }
        } else if (error == 1L) { // Give appropriate messages for exceptions like no network. etc
            log.debug(TAG, "Get Profile call Network error ")
            GlobalScope.launch(contextPool.backgroundContext) {
                // The dialog strings are read from the activity inside the coroutine, just before
                // showErrorDialog.
                val errorTitle = activity.getString(R.string.no_internet_connectivity_title)
                val errorDetails = activity.getString(R.string.no_internet_connectivity_message)
                familyShareOnUserProfileExist.showErrorDialog(activity, errorTitle, errorDetails)
            }
        } else if (error == 0L) {
            log.debug(TAG, "Get Profile call un known error")
            GlobalScope.launch(contextPool.backgroundContext) {
                val errorTitle = activity.getString(R.string.error_generic)
                val errorDetails = activity.getString(R.string.error_generic_details)
                familyShareOnUserProfileExist.showErrorDialog(activity, errorTitle, errorDetails)
            }
        }
    }

    fun onUserProfileExistSuccess(
        familyShareOnUserProfileExist: FamilyShareNavigator,
        userProfile: UserProfileData?,
        descriptionItems: List<*>,
        activity: Activity,
        selectionSource: SelectionSource
    ) {
        // A null profile on the success path does nothing, so the caller gets neither a selection
        // screen nor an error.
        userProfile?.let {
            GlobalScope.launch(contextPool.backgroundContext) {
                familyShareOnUserProfileExist.openFamilyShareSelection(
                    activity, descriptionItems, selectionSource
                )
            }
        }
    }

    companion object {
        /**
         * The class's simple name is used as the tag for every log line in this file.
         */
        private val TAG = FamilyShareUxServiceProvider::class.java.simpleName
    }

}
