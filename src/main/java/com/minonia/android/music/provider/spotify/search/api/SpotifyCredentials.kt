/*
 * Read-only string settings an implementer supplies for reaching Spotify.
 */
package com.minonia.android.music.provider.spotify.search.api

interface SpotifyCredentials {
    val baseUrl: String
    val clientId: String
    val clientSecret: String
    val redirectUri: String
}
