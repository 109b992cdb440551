/*
 * Chooses one SearchProvider from the injected list, by a feature number in supportedFeatures or
 * by id. Each lookup takes the first match in list order; when nothing matches it logs a warning
 * and returns SearchProviderEmpty.getInstance(), so callers never get null.
 */
package com.minonia.android.search.ui.manager

import android.content.Context
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchProviderEmpty

class SearchProvidersManager(
    context: Context, private val log: Logger, private val searchProviders: List<SearchProvider>
) {

    /**
     * Takes the first provider whose supportedFeatures contains 1; getFirstTagProvider does the
     * same with 0.
     */
    fun getFirstPersonProvider(): SearchProvider =
        searchProviders.firstOrNull { 1 in it.supportedFeatures() } ?: run {
            log.w(
                "SearchProvidersManager",
                "getFirstPersonProvider, no provider found, return empty instance",
            )
            SearchProviderEmpty.getInstance()
        }

    fun getFirstTagProvider(): SearchProvider =
        searchProviders.firstOrNull { 0 in it.supportedFeatures() } ?: run {
            log.w(
                "SearchProvidersManager",
                "getFirstTagProvider, no provider found, return empty instance",
            )
            SearchProviderEmpty.getInstance()
        }

    fun getProvider(id: Int): SearchProvider =
        searchProviders.firstOrNull { it.id == id } ?: run {
            log.w(
                "SearchProvidersManager",
                "getProvider($id), no provider found, return empty instance",
            )
            SearchProviderEmpty.getInstance()
        }
}
