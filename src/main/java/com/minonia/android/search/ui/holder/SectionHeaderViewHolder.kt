/*
 * Holder for a section header. It exposes the header image and icon views for the adapter to fill.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tracfone.simple.cloud.R

class SectionHeaderViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Both views are found once here; construction fails if either id is missing from the layout.
     */
    val headerImageView: ImageView = rootView.findViewById(R.id.search_ui_grid_section_header_image_view)

    val headerIconView: ImageView = rootView.findViewById(R.id.search_ui_grid_section_header_icon_view)
}
