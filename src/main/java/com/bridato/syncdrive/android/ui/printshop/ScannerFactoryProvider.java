/*
 * Dagger factory that builds a new scanner factory on each get. The logger, hasher and database
 * helper providers are passed through unresolved. The media helper, configuration, context and
 * storage providers are resolved at that moment. Those four are therefore fixed for the life of
 * the returned factory, while the other three are fetched again for each scanner it creates.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerFactoryProvider implements Factory<ScannerFactory>
{
    /**
     * Passed on as providers, not resolved here, so each scanner can get its own instance.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<FileHasher> fileHasherProvider;
    private final Provider<VaultDatabaseHelper> databaseHelperProvider;
    /**
     * Resolved once in get, so the returned factory keeps a single instance of each.
     */
    private final Provider<MediaUriHelper> mediaUriHelperProvider;
    private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DataStorage> dataStorageProvider;

    public ScannerFactoryProvider(
            Provider<Logger> loggerProvider,
            Provider<FileHasher> fileHasherProvider,
            Provider<VaultDatabaseHelper> databaseHelperProvider,
            Provider<MediaUriHelper> mediaUriHelperProvider,
            Provider<ApiConfigManager> configManagerProvider,
            Provider<Context> contextProvider,
            Provider<DataStorage> dataStorageProvider)
    {
        this.loggerProvider = loggerProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.mediaUriHelperProvider = mediaUriHelperProvider;
        this.configManagerProvider = configManagerProvider;
        this.contextProvider = contextProvider;
        this.dataStorageProvider = dataStorageProvider;
    }

    /**
     * Arguments follow the ScannerFactory constructor order, where the configuration comes before
     * the context, unlike this class's own constructor.
     */
    @Override
    public ScannerFactory get()
    {
        return new ScannerFactory(
                loggerProvider,
                fileHasherProvider,
                databaseHelperProvider,
                mediaUriHelperProvider.get(),
                configManagerProvider.get(),
                contextProvider.get(),
                dataStorageProvider.get());
    }
}
