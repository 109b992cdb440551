/*
 * Runs paged track searches against the Spotify Web API and reports failures to a SearchCallback
 * as a localized message plus a numeric code. searchFirstPageTracks stores the query and resets
 * paging, and fetchNextPageTracks reuses that stored query with an advanced offset; both go
 * through searchMusicTracks. When no access token is stored, a client-credentials token is
 * requested, saved in SpotifyPreferenceStore, and the search is then run. A 401 in the error body
 * clears the token and re-enters that same fetch-and-search path. Every network call is executed
 * synchronously on the caller's thread.
 */
package com.minonia.android.music.provider.spotify.search.model

import android.util.Base64
import com.google.gson.Gson
import com.minonia.android.logging.Logger
import com.minonia.android.music.provider.spotify.search.view.SpotifySearchView
import com.minonia.android.music.provider.spotify.search.data.auth.model.SpotifyAccessToken
import com.minonia.android.spotify.model.ErrorResponse
import com.minonia.android.spotify.model.SearchResult
import com.minonia.android.di.download.SpotifyRetrofitBuilder
import com.minonia.android.music.provider.spotify.search.api.SpotifyCredentials
import com.minonia.android.di.settings.SpotifyPreferenceStore
import com.tracfone.simple.cloud.R
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import retrofit2.Response

