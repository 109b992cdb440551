/*
 * Implements TaggingConfiguration by handing each accessor to a collaborator supplied at
 * construction. The user id comes from the auth service, the headers from the auth-only set of
 * RequestHeaders, and the tagging API from a provider consulted on every getService() call. The
 * Gson is returned exactly as stored.
 */
package com.minonia.android.search.glue;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.tagging.network.TaggingApi;
import com.minonia.android.tagging.repository.TaggingConfiguration;
import javax.inject.Provider;

import java.util.Map;

public class SearchApiClient implements TaggingConfiguration {
    private final AtpAuthService atpAuthService;
    private final Gson gson;
    private final RequestHeaders requestHeaders;
    private final Provider<TaggingApi> taggingApiProvider;

    public SearchApiClient(Gson gsonVar, AtpAuthService atpAuthServiceVar, Provider<TaggingApi> taggingApiProviderVar, RequestHeaders requestHeadersVar) {
        this.gson = gsonVar;
        this.atpAuthService = atpAuthServiceVar;
        this.taggingApiProvider = taggingApiProviderVar;
        this.requestHeaders = requestHeadersVar;
    }

    @Override
    public String getUserId() {
        return this.atpAuthService.getUserUid();
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.requestHeaders.authOnlyHeaders();
    }

    @Override
    public TaggingApi getService() {
        // Resolved on each call rather than cached, so which instance comes back depends on the
        // provider's binding.
        return this.taggingApiProvider.get();
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }
}
