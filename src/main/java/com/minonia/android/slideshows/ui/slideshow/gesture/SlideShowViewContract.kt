/*
 * Operations a SlideShowPresenter calls on its view: tool and progress visibility, done-mode
 * switching, theme changes, loading items for playback, and connecting the presenter and player
 * fragment.
 */
package com.minonia.android.slideshows.ui.slideshow.gesture

import android.view.View
import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.slideshows.data.SlideshowItem
import com.minonia.android.slideshows.ui.slideshow.SlideShowFragment
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter

interface SlideShowViewContract {

  /**
   * Returns the Android view that hosts the slideshow screen.
   */
  fun getSlideShowView(): View

  fun showTools()

  fun showProgress()

  fun hideTools()

  fun setTheme(themeKey: String)

  fun setSlideShowViewActivated(activated: Boolean)

  fun showToast(msg: String)

  fun hideProgress()

  fun setPresentable(presentable: SlideShowPresenter)

  fun showSlideShowFragment()

  fun hideDoneButton()

  /**
   * The view builds playback from the items, taking theme, music and credits from slideShowData.
   */
  fun loadSlideShow(items: List<SlideshowItem>, slideShowData: SlideShowData)

  fun initViews()

  fun showDoneButton()

  fun setSlideShowPlayerFragment(slideShowPlayerFragment: SlideShowFragment)
}
