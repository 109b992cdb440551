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
public final class MostUsedTagsHandlerFactory implements e.b.d_2 {
    private final f.a.a<SearchHintDao> hintDao;
    private final f.a.a<SearchProvider> searchProvider;
    private final f.a.a<SearchSuggestions> searchModels;
    private final f.a.a<MostUsedTagFilter> searchSettings;
    private final f.a.a<Logger> analyticsTracker;
    private final f.a.a<CoroutineContexts> contentStorage;

    public MostUsedTagsHandlerFactory(f.a.a<SearchHintDao> hintDao, f.a.a<SearchProvider> searchProvider, f.a.a<SearchSuggestions> searchModels, f.a.a<MostUsedTagFilter> searchSettings, f.a.a<Logger> analyticsTracker, f.a.a<CoroutineContexts> contentStorage) {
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
