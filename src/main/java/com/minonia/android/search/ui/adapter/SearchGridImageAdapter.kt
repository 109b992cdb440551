/*
 * Renders photo search results in a sectioned grid made of a header cell, video-style item cells,
 * section titles and footers. Item cells show a file icon and a selection overlay. The header
 * shows a preview of the given file. Its icon is shown and wired to the supplied listener only
 * when the action provider reports that it is ready.
 */
package com.minonia.android.search.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.EmptyViewHolder
import com.minonia.android.search.ui.holder.GridVideoViewHolder
import com.minonia.android.search.ui.holder.SectionHeaderViewHolder
import com.minonia.android.search.ui.holder.TitleViewHolder
import com.minonia.android.search.ui.section.SectionItem
import com.tracfone.simple.cloud.R

/**
 * Image Adapter builds Sections of the photos and render them in a grid.
 * "More" cell is not needed here.
 */
internal class SearchGridImageAdapter(
    private val context: Context?,
    private val thumbnailsProvider: SearchImageLoader,
    private val searchItemActionProvider: SearchActions,
    layoutInflater: LayoutInflater
) : SectionAdapter<SearchFile>(layoutInflater) {

    /**
     * Only view types 0, 2 and 3 are recognized. Every other type, including 4, 5 and 6 from
     * SearchGridAdapter, becomes a footer.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false)
                GridVideoViewHolder(view)
            }
            2 -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section_header, parent, false)
                SectionHeaderViewHolder(view)
            }
            3 -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section, parent, false)
                TitleViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    override fun bindSectionTitle(viewHolder: TitleViewHolder, section: SectionItem) {
        viewHolder.titleTextView.text = section.getTitle(context)
    }

    /**
     * Only video holders are filled, and the overlay is visible when isNotInSelectionMode is true.
     * The section argument is not used.
     */
    override fun bindItem(holder: BaseViewHolder, item: SearchFile, isNotInSelectionMode: Boolean, section: SectionItem?) {
        item as SearchFile
        when (holder) {
            is GridVideoViewHolder -> {
                holder.titleView.visibility = View.GONE
                holder.selectionOverlay.visibility = if (isNotInSelectionMode) View.VISIBLE else View.GONE
                thumbnailsProvider.loadFileIcon(item, holder.imageView)
            }
        }
    }

    override fun bindHeader(viewHolder: SectionHeaderViewHolder, item: SearchFile?, listener: View.OnClickListener?) {
        item as SearchFile?
        if (context != null) {
            viewHolder.headerImageView.setBackgroundColor(context.resources.getColor(R.color.search_ui_grid_section_item_image_view_background))
        }
        // A null item leaves the header image without a preview.
        item?.let { thumbnailsProvider.loadPreview(it, viewHolder.headerImageView) }
        // When the provider is not ready, the icon's visibility and listener are not touched. They
        // keep whatever state the layout or an earlier bind gave them.
        if (searchItemActionProvider.isReady()) {
            // show the icon
            viewHolder.headerIconView.visibility = View.VISIBLE
            // handle the click
            viewHolder.headerIconView.setOnClickListener(listener)
        }
    }
}
