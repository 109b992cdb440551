/*
 * Dagger factory that resolves a SearchSuggestions from its provider on every get() and wraps it
 * in a new MostUsedTagFilter, so each caller receives its own filter.
 */
package com.minonia.android.search.factory;

import com.minonia.android.search.ui.models.SearchSuggestions;

public final class SearchViewModelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<SearchSuggestions> suggestionsProvider;

    public SearchViewModelFactory(javax.inject.Provider<SearchSuggestions> suggestionsProvider) {
        this.suggestionsProvider = suggestionsProvider;
    }

    @Override
    public Object get() {
        SearchSuggestions suggestions = suggestionsProvider.get();
        return new MostUsedTagFilter(suggestions);
    }
}
