/*
 * Loads the files tagged with one person, one page at a time. loadFiles builds a query for the
 * first person provider from the person's id and name and adds the paging value. It then sends the
 * query through that provider. PersonFilesCallback hands each page and its next-page token to the
 * listener, or reports empty when the request fails.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import com.minonia.android.callback.Callback
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFileByParams
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.listener.SearchResultsCallback

class PersonFilesSourceImpl(private val searchProviderManager: SearchProvidersManager) : PersonFilesSource {

    class PersonFilesCallback internal constructor(private val pagingListener : SearchResultsCallback): Callback<SearchFilesResult> {
        override fun onSuccess(response: SearchFilesResult) {
            // Copied into an ArrayList, the list type SearchResultsCallback takes.
            val list = ArrayList<SearchFile>(response.content.items)
            pagingListener.onResults(list, response.nextPage)
        }

        /**
         * A failed request reaches the listener as empty, so the listener cannot tell an error
         * from a person with no files.
         */
        override fun onError(t: Throwable) {
            pagingListener.onEmpty()
        }
    }

    override fun loadFiles(context: Context, searchText: String?, personId: String, personName: String, pagingListener: SearchResultsCallback) {
        val query = SearchQuery(searchProviderManager.getFirstPersonProvider().id, 2, personId,
                personName)
        // The page size is left null and searchText is passed as the paging value, the same shape
        // executeSearch uses for pages after the first.
        val tag = SearchFileByParams.Tag(query, SearchParam(null, searchText))
        val searchProvider: SearchProvider = searchProviderManager.getProvider(query.providerId)
        searchProvider.searchFiles(tag, PersonFilesCallback(pagingListener))
    }
}
