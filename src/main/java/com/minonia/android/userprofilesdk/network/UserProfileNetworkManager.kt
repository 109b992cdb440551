/*
 * Runs the profile REST calls synchronously. Each method builds a Retrofit Call on the configured
 * UserProfileService with headers from getHeaders, executes it on the calling thread, and returns
 * the Response, or null when execution throws IOException. Create and update send the configured
 * user's id and the given names; only update passes a non-null argument to getHeaders.
 */
package com.minonia.android.userprofilesdk.network

import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.data.UserProfileRequestAcceptedModel
import com.minonia.android.userprofilesdk.data.UserProfileRequestBody
import com.minonia.android.userprofilesdk.data.UserProfileResponseDataModel
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class UserProfileNetworkManager constructor(
    private val userProfileServiceConfigurable: UserProfileServiceConfigurable,
    private val log: Logger
) {
    /**
     * Posts to profile/{userId} for the configured user; an HTTP error still yields a non-null
     * Response, so callers check isSuccessful.
     */
    fun createProfile(firstName: String, lastName: String): Response<ResponseBody>? {
        var response: Response<ResponseBody>? = null
        log.debug(TAG, "Calling crate Profile network api ......")
        val userId = userProfileServiceConfigurable.userId
        val userProfileRequestBody = UserProfileRequestAcceptedModel(
            UserProfileRequestBody(
                firstName,
                lastName,
                userId
            )
        )
        val call: Call<ResponseBody> =
            userProfileServiceConfigurable.userProfileService.createProfile(userId, userProfileServiceConfigurable.getHeaders(null), userProfileRequestBody)
        try {
            // execute() blocks until the server answers, and Android rejects network I/O on the
            // main thread, so this runs on a worker thread; only IOException is caught, logged and
            // turned into null.
            response = call.execute()
        } catch (e: IOException) {
            log.debug(TAG, "response is failure : $e")
        }
        return response
    }

    /**
     * Fetches one profile by the given id rather than the configured userId; a successful body is
     * decoded into UserProfileResponseDataModel.
     */
    fun getProfile(userLcid: String): Response<UserProfileResponseDataModel>? {
        log.debug(TAG, "Calling get Profile network api ......")
        var response: Response<UserProfileResponseDataModel>? = null
        val call: Call<UserProfileResponseDataModel> = userProfileServiceConfigurable.userProfileService.getProfile(
            userLcid,
            userProfileServiceConfigurable.getHeaders(null)
        )
        try {
            response = call.execute()
        } catch (e: IOException) {
            log.debug(TAG, "response is failure : $e")
        }
        return response
    }

    fun getProfiles(memberLcids: List<String>): Response<List<UserProfileResponseDataModel>>? {
        log.debug(TAG, "Calling get Profiles network api ......")
        var response: Response<List<UserProfileResponseDataModel>>? = null
        // Retrofit sends one userIdArray parameter per id, e.g. [a, b] gives
        // userIdArray=a&userIdArray=b, and an empty list sends none; filter is fixed to "none" and
        // ignoreErrors to true.
        val call: Call<List<UserProfileResponseDataModel>> =
            userProfileServiceConfigurable.userProfileService.getProfiles(
                memberLcids,
                "none",
                true,
                userProfileServiceConfigurable.getHeaders(null)
            )
        try {
            response = call.execute()
        } catch (e: IOException) {
            log.debug(TAG, "response is failure : $e")
        }
        return response
    }

    /**
     * Sends the same body as createProfile, but with PUT, and profileCode goes to getHeaders.
     */
    fun updateProfile(firstName: String, lastName: String, profileCode: String): Response<ResponseBody>? {
        var response: Response<ResponseBody>? = null
        log.debug(TAG, "Calling Update Profile network api ......")
        val userId = userProfileServiceConfigurable.userId
        val userProfileRequestBody = UserProfileRequestAcceptedModel(
            UserProfileRequestBody(
                firstName,
                lastName,
                userId
            )
        )
        val call: Call<ResponseBody> = userProfileServiceConfigurable.userProfileService.updateProfile(
            userId,
            userProfileServiceConfigurable.getHeaders(profileCode),
            userProfileRequestBody
        )
        try {
            response = call.execute()
        } catch (e: IOException) {
            log.debug(TAG, "response is failure : $e")
        }
        return response
    }

    companion object {
        /**
         * Class simple name, used as the log tag.
         */
        private val TAG = UserProfileNetworkManager::class.java.simpleName
    }
}
