/*
 * Supplies a SearchService for injection: get() resolves the NetworkManager, calls
 * getOrCreateRetrofitApi with a fixed integer key, casts the result and returns it. A null result
 * is rejected by Preconditions.checkNotNull with NullPointerException. A null module also ends in
 * NullPointerException, via throw null, after the NetworkManager has already been resolved.
 */
package com.minonia.android.search.glue;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.search.api.remote.service.SearchService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkServiceFactory implements Factory {
    private final SearchGlueModule module;
    private final Provider<NetworkManager> networkProvider;

    public NetworkServiceFactory(SearchGlueModule module, Provider<NetworkManager> provider) {
        this.module = module;
        this.networkProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        NetworkManager networkManager = this.networkProvider.get();
        if (this.module != null) {
            SearchService searchService = (SearchService) networkManager.getOrCreateRetrofitApi(285474816);
            dagger.internal.Preconditions.checkNotNull(searchService, "Cannot return null from a non-@Nullable @Provides method");
            return searchService;
        }
        throw null;
    }
}
