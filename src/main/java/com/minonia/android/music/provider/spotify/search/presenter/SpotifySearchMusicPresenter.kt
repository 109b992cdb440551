/*
 * Declares the presenter's entry points for a first-page search and for loading the next page.
 */
package com.minonia.android.music.provider.spotify.search.presenter

interface SpotifySearchMusicPresenter {

    fun loadNextPageSearchResults()

    fun asyncFirstPageSearchResults(queryString: String)

}
