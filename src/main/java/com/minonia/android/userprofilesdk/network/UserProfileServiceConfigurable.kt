/*
 * Supplies the user id, headers and service that UserProfileNetworkManager reads; it never reads
 * timeout or isEnabled.
 */
package com.minonia.android.userprofilesdk.network

interface UserProfileServiceConfigurable {
    val userId : String

    val timeout : Int

    val isEnabled : Boolean

    fun getHeaders(lcid : String?): Map<String, String>

    val userProfileService : UserProfileService
}
