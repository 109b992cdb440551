/*
 * Keeps the stored search hints in step with the most used tags reported by a SearchProvider.
 * requestUpdate asks for one page of tags; on success processReceivedTags filters them and
 * rewrites the hint table on the secondary context, and a 404 SearchException empties it.
 * getTopTag reads the hints back.
 */
package com.minonia.android.search.ui.manager

import android.annotation.SuppressLint
import com.minonia.android.callback.Callback
import com.minonia.android.search.factory.CoroutineContexts
import com.minonia.android.search.factory.MostUsedTagFilter
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.exceptions.SearchException
import com.minonia.android.search.api.provider.SearchMostUsedTag
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.ui.db.hint.SearchHintDao
import com.minonia.android.search.ui.models.SearchSuggestions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MostUsedTagsHandler(
    val searchHintDao: SearchHintDao,
    private val searchProvider: SearchProvider,
    private val searchHintConfigs: SearchSuggestions,
    val searchHintTagsCleaner: MostUsedTagFilter,
    val log: Logger,
    val contextPool: CoroutineContexts
) {
    @SuppressLint("DefaultLocale")
    fun getTopTag(): String? {
        return searchHintDao.getAll().map { it.name }
            .takeIf { it.isNotEmpty() }
            ?.maxByOrNull { it }
            ?.capitalize()
    }

    // Replaces the stored hints with the filtered tags, keeping at most 10 of them.
    suspend fun processReceivedTags(tags: List<SearchMostUsedTag>) = withContext(contextPool.secondaryContext) {
        val filtered = searchHintTagsCleaner.filterMostUsedTags(tags)
        // Clearing must come before inserting, or the new rows would be wiped too.
        searchHintDao.clear()
        searchHintDao.insertAll(filtered.take(10))
    }

    fun requestUpdate() {
        searchProvider.getMostUsedTags(searchHintConfigs.pageSize, object : Callback<List<SearchMostUsedTag>> {
            override fun onSuccess(response: List<SearchMostUsedTag>) {
                // Starts on the primary context; processReceivedTags switches to the secondary one
                // for the database work.
                GlobalScope.launch(contextPool.primaryContext) {
                    processReceivedTags(response)
                }
            }

            override fun onError(t: Throwable) {
                // A 404 means there are no tags anymore, so the stored hints are dropped.
                if (t is SearchException) {
                    // Other codes and other exception types leave the hints untouched; every error
                    // is still logged.
                    if (t.code == 404) {
                        GlobalScope.launch(contextPool.secondaryContext) {
                            searchHintDao.clear()
                        }
                    }
                }

                log.e(
                    "MostUsedTagsHandler",
                    "Error retrieving most used tags",
                    t
                )
            }
        })
    }
}
