/*
 * Binds itself to the Spotify music view when created. It then reloads the stored tracks from the
 * model each time the screen resumes or new tracks are saved. Each load runs in a coroutine on the
 * provider's Main context: the model fetch moves to the IO dispatcher, and the result is shown
 * back on Main. A picked track goes to the router as the screen's result, and thumbnails load
 * through the model.
 */
package com.minonia.android.music.provider.spotify.presenter

import android.widget.ImageView
import com.minonia.android.di.index.MusicPickerRouter
import com.minonia.android.di.upload.SpotifyMusicModel
import com.minonia.android.music.provider.cloud.coroutines.CoroutineContextProvider
import com.minonia.android.music.provider.spotify.view.SpotifyMusicView
import com.minonia.android.slideshows.music.MusicItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the stored Spotify tracks, returns the one the user picks, and opens the Spotify search
 * when the user asks for more.
 */
class SpotifyMusicPresenterImpl(private val spotifyMusicViewable: SpotifyMusicView,
                                private val spotifyMusicModel: SpotifyMusicModel,
                                private val spotifyMusicRouter: MusicPickerRouter,
                                contextPool: CoroutineContextProvider) : SpotifyMusicPresenter, CoroutineScope {

    /**
     * Main, so coroutines launched here resume on it and can update the view once the fetch
     * returns.
     */
    override val coroutineContext: CoroutineContext = contextPool.Main

    init {
        spotifyMusicViewable.setPresenter(this)
    }

    override fun selectMusicItem(musicItem: MusicItem) {
        spotifyMusicRouter.returnResult(musicItem)
    }

    override fun loadImage(thumbnail: ImageView, url: String) {
        spotifyMusicModel.loadImage(thumbnail, url)
    }

    override fun onResume() {
        loadAndShowTracks()
        // Progress is hidden as soon as the load is launched, not when the tracks arrive.
        spotifyMusicViewable.hideProgress()
    }

    /**
     * Called when the search box is tapped: the search screen opens for a result.
     */
    override fun onPause() {
        spotifyMusicRouter.openPicker()
    }

    override fun setSelectedTracks(tracks: Set<MusicItem>) {
        spotifyMusicModel.saveTracks(tracks)
        loadAndShowTracks()
    }

    private fun loadAndShowTracks() {
        launch {
            // Uses Dispatchers.IO directly rather than contextPool.getIOContext(), so a subclass
            // of the provider does not change this context.
            val tracks = withContext(Dispatchers.IO) { spotifyMusicModel.fetchMusicItems() }
            spotifyMusicViewable.showMusicItems(tracks)
        }
    }
}
