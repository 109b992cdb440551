/*
 * Callbacks a Spotify search screen supplies: results or selected songs (either may be null), a
 * dialog, ending loading, and its activity.
 */
package com.minonia.android.music.provider.spotify.search.view

import androidx.fragment.app.FragmentActivity
import com.minonia.android.spotify.model.SearchResult

interface SpotifySearchView {
    fun onSearchResults(response: SearchResult?)
    fun onSongsSelected(response: SearchResult?)
    fun showDialog(title: String, message: String)
    fun hideLoading()
    fun getFragmentActivity(): FragmentActivity?
}
