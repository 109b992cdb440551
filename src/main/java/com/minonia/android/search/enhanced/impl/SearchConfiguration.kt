/*
 * Supplies EnhancedSearchImpl with its Retrofit service, request headers, user id, and the Gson
 * that parses error bodies.
 */
package com.minonia.android.search.enhanced.impl

import com.google.gson.Gson
import com.minonia.android.search.api.remote.service.SearchService as SearchServiceRetrofit

interface SearchConfiguration {
    val api: SearchServiceRetrofit
    val gson: Gson
    val headers: Map<String, String>
    val userId: String
}
