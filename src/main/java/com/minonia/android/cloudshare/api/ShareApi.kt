/*
 * Retrofit service interface for the share backend, covering share creation, share listing, member
 * listing and share-token auth and refresh. Each method returns an unexecuted Call that the tasks
 * run with execute or enqueue. Headers come in as a per-call map, so the caller supplies any auth
 * headers. Query maps carry optional paging and filter keys that the tasks fill.
 */
package com.minonia.android.cloudshare.api

import com.minonia.android.cloudshare.retrofit.model.Members
import com.minonia.android.cloudshare.retrofit.model.Share
import com.minonia.android.cloudshare.retrofit.model.ShareAuth
import com.minonia.android.cloudshare.retrofit.model.SharesModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ShareApi {
    @POST("user/{userUid}/shares")
    fun createShare(@HeaderMap headers: Map<String, String>, @Body body: RequestBody, @Path("userUid") userUid: String): Call<Share>

    /**
     * Sends the token as a form-encoded body field named shareToken, not as JSON.
     */
    @FormUrlEncoded
    @POST("auth/refresh")
    fun refreshAuth(@HeaderMap headers: Map<String, String>, @Field("shareToken") shareToken: String): Call<ShareAuth>

    @GET("shares")
    fun getShares(@HeaderMap headers: Map<String, String>, @QueryMap queryParams: Map<String, String>): Call<SharesModel>

    @GET("shares/{shareUid}/members")
    fun getMembers(@Path("shareUid") shareUid: String,
                   @HeaderMap headers: Map<String, String>,
                   @QueryMap queryParams: Map<String, String>?): Call<Members>

    @FormUrlEncoded
    @POST("auth")
    fun authenticateShare(@HeaderMap headers: Map<String, String>, @Field("shareUid") shareUid: String): Call<ShareAuth>

}
