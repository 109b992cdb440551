package com.minonia.android.search.ui.manager;

import com.minonia.android.search.factory.CoroutineContexts;
import com.minonia.android.search.ui.db.SearchDatabase;

/**
 * Each get() call builds a new SearchCleanManagerImpl from the database and the coroutine
 * contexts, in that order.
 */
public final class SearchCleanManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SearchDatabase> database;
    private final javax.inject.Provider<CoroutineContexts> contentStorage;

    public SearchCleanManagerFactory(javax.inject.Provider<SearchDatabase> database, javax.inject.Provider<CoroutineContexts> contentStorage) {
        this.database = database;
        this.contentStorage = contentStorage;
    }

    @Override
    public Object get() {
        return new SearchCleanManagerImpl(database.get(), contentStorage.get());
    }
}
