/*
 * Dagger factory for MostUsedTagsHandler. It holds six providers and asks each one for an instance
 * only when get() runs, never at construction. Whether two handlers share a DAO, provider, filter,
 * logger or contexts therefore depends on how those providers are scoped, not on this class.
 */
package com.minonia.android.search.ui.manager;

import com.minonia.android.search.factory.CoroutineContexts;
import com.minonia.android.search.factory.MostUsedTagFilter;
import com.minonia.android.logging.Logger;
import com.minonia.android.search.api.provider.SearchProvider;
import com.minonia.android.search.ui.db.hint.SearchHintDao;
import com.minonia.android.search.ui.models.SearchSuggestions;

/**
 * Each get() call builds a new MostUsedTagsHandler. It passes the hint DAO, search provider,
 * suggestions, tag filter, logger and coroutine contexts in that order.
 */
public final class MostUsedTagsHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SearchHintDao> hintDao;
    private final javax.inject.Provider<SearchProvider> searchProvider;
    private final javax.inject.Provider<SearchSuggestions> searchModels;
    private final javax.inject.Provider<MostUsedTagFilter> mostUsedTagFilter;
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<CoroutineContexts> coroutineContexts;

    /**
     * Stores the providers as given. None is called or null-checked here, so a null provider only
     * fails later, inside get().
     */
    public MostUsedTagsHandlerFactory(javax.inject.Provider<SearchHintDao> hintDao, javax.inject.Provider<SearchProvider> searchProvider, javax.inject.Provider<SearchSuggestions> searchModels, javax.inject.Provider<MostUsedTagFilter> mostUsedTagFilter, javax.inject.Provider<Logger> logger, javax.inject.Provider<CoroutineContexts> coroutineContexts) {
        this.hintDao = hintDao;
        this.searchProvider = searchProvider;
        this.searchModels = searchModels;
        this.mostUsedTagFilter = mostUsedTagFilter;
        this.logger = logger;
        this.coroutineContexts = coroutineContexts;
    }

    @Override
    public Object get() {
        // Provider calls run left to right. If one throws, the handler is not built and the
        // providers after it are not called.
        return new MostUsedTagsHandler(hintDao.get(), searchProvider.get(), searchModels.get(), mostUsedTagFilter.get(), logger.get(), coroutineContexts.get());
    }
}
