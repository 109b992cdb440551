/*
 * Serves profile reads by passing each request, with its success and failure callbacks, straight
 * to a UserProfileServiceManageable; it keeps no state of its own. Results arrive only through
 * those callbacks, and failures are reported as a Long.
 */
package com.minonia.android.userprofilesdk

import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader
import com.minonia.android.userprofilesdk.service.UserProfileServiceManageable

class UserProfileRepository(private val userProfileServiceManager: UserProfileServiceManageable) : UserProfileRemoteReader {
    override fun getProfilesByIds(memberLcids: List<String>, onGetUserProfileListSuccess: (List<UserProfileData>) -> Unit,
                                  onGetUserProfileListFailed: (Long) -> Unit) {
        // The id list and both callbacks go through unchanged, so the manager decides how an empty
        // list is handled.
        userProfileServiceManager.getProfilesByIds(memberLcids, onGetUserProfileListSuccess, onGetUserProfileListFailed)
    }

    override fun getProfile(userLcid: String, onUserProfileGetResult: (profile: UserProfileData) -> Unit,
                            onUserProfileGetResultOnFailure: (Long) -> Unit) {
        // Always passes true as the manager's first argument; callers of this method cannot set
        // that flag.
        userProfileServiceManager.getProfile(true, userLcid, onUserProfileGetResult, onUserProfileGetResultOnFailure)
    }

    override fun getAllProfiles(onRefreshProfileListSuccess: (List<UserProfileData>) -> Unit,
                                onGetUserProfileListFailed: (Long) -> Unit) {
        userProfileServiceManager.getAllProfiles(onRefreshProfileListSuccess, onGetUserProfileListFailed)
    }

    override fun clearCache() {
        // Clearing is delegated as well; any cache lives in the manager, not here.
        userProfileServiceManager.clearCache()
    }
}
