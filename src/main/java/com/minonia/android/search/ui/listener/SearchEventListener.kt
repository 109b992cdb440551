package com.minonia.android.search.ui.listener

import com.minonia.android.search.query.SearchHint

/**
 * Interface to receive user actions
 */
interface SearchEventListener {

    fun onQueryChanged(query: String)

    /**
     * The selected type code is passed together with the current query text.
     */
    fun onTypeSelected(type: Int, query: String)

    fun onTagSelected(hint: SearchHint, index: Int)

    fun onQuerySubmitted(query: String)
}
