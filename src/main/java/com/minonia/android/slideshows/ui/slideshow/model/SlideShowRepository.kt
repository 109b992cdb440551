/*
 * Offers two ways to persist SlideShowData, a regular create and a draft create, and each returns
 * a SlideShowResponseHolder directly.
 */
package com.minonia.android.slideshows.ui.slideshow.model

import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.slideshows.data.SlideShowResponseHolder

interface SlideShowRepository {

  fun createSlideShow(slideShowData: SlideShowData): SlideShowResponseHolder

  fun createSlideShowDraft(slideShowData: SlideShowData): SlideShowResponseHolder
}
