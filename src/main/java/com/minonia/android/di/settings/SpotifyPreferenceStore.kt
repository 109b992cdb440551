/*
 * Keeps Spotify state in SharedPreferences. The selected tracks are stored as one JSON string, and
 * the access token is stored beside an absolute expiry time in epoch milliseconds. saveTracks and
 * loadTracks round-trip the set through Gson. saveAccessToken turns a relative lifetime into that
 * expiry, and getAccessToken compares it with the current clock.
 */
package com.minonia.android.di.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.slideshows.music.MusicItem
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class SpotifyPreferenceStore(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Returns an empty insertion-ordered set when nothing is stored or the stored string is empty.
     * Otherwise Gson builds the set from the stored JSON.
     */
    fun loadTracks(): Set<MusicItem> {
        var selectedItems: Set<MusicItem> = LinkedHashSet()
        val gson = Gson()
        val tracks = sharedPreferences.getString(PREFS_KEY_MUSIC_SPOTIFY, "")
        if (tracks != null && tracks.isNotEmpty()) {
            selectedItems =
                gson.fromJson<Set<MusicItem>>(tracks, object : TypeToken<Set<MusicItem>>() {}.type)
        }
        return selectedItems
    }

    /**
     * Returns an empty string when no token is stored or its expiry has passed. For example, an
     * expiresAt of 1000 with a clock of 1001 gives "". With no stored expiry the default of 0
     * makes any token count as expired.
     */
    fun getAccessToken(): String {
        val accessToken = sharedPreferences.getString(ACCESS_TOKEN, null)
        val expiresAt = sharedPreferences.getLong(EXPIRES_AT, 0)
        return if (accessToken == null || expiresAt < System.currentTimeMillis()) {
            ""
        } else {
            accessToken
        }
    }

    /**
     * Only the token is removed and the old expiry stays. getAccessToken still returns empty
     * because the token is now null.
     */
    fun clearAccessToken() {
        sharedPreferences.edit().remove(ACCESS_TOKEN).apply()
    }

    /**
     * A null expiresIn counts as zero, so the token expires at the moment it is saved. For
     * example, an expiresIn of 3600 with SECONDS adds 3,600,000 ms to now.
     */
    fun saveAccessToken(accessToken: String?, expiresIn: Long?, unit: TimeUnit) {
        val currentTime = System.currentTimeMillis()
        val expiresAt = unit.toMillis(expiresIn ?: 0L) + currentTime
        sharedPreferences.edit()
            .putString(ACCESS_TOKEN, accessToken)
            .putLong(EXPIRES_AT, expiresAt)
            .apply()
    }

    fun saveTracks(tracks: Set<MusicItem>?) {
        val gson = Gson()
        val tracksJson = gson.toJson(tracks)
        sharedPreferences.edit().putString(PREFS_KEY_MUSIC_SPOTIFY, tracksJson).apply()
    }

    companion object {
        private const val PREFS_KEY_MUSIC_SPOTIFY = "slideshows_spotify_music_pref_key"
        private const val ACCESS_TOKEN = "access_token"
        private const val EXPIRES_AT = "expires_at"
    }

}
