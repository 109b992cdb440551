/*
 * A video grid cell whose image sizes itself to its content instead of using the size the layout
 * gives it.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import android.view.ViewGroup

/**
 * ViewHolder for the compact grid cell.
 */
class GridCompactViewHolder(rootView: View) : GridVideoViewHolder(rootView) {

    /**
     * The same view as itemView, under a second name.
     */
    val thumbnailContainer: View = rootView

    /**
     * Runs after the superclass has looked up imageView, so it changes that view's existing layout
     * params in place. The new size applies at the next layout.
     */
    init {
        imageView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        imageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
