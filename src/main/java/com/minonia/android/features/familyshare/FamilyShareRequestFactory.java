package com.minonia.android.features.familyshare;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.minonia.android.cloudshare.api3.CloudShareProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareRequestFactory implements Factory {
    private final Provider<CloudShareProvider> sessionProvider;
    private final Provider<DvApiService> apiProvider;
    private final Provider<String> baseUrl;

    public FamilyShareRequestFactory(Provider<CloudShareProvider> sessionProvider,
            Provider<DvApiService> apiProvider, Provider<String> baseUrl) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.baseUrl = baseUrl;
    }

    @Override
    public Object get() {
        // The base URL stays a Provider, so its value is read when DeleteFileActionFactory
        // resolves it, not when this factory is built.
        return new DeleteFileActionFactory(this.sessionProvider, this.apiProvider, this.baseUrl);
    }
}
