/*
 * Grid cell holder that looks up its image, title, selection overlay and centered title once, at
 * construction. It reports whether the centered title is showing from that view's current
 * visibility.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tracfone.simple.cloud.R

open class GridItemViewHolder(rootView: View) : BaseViewHolder(rootView) {

    /**
     * If the layout lacks any of these ids, construction fails, because each non-null property is
     * filled by findViewById.
     */
    val imageView: ImageView = rootView.findViewById(R.id.search_ui_grid_section_item_image_view)

    val titleView: TextView = rootView.findViewById(R.id.search_ui_grid_section_item_title)

    val selectionOverlay: View = rootView.findViewById<RelativeLayout>(R.id.search_ui_grid_selection_overlay)

    val centeredTitleView: TextView = rootView.findViewById(R.id.search_ui_grid_section_centered_title)

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    override fun isCenteredTitleVisible(): Boolean {
        return centeredTitleView.visibility == View.VISIBLE
    }
}
