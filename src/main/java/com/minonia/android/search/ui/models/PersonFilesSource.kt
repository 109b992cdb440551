/*
 * Declares how a person's files are loaded one page at a time, with results delivered through a
 * SearchResultsCallback.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import com.minonia.android.search.ui.listener.SearchResultsCallback

interface PersonFilesSource {
    fun loadFiles(context: Context, searchText: String?, personId: String, personName: String, pagingListener: SearchResultsCallback)
}
