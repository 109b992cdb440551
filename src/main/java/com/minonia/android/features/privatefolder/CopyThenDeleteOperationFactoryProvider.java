package com.minonia.android.features.privatefolder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.minonia.android.copyaction.CopyFileActionFactory;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import core.shared.common.app.compat.ItemHelper;

/**
 * Provides the {@code CopyThenDeleteOperationFactory} built from the given providers.
 */
public final class CopyThenDeleteOperationFactoryProvider implements e.b.d_2 {

    /**
     * Holds the same nine providers, in the same order, that CopyThenDeleteOperationFactory takes.
     */
    private final f.a.a<CopyFileActionFactory> primaryStoreProvider;
    private final f.a.a<DvApiService> apiProvider;
    private final f.a.a<RepositoryProvider> dataLayerProvider;
    private final f.a.a<Logger> settingsProvider;
    private final f.a.a<ItemHelper> itemProvider;
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<DispatcherProvider> sessionProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<String> pathProvider;

    public CopyThenDeleteOperationFactoryProvider(
            f.a.a<CopyFileActionFactory> primaryStoreProvider,
            f.a.a<DvApiService> apiProvider,
            f.a.a<RepositoryProvider> dataLayerProvider,
            f.a.a<Logger> settingsProvider,
            f.a.a<ItemHelper> itemProvider,
            f.a.a<ApiConfigManager> configManagerProvider,
            f.a.a<DispatcherProvider> sessionProvider,
            f.a.a<DvApi> dvApiProvider,
            f.a.a<String> pathProvider
    ) {
        this.primaryStoreProvider = primaryStoreProvider;
        this.apiProvider = apiProvider;
        this.dataLayerProvider = dataLayerProvider;
        this.settingsProvider = settingsProvider;
        this.itemProvider = itemProvider;
        this.configManagerProvider = configManagerProvider;
        this.sessionProvider = sessionProvider;
        this.dvApiProvider = dvApiProvider;
        this.pathProvider = pathProvider;
    }

    /**
     * Every call returns a new factory that shares these providers. Nothing is resolved here, so
     * values are fetched later on each create call. Callers get an Object and must cast it to
     * CopyThenDeleteOperationFactory.
     */
    @Override
    public Object get() {
        return new CopyThenDeleteOperationFactory(primaryStoreProvider, apiProvider,
                dataLayerProvider, settingsProvider, itemProvider, configManagerProvider,
                sessionProvider, dvApiProvider, pathProvider);
    }
}
