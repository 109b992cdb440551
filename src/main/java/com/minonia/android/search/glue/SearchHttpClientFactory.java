/*
 * Constructs a new EnhancedSearchDataProvider on each get() from Gson, the auth service, a
 * SearchService provider and the request headers. Three dependencies are resolved at call time.
 * The SearchService provider is passed through unresolved, so resolving the service is left to the
 * data provider.
 */
package com.minonia.android.search.glue;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.search.api.remote.service.SearchService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchHttpClientFactory implements Factory<EnhancedSearchDataProvider> {
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<SearchService> searchServiceProvider;

    public SearchHttpClientFactory(
            Provider<Gson> gsonVar,
            Provider<AtpAuthService> atpAuthServiceVar,
            Provider<SearchService> searchServiceVar,
            Provider<RequestHeaders> requestHeadersVar) {
        this.gsonProvider = gsonVar;
        this.atpAuthServiceProvider = atpAuthServiceVar;
        this.searchServiceProvider = searchServiceVar;
        this.requestHeadersProvider = requestHeadersVar;
    }

    @Override
    public EnhancedSearchDataProvider get() {
        // Argument order matches the constructor parameters: Gson, auth service, service provider,
        // headers.
        return new EnhancedSearchDataProvider(
                gsonProvider.get(),
                atpAuthServiceProvider.get(),
                searchServiceProvider,
                requestHeadersProvider.get());
    }
}
