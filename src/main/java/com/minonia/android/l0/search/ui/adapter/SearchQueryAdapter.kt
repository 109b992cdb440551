/*
 * Shows a fixed list of search query labels, with each model supplying its own row type. Type 0
 * rows use a label holder inflated from the label layout and take no clicks. Types 1 and 2 share
 * the query holder. A tap on a secondary label reports its bound position and text as a
 * recent-item selection. A tap on a tertiary label reports its text as a new query. Both go
 * through the listener, which is internal so the click listener classes can reach it.
 */
package com.minonia.android.l0.search.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.ui.holder.SearchLabelViewHolder
import com.minonia.android.search.ui.holder.SearchQueryViewHolder
import com.minonia.android.search.ui.label.SectionLabel as SearchQueryListItemModel
import com.minonia.android.search.ui.listener.SearchEventListener
import com.tracfone.simple.cloud.R

class SearchQueryAdapter(context: Context, itemModels: List<SearchQueryListItemModel>, onSearchQueryItemSelectedListener: SearchEventListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the given list itself rather than a copy.
     */
    private val items = itemModels
    internal val listener : SearchEventListener = onSearchQueryItemSelectedListener
    private val layoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    /**
     * The model's own type value is used as the view type, so it must be 0, 1 or 2, or
     * onCreateViewHolder throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A query holder bound to a model of another label class gets neither data nor a click
        // listener.
        if (holder is SearchQueryViewHolder) {
            if (item is SearchQueryListItemModel.SecondaryLabel) {
                holder.bind(item)
                // The position is fixed in the listener at bind time and stays until the row is
                // bound again.
                holder.itemView.setOnClickListener(SectionItemClickListener(this, position, item))
            } else if (item is SearchQueryListItemModel.TertiaryLabel) {
                holder.bind(item)
                holder.itemView.setOnClickListener(QueryItemClickListener(this, item))
            }
        } else if (holder is SearchLabelViewHolder) {
            // This cast fails if a model that is not a PrimaryLabel reports type 0.
            holder.bind(item as SearchQueryListItemModel.PrimaryLabel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.search_query_list_label, parent, false)
                return SearchLabelViewHolder(view)
            }
            1 -> {
                return SearchQueryViewHolder.create(parent, layoutInflater)
            }
            2 -> {
                return  SearchQueryViewHolder.create(parent, layoutInflater)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }
}
