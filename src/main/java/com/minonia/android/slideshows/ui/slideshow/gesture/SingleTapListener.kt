/*
 * Callback run when TapGestureDetector confirms a single tap.
 */
package com.minonia.android.slideshows.ui.slideshow.gesture

interface SingleTapListener {

  fun onSingleTap()
}
