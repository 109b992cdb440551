package com.minonia.android.search.glue

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.search.enhanced.impl.SearchConfiguration
import com.minonia.android.search.api.remote.service.SearchService

/**
 * Adapts app services to the enhanced search configuration. The search service is fetched from the
 * provider on every read of api rather than held.
 */
class EnhancedSearchDataProvider(
    override val gson: Gson,
    private val authenticationManager: AtpAuthService,
    private val enhancedSearchApiProvider: javax.inject.Provider<SearchService>,
    private val requestHeaderBuilder: RequestHeaders
) : SearchConfiguration {

    /**
     * Returned unchanged; unlike SearchTaggingConfig, a null uid is not replaced with an empty
     * string.
     */
    override val userId: String get() = authenticationManager.userUid

    override val headers: Map<String, String> get() = requestHeaderBuilder.createTaggingRequestHeader()

    override val api: SearchService get() = enhancedSearchApiProvider.get()
}
