/*
 * Navigation actions that the slideshow screen can ask its host to perform.
 */
package com.minonia.android.slideshows.ui.slideshow.activity

interface SlideShowNavigation {

  fun finish()

  fun openChangeMusic()

  fun finishWithResult(isSlideShowModified: Boolean, slideShowUpdatedName: String)
}
