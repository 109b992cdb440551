package com.minonia.android.search.glue;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.tagging.optin.enrollment.service.TaggingEnrollmentService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkTagServiceFactory implements Factory {
    private final SearchGlueModule module;
    private final Provider<NetworkManager> networkProvider;

    public NetworkTagServiceFactory(SearchGlueModule module, Provider<NetworkManager> provider) {
        this.module = module;
        this.networkProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        NetworkManager networkManager = this.networkProvider.get();
        if (this.module != null) {
            // This key must yield a TaggingEnrollmentService, and it differs from the keys used by the
            // search and tagging factories. A mismatched key fails the cast with
            // ClassCastException.
            TaggingEnrollmentService enrollmentService = (TaggingEnrollmentService) networkManager.getOrCreateRetrofitApi(285343744);
            dagger.internal.Preconditions.checkNotNull(enrollmentService, "Cannot return null from a non-@Nullable @Provides method");
            return enrollmentService;
        }
        // A null module throws NullPointerException here, but only after networkProvider.get() has
        // already run.
        throw null;
    }
}
