/*
 * Builds and binds rows for a list of people. Type 0 is a person thumbnail, type 7 an arrow item,
 * and anything else a footer. Only person rows receive data in bindItem, while arrow and footer
 * rows carry none. applyItemSize lets the caller grow or shrink the square image of person and
 * arrow rows by one delta.
 */
package com.minonia.android.search.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.EmptyViewHolder
import com.minonia.android.search.ui.holder.PersonArrowViewHolder
import com.minonia.android.search.ui.holder.PersonViewHolder
import com.minonia.android.search.ui.section.SectionItem
import com.tracfone.simple.cloud.R

class PersonListSectionAdapter(
    private val context: Context?,
    private val thumbnailsProvider: SearchImageLoader,
    layoutInflater: LayoutInflater
) : SectionAdapter<SearchPerson>(layoutInflater) {

    override fun createViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            0 -> PersonViewHolder(layoutInflater.inflate(R.layout.search_ui_person_list_section_item, parent, false))
            7 -> PersonArrowViewHolder(layoutInflater.inflate(R.layout.search_ui_person_list_section_arrow_item, parent, false))
            else -> EmptyViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }

    /**
     * Arrow and footer holders are skipped, since they show no per-person content.
     */
    override fun bindItem(holder: BaseViewHolder, item: SearchPerson, selected: Boolean, section: SectionItem?) {
        if (holder is PersonViewHolder) {
            thumbnailsProvider.loadPersonThumbnail(item, holder.imageView)
        }
    }

    // sizeDelta is added to the default dimension of the item image
    override fun applyItemSize(viewHolder: RecyclerView.ViewHolder, sizeDelta: Int) {
        // With a null context no dimension can be read, so the views keep their inflated sizes.
        if (context != null) {
            if (viewHolder is PersonArrowViewHolder) {
                // For example, a base size of 48 px and a sizeDelta of 8 give a 56 px square, and
                // a negative delta shrinks it. Width and height are set alike to keep the image
                // square.
                val size = context.resources.getDimensionPixelSize(R.dimen.search_ui_person_arrow_item_size) + sizeDelta
                viewHolder.arrowImageView.layoutParams.width = size
                viewHolder.arrowImageView.layoutParams.height = size
            } else if (viewHolder is PersonViewHolder) {
                // This uses the same square sizing as the arrow branch, but reads the person item
                // dimension and applies it to the photo view.
                val size = context.resources.getDimensionPixelSize(R.dimen.search_ui_person_item_size) + sizeDelta
                viewHolder.imageView.layoutParams.width = size
                viewHolder.imageView.layoutParams.height = size
            }
        }
    }
}
