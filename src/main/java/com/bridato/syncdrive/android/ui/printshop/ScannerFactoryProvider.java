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

/**
 * Dagger Factory for ScannerFactory. Every get() builds a new ScannerFactory.
 */
public final class ScannerFactoryProvider implements Factory<ScannerFactory>
{
    private final Provider<Logger> loggerProvider;
    private final Provider<FileHasher> fileUtilsProvider;
    private final Provider<VaultDatabaseHelper> databaseHelperProvider;
    private final Provider<MediaUriHelper> localDescriptionHelperProvider;
    private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DataStorage> appSettingsProvider;

    public ScannerFactoryProvider(
            Provider<Logger> loggerProvider,
            Provider<FileHasher> fileUtilsProvider,
            Provider<VaultDatabaseHelper> databaseHelperProvider,
            Provider<MediaUriHelper> localDescriptionHelperProvider,
            Provider<ApiConfigManager> configManagerProvider,
            Provider<Context> contextProvider,
            Provider<DataStorage> appSettingsProvider)
    {
        this.loggerProvider = loggerProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.localDescriptionHelperProvider = localDescriptionHelperProvider;
        this.configManagerProvider = configManagerProvider;
        this.contextProvider = contextProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public ScannerFactory get()
    {
        // The first three providers are passed on unresolved, so their values are only fetched in
        // createScanner. The remaining four are resolved here, once per factory.
        return new ScannerFactory(
                loggerProvider,
                fileUtilsProvider,
                databaseHelperProvider,
                localDescriptionHelperProvider.get(),
                configManagerProvider.get(),
                contextProvider.get(),
                appSettingsProvider.get());
    }
}
