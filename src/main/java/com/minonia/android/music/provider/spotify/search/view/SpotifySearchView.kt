package com.minonia.android.music.provider.spotify.search.view

import androidx.fragment.app.FragmentActivity
import com.minonia.android.spotify.model.SearchResult2

/**
 * Callbacks to the screen that shows Spotify search results and selections.
 */
interface SpotifySearchView {
    fun onSearchResults(response: SearchResult2)
    fun onSongsSelected(response: SearchResult2)
    fun showDialog(title: String, message: String)
    fun hideLoading()
    val fragmentActivity: FragmentActivity
}
