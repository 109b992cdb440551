/*
 * Adds calls to the music item view for showing or hiding the search section and for receiving a
 * presenter.
 */
package com.minonia.android.music.provider.spotify.view

import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenter
import com.minonia.android.slideshows.music.view.MusicItemView

interface SpotifyMusicView: MusicItemView {
    fun showSearchLayout()

    fun hideSearchLayout()

    fun setPresenter(musicPickerPresenter: SpotifyMusicPresenter)
}
