/*
 * Turns search activity into analytics events: entering the search screen, running a typed query
 * and picking a suggestion. Both execution events share one event id and fill the same Method,
 * Type and Search Phrase keys. addPosition adds a Position only for recent-search and
 * auto-suggestion methods. A typed query's Type comes from a ResultLabelFormatter kept for the
 * object's lifetime, while a suggestion's Type is mapped from its count.
 */
package com.minonia.android.analytics.factory

import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.AutoSuggestionSearchMethod
import com.minonia.android.search.api.provider.methods.impl.RecentSearchMethod
import com.minonia.android.search.factory.ResultLabelFormatter
import com.minonia.android.search.query.SearchHint
import com.tracfone.simple.cloud.R

class SearchAnalytics(private val analyticsService: AnalyticsService) {

    private var searchSession = ResultLabelFormatter()

    fun trackSearchEntry(source: String) {
        // Set screen

        analyticsService.setLevel(R.string.screen_search_entry)

        // The screen level is set on every call, but the event is sent only with a non-empty
        // source, since an empty source leaves params empty.
        val params = if (source.isNotEmpty()) {
            mapOf("Source" to source)
        } else emptyMap()

        if (params.isNotEmpty()) {
            analyticsService.trackEventWithParams(R.string.event_search_entry, params)
        }
    }

    fun trackSearchExecution(searchQuery: SearchQuery, method: SearchMethod, isReset: Boolean) {
        val params = HashMap<String, String>().apply {
            put("Method", method.methodName)
            // Type is built from the query's type and isReset, with an empty list and zero passed
            // through.
            put("Type", searchSession.formatTitle(searchQuery.type, emptyList(), 0, isReset))
            put("Search Phrase", searchQuery.query)
            addPosition(method)
        }

        analyticsService.trackEventWithParams(R.string.event_search_execution, params)
    }

    fun trackSuggestionExecution(method: SearchMethod, suggestion: SearchHint) {
        val params = HashMap<String, String>().apply {
            put("Method", method.methodName)
            // Type: Location, Person, Music, File or Thing
            put("Type", when (suggestion.count) {
                // Counts 21 and 30 to 34 all give Music, 40 or 41 give File, and any count not
                // listed, such as 0, falls to Thing.
                11 -> "Location"
                12 -> "Person"
                21, 30, 31, 32, 33, 34 -> "Music"
                40, 41 -> "File"
                else -> "Thing"
            })
            put("Search Phrase", suggestion.text)
            addPosition(method)
        }
        analyticsService.trackEventWithParams(R.string.event_search_execution, params)
    }

    /**
     * Adds the position only if current search method is History or Suggestions
     */
    private fun MutableMap<String, String>.addPosition(method: SearchMethod): Map<String, String> {
        // Example: a RecentSearchMethod with itemSelectedPosition 5 records "3", and an
        // AutoSuggestionSearchMethod with 0 records "1". Any other method adds nothing, and the
        // same map is returned.
        if (method is RecentSearchMethod) {
            this["Position"] = method.itemSelectedPosition.minus(2).toString()
        } else if (method is AutoSuggestionSearchMethod) {
            this["Position"] = method.itemSelectedPosition.plus(1).toString()
        }
        return this
    }
}
