/*
 * Declares blocking local storage for user profiles keyed by a user id string, with whole-record
 * and name-only writes, reads by id or in bulk, and removal.
 */
package com.minonia.android.userprofilesdk.database

import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.model.UserProfileDataModel

interface UserProfileDao {
    fun insertProfile(userProfileData: UserProfileData)
    /**
     * The result is nullable because the database handler returns null when no row matches the id.
     */
    fun getProfile(lcid: String): UserProfileDataModel?
    fun insertProfiles(userProfiles: List<UserProfileData>)
    fun getAllProfiles(): List<UserProfileData>
    fun updateProfile(userLcid: String, firstName: String, lastName: String)
    fun deleteProfile(userLcid: String)
    fun createProfile(userLcid: String, firstName: String, lastName: String)
    fun clear()
}
