/*
 * Implements dagger's raw Factory interface, so get returns Object and callers must cast it to
 * CopyThenDeleteOperationFactory. get passes the nine providers themselves, not their values, to
 * the new factory. Nothing is resolved until that factory's create method runs. Each get call
 * builds a separate CopyThenDeleteOperationFactory.
 */
package com.minonia.android.features.privatefolder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.minonia.android.copyaction.CopyFileActionFactory;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import app.compat.BundleFactory;

/**
 * Provides the {@code CopyThenDeleteOperationFactory} built from the given providers.
 */
public final class CopyThenDeleteOperationFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<CopyFileActionFactory> copyFileActionFactoryProvider;
    private final javax.inject.Provider<DvApiService> apiProvider;
    private final javax.inject.Provider<RepositoryProvider> dataLayerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<String> pathProvider;

    public CopyThenDeleteOperationFactoryProvider(
            javax.inject.Provider<CopyFileActionFactory> copyFileActionFactoryProvider,
            javax.inject.Provider<DvApiService> apiProvider,
            javax.inject.Provider<RepositoryProvider> dataLayerProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<BundleFactory> bundleFactoryProvider,
            javax.inject.Provider<ApiConfigManager> configManagerProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider,
            javax.inject.Provider<DvApi> dvApiProvider,
            javax.inject.Provider<String> pathProvider
    ) {
        this.copyFileActionFactoryProvider = copyFileActionFactoryProvider;
        this.apiProvider = apiProvider;
        this.dataLayerProvider = dataLayerProvider;
        this.loggerProvider = loggerProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.configManagerProvider = configManagerProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.dvApiProvider = dvApiProvider;
        this.pathProvider = pathProvider;
    }

    @Override
    public Object get() {
        return new CopyThenDeleteOperationFactory(copyFileActionFactoryProvider, apiProvider,
                dataLayerProvider, loggerProvider, bundleFactoryProvider, configManagerProvider,
                dispatcherProviderProvider, dvApiProvider, pathProvider);
    }
}
