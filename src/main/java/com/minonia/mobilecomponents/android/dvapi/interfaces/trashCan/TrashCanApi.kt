/*
 * Retrofit interface for listing, purging and restoring trash items. Every call takes its full URL
 * and headers from the caller at runtime, and every request sends Cache-Control no-cache.
 */
package com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan

import com.minonia.android.network.annotations.NetworkRuntimeQualifier
import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TrashCanApi {

    /**
     * requestUri goes out as the uri query parameter, and the configured converter parses the body
     * into TrashCanResponse.
     */
    @Headers(
        "Cache-Control:no-cache"
    )
    @GET
    @NetworkRuntimeQualifier
    fun getTrashItems(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("uri") requestUri: String
    ) : Call<TrashCanResponse>

    /**
     * Each entry of requestUri becomes its own uri form field, so [a, b] is sent as uri=a&uri=b.
     * The raw ResponseBody returned must be closed by the caller after reading.
     */
    @FormUrlEncoded
    @Headers(
        "Cache-Control:no-cache"
    )
    @POST
    @NetworkRuntimeQualifier
    fun purgeTrashItems(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("uri") requestUri: List<String>
    ) : Call<ResponseBody>

    /**
     * Declared exactly like purgeTrashItems, so the request differs only by the url the caller
     * passes.
     */
    @FormUrlEncoded
    @Headers(
        "Cache-Control:no-cache"
    )
    @POST
    @NetworkRuntimeQualifier
    fun restoreTrashItems(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("uri") requestUri: List<String>
    ) : Call<ResponseBody>
}
