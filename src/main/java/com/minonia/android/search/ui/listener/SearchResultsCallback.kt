package com.minonia.android.search.ui.listener

import com.minonia.android.search.api.provider.SearchFile
import java.util.ArrayList

/**
 * Each result list is delivered with the token of the page after it.
 */
interface SearchResultsCallback {
    /** Provides a list of files that matched a search query, and the next page token (null on the last page) */
    fun onResults(files: ArrayList<SearchFile>, nextPage: String?)

    /** Notifies about no results */
    fun onEmpty()
}
