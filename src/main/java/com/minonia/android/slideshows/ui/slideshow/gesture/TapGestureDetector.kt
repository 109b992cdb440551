/*
 * Gesture callbacks that forward each confirmed single tap to an optional SingleTapListener and
 * report the event as consumed.
 */
package com.minonia.android.slideshows.ui.slideshow.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureDetector(private val listener: SingleTapListener?): GestureDetector.SimpleOnGestureListener() {

  override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
    listener?.onSingleTap()
    return true
  }
  
  companion object {
    private val TAG = TapGestureDetector::class.java.simpleName
  }
}
