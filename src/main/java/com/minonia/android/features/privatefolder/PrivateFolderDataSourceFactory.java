package com.minonia.android.features.privatefolder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.ContentHeaderBuilder;
import com.minonia.android.logging.Logger;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

/**
 * This class is used to provide the PrivateFolderSyncHelper.
 */
public final class PrivateFolderDataSourceFactory  implements e.b.d_2 {

    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<RepositoryProvider> datalayerProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<AtpAuthService> executorProvider;
    private final f.a.a<ContentHeaderBuilder> queueProvider;
    private final f.a.a<PrivateVaultDatabase> folderProvider;
    private final f.a.a<Logger> preferencesProvider;

    public PrivateFolderDataSourceFactory(
            f.a.a<ApiConfigManager> configManagerProvider,
            f.a.a<RepositoryProvider> datalayerProvider,
            f.a.a<DvApi> dvApiProvider,
            f.a.a<AtpAuthService> executorProvider,
            f.a.a<ContentHeaderBuilder> queueProvider,
            f.a.a<PrivateVaultDatabase> folderProvider,
            f.a.a<Logger> preferencesProvider
    ) {
        this.configManagerProvider = configManagerProvider;
        this.datalayerProvider = datalayerProvider;
        this.dvApiProvider = dvApiProvider;
        this.executorProvider = executorProvider;
        this.queueProvider = queueProvider;
        this.folderProvider = folderProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Every call builds a new PrivateFolderSyncHelper. The RepositoryProvider and DvApi providers
     * are passed unresolved, while the other five are resolved now. Callers must cast the returned
     * Object.
     */
    @Override
    public Object get() {
        return new PrivateFolderSyncHelper(configManagerProvider.get(), datalayerProvider,
                dvApiProvider, executorProvider.get(),
                queueProvider.get(), folderProvider.get(),
                preferencesProvider.get());
    }
}
