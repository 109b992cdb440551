/*
 * Keeps one set of media id strings in SharedPreferences under a single key. Reads return a
 * separate mutable copy, and writes replace the whole stored set through an asynchronous apply.
 */
package com.minonia.android.di.prefs

import android.content.SharedPreferences

class SlideshowMediaStorage(private val sharedPreferences: SharedPreferences) {

    fun getMediaIds() : MutableSet<String> {
        // When nothing is stored, an empty set comes back.
        val mediaIds = sharedPreferences.getStringSet(MEDIA_IDS_PREF_KEY, HashSet<String>())
        // Copy: the set returned by SharedPreferences must not be modified
        return mediaIds?.toMutableSet() ?: mutableSetOf<String>()
    }

    fun saveMediaIds(stringSet: Set<String>) {
        sharedPreferences.edit().putStringSet(MEDIA_IDS_PREF_KEY, stringSet).apply()
    }

    companion object {
        const val MEDIA_IDS_PREF_KEY = "slideshows_media_ids_pref_key"
    }

}
