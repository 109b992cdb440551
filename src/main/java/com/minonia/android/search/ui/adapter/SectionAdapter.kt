/*
 * Base for per-section adapters that a host list delegates to. Subclasses must create holders by
 * item type and bind items. Titles, headers, footers, post-bind work and sizing are optional hooks
 * that do nothing by default.
 */
package com.minonia.android.search.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.ui.holder.BaseViewHolder
import com.minonia.android.search.ui.holder.EmptyViewHolder
import com.minonia.android.search.ui.holder.SectionHeaderViewHolder
import com.minonia.android.search.ui.holder.TitleViewHolder
import com.minonia.android.search.ui.section.SectionItem

abstract class SectionAdapter<T>(
    val layoutInflater: LayoutInflater
) {

    /**
     * Item type numbers are shared with the caller, and each subclass chooses which ones it maps.
     */
    abstract fun createViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder

    abstract fun bindItem(holder: BaseViewHolder, item: T, selected: Boolean, section: SectionItem?)

    open fun bindSectionTitle(viewHolder: TitleViewHolder, section: SectionItem) {}

    open fun bindHeader(viewHolder: SectionHeaderViewHolder, headerItem: T?, clickListener: View.OnClickListener?) {}

    open fun bindFooter(holder: EmptyViewHolder) {}

    open fun onItemBound(holder: BaseViewHolder, item: T, section: SectionItem) {}

    /**
     * By default this does nothing, so sections that don't override it keep their inflated sizes.
     */
    open fun applyItemSize(viewHolder: RecyclerView.ViewHolder, sizeDelta: Int) {}
}
