/*
 * Builds a DeleteFileActionFactory on each get(), passing the CloudShareProvider, DvApiService and
 * base URL providers through unresolved so that factory reads them itself.
 */
package com.minonia.android.features.familyshare;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.minonia.android.cloudshare.api3.CloudShareProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareRequestFactory implements Factory {
    private final Provider<CloudShareProvider> cloudShareProviderProvider;
    private final Provider<DvApiService> apiProvider;
    /**
     * Handed over as a Provider<String>, so the URL value is not read by this factory.
     */
    private final Provider<String> baseUrl;

    public FamilyShareRequestFactory(Provider<CloudShareProvider> cloudShareProviderProvider,
            Provider<DvApiService> apiProvider, Provider<String> baseUrl) {
        this.cloudShareProviderProvider = cloudShareProviderProvider;
        this.apiProvider = apiProvider;
        this.baseUrl = baseUrl;
    }

    @Override
    public Object get() {
        return new DeleteFileActionFactory(this.cloudShareProviderProvider, this.apiProvider, this.baseUrl);
    }
}
