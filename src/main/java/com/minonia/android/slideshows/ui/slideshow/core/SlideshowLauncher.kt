/*
 * Contract for opening the slideshow screen from an Activity, using a request code for its result.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import android.app.Activity
import com.minonia.android.slideshows.data.SlideShowData

interface SlideshowLauncher{
  fun openScreen(slideShowData: SlideShowData, activity: Activity?,requestCode:Int)
}
