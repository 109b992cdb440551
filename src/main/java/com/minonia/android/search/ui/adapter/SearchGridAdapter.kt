/*
 * Renders search results in a sectioned grid, choosing a cell layout and holder by view type and
 * filling it from SearchFile items. bindItem fills regular cells and shows the selection overlay
 * when isNotInSelectionMode is true. For a GridSection, onItemBound turns the cell into a "more"
 * cell: it hides the overlay and shows centered text formatted with the section's position.
 * Section titles come from SectionItem.getTitle and images from the shared SearchImageLoader.
 * Titles from keywords, paths and names are applied only to SearchResultFile items.
 */
package com.minonia.android.search.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.query.SearchResultFile
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.EmptyViewHolder
import com.minonia.android.search.ui.holder.GridCompactViewHolder
import com.minonia.android.search.ui.holder.GridItemViewHolder
import com.minonia.android.search.ui.holder.GridSongViewHolder
import com.minonia.android.search.ui.holder.GridVideoViewHolder
import com.minonia.android.search.ui.holder.TitleViewHolder
import com.minonia.android.search.ui.section.GridSection
import com.minonia.android.search.ui.section.SectionItem
import com.tracfone.simple.cloud.R

/**
 * Grid adapter for search results.
 * Items are rendered as song, video, file or compact file cells;
 * section titles and footers use their own layouts.
 */
