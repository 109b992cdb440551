/*
 * Click listener for a secondary search label. It reports the position captured at bind time and
 * the label text as a recent-item selection.
 */
package com.minonia.android.l0.search.ui.adapter

import android.view.View
import com.minonia.android.search.ui.label.SectionLabel as SearchQueryListItemModel

class SectionItemClickListener(private val adapter: SearchQueryAdapter, private val position: Int, private val item: SearchQueryListItemModel.SecondaryLabel) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onRecentItemSelected(position, item.text)
    }
}
