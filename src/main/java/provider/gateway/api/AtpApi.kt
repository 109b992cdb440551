/*
 * Retrofit service for ATP token requests. Each call posts a form-encoded body to a full URL given
 * by the caller, and returns an unexecuted Call.
 */
package provider.gateway.api

import com.minonia.android.network.annotations.NetworkRuntimeMarker
import auth.atp.token.AtpAccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * A Retrofit service interface to request ATP access tokens
 */
interface AtpApi {
    @NetworkRuntimeMarker
    @FormUrlEncoded
    @POST
    fun fetchAccessToken(
        @Url url: String,
        @Field("client_id") clientId: String?,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<AtpAccessToken>
}
