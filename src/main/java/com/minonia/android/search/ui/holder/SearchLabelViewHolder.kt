/*
 * Holder for a label row. It shows the text of a primary section label.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.ui.label.SectionLabel
import com.tracfone.simple.cloud.R

class SearchLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val labelView = view.findViewById<TextView>(R.id.search_ui_search_list_label_text_view)

    /**
     * Takes only PrimaryLabel, while SearchQueryViewHolder accepts any SectionLabel.
     */
    fun bind(data: SectionLabel.PrimaryLabel) {
        labelView.text = data.text
    }

}
