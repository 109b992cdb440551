package com.minonia.android.slideshows.ui.slideshow.model

import com.minonia.android.slideshowcore.content.credits.model.Credits2
import com.minonia.android.slideshowcore.content.credits.model.CreditsManager
import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.slideshows.data.SlideshowItem
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshowcore.content.theme.model.Theme2
import com.minonia.android.slideshowcore.content.theme.model.ThemeManager
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter

/**
 * State and playback control for one slideshow: items, theme, music, transition index, loop flag
 * and current position.
 */
interface SlideShowModel {

  val slideShowData : SlideShowData

  fun getSlideShowName() : String

  fun getItems() : List<SlideshowItem>

  fun getTheme() : CreditsManager

  fun getThemes() : List<Theme2>

  fun getMusicTrack() : Credits2

  fun isPlaying(): Boolean

  fun getTotalPages(): Int

  fun getTransitionIndex() : Int

  fun setTransitionIndex(index : Int)

  fun setTheme(theme: MusicItem)

  fun getMusicSelection() : ThemeManager

  fun setMusicTrack(music: Credits2)

  fun setMusicIndex(index : Int)

  fun setMusicEnabled(enabled: Boolean)

  fun setLoopEnabled(enabled: Boolean)

  fun setCurrentPosition(position: Int)

  fun getCurrentPosition(): Int

  fun play()

  fun pause()

  fun stop()

  fun saveSlideShow()

  fun loadItems()

  fun setName(name: String)

  /**
   * The presenter is registered here to receive music callbacks from the model.
   */
  fun setMusicListener(slideShowPresenter: SlideShowPresenter)

}
