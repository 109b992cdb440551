/*
 * Supplies view holders and binding for a section of file results. Item type 0 becomes a thumbnail
 * grid cell, 3 a section title, and any other type a footer. The section machinery calls
 * createViewHolder first, then bindItem for each file or bindSectionTitle for titles. Thumbnails
 * come from the shared image loader.
 */
package com.minonia.android.search.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.EmptyViewHolder
import com.minonia.android.search.ui.holder.GridVideoViewHolder
import com.minonia.android.search.ui.holder.TitleViewHolder
import com.minonia.android.search.ui.section.SectionItem
import com.tracfone.simple.cloud.R

class FileSectionAdapter(
    private val context: Context?,
    private val thumbnailsProvider: SearchImageLoader,
    layoutInflater: LayoutInflater
) : SectionAdapter<SearchFile>(layoutInflater) {

    /**
     * Any item type other than 0 and 3, including unknown ones, falls through to the footer layout
     * instead of failing.
     */
    override fun createViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            0 -> GridVideoViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            3 -> TitleViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section, parent, false))
            else -> EmptyViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }

    /**
     * Holders of other types are left as they are, so titles and footers get no per-file data
     * here. Both visibility branches are written because a recycled holder keeps whatever state
     * its last bind left.
     */
    override fun bindItem(holder: BaseViewHolder, item: SearchFile, selected: Boolean, section: SectionItem?) {
        if (holder is GridVideoViewHolder) {
            holder.titleView.visibility = View.GONE
            holder.selectionOverlay.visibility = if (selected) View.VISIBLE else View.GONE
            thumbnailsProvider.loadFileIcon(item, holder.imageView)
        }
    }

    /**
     * The context may be null and is passed on as it is.
     */
    override fun bindSectionTitle(viewHolder: TitleViewHolder, section: SectionItem) {
        viewHolder.titleTextView.text = section.getTitle(context)
    }
}
