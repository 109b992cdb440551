/*
 * Retrofit interface whose register call POSTs an optional body to a caller-supplied full URL with
 * caller-supplied headers, returning a raw response-body call.
 */
package com.bridato.syncdrive.android.network.interfaces.notifier

import com.minonia.android.network.annotations.NetworkRuntimeMarker
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface NotifierApi {
    @NetworkRuntimeMarker
    @POST
    fun register(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody?
    ): Call<ResponseBody?>?
}
