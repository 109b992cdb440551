/*
 * Empties the search database's tag table in the background when clean is called.
 */
package com.minonia.android.search.ui.manager

import com.minonia.android.search.factory.CoroutineContexts
import com.minonia.android.search.ui.db.SearchDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchCleanManagerImpl(
    private val searchDatabase: SearchDatabase,
    private val contextPool: CoroutineContexts
) : SearchUiManager {
    override fun clean() {
        // clean returns before the deletion runs, so callers cannot wait for it.
        GlobalScope.launch(contextPool.secondaryContext) {
            searchDatabase.tagDao().deleteAll()
        }
    }
}
