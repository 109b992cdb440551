/*
 * Describes the state and operations of the slideshow screen: the slideshow data, name and items,
 * theme and music choices, and playback state and position, along with save, load and rename. Most
 * members are read-only properties; only transitionIndex and currentPosition can be written.
 */
package com.minonia.android.slideshows.ui.slideshow.model

import com.minonia.android.slideshowcore.settings.credits.model.Credits
import com.minonia.android.slideshowcore.settings.credits.model.CreditsManager
import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.slideshows.data.SlideshowItem
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.ui.themes.model.Theme
import com.minonia.android.slideshows.ui.themes.model.ThemeManager
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter

interface SlideShowModel {

  val slideShowData : SlideShowData

  val slideShowName : String?

  val items : List<SlideshowItem>

  val musicSelection : CreditsManager

  val themes : List<Theme>

  val musicTrack : Credits?

  val isPlaying: Boolean

  val totalPages: Int

  var transitionIndex : Int

  fun setTheme(theme: MusicItem)

  val themeManager : ThemeManager

  fun setMusicTrack(music: Credits)

  fun setMusicIndex(index : Int)

  fun setMusicEnabled(enabled: Boolean)

  fun setLoopEnabled(enabled: Boolean)

  var currentPosition: Int

  fun play()

  fun pause()

  fun stop()

  fun saveSlideShow()

  fun loadItems()

  fun setName(name: String)

  /**
   * The presenter itself is passed in as the listener, so an implementation holds a reference back
   * to the presentation layer.
   */
  fun setMusicListener(slideShowPresenter: SlideShowPresenter)

}
