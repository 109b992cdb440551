package com.minonia.android.search.ui.listener

import com.minonia.android.search.query.SearchHint

/**
 * Interface to receive user actions
 */
interface SearchEventListener {

    fun onQueryChanged(query: String)

    /**
     * A recent query was picked: its position in the list and its text.
     */
    fun onRecentItemSelected(position: Int, query: String)

    fun onTagSelected(hint: SearchHint, index: Int)

    fun onQuerySubmitted(query: String)
}
