/*
 * Holder for a search-query row. The companion factory inflates its layout, and bind shows the
 * text of any section label.
 */
package com.minonia.android.search.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.ui.label.SectionLabel
import com.tracfone.simple.cloud.R

class SearchQueryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val textView: TextView = view.findViewById(R.id.search_ui_search_list_item_text_view)

    /**
     * Accepts any SectionLabel subtype and shows only its text.
     */
    fun bind(data: SectionLabel) {
        textView.text = data.text
    }

    companion object {
        /**
         * Lets Java callers use this as a static method on the class.
         */
        @JvmStatic
        fun create(parent: ViewGroup, layoutInflater: LayoutInflater): SearchQueryViewHolder {
            // With attachToRoot false, the parent's layout params apply, but RecyclerView adds the
            // view itself later.
            val view = layoutInflater.inflate(R.layout.search_query_list_item, parent, false)
            return SearchQueryViewHolder(view)
        }
    }
}
