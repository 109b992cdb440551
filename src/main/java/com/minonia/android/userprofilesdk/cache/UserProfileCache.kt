/*
 * Declares a user profile store keyed by lcid. It offers reads, single-profile inserts, updates
 * and deletes, and a bulk replace that takes both member lcids and the profiles to store.
 */
package com.minonia.android.userprofilesdk.cache

import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.model.UserProfileDataModel

interface UserProfileCache {
    fun clear()
    fun getProfile(lcid: String): UserProfileDataModel?
    fun insertUserProfile(userProfileDataModel: UserProfileData)
    fun getAllProfiles(): List<UserProfileData>
    fun updateProfile(userLcid: String, firstName: String, lastName: String)
    fun deleteProfile(userLcid: String)

    fun insertUserProfileByName(userLcid: String, firstName: String, lastName: String)
    fun replaceProfiles(memberLcids: List<String>, userProfilesList: List<UserProfileData>)
}
