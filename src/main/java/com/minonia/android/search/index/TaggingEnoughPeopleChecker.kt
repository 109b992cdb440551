/*
 * Checks whether tagging has found any person yet and records the answer. checkEnoughPeople first
 * stores the check time in private preferences, then runs an asynchronous person search. A
 * non-empty result sets an analytics user property and a preferences flag to true. Nothing here
 * ever sets the flag back to false. Errors are only logged.
 */
package com.minonia.android.search.index

import android.content.Context
import android.content.SharedPreferences
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.callback.Callback
import com.minonia.android.tagging.data.TaggingSearchProvider
import com.tracfone.simple.cloud.R

class TaggingEnoughPeopleChecker(
    private val log: Logger,
    private val analyticsService: AnalyticsService,
    private val searchProvider: TaggingSearchProvider,
    private val context: Context
) {

    fun reportEnoughPeople() {
        analyticsService.setUserProperty(
                "Tag/Search - Enough People",
                "Yes"
        )
    }

    fun checkEnoughPeople() {
        // The time is written before the search starts, so a failed or pending search still counts
        // as a check.
        val curTime = System.currentTimeMillis()
        getTaggingPrefs()
                .edit()
                .putLong("tagging-management-last-check-time", curTime)
                .apply()
        searchProvider.searchPersons(SearchQuery(
                R.id.tagging_search_provider_id,
                0,
                "",
                ""
        ), SearchParam(1, null), object : Callback<SearchPersonsResult> {
            override fun onSuccess(response: SearchPersonsResult) {
                // An empty result leaves both the flag and the analytics property unchanged.
                if (response.isEmpty().not()) {
                    reportEnoughPeople()
                    getTaggingPrefs()
                            .edit()
                            .putBoolean("tagging-management-enough-people", true)
                            .apply()
                }
            }

            override fun onError(ex: Throwable) {
                log.e("TaggingCheckEnoughPeople", "Not enough people yet", ex)
            }
        })
    }

    /**
     * Every call opens the same preferences file by name, so writes from both places land
     * together.
     */
    fun getTaggingPrefs(): SharedPreferences = context.getSharedPreferences(
            "tagging-management-shared-prefs",
            Context.MODE_PRIVATE
    )

}
