package com.minonia.android.music.provider.spotify.presenter

import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.presenter.MusicItemPresenter

interface SpotifyMusicPresenter : MusicItemPresenter {

    /**
     * Keeps the tracks chosen on the search screen with the stored ones and shows the list again.
     */
    fun setSelectedTracks(tracks: Set<MusicItem>)
}
