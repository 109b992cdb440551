/*
 * Dagger factory for the search clean manager. It returns what the injected provider supplies and
 * throws NullPointerException instead of returning null.
 */
package com.minonia.android.l0.search.ui.module

import com.minonia.android.search.ui.manager.SearchCleanManagerImpl
import dagger.internal.Factory
import javax.inject.Provider

class SearchCleanManagerFactory(private val module: SearchDatabaseModule, private val searchCleanManagerProvider: Provider<SearchCleanManagerImpl>) : Factory<SearchCleanManagerImpl> {

    override fun get(): SearchCleanManagerImpl {
        val actual = searchCleanManagerProvider.get()
        if (actual == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return actual
    }
}
