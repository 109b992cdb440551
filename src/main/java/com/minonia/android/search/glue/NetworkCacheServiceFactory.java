/*
 * Supplies a TaggingApi for injection by passing a fixed integer key to the resolved
 * NetworkManager's getOrCreateRetrofitApi and casting the result. The key differs from the one
 * NetworkServiceFactory uses, and a key whose API is not a TaggingApi fails the cast with
 * ClassCastException.
 */
package com.minonia.android.search.glue;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.tagging.network.TaggingApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkCacheServiceFactory implements Factory {
    private final SearchGlueModule module;
    private final Provider<NetworkManager> networkProvider;

    public NetworkCacheServiceFactory(SearchGlueModule module, Provider<NetworkManager> provider) {
        this.module = module;
        this.networkProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        NetworkManager networkManager = this.networkProvider.get();
        if (this.module != null) {
            TaggingApi taggingApi = (TaggingApi) networkManager.getOrCreateRetrofitApi(285278208);
            dagger.internal.Preconditions.checkNotNull(taggingApi, "Cannot return null from a non-@Nullable @Provides method");
            return taggingApi;
        }
        // throw null raises NullPointerException, so with a null module every call fails, and only
        // after the NetworkManager has been fetched.
        throw null;
    }
}
