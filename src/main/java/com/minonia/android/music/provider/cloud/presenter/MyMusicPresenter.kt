package com.minonia.android.music.provider.cloud.presenter

import com.minonia.android.slideshows.music.presenter.MusicItemPresenter

interface MyMusicPresenter : MusicItemPresenter {
    /**
     * Adds the ids to the model, then loads and shows tracks.
     */
    fun loadTracks(mediaIds: Array<String>?)

    /**
     * Cancels a running track fetch, so its result does not reach a view that no longer exists.
     */
    fun onViewDestroyed()
}
