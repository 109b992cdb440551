/*
 * Declares the Retrofit calls for playlist definitions, each aimed at a URL given per call with
 * the caller's headers. Create, empty and update post a ready-built RequestBody and parse the
 * reply into a PlaylistDefinition. Delete reads no body, and the deprecated list calls return the
 * raw ResponseBody for the caller to parse and close.
 */
package com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DvExtApi {

    /**
     * The body is sent untouched, so its content type and encoding come from whoever builds the
     * RequestBody.
     */
    @NetworkRuntimeQualifier
    @POST
    @Headers("nrp#http_retry_enabled:true")
    Call<PlaylistDefinition> create(@Url String endpointUrl, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Url parameter is set dynamically
     */
    @Headers("nrp#http_retry_enabled:true")
    @DELETE
    Call<Void> delete(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<PlaylistDefinition> emptyPlayList(@Url String endpointUrl, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * @param endpointUrl The endpointUrl as a String
     * @param headers The headers to be used as a Map<String, String>
     * @return Call<PlaylistDefinition>
     */
    @Headers("nrp#http_retry_enabled:true")
    @NetworkRuntimeQualifier
    @GET
    @Deprecated
    Call<PlaylistDefinition> getPlayListDefinition(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Each category becomes a repeated type query parameter. The sortBy entries are added as extra
     * parameters whose keys and values must already be percent-encoded, since the map is marked
     * encoded.
     */
    @Headers("nrp#http_retry_enabled:true")
    @Deprecated
    @GET
    Call<ResponseBody> getPlayListDefinitions(@Url String url, @HeaderMap Map<String, String> headers, @Query("type") List<String> category, @QueryMap(encoded = true) Map<String, String> sortBy);

    /**
     * Every filter arrives through the encoded map, so its keys and values are sent without
     * further escaping.
     */
    @Headers("nrp#http_retry_enabled:true")
    @Deprecated
    @GET
    Call<ResponseBody> getPlayListElements(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> metaDataParams);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<PlaylistDefinition> updatePlayList(@Url String endpointUrl, @HeaderMap Map<String, String> headers, @Body RequestBody body);
}