internal class SearchGridAdapter(
    private val context: Context?,
    private val thumbnailsProvider: SearchImageLoader,
    layoutInflater: LayoutInflater
) : SectionAdapter<SearchFile>(layoutInflater) {

    /**
     * Types 4, 5 and 6 are the numbers toSectionType returns. Types 0, 5 and 6 share one item
     * layout but get different holders. Type 3 is a section title, and any other type, including 1
     * and 2, gets a footer.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                val view = layoutInflater.inflate(
                    R.layout.search_ui_grid_section_music,
                    parent,
                    false
                )
                GridSongViewHolder(view)
            }
            0 -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false)
                GridVideoViewHolder(view)
            }
            6 -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false)
                GridItemViewHolder(view)
            }
            5 -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false)
                GridCompactViewHolder(view)
            }
            3 -> {
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section, parent, false)
                TitleViewHolder(view)
            }
            else -> {
                // footer
                val view = layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * context may be null, and it is passed to getTitle as is.
     */
    override fun bindSectionTitle(viewHolder: TitleViewHolder, section: SectionItem) {
        viewHolder.titleTextView.text = section.getTitle(context)
    }

    /**
     * Holder types not listed below, such as TitleViewHolder or EmptyViewHolder, are left
     * unchanged.
     */
    override fun bindItem(holder: BaseViewHolder, item: SearchFile, isNotInSelectionMode: Boolean, section: SectionItem?) {
        item as SearchFile
        when (holder) {
            is GridCompactViewHolder -> {
                // The centered title is hidden because onItemBound may have shown it on a holder
                // that RecyclerView is now reusing.
                holder.titleView.visibility = View.VISIBLE
                holder.centeredTitleView.visibility = View.GONE
                holder.selectionOverlay.visibility = if (isNotInSelectionMode) View.VISIBLE else View.GONE
                // Items that are not SearchResultFile keep whatever title text the holder already
                // had.
                if (item is SearchResultFile) {
                    // With no keywords, the title text is cleared.
                    holder.titleView.text = if (item.keywords.isNotEmpty()) stripPath(item.keywords[0]) else ""
                }
                // Only compact cells pass the thumbnail container to the loader.
                thumbnailsProvider.loadImage(item, holder.imageView, holder.thumbnailContainer)
            }
            is GridVideoViewHolder -> {
                holder.titleView.visibility = View.GONE
                holder.centeredTitleView.visibility = View.GONE
                holder.selectionOverlay.visibility = if (isNotInSelectionMode) View.VISIBLE else View.GONE
                if (item is SearchResultFile) {
                    // Only MIME types containing "video" (for example "video/mp4") show the icon.
                    // Others hide it, so a reused holder does not keep it.
                    holder.videoIconView.visibility = if (item.mimeType.contains("video")) View.VISIBLE else View.GONE
                }

                thumbnailsProvider.loadFileIcon(item, holder.imageView)
            }
            is GridSongViewHolder -> {
                holder.centeredTitleView.visibility = View.GONE
                holder.selectionOverlay.visibility = if (isNotInSelectionMode) View.VISIBLE else View.GONE
                // Song cells clear the image instead of loading one.
                thumbnailsProvider.clearImage(item, holder.imageView)
                if (item is SearchResultFile) {
                    // title is used unless it is empty. In that case the first keyword is used
                    // with its leading segment stripped, and if there are no keywords the empty
                    // title is shown.
                    holder.titleView.text = if (item.title.isEmpty() && item.keywords.isNotEmpty()) stripPath(item.keywords[0]) else item.title
                    holder.artistView.text = item.name
                }
            }
            is GridItemViewHolder -> {
                holder.titleView.visibility = View.VISIBLE
                holder.centeredTitleView.visibility = View.GONE
                holder.selectionOverlay.visibility = if (isNotInSelectionMode) View.VISIBLE else View.GONE
                // The flag is true only when the section's kind is 3, and a null section gives
                // false.
                thumbnailsProvider.loadCachedImage(item, holder.imageView, section != null && section.kind == 3L)
                if (item is SearchResultFile) {
                    // Item cells use the full path as the title, unlike compact cells, which use
                    // the stripped first keyword.
                    holder.titleView.text = item.path
                }
            }
        }
    }

    /**
     * Only GridSection sections are handled, and others leave the holder as bindItem set it. Each
     * branch hides the selection overlay and shows the centered "more" string, with
     * section.position as its format argument.
     */
    override fun onItemBound(holder: BaseViewHolder, item: SearchFile, section: SectionItem) {
        item as SearchFile
        if (section is GridSection) {
            when (holder) {
                is GridCompactViewHolder -> {
                    holder.titleView.visibility = View.VISIBLE
                    holder.selectionOverlay.visibility = View.GONE
                    holder.centeredTitleView.visibility = View.VISIBLE
                    holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(R.string.search_ui_grid_section_more_item, section.position)
                    if (item is SearchResultFile) {
                        holder.titleView.text = if (item.keywords.isNotEmpty()) stripPath(item.keywords[0]) else ""
                    }
                    thumbnailsProvider.loadImage(item, holder.imageView, holder.thumbnailContainer)
                }
                is GridVideoViewHolder -> {
                    holder.titleView.visibility = View.GONE
                    holder.selectionOverlay.visibility = View.GONE
                    holder.centeredTitleView.visibility = View.VISIBLE
                    holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(R.string.search_ui_grid_section_more_item, section.position)

                    thumbnailsProvider.loadFileIcon(item, holder.imageView)
                }
                is GridSongViewHolder -> {
                    holder.centeredTitleView.visibility = View.VISIBLE
                    holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(R.string.search_ui_grid_section_more_item, section.position)

                    holder.selectionOverlay.visibility = View.GONE
                    thumbnailsProvider.clearImage(item, holder.imageView)
                    if (item is SearchResultFile) {
                        // Unlike bindItem, there is no keyword fallback, so an empty title
                        // gives an empty title.
                        holder.titleView.text = item.title
                        holder.artistView.text = item.name
                    }
                }
                is GridItemViewHolder -> {
                    holder.titleView.visibility = View.VISIBLE
                    holder.selectionOverlay.visibility = View.GONE
                    holder.centeredTitleView.visibility = View.VISIBLE
                    holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(R.string.search_ui_grid_section_more_item, section.position)
                    // The section is non-null here, so only the kind check decides the flag.
                    thumbnailsProvider.loadCachedImage(item, holder.imageView, section.kind == 3L)
                    if (item is SearchResultFile) {
                        holder.titleView.text = item.path
                    }
                }
            }
        }
    }

    /**
     * Drops the text up to and including the first slash, but only if that slash is not the first
     * character. For example, "music/song.mp3" gives "song.mp3", "a/b/c" gives "b/c", and "/a/b"
     * stays "/a/b".
     */
    private fun stripPath(path: String): String {
        val index = path.indexOf("/")
        return if (index > 0) path.substring(index + 1) else path
    }
}
