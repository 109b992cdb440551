/*
 * Dagger factory that hands out the search implementation from an injected provider and never
 * returns null.
 */
package com.minonia.android.l0.search.api.module

import com.minonia.android.search.enhanced.impl.EnhancedSearchImpl
import dagger.internal.Factory
import javax.inject.Provider

class SearchApiFactory(private val module: SearchApiModule, private val searchApiProvider: Provider<EnhancedSearchImpl>) : Factory<EnhancedSearchImpl> {

    override fun get(): EnhancedSearchImpl {
        val actual = searchApiProvider.get()
        // A null from the provider fails here with Dagger's standard message.
        if (actual == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return actual
    }
}
