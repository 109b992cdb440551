/*
 * Declares the profile service the interactor drives. Reads report through lambdas, and the
 * single-profile read takes a forceRemoteRead flag. Create and update report through
 * UserProfileCallback and take names and a profile code but no user id. Read failures carry a
 * non-null Long, while create and update failures may carry null.
 */
package com.minonia.android.userprofilesdk.service

import com.minonia.android.userprofilesdk.model.UserProfileData

interface UserProfileServiceManageable {
    fun getProfile(
        forceRemoteRead: Boolean,
        userId: String,
        onSuccess: (userProfileData: UserProfileData) -> Unit,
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
    fun createProfile(firstName: String, lastName: String, callback: UserProfileCallback)

    fun updateProfile(firstName: String, lastName: String, profileCode: String, callback: UserProfileCallback)
    fun clearCache()
}
