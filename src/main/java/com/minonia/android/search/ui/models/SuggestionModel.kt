package com.minonia.android.search.ui.models

import com.minonia.android.callback.Callback
import com.minonia.android.logging.Logger
import com.minonia.android.search.ui.presenters.SuggestionPresenter
import com.minonia.android.search.query.SearchHint
import com.minonia.android.search.query.SearchService
import com.minonia.android.search.state.SearchState

/**
 * Responsible for providing suggestions base on search term
 */
class SuggestionModel(private val searchApi: SearchService, private val searchConfiguration: SearchState,
    val log: Logger) {

    private var presenter: SuggestionPresenter? = null

    /**
     * @return current suggestion results, accordingly to search request
     */
    var suggestions: Array<SearchHint> = emptyArray()
        private set


    /**
     * @return true if search is enabled in configuration
     */
    val isSearchEnabled
        get() = searchConfiguration.isEnabled

    /**
     * Request suggestions for current search term
     * if succeeded the suggestions will be passed into [SuggestionPresenter.showSuggestions] method
     * @param term search term
     *
     * @see SuggestionModel
     */
    fun requestSuggestions(term: String) {
        // Cancel any in-flight search first, so only the response for the latest term should reach
        // the presenter.
        searchApi.cancel()
        searchApi.searchPeople(term, null, null, searchConfiguration.type, null, object :
            Callback<Array<SearchHint>> {
            override fun onSuccess(response: Array<SearchHint>) {
                log.d(TAG, "getSuggestions, response ${response.contentToString()}")
                log.d(TAG, "Number of suggestions ${response.size}")
                // A response that arrives while another search is running is dropped, so an older
                // term cannot overwrite newer suggestions.
                if (!searchApi.isSearching()) {
                    presenter?.showSuggestions(response)
                    suggestions = response
                }
            }

            // Errors are only logged, and suggestions keeps its previous value.
            override fun onError(error: Throwable) {
                log.e(TAG, "getSuggestions, onFailure", error)
            }
        })
    }

    /**
     * Responses that arrive before a presenter is set are still stored in suggestions but are not
     * shown.
     */
    fun setPresenter(suggestionPresenter: SuggestionPresenter) {
        this.presenter = suggestionPresenter
    }

    private companion object {
        const val TAG = "SuggestionModel"
    }
}
