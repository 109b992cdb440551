/*
 * Dagger factory that supplies the search hint DAO by asking the injected database for it on each
 * get call.
 */
package com.minonia.android.l0.search.ui.module

import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.db.hint.SearchHintDao
import dagger.internal.Factory
import javax.inject.Provider

class SearchDaoFactory(private val module: SearchDatabaseModule, private val searchDatabaseProvider: Provider<SearchDatabase>) : Factory<SearchHintDao> {

    override fun get(): SearchHintDao {
        val searchDatabase = searchDatabaseProvider.get()
        // A null DAO from the database is rejected with Dagger's standard message.
        val searchHintDao = searchDatabase.searchHintDao()
        if (searchHintDao == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return searchHintDao
    }
}
