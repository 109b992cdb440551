/*
 * Retrofit interface with one POST call that sends a request body and headers to a caller-supplied
 * URL; the configured converter turns the response into a PasswordManagerModel.
 */
package com.bridato.syncdrive.android.network.interfaces.passwordManager;

import com.bridato.syncdrive.android.network.model.passwordManager.PasswordManagerModel;
import com.minonia.android.network.annotations.NetworkRuntimeMarker;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PasswordManagerApi {
    @POST
    @NetworkRuntimeMarker
    Call<PasswordManagerModel> eligibilityCheck(
        @Url String url,
        @HeaderMap Map<String,String> headers,
        @Body RequestBody requestBody
        );

}
