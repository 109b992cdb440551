package com.minonia.android.search.ui.presenters

import com.minonia.android.search.ui.models.SuggestionModel
import com.minonia.android.search.query.SearchHint
import com.minonia.android.search.ui.adapter.ThumbnailView as SuggestionView

/**
 * Handle suggestions requests and view state actions
 *
 * @see SuggestionModel
 * @see SuggestionView
 */
class SuggestionPresenter(private val suggestionModel: SuggestionModel, private val view: SuggestionView) {

    init {
        // The presenter registers itself so model responses reach showSuggestions. A later
        // presenter built on the same model replaces it.
        this.suggestionModel.setPresenter(this)
    }

    /**
     * Fired when search term change happened
     *
     * @param term current search term
     */
    fun onSearchTermChanged(term: String) {
        // Empty or whitespace-only terms send no request and leave the shown suggestions as they
        // are.
        if (term.isBlank()) return

        if (suggestionModel.isSearchEnabled) {
            suggestionModel.requestSuggestions(term)
        }
    }

    /**
     * Show suggestions to UI
     *
     * @param response suggestion results
     */
    fun showSuggestions(response: Array<SearchHint>) {
        view.setThumbnails(response)
    }

    fun onSuggestionsEnabledChanged(useCurrent: Boolean) {
        // Cached suggestions are reused only when requested and search is enabled. Otherwise the
        // view refreshes itself.
        if (useCurrent && suggestionModel.isSearchEnabled) {
            view.setThumbnails(suggestionModel.suggestions)
        } else {
            view.refreshThumbnails()
        }
    }
}
