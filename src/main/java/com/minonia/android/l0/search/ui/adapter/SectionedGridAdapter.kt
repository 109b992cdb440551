/*
 * Presents search results in a grid with section title rows placed among the items. It keeps a map
 * from adapter position to section so that adapter positions and item-list indices can be
 * converted both ways. Items enter through addItem, which asks the sectioned model for a section
 * and records a title row at the current end of the adapter before passing the item to the base
 * class. Counting, view types, binding and click handling all read that map. Its keys must stay in
 * ascending insertion order, because the position converters stop at the first key past the
 * target.
 */
package com.minonia.android.l0.search.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.models.SectionSearchModel
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.TitleViewHolder
import com.minonia.android.search.ui.section.PlainSection
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.search.factory.ResultLabelFormatter
import com.minonia.android.search.ui.adapter.SectionAdapter

public class SectionedGridAdapter<T : SearchBaseItem>(
    log: Logger, gridItemView: SectionAdapter<T>,
    sectionedModel: SectionSearchModel<T>
) : GridAdapter<T>(
    log,
    gridItemView,
    sectionedModel
) {
    /**
     * Kept as the sectioned model type so that decorateSection, canHandleSection and the
     * shown/hidden section callbacks can be called.
     */
    private val sectionedModel: SectionSearchModel<T>
    /**
     * Maps a section kind, or an update time, to an item view type.
     */
    private val viewTypeResolver = ResultLabelFormatter()

    // adapter position of each section title row
    private var sectionPositions = linkedMapOf<Int, SectionItem>()
    /**
     * Section most recently given a title row by addItem; it is passed back to decorateSection so
     * the model can decide whether the next item starts a new section.
     */
    private var lastSection: SectionItem? = null
    /**
     * Set once a PlainSection has been seen; later plain sections get no further title row.
     */
    private var headerAdded = false
    private var defaultViewType = 0
    /**
     * True while a header that had been shown is hidden. The stored title keys then sit one past
     * their real adapter position, so lookups subtract one.
     */
    private var headerHidden = false
    private var updateTime = 0L


    /**
     * Returns the time last passed to updateItemsFor, or 0 after clear or showEmpty.
     */
    override val headerId: Long
        get() = updateTime

    init {
        this.sectionedModel = sectionedModel
    }

    /**
     * Adapter position just past the last header, title or item row, with the footer not counted;
     * used as the key for a new title row. Example: header shown, 5 items and 2 titles give 8.
     */
    private fun countAllItems() = items.size + sectionPositions.size + (if (isHeaderShown) 1 else 0)


    /**
     * Returns the raw stored key of the nearest title at or before the position, or -1 when the
     * position comes before every title. Example: with titles at 0 and 4, position 3 gives 0 and
     * position 4 gives 4.
     */
    private fun findSectionPosition(position: Int): Int {
        val offset = if (isHeaderShown && headerHidden) 1 else 0
        var foundPosition = -1
        sectionPositions.keys.forEach { sectionPosition ->
            if (sectionPosition - offset > position) {
                return foundPosition
            } else {
                foundPosition = sectionPosition
            }
        }
        return foundPosition
    }

    override val sections: List<SectionItem>
        get() {
            val result = ArrayList<SectionItem>(sectionPositions.size)
            sectionPositions.forEach { value -> result.add(value.value) }
            return result
        }

    /**
     * Removes the item's row, and also its title entry when the row after it falls under a
     * different title. Keys of later titles then shift down by the number of rows removed, so the
     * map stays aligned with adapter positions.
     */
    override fun removeItem(item: T): Boolean {
        val positionInList = items.indexOf(item)
        if (positionInList >= 0) {
            val position = getPositionInAdapter(positionInList)
            var sectionsRemoved = 1
            val sectionPosition = findSectionPosition(position)
            var nextPosition = position
            nextPosition++
            if (sectionPosition > -1 && findSectionPosition(nextPosition) != sectionPosition) {
                sectionPositions.remove(sectionPosition)
                sectionsRemoved++
            }
            val newSectionPositions = linkedMapOf<Int, SectionItem>()
            for (entry in sectionPositions.entries) {
                if (entry.key > sectionPosition) {
                    newSectionPositions[entry.key - sectionsRemoved] = entry.value
                } else {
                    newSectionPositions[entry.key] = entry.value
                }
            }
            sectionPositions = newSectionPositions
            items.removeAt(positionInList)
            // The title row is reported first, then the item row.
            if (sectionsRemoved > 1) {
                notifyItemRemoved(sectionPosition)
            }
            notifyItemRemoved(position)
            return true
        }
        return false
    }

    override fun onPositionChanged(position: Int) {
        // Converts the list index into an adapter position before scrolling, so title and header
        // rows are skipped over.
        recyclerView?.scrollToPosition(getPositionInAdapter(position));
    }

    /**
     * Returns a section only when the position is itself a title row; item rows give null.
     */
    override fun getSectionAt(position: Int): SectionItem? {
        if (headerHidden) {
            return sectionPositions[position + 1];
        }
        return sectionPositions[position];
    }

    /**
     * Records the title at the current end of the adapter, then appends the items below it.
     */
    override fun bindResults(section: SectionItem, items: List<T>) {
        sectionPositions[countAllItems()] = section
        addItems(items)
    }

    override fun clear() {
        sectionPositions.clear()
        lastSection = null
        headerAdded = false
        defaultViewType = 0
        updateTime = 0
        super.clear()
    }

    /**
     * The footer is counted here but not in countAllItems, so title keys are computed as if no
     * footer row exists.
     */
    override fun getItemCount(): Int {
        return items.size + sectionPositions.size +
            (if (isFooterShown) 1 else 0) + (if (isHeaderShown) 1 else 0)
    }

    /**
     * Title rows are 3 and base types 1 and 2 pass through. Any other row takes its type from its
     * section's kind, or from defaultViewType when no title comes before it.
     */
    override fun getItemViewType(position: Int): Int {
        // 3 is the view type of a section title row
        if (getSectionAt(position) != null) {
            return 3
        }
        var viewType = super.getItemViewType(position)
        if (viewType == 2 || viewType == 1) {
            return viewType
        }
        val section = getSectionForPosition(position)
        if (section != null) {
            viewType = viewTypeResolver.toSectionType(section.kind)
        } else {
            viewType = defaultViewType
        }
        return viewType
    }

    override fun showEmpty() {
        sectionPositions.clear()
        lastSection = null
        headerAdded = false
        defaultViewType = 0
        updateTime = 0
        super.showEmpty()
    }

    /**
     * Rebuilds the titles from scratch by passing each item through addItem, so decorateSection
     * sees the items in order, starting with no previous section.
     */
    override fun setItems(items: List<T>) {
        model.clearSelection()
        this.items.clear()
        lastSection = null
        headerAdded = false
        sectionPositions.clear()
        for (item in items) {
            addItem(item)
        }
        notifyDataSetChanged()
        recyclerView?.scrollToPosition(0);
    }

    /**
     * Appends items without resetting titles; the time becomes the header id and, through the
     * resolver, the fallback view type.
     */
    override fun updateItemsFor(time: Long, items: List<T>) {
        addItems(items)
        updateTime = time
        defaultViewType = viewTypeResolver.toSectionType(time)
    }

    /**
     * A non-plain section always gets a title row, while a PlainSection gets one only if no plain
     * title was added yet. The key is taken before super.addItem, so the title sits directly above
     * the item.
     */
    override fun addItem(item: T) {
        val section = sectionedModel.decorateSection(lastSection, item);
        val isPlain = section is PlainSection
        if (section != null) {
            if (!isPlain || !headerAdded) {
                lastSection = section;
                sectionPositions[countAllItems()] = section;
            }
            if (isPlain) {
                headerAdded = true;
            }
        }
        super.addItem(item);
    }

    /**
     * An item row that ends its section, by being the last row or being followed by a title, goes
     * to onItemBound with its section when the model can handle that section and selection is off.
     * All other item rows use the base binding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        logger.info("SectionedGridAdapter", "onBindViewHolder, position = $position");
        if (getItemViewType(position) == 3) {
            val section = getSectionAt(position)
            if (section != null) {
                gridItemView.bindSectionTitle(viewHolder as TitleViewHolder, section);
                viewHolder.setOnClickListener(this);
            }
        } else {
            val isNextSection = getSectionAt(position + 1) != null
            if (isLastPosition(position) || isNextSection) {
                val section = getSectionForPosition(position);
                if (section != null && sectionedModel.canHandleSection(section) &&
                    !sectionedModel.isSelectionEnabled
                ) {
                    gridItemView.onItemBound(viewHolder as BaseViewHolder,
                        items[getPositionInList(position)], section)
                    viewHolder.setOnClickListener(this);
                } else {
                    super.onBindViewHolder(viewHolder, position);
                }
            } else {
                super.onBindViewHolder(viewHolder, position);
            }
        }
    }

    /**
     * Tapping an item row whose centered title is showing, with selection off, reports its section
     * as shown. Tapping a title row reports its section as hidden, and any other tap goes to the
     * base handler.
     */
    override fun onClick(itemView: View) {
        val holder = recyclerView?.getChildViewHolder(itemView);
        if (holder is BaseViewHolder && holder.isCenteredTitleVisible() && !model.isSelectionEnabled) {
            val position = recyclerView?.getChildLayoutPosition(itemView)
            if (position != null && position != -1) {
                val section = getSectionForPosition(position)
                if (section != null) {
                    sectionedModel.onSectionShown(section);
                }
            }
        } else if (holder is TitleViewHolder) {
            val position = recyclerView?.getChildLayoutPosition(itemView)
            if (position != null && position != -1) {
                val section = getSectionAt(position)
                if (section != null) {
                    sectionedModel.onSectionHidden(section);
                }
            }
        } else {
            super.onClick(itemView);
        }
    }

    override fun showHeader(show: Boolean) {
        // Computed before super.showHeader can change isHeaderShown; it is true only when hiding a
        // header that is currently shown and present.
        headerHidden = !show && isHeaderShown && currentHeader != null;
        super.showHeader(show);
    }

    /**
     * Subtracts the title rows at or before the position, and the header row when shown. Example:
     * with titles at 0 and 4 and no header, position 5 counts both titles and gives index 3.
     */
    override fun getPositionInList(position: Int): Int {
        val offset = if (headerHidden) 1 else 0
        val iterator = sectionPositions.keys.iterator()
        var counter = 0
        while (iterator.hasNext() && iterator.next() - offset <= position) {
            counter++
        }
        return position - counter - if (isHeaderShown) 1 else 0
    }

    /**
     * Inverse of getPositionInList: each title at or before the growing target pushes it one
     * further. Example: with titles at 0 and 4, index 3 passes 0 (0 ≤ 3), then 4 (4 ≤ 4), giving
     * 5.
     */
    override fun getPositionInAdapter(position: Int): Int {
        val offset = if (headerHidden) 1 else 0
        val iterator = sectionPositions.keys.iterator()
        var counter = 0
        while (iterator.hasNext() && iterator.next() - offset <= position + counter) {
            counter++
        }
        return position + counter + if (isHeaderShown) 1 else 0
    }

    /**
     * Returns the section whose title is the nearest one at or above the position, or null if
     * there is none.
     */
    fun getSectionForPosition(position: Int): SectionItem? {
        val sectionPosition = findSectionPosition(position)
        if (sectionPosition == -1) {
            return null
        }
        return sectionPositions[sectionPosition]
    }
}
