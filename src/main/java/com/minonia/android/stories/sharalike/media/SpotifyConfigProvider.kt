/*
 * Supplies SpotifyCredentials from string resources. Each getter reads its resource every time it
 * is accessed, so nothing is cached and changes to the resources are picked up at once.
 */
package com.minonia.android.stories.sharalike.media

import android.content.res.Resources
import com.minonia.android.music.provider.spotify.search.api.SpotifyCredentials
import com.tracfone.simple.cloud.R

class SpotifyConfigProvider (private val resources: Resources) : SpotifyCredentials {
    override val clientId: String
        get() = resources.getString(R.string.spotify_client_web_api_url)
    override val clientSecret: String
        get() = resources.getString(R.string.spotify_client_secret)
    override val redirectUri: String
        get() = resources.getString(R.string.spotify_client_id)
    override val baseUrl: String
        get() = resources.getString(R.string.spotify_client_auth_url)
}
