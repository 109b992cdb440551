/*
 * Backs a RecyclerView of search results held in a list. It can add a header row at adapter
 * position 0 and a footer row after the last item. View creation and binding go to the injected
 * section adapter, while clicks and selection go to the model. Every notify call converts a list
 * index to an adapter position by adding one while the header shows, so the header flag must
 * already be correct when the notify is issued. Click handling needs setRecyclerView to have been
 * called first; without it, clicks do nothing.
 */
package com.minonia.android.l0.search.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.EmptyViewHolder
import com.minonia.android.search.ui.holder.SectionHeaderViewHolder
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.presenters.SearchResultPresenter
import com.minonia.android.search.ui.adapter.PersonListSectionAdapter
import com.minonia.android.search.ui.adapter.SectionAdapter

open class GridAdapter<T: SearchBaseItem>(private val log: Logger, val gridItemView: SectionAdapter<T>,
                                          val model: BaseSearchModel<T>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), SearchResultPresenter<T>, View.OnClickListener, View.OnLongClickListener {
    /**
     * Result rows in display order. List index i sits at adapter position i, or at i + 1 while the
     * header shows.
     */
    val items = ArrayList<T>()
    /**
     * Data for the header row. showHeader can display it only after updateItem has set it.
     */
    var headerItem: T? = null
        private set

    var recyclerView: RecyclerView? = null
        private set

    private var footerVisible = false
    /**
     * Stores the preference only. headerVisible is the effective state and is set true only while
     * a header item exists.
     */
    private var headerEnabled = true
    private var headerVisible = false

    open fun onPositionChanged(position: Int) {
    }

    /**
     * Resets the rows, header and footer and redraws everything. headerEnabled is left unchanged,
     * so a later updateItem can bring the header back.
     */
    override fun showEmpty() {
        items.clear()
        footerVisible = false
        headerVisible = false
        headerItem = null
        notifyDataSetChanged()
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * Visibility changes only when a header item exists. With none, the preference is just stored
     * and takes effect at the next updateItem.
     */
    open fun showHeader(enabled: Boolean) {
        headerEnabled = enabled
        if (headerEnabled && !headerVisible && headerItem != null) {
            headerVisible = true
            notifyDataSetChanged()
        } else if (!headerEnabled && headerVisible && headerItem != null) {
            headerVisible = false
            notifyDataSetChanged()
        }
    }

    override fun showResults() {
        notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
    }

    override fun addItems(items: List<T>) {
        items.forEach {
            @Suppress("UNCHECKED_CAST")
            addItem(it as T)
        }
    }

    /**
     * Sends no notify, so callers such as setItems must issue the redraw themselves.
     */
    override fun clear() {
        model.clearSelection()
        items.clear()
    }

    /**
     * Removes each listed item with its own removal notify. If nothing remains, it switches to the
     * empty state and returns true; otherwise it returns false.
     */
    override fun finishSelection(items: List<T>): Boolean {
        items.forEach {
            @Suppress("UNCHECKED_CAST")
            removeItem(it as T)
        }
        if (this.items.isEmpty()) {
            showEmpty()
            return true
        }
        return false
    }

    /**
     * Sets or replaces the header item and shows it if the header is enabled. An existing header
     * is redrawn at position 0, and a new one is inserted there. With the header disabled, no
     * notify is sent.
     */
    override fun updateItem(item: T) {
        headerVisible = headerEnabled
        val isHeaderSet = (headerItem != null)
        @Suppress("UNCHECKED_CAST")
        headerItem = item as T
        if (headerVisible)
            if (isHeaderSet) {
                notifyItemChanged(0)
            } else {
                notifyItemInserted(0)
            }
    }

    override fun bindResults(section: SectionItem, items: List<T>) {
    }

    override fun updateItemsFor(id: Long, items: List<T>) {
        //stub
    }

    /**
     * Hides the footer and announces its removal at the position just after the last item.
     */
    override fun showLoading() {
        footerVisible = false
        notifyItemRemoved(getPositionInAdapter(items.size))
    }

    /**
     * Shows the footer after the last item. For 3 items and a visible header, that is adapter
     * position 4.
     */
    override fun refresh() {
        footerVisible = true
        notifyItemInserted(getPositionInAdapter(items.size))
    }

    /**
     * Row count is the items plus one for each visible footer and header; for example, 5 items
     * with both gives 7.
     */
    override fun getItemCount(): Int = items.size + (if (footerVisible) 1 else 0) + if (headerVisible) 1 else 0

    /**
     * The footer test runs first. With both extras visible and no items, position 1 is the footer
     * (1) and position 0 the header (2); everything else is an item (0).
     */
    override fun getItemViewType(position: Int): Int = if (isLastPosition(position) && footerVisible) {
        1
    } else if (position == 0 && headerVisible) {
        2
    } else {
        0
    }

    /**
     * Replaces the whole list and clears the model's selection too, then redraws and scrolls to
     * the top.
     */
    override fun setItems(items: List<T>) {
        clear()
        @Suppress("UNCHECKED_CAST")
        this.items.addAll(items as List<T>)
        notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
    }

    override fun getCurrentItem(): T? = headerItem

    /**
     * After the add, the new item's list index is size - 1. With the header shown and 3 items, the
     * insert is announced at adapter position 3.
     */
    open fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(getPositionInAdapter(items.size) - 1)
    }

    val isHeaderShown: Boolean
        get() = headerVisible

    val isFooterShown: Boolean
        get() = footerVisible

    /**
     * Finds the first equal item. The index is taken before removal and shifted past the header.
     * False means the item was absent and nothing was notified.
     */
    open fun removeItem(item: T): Boolean {
        val position = items.indexOf(item)
        if (position >= 0) {
            items.removeAt(position)
            val positionInAdapter: Int = getPositionInAdapter(position)
            notifyItemRemoved(positionInAdapter)
            return true
        }
        return false
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        log.info("GridAdapter", "onBindViewHolder, position = $position")

        // Types 4, 5 and 6 are bound like plain items; this class itself only returns 0, 1 and 2.
        when (getItemViewType(position)) {
            // The guard skips any position that maps before the first list item.
            0, 4, 5, 6 -> if (getPositionInList(position) >= 0) {
                val item = items[getPositionInList(position)]
                (viewHolder as BaseViewHolder).let {
                    // The row is drawn with its selection state from the model, and this adapter
                    // receives its clicks and long clicks.
                    gridItemView.bindItem(it, item, model.isSelected(item), getSectionAt(position))
                    it.setOnClickListener(this)
                    it.setOnLongClickListener(this)
                }
            }
            1 -> gridItemView.bindFooter(viewHolder as EmptyViewHolder)
            // A click on the header passes the current item list to model.onItemsChanged.
            2 -> (viewHolder as SectionHeaderViewHolder).let { gridItemView.bindHeader(it, headerItem, View.OnClickListener { model.onItemsChanged(items)}) }
        }

    }

    /**
     * Compares against the full row count, header and footer included.
     */
    fun isLastPosition(position: Int): Boolean = itemCount - 1 == position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return gridItemView.createViewHolder(parent, viewType)
    }

    override fun onClick(itemView: View) {
        log.info("GridAdapter", "onClick(%s)", itemView)
        // The position comes from the attached RecyclerView. A missing view or NO_POSITION makes
        // the click a no-op.
        val position = recyclerView?.getChildAdapterPosition(itemView)
        if (position != null && position != RecyclerView.NO_POSITION) {
            val positionInList = getPositionInList(position)
            val item = items[positionInList]
            log.debug("GridAdapter", "onClick(%s), position: %d", item, positionInList)
            // In selection mode, a tap toggles the item. In select-all mode the model is then told
            // through onItemsLoaded; otherwise the row is redrawn with its new state and
            // model.onDetach is called.
            if (model.isSelectionEnabled) {
                model.toggleSelection(item)
                if (model.isSelectAll) {
                        model.onItemsLoaded(items, positionInList, getSectionAt(position))
                } else {
                    notifyItemChanged(position)
                    model.onDetach()
                }
            } else {
                // Outside selection mode, the tap is reported through onItemsLoaded with the list,
                // the list index and the row's section.
                model.onItemsLoaded(items, positionInList, getSectionAt(position))
            }
        }
    }

    /**
     * Returns no section here. The value is handed to bindItem and onItemsLoaded, so subclasses
     * with sections override it.
     */
    open fun getSectionAt(position: Int): SectionItem? {
        return null
    }

    override fun onLongClick(itemView: View): Boolean {
        log.debug("GridAdapter", "gridItemView type is MostUsedListItemView: ${gridItemView is PersonListSectionAdapter}")
        // Returning false leaves the long press unconsumed. This happens in select-all mode and
        // whenever the section adapter is a PersonListSectionAdapter.
        if (model.isSelectAll || gridItemView is PersonListSectionAdapter) {
            return false
        }
        log.info("GridAdapter", "onItemSelected(%s)", itemView)
        val position = recyclerView?.getChildAdapterPosition(itemView)
        if (position != null && position != RecyclerView.NO_POSITION) {
            val positionInList = getPositionInList(position)
            val item = items[positionInList]
            log.debug("GridAdapter", "onItemSelected(%s), position: %d", item, positionInList)
            // The row is redrawn and the press consumed only when the model accepts the item.
            if (model.canSelectItem(item)) {
                notifyItemChanged(position)
                model.onDetach()
                return true
            }
        }
        return false
    }

    /**
     * Subtracts the header row. With the header shown, adapter position 3 is list index 2, and
     * position 0 gives -1.
     */
    open fun getPositionInList(position: Int): Int {
        val headerOffset = if (isHeaderShown) 1 else 0
        return position - headerOffset
    }

    /**
     * Inverse of getPositionInList: list index 2 maps to adapter position 3 while the header
     * shows.
     */
    open fun getPositionInAdapter(position: Int): Int {
        val headerOffset = if (isHeaderShown) 1 else 0
        return position + headerOffset
    }

    open fun getDataSize(): Int = items.size
    val logger: Logger
        get() = log
    val currentHeader: T?
        get() = headerItem
    /**
     * Defaults are header id 0 and no sections, open for subclasses to override.
     */
    open val headerId: Long
        get() = 0
    open val sections: List<SectionItem>
        get() = listOf()
}
