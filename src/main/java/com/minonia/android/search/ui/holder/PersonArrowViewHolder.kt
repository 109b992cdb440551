/*
 * Holder for a person-list arrow row. It does not extend BaseViewHolder, so it has its own click
 * hook and no centered-title check.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tracfone.simple.cloud.R

open class PersonArrowViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    val arrowImageView: ImageView = rootView.findViewById(R.id.search_ui_person_list_item_arrow_image_view)

    /**
     * The listener goes on the whole row, not just the arrow image.
     */
    open fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
