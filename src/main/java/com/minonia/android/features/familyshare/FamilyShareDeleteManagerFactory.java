package com.minonia.android.features.familyshare;

import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import app.compat.BundleFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareDeleteManagerFactory implements Factory {
    private final Provider<DeleteFileActionFactory> deleteSource;
    private final Provider<DvApi> dvApi;
    private final Provider<BundleFactory> metadataProvider;
    private final Provider<DispatcherProvider> settings;

    public FamilyShareDeleteManagerFactory(Provider<DeleteFileActionFactory> deleteSource, Provider<DvApi> dvApi,
            Provider<BundleFactory> metadataProvider, Provider<DispatcherProvider> settings) {
        this.deleteSource = deleteSource;
        this.dvApi = dvApi;
        this.metadataProvider = metadataProvider;
        this.settings = settings;
    }

    @Override
    public Object get() {
        // DvApi is handed over as its Provider and resolved by the manager. The action factory,
        // BundleFactory and dispatcher are resolved now.
        return new FamilyShareDeleteManager(this.deleteSource.get(), this.dvApi, this.metadataProvider.get(), this.settings.get());
    }
}
