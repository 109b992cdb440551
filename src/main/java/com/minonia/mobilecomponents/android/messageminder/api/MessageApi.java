/*
 * Declares the Retrofit HTTP calls used by the message code, with the full URL and request headers
 * supplied by each caller. sendMessages posts a request body and has the response converted to
 * ContentInfo. getStream fetches a raw response body. Both calls carry the same fixed header
 * entry.
 */
package com.minonia.mobilecomponents.android.messageminder.api;

import com.minonia.android.network.annotations.NetworkRuntimeMarker;
import com.minonia.mobilecomponents.android.messageminder.model.ContentInfo;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MessageApi {
    @NetworkRuntimeMarker
    @Headers({
            "nrp#http_retry_enabled:true"
    })
    @POST
    Call<ContentInfo> sendMessages(@Url String apiUrl, @HeaderMap Map<String, String> headers,
                                   @Body RequestBody body);

    @Streaming
    @Headers({
            "nrp#http_retry_enabled:true"
    })
    @GET
    Call<ResponseBody> getStream(@Url String apiUrl, @HeaderMap Map<String, String> headers);
}
