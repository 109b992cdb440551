/*
 * Receives search hints to show as thumbnails and can be asked to redraw them.
 */
package com.minonia.android.search.ui.adapter

import com.minonia.android.search.query.SearchHint

interface ThumbnailView {
    fun setThumbnails(searchThumbnails: Array<SearchHint>)

    fun refreshThumbnails()
}
