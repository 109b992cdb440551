/*
 * Retrofit endpoints for Spotify token requests and track search, returned as unexecuted Calls.
 */
package com.minonia.android.music.provider.spotify.search.api

import com.minonia.android.music.provider.spotify.search.data.auth.model.SpotifyAccessToken
import com.minonia.android.spotify.model.SearchResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SpotifyApi {

    /**
     * The leading slash makes this path replace any path in the base URL, keeping only its host.
     */
    @FormUrlEncoded
    @POST("/api/token")
    fun requestToken(@Field("grant_type") grantType: String, @HeaderMap headers: Map<String, String>): Call<SpotifyAccessToken>

    /**
     * queryParams values go out as given, so callers must encode them; q is encoded by Retrofit.
     */
    @GET("search?type=track")
    fun searchTracks(@Query("q") query: String, @QueryMap(encoded = true) queryParams: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<SearchResult>
}
