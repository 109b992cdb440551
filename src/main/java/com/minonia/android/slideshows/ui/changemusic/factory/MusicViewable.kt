package com.minonia.android.slideshows.ui.changemusic.factory

/**
 * View side of MusicPresenter; displayMusicView calls showMusicView.
 */
interface MusicViewable {
    fun showMusicView()
}
