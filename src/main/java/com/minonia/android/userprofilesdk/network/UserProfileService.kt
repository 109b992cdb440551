/*
 * Retrofit declarations for the profile endpoints; each returns a Call that is sent only when
 * executed or enqueued, with paths relative to the Retrofit base URL and headers supplied per call
 * as a map.
 */
package com.minonia.android.userprofilesdk.network

import com.minonia.android.userprofilesdk.data.UserProfileRequestAcceptedModel
import com.minonia.android.userprofilesdk.data.UserProfileResponseDataModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserProfileService {

    /**
     * userIdArray is expanded to one query parameter per list element.
     */
    @GET("profiles")
    fun getProfiles(
        @Query("userIdArray") userIdArray: List<String>,
        @Query("filter") filter: String,
        @Query("ignoreErrors") ignoreErrors: Boolean,
        @HeaderMap headers: Map<String, String>
    ): Call<List<UserProfileResponseDataModel>>

    /**
     * {lcid} is replaced by the URL-encoded argument, so "a/b" becomes profile/a%2Fb.
     */
    @GET("profile/{lcid}")
    fun getProfile(
        @Path("lcid") lcid: String,
        @HeaderMap headers: Map<String, String>
    ): Call<UserProfileResponseDataModel>

    /**
     * POST and PUT share path and body type, e.g. body
     * {"public":{"firstName":"A","lastName":"B","userId":"u"}}.
     */
    @POST("profile/{lcid}")
    fun createProfile(
        @Path("lcid") lcid: String,
        @HeaderMap headers: Map<String, String>,
        @Body userProfileRequestBody: UserProfileRequestAcceptedModel
    ): Call<ResponseBody>

    @PUT("profile/{lcid}")
    fun updateProfile(@Path("lcid") lcid: String,
                      @HeaderMap headers: Map<String, String>,
                      @Body userProfileRequestBody: UserProfileRequestAcceptedModel
    ): Call<ResponseBody>
}
