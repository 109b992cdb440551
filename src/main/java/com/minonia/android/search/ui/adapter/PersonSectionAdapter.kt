/*
 * Shows people as grid cells with an optional name caption and a selection overlay. Type 0 gets a
 * grid cell and every other type a footer.
 */
package com.minonia.android.search.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.EmptyViewHolder
import com.minonia.android.search.ui.holder.GridVideoViewHolder
import com.minonia.android.search.ui.section.SectionItem
import com.tracfone.simple.cloud.R

class PersonSectionAdapter(
    context: Context?,
    private val thumbnailsProvider: SearchImageLoader,
    layoutInflater: LayoutInflater
) : SectionAdapter<SearchPerson>(layoutInflater) {

    override fun createViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            0 -> GridVideoViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            else -> EmptyViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }

    /**
     * Only grid cells are bound, and footer holders get nothing.
     */
    override fun bindItem(holder: BaseViewHolder, item: SearchPerson, selected: Boolean, section: SectionItem?) {
        if (holder is GridVideoViewHolder) {
            holder.selectionOverlay.visibility = if (selected) View.VISIBLE else View.GONE
            // An empty name hides the caption so the cell shows just the image. Otherwise the
            // caption is shown and filled, which also undoes a hide left by an earlier bind on a
            // recycled holder.
            if (item.name.isEmpty()) {
                holder.titleView.visibility = View.GONE
            } else {
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = item.name
            }
            // Unlike the list adapter, which asks for a thumbnail, this grid asks the loader for
            // the person image.
            thumbnailsProvider.loadPersonImage(item, holder.imageView)
        }
    }
}
