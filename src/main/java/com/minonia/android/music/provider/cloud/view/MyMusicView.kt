package com.minonia.android.music.provider.cloud.view

import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.android.slideshows.music.view.MusicItemView

/**
 * The presenter is supplied through setPresenter rather than at construction.
 */
interface MyMusicView: MusicItemView {
    fun setPresenter(musicPickerPresenter: MyMusicPresenter)
}
