/*
 * Click listener for a tertiary search label that sends the label's text to the adapter's listener
 * as the new query.
 */
package com.minonia.android.l0.search.ui.adapter

import android.view.View
import com.minonia.android.search.ui.label.SectionLabel as SearchQueryListItemModel

class QueryItemClickListener(val adapter: SearchQueryAdapter, val item: SearchQueryListItemModel.TertiaryLabel) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onQueryChanged(item.text)
    }
}
