/*
 * Builds a new SearchApiClient on each get(). Gson, the auth service and the request headers are
 * resolved at call time. The TaggingApi provider is handed over unresolved, which is why
 * SearchApiClient can resolve it again on every getService() call.
 */
package com.minonia.android.search.glue;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.tagging.network.TaggingApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchRemoteClientFactory implements Factory<SearchApiClient> {
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<TaggingApi> taggingApiProvider;

    public SearchRemoteClientFactory(Provider<Gson> gsonVar, Provider<AtpAuthService> atpAuthServiceVar, Provider<TaggingApi> taggingApiVar, Provider<RequestHeaders> requestHeadersVar) {
        this.gsonProvider = gsonVar;
        this.atpAuthServiceProvider = atpAuthServiceVar;
        this.taggingApiProvider = taggingApiVar;
        this.requestHeadersProvider = requestHeadersVar;
    }

    @Override
    public SearchApiClient get() {
        // Positions must match SearchApiClient's constructor: Gson, auth service, TaggingApi
        // provider, headers.
        return new SearchApiClient(this.gsonProvider.get(), this.atpAuthServiceProvider.get(), this.taggingApiProvider, this.requestHeadersProvider.get());
    }
}
