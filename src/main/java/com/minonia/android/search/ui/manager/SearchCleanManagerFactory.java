/*
 * Dagger factory that builds a new SearchCleanManagerImpl on each get() call, from the
 * SearchDatabase and CoroutineContexts its two providers supply at that moment.
 */
package com.minonia.android.search.ui.manager;

import com.minonia.android.search.factory.CoroutineContexts;
import com.minonia.android.search.ui.db.SearchDatabase;

public final class SearchCleanManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SearchDatabase> database;
    private final javax.inject.Provider<CoroutineContexts> coroutineContexts;

    public SearchCleanManagerFactory(javax.inject.Provider<SearchDatabase> database, javax.inject.Provider<CoroutineContexts> coroutineContexts) {
        this.database = database;
        this.coroutineContexts = coroutineContexts;
    }

    @Override
    public Object get() {
        // The result is typed Object, so callers cast it to the type they expect.
        return new SearchCleanManagerImpl(database.get(), coroutineContexts.get());
    }
}
