/*
 * Retrofit interface with one POST call that sends a request body, plus caller-supplied headers,
 * to a URL given per call and returns the raw response body without conversion.
 */
package com.bridato.syncdrive.android.network.interfaces;

import com.minonia.android.network.annotations.NetworkRuntimeMarker;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AcraApi {
    @POST
    @NetworkRuntimeMarker
     Call<ResponseBody> sendAcraErrorReport(@Url String url,
                                 @Body RequestBody requestBody,
                                 @HeaderMap Map<String, String> headers);
}
