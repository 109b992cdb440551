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
public final class PrivateFolderDataSourceFactory  implements dagger.internal.Factory {

    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<RepositoryProvider> datalayerProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<AtpAuthService> executorProvider;
    private final javax.inject.Provider<ContentHeaderBuilder> queueProvider;
    private final javax.inject.Provider<PrivateVaultDatabase> folderProvider;
    private final javax.inject.Provider<Logger> preferencesProvider;

    public PrivateFolderDataSourceFactory(
            javax.inject.Provider<ApiConfigManager> configManagerProvider,
            javax.inject.Provider<RepositoryProvider> datalayerProvider,
            javax.inject.Provider<DvApi> dvApiProvider,
            javax.inject.Provider<AtpAuthService> executorProvider,
            javax.inject.Provider<ContentHeaderBuilder> queueProvider,
            javax.inject.Provider<PrivateVaultDatabase> folderProvider,
            javax.inject.Provider<Logger> preferencesProvider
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
