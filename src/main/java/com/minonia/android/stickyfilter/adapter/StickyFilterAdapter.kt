/*
 * Binds a fixed list of FilterDataModel entries to filter chips, one FilterViewHolder per entry,
 * all sharing one ClearFilterListener. Displayed titles are localized through GalleryFilterHelper,
 * while getFilterTitle returns the raw name, so listeners receive the unlocalized value for a
 * position.
 */
package com.minonia.android.stickyfilter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.filter.model.FilterDataModel
import com.minonia.android.gallery.filter.GalleryFilterHelper
import com.minonia.android.stickyfilter.listeners.ClearFilterListener
import com.tracfone.simple.cloud.R

class StickyFilterAdapter(
    private val filterItems: List<FilterDataModel>,
    private val clearFilterListener: ClearFilterListener,
    private val sortAndFilterUtils: GalleryFilterHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return filterItems.size
    }

    fun getFilterTitle(position: Int): String {
        // A null name becomes an empty string; a position outside the list, such as -1, throws
        // IndexOutOfBoundsException.
        return filterItems[position].name ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // resolves the layout params.
        val filterView = inflater.inflate(R.layout.sticky_filter_item, parent, false)

        return FilterViewHolder(filterView, clearFilterListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a FilterViewHolder for every view
        // type.
        val viewHolder: FilterViewHolder = holder as FilterViewHolder
        val item = filterItems[position]
        viewHolder.titleView.text = sortAndFilterUtils.getLocalizedText(item.name ?: "")
    }
}
