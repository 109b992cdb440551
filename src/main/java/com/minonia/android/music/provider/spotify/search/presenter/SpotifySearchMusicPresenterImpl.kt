/*
 * Presents Spotify track search results to a view. Each request launches a coroutine in the
 * injected context, runs the model's suspend call on Dispatchers.Default, and passes the awaited
 * SearchResult, which may be null, to the view. The presenter passes itself to the model as the
 * SearchCallback, so model errors come back through onError and are shown in a dialog.
 */
package com.minonia.android.music.provider.spotify.search.presenter

import com.minonia.android.music.provider.cloud.coroutines.CoroutineContextProvider
import com.minonia.android.music.provider.spotify.search.model.SearchCallback
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModel
import com.minonia.android.music.provider.spotify.search.view.SpotifySearchView
import com.minonia.android.spotify.model.SearchResult
import com.tracfone.simple.cloud.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SpotifySearchMusicPresenterImpl(private val spotifySearchMusicViewable: SpotifySearchView,
                                      private val spotifySearchMusicModel: SpotifySearchMusicModel,
                                      contextPool: CoroutineContextProvider
) : SpotifySearchMusicPresenter, CoroutineScope, SearchCallback {

    /**
     * This is the scope context, so each launch here runs on the provider's context, while only
     * the model calls move to Default.
     */
    override val coroutineContext: CoroutineContext = contextPool.context

    override fun loadNextPageSearchResults() {
        launch {
            val results: Deferred<SearchResult?> = async(Dispatchers.Default) {
                spotifySearchMusicModel.fetchNextPageTracks(this@SpotifySearchMusicPresenterImpl)
            }

            // await suspends until the background fetch finishes, and a null result is forwarded
            // to the view unchanged.
            spotifySearchMusicViewable.onSongsSelected(results.await())
        }
    }

     override fun onError(message: String, code: Int) {
         // The dialog is posted back to the scope context, because the error may be reported from
         // the Default-dispatcher call.
         launch(coroutineContext) {
             spotifySearchMusicViewable.showDialog(spotifySearchMusicViewable.getFragmentActivity()?.getString(R.string.slideshows_music_provider_spotify_error_dialog_title) ?: "", message)
         }
     }


    override fun asyncFirstPageSearchResults(queryString: String) {
        // Loading is hidden before the search is launched, not when its results arrive.
        spotifySearchMusicViewable.hideLoading()
        launch {
            val results: Deferred<SearchResult?> = async(Dispatchers.Default) {
                spotifySearchMusicModel.searchFirstPageTracks(queryString, this@SpotifySearchMusicPresenterImpl)
            }

            spotifySearchMusicViewable.onSearchResults(results.await())
        }
    }
}
