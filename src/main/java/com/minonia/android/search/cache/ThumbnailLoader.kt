/*
 * Contract for loading the face thumbnail found by id, content token and rectangle into a given
 * ImageView.
 */
package com.minonia.android.search.cache

import android.graphics.Rect
import android.widget.ImageView

interface ThumbnailLoader {

    fun bindFaceThumbnail(id: String, contToken: String, coordinates: Rect, view: ImageView)

}
