/*
 * Declares a single Retrofit POST call to a full URL that the caller gives on each call, with six
 * caller-supplied header values and a request body.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RecoveryUploadApi {

    @POST
    Call<ResponseBody> postRecovery(@Url String absoluteUrl,
                                    @Header("X-Client-Platform") String header1,
                                    @Header("X-Client-Identifier") String os,
                                    @Header("Accept-encoding") String encoding,
                                    @Header("Accept") String accept,
                                    @Header("Authorization") String authorization,
                                    @Header("User-Agent") String userAgent,
                                    @Body RequestBody bodyContentFactory);

}
