package com.minonia.android.userpreferences.model

import com.minonia.android.network.annotations.NetworkRuntimeMarker
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

@JvmSuppressWildcards
interface UserPreferencesApi {

    /**
     * The RetroFit annotation to call the API function to fetch the user preferences.
     * @param url the url address
     * @param headers a map of header parameters
     */
    @NetworkRuntimeMarker
    @GET
    fun fetchUserPreferences(@Url url: String,
                             @HeaderMap headers: Map<String, String>): Call<UserPreferences>

    /**
     * The RetroFit annotation to call the API function to create the user preferences.
     * @param url the url address
     * @param bodyPayload request body as [RequestBody]
     * @param headers a map of header parameters
     */
    @NetworkRuntimeMarker
    @POST
    fun createUserPreferences(@Url url: String,
                              @Body bodyPayload: RequestBody,
                              @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    /**
     * The RetroFit annotation to call the API function to update the user preferences.
     * @param url the url address, or complete url address as [String]
     * @param bodyPayload request body as [RequestBody]
     * @param headers a map of header parameters
     */
    @NetworkRuntimeMarker
    @PUT
    fun updateUserPreferences(@Url url: String,
                              @Body bodyPayload: RequestBody,
                              @HeaderMap headers: Map<String, String>): Call<ResponseBody>
}
