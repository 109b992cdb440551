/*
 * Retrofit interface for GET calls to absolute URLs; the streaming variant hands the body over
 * without buffering it whole in memory.
 */
package com.bridato.syncdrive.android.network.interfaces.generic;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {

    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<ResponseBody> get(@Url String url);

    @GET
    @Streaming
    @Headers("nrp#http_retry_enabled:true")
    Call<ResponseBody> streamingContent(@Url String url);
}
