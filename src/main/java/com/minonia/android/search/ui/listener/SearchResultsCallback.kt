package com.minonia.android.search.ui.listener

import com.minonia.android.search.api.provider.SearchFile
import java.util.ArrayList

/**
 * Each result list is delivered with the query that produced it.
 */
interface SearchResultsCallback {
    /** Provides a list of files that matched a search query */
    fun onResults(files: ArrayList<SearchFile>, query: String)

    /** Notifies about no results */
    fun onEmpty()
}
