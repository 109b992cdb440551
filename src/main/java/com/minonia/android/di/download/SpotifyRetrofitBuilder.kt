package com.minonia.android.di.download

import com.minonia.android.logging.Logger
import com.minonia.android.music.provider.spotify.search.api.SpotifyApi
import com.minonia.android.music.provider.spotify.search.api.SpotifyCredentials
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Spotify API for the two hosts it talks to: the accounts host in baseUrl serves the
 * token request, and the Web API address in clientId serves the searches sent with that token.
 */
class SpotifyRetrofitBuilder(private val log: Logger, private val spotifyConfiguration: SpotifyCredentials) {

    fun createApi(): SpotifyApi = create(spotifyConfiguration.baseUrl)

    fun createAuthApi(): SpotifyApi = create(spotifyConfiguration.clientId)

    private fun create(baseUrl: String): SpotifyApi {
        log.debug(TAG, "creating Spotify api for %s", baseUrl)
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpotifyApi::class.java)
    }

    companion object {
        private const val TAG = "SpotifyRetrofitBuilder"
    }
}
