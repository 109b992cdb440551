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
 * Creates the {@code CopyThenDeleteOperation} from the dependencies provided to the factory
 * itself upon creation.
 */
public class CopyThenDeleteOperationFactory {

    /**
     * The providers are kept unresolved, so each call to create asks them again for their values.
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

    public CopyThenDeleteOperationFactory(
            f.a.a<CopyFileActionFactory> primaryStoreProvider,
            f.a.a<DvApiService> apiProvider,
            f.a.a<RepositoryProvider> dataLayerProvider,
            f.a.a<Logger> settingsProvider,
            f.a.a<ItemHelper> itemProvider,
            f.a.a<ApiConfigManager> configManagerProvider,
            f.a.a<DispatcherProvider> sessionProvider,
            f.a.a<DvApi> dvApiProvider,
            f.a.a<String> pathProvider) {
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
     * Every call builds a new operation. Seven dependencies are resolved here, while the DvApi and
     * path providers are passed through unresolved, so the operation gets those values only when
     * it asks for them.
     */
    public CopyThenDeleteOperation create() {
        return new CopyThenDeleteOperation(primaryStoreProvider.get(), apiProvider.get(),
                dataLayerProvider.get(), settingsProvider.get(), itemProvider.get(),
                configManagerProvider.get(), sessionProvider.get(),
                dvApiProvider, pathProvider);
    }
}
