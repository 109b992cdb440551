/*
 * Declares callback-based profile reads by one id, by a list of ids or in full. Each read reports
 * through success and failure lambdas, and the failure lambda takes a non-null error code. The
 * interface also declares clearing a cache.
 */
package com.minonia.android.userprofilesdk.service

import com.minonia.android.userprofilesdk.model.UserProfileData

interface UserProfileRemoteReader {
    fun getProfile(
        lcid: String, onSuccess: (userProfileData: UserProfileData) -> Unit,
        onFailure: (errorCode: Long) -> Unit
    )
    fun getProfilesByIds(
        userIds: List<String>,
        onSuccess: (userProfileData: List<UserProfileData>) -> Unit,
        onFailure: (errorCode: Long) -> Unit
    )

    fun getAllProfiles(
        onSuccess: (userProfileData: List<UserProfileData>) -> Unit,
        onFailure: (errorCode: Long) -> Unit
    )

    fun clearCache()
}
