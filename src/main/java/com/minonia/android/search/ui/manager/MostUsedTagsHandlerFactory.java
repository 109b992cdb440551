package com.minonia.android.search.ui.manager;

import com.minonia.android.search.factory.CoroutineContexts;
import com.minonia.android.search.factory.MostUsedTagFilter;
import com.minonia.android.logging.Logger;
import com.minonia.android.search.api.provider.SearchProvider;
import com.minonia.android.search.ui.db.hint.SearchHintDao;
import com.minonia.android.search.ui.models.SearchSuggestions;

/**
 * Each get() call builds a new MostUsedTagsHandler. It passes the hint DAO, search provider,
 * suggestions, tag filter, logger and coroutine contexts in that order, whatever the field names
 * suggest.
 */
public final class MostUsedTagsHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SearchHintDao> hintDao;
    private final javax.inject.Provider<SearchProvider> searchProvider;
    private final javax.inject.Provider<SearchSuggestions> searchModels;
    private final javax.inject.Provider<MostUsedTagFilter> searchSettings;
    private final javax.inject.Provider<Logger> analyticsTracker;
    private final javax.inject.Provider<CoroutineContexts> contentStorage;

    public MostUsedTagsHandlerFactory(javax.inject.Provider<SearchHintDao> hintDao, javax.inject.Provider<SearchProvider> searchProvider, javax.inject.Provider<SearchSuggestions> searchModels, javax.inject.Provider<MostUsedTagFilter> searchSettings, javax.inject.Provider<Logger> analyticsTracker, javax.inject.Provider<CoroutineContexts> contentStorage) {
        this.hintDao = hintDao;
        this.searchProvider = searchProvider;
        this.searchModels = searchModels;
        this.searchSettings = searchSettings;
        this.analyticsTracker = analyticsTracker;
        this.contentStorage = contentStorage;
    }

    @Override
    public Object get() {
        return new MostUsedTagsHandler(hintDao.get(), searchProvider.get(), searchModels.get(), searchSettings.get(), analyticsTracker.get(), contentStorage.get());
    }
}
