/*
 * Retrofit interface whose single POST call sends a feedback body to a caller-given URL, adding a
 * header map and a query map, and returns the raw, unconverted response body.
 */
package com.bridato.syncdrive.android.network.interfaces.appfeedback;

import com.minonia.android.network.annotations.NetworkRuntimeMarker;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AppFeedbackApi {

    @POST
    @NetworkRuntimeMarker
    Call<ResponseBody> postFeedBack(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headerMap,
                         @QueryMap Map<String, Object> queryMap);
}
