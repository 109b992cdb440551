/*
 * Declares suspend searches that return a Spotify SearchResult page, or null, and report failures
 * through a SearchCallback.
 */
package com.minonia.android.music.provider.spotify.search.model

import com.minonia.android.spotify.model.SearchResult

interface SpotifySearchMusicModel {

    suspend fun fetchNextPageTracks(searchCallback: SearchCallback): SearchResult?

    suspend fun searchFirstPageTracks(queryString: String, searchCallback: SearchCallback): SearchResult?
}
