/*
 * Builds a PrivateFolderSyncHelper through dagger's raw Factory interface. The config manager,
 * auth service, header builder, vault database and logger are resolved when get is called. The
 * repository provider and the DvApi provider are passed as providers, so the helper resolves them
 * when it needs them. Each get call constructs a new helper.
 */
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
    /**
     * Passed on as a provider, not resolved here.
     */
    private final javax.inject.Provider<RepositoryProvider> datalayerProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<ContentHeaderBuilder> contentHeaderBuilderProvider;
    /**
     * Provides the PrivateVaultDatabase type that PrivateFolderSettingsFactory constructs.
     */
    private final javax.inject.Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public PrivateFolderDataSourceFactory(
            javax.inject.Provider<ApiConfigManager> configManagerProvider,
            javax.inject.Provider<RepositoryProvider> datalayerProvider,
            javax.inject.Provider<DvApi> dvApiProvider,
            javax.inject.Provider<AtpAuthService> atpAuthServiceProvider,
            javax.inject.Provider<ContentHeaderBuilder> contentHeaderBuilderProvider,
            javax.inject.Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
            javax.inject.Provider<Logger> loggerProvider
    ) {
        this.configManagerProvider = configManagerProvider;
        this.datalayerProvider = datalayerProvider;
        this.dvApiProvider = dvApiProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.contentHeaderBuilderProvider = contentHeaderBuilderProvider;
        this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The raw type returns Object, so callers cast the result to PrivateFolderSyncHelper.
        return new PrivateFolderSyncHelper(configManagerProvider.get(), datalayerProvider,
                dvApiProvider, atpAuthServiceProvider.get(),
                contentHeaderBuilderProvider.get(), privateVaultDatabaseProvider.get(),
                loggerProvider.get());
    }
}