class SpotifySearchMusicModelImpl(private val log: Logger, private val spotifyConfiguration: SpotifyCredentials,
                                  private val spotifySearchMusicViewable: SpotifySearchView, private val spotifyRetrofitBuilder: SpotifyRetrofitBuilder,
                                  private val spotifyStorageManager : SpotifyPreferenceStore): SpotifySearchMusicModel {
    private val className = SpotifySearchMusicModelImpl::class.java.name
    /**
     * Paging state shared by both public search methods. With limit 20, the first page uses offset
     * 0, and each following fetchNextPageTracks call moves it to 20, then 40.
     */
    private var offset = 0
    private var limit = 20
    private var query: String = ""

    /**
     * Depends on an earlier searchFirstPageTracks call to set query. Without one, the stored empty
     * query is searched.
     */
    override suspend fun fetchNextPageTracks(callback: SearchCallback) : SearchResult? {
        offset+=limit
        return searchMusicTracks(query, callback)
    }

    override suspend fun searchFirstPageTracks(query: String, callback: SearchCallback): SearchResult? {
        offset = 0
        limit = 20
        this.query = query
        return searchMusicTracks(query, callback)
    }

    /**
     * Returns null both when a token is already stored and when fetching fails. A non-null result
     * only comes from the follow-up search, which uses the stored query field and the current
     * offset.
     */
    open suspend fun getAndSaveSpotifyAccessTokenFromServeIfRequired(callback : SearchCallback): SearchResult? {
        if (getAccessToken().isNotEmpty()) {
            return null
        }

        // Basic auth carries Base64 of "id:secret". NO_WRAP keeps the encoded value on one line,
        // because a header value cannot contain line breaks.
        val tokenCall = spotifyRetrofitBuilder.createApi().requestToken(
            "client_credentials",
            mapOf(
                "Content-Type" to "application/x-www-form-urlencoded",
                // redirectUri holds the client id (see SpotifyConfigProvider); clientId is the Web API address.
                "Authorization" to "Basic " + Base64.encodeToString(
                    "${spotifyConfiguration.redirectUri}:${spotifyConfiguration.clientSecret}".toByteArray(),
                    Base64.NO_WRAP
                )
            )
        )

        var response: SearchResult? = null

        try {
            val callBackResponse = tokenCall.execute()
            // The search only runs after the token has been saved, so searchMusicTracks finds a
            // non-empty token and does not loop back here.
            if (parseAndSaveAuthResponse(callBackResponse, callback)) {
                response = searchMusicTracks(query, callback)
            }
        } catch (unknownHostException: UnknownHostException) {
            // An unreachable host is reported with the network error. Other failures are logged,
            // reported with the generic error and give null.
            callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_network_error), 0)
        } catch (e: Exception) {
            log.error(className," getAndSaveSpotifyAccessTokenFromServeIfRequired onFailure message:%s cause:%s", e.message, e.cause)
            callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_error_dialog_message), 0)
        }
        return response
    }

    /**
     * Body fields may be null and are passed to the store unchanged. The result is true only for a
     * 2xx response.
     */
    private fun parseAndSaveAuthResponse(response : Response<SpotifyAccessToken>, callback : SearchCallback) : Boolean {
        return if (response.isSuccessful) {
            val token = response.body()?.accessToken
            val expiresIn = response.body()?.expiresIn

            log.error(className, " parseAndSaveAuthResponse onResponse success ")
            spotifyStorageManager.saveAccessToken(token, expiresIn, TimeUnit.SECONDS)
           true
        } else {
            log.error(className, " parseAndSaveAuthResponse onResponse error:%s , code:", response.message(), response.code())
            callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_error_dialog_message), 0)
           false
        }
    }

     /**
      * Gives an empty string when the view has no activity attached, so callbacks may receive an
      * empty message.
      */
     fun getStringResource(resId: Int): String {
        val activity = spotifySearchMusicViewable.getFragmentActivity()
        if (activity != null) {
            return activity.getString(resId)
        }
        return ""
    }

    open fun getAccessToken() : String {
       return spotifyStorageManager.getAccessToken()
    }

    /**
     * Chooses the error branch from the status inside the JSON error body, not from the HTTP
     * status line. If there is no error body or it lacks a status, errorCode stays null and the
     * else branch reports code 0.
     */
    private suspend fun parseSearchTracksResponse(tracksResponse : Response<SearchResult>, callback: SearchCallback) : SearchResult? {
        var response: SearchResult? = null
        if (tracksResponse.isSuccessful) {
            val responseBody = tracksResponse.body()
            log.debug(className," parseSearchTracksResponse onResponse success items: %s  ", responseBody?.tracks?.items)
            response = responseBody
        } else {
            val errorBody = tracksResponse.errorBody()
            // OkHttp response bodies can be read only once, so the text is kept in this variable
            // for parsing.
            val errorBodyString = errorBody?.string()
            var message: String? = null
            var errorCode: Int? = null

            if (errorBodyString != null) {
                val errorResponse = Gson().fromJson(errorBodyString, ErrorResponse::class.java)
                errorCode = errorResponse?.error?.status
                message = errorResponse?.error?.message
            }
            log.error(className," parseSearchTracksResponse onResponse error code:%d  , message:%s", errorCode, message)
            when (errorCode) {
                // Access token rejected: clear it, fetch a new one and retry the search
                401 -> {
                    spotifyStorageManager.clearAccessToken()
                    // The token was just cleared, so this call fetches a new one and repeats the
                    // search with the same offset and query.
                    response = getAndSaveSpotifyAccessTokenFromServeIfRequired(callback)
                }
                529 -> {
                    // The Retry-After value is only logged. The callback gets code 529 and no
                    // delay.
                    val retryAfter = tracksResponse.headers()["Retry-After"]
                    log.error(className," parseSearchTracksResponse onResponse error code: %d , message:%s , retry after ", errorCode, message, retryAfter)
                    callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_error_dialog_message), 529)
                }
                else -> {
                    callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_error_dialog_message), 0)
                }
            }
        }
        return response
    }

    private suspend fun searchMusicTracks(query: String, callback: SearchCallback): SearchResult? {
        var searchTrackResponse: SearchResult? = null
        // Without a token, the search is delegated to the token fetch, which runs it after saving
        // a token.
        if (getAccessToken().isEmpty()) {
            searchTrackResponse =  getAndSaveSpotifyAccessTokenFromServeIfRequired(callback)
        } else {
            val queryMap = HashMap<String, String>()
            // For the third page this map holds offset "40" and limit "20".
            queryMap["offset"] = offset.toString()
            queryMap["limit"] = limit.toString()
            // Bearer token authorization for the search request
            val tracksCall = spotifyRetrofitBuilder.createAuthApi().searchTracks(
                query,
                queryMap,
                mapOf("Authorization" to "Bearer " + getAccessToken())
            )
            try {
                val tracksResponse = tracksCall.execute()
                searchTrackResponse =  parseSearchTracksResponse(tracksResponse, callback)
            } catch (unknownHostException: UnknownHostException) {
                callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_network_error), 0)
            } catch (e : SSLHandshakeException) {
                // TLS handshake failures are told apart from other errors by passing code 54
                // instead of 0.
                callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_error_dialog_message), 54)
            } catch (e : Exception) {
                log.error(className, " searchMusicTracks onFailure message: %s , cause:%s", e.message, e.cause)
                callback.onError(getStringResource(R.string.slideshows_music_provider_spotify_error_dialog_message), 0)
            }
        }
        return searchTrackResponse
    }
}
