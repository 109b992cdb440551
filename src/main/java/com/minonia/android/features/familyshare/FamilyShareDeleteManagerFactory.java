/*
 * Builds a new FamilyShareDeleteManager on each get() from a delete action factory, the DvApi
 * source, a BundleFactory and a DispatcherProvider, in that order.
 */
package com.minonia.android.features.familyshare;

import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import app.compat.BundleFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareDeleteManagerFactory implements Factory {
    /**
     * Supplies the DeleteFileActionFactory type that FamilyShareRequestFactory builds, which
     * itself holds providers rather than instances.
     */
    private final Provider<DeleteFileActionFactory> deleteFileActionFactoryProvider;
    /**
     * Kept as a Provider so it can be forwarded unresolved. Unlike the other three providers,
     * get() never calls it.
     */
    private final Provider<DvApi> dvApi;
    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    public FamilyShareDeleteManagerFactory(Provider<DeleteFileActionFactory> deleteFileActionFactoryProvider, Provider<DvApi> dvApi,
            Provider<BundleFactory> bundleFactoryProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.deleteFileActionFactoryProvider = deleteFileActionFactoryProvider;
        this.dvApi = dvApi;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public Object get() {
        // DvApi is handed over as its Provider and resolved by the manager. The action factory,
        // BundleFactory and dispatcher are resolved now.
        return new FamilyShareDeleteManager(this.deleteFileActionFactoryProvider.get(), this.dvApi, this.bundleFactoryProvider.get(), this.dispatcherProviderProvider.get());
    }
}
