/*
 * Builds a new CopyThenDeleteOperation on each create() call. Seven dependencies are resolved with
 * get() at that moment. dvApiProvider and pathProvider are handed over as providers, so the
 * operation decides when to resolve them. The factory itself keeps no operation instance.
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
 * Creates the {@code CopyThenDeleteOperation} from the dependencies provided to the factory
 * itself upon creation.
 */
public class CopyThenDeleteOperationFactory {

    private final javax.inject.Provider<CopyFileActionFactory> copyFileActionFactoryProvider;
    private final javax.inject.Provider<DvApiService> apiProvider;
    private final javax.inject.Provider<RepositoryProvider> dataLayerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    /**
     * Supplies a String path. It is passed to the operation as a provider, so its value is read
     * later by the operation, not when create runs.
     */
    private final javax.inject.Provider<String> pathProvider;

    public CopyThenDeleteOperationFactory(
            javax.inject.Provider<CopyFileActionFactory> copyFileActionFactoryProvider,
            javax.inject.Provider<DvApiService> apiProvider,
            javax.inject.Provider<RepositoryProvider> dataLayerProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<BundleFactory> bundleFactoryProvider,
            javax.inject.Provider<ApiConfigManager> configManagerProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider,
            javax.inject.Provider<DvApi> dvApiProvider,
            javax.inject.Provider<String> pathProvider) {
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

    /**
     * Calls get on the first seven providers in argument order on every call, so each operation
     * gets whatever those providers return at that moment.
     */
    public CopyThenDeleteOperation create() {
        return new CopyThenDeleteOperation(copyFileActionFactoryProvider.get(), apiProvider.get(),
                dataLayerProvider.get(), loggerProvider.get(), bundleFactoryProvider.get(),
                configManagerProvider.get(), dispatcherProviderProvider.get(),
                dvApiProvider, pathProvider);
    }
}
